// Stand-in for the host's authentication context: the user of the request being served.
package com.atlassian.jira.security;

import com.atlassian.jira.user.ApplicationUser;

import java.util.Locale;

public interface JiraAuthenticationContext {

    ApplicationUser getLoggedInUser();

    void setLoggedInUser(ApplicationUser user);

    Locale getLocale();
}
