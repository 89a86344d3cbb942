// Stand-in for the host's user manager; standin.HostUsers implements it.
package com.atlassian.jira.user.util;

import com.atlassian.jira.user.ApplicationUser;

public interface UserManager {

    ApplicationUser getUserByKey(String key);

    ApplicationUser getUserByName(String name);
}
