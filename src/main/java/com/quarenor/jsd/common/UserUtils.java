/*
 * Gives static access to the user that the host's authentication context holds for the current
 * request, which can be null.
 */
package com.quarenor.jsd.common;

import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.user.ApplicationUser;

public final class UserUtils {

    private UserUtils() {
    }

    public static ApplicationUser getLoggedInUser() {
        return ComponentAccessor.getJiraAuthenticationContext().getLoggedInUser();
    }
}
