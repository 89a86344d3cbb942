// Stand-in for the host's group manager; standin.HostUsers implements it.
package com.atlassian.jira.security.groups;

import com.atlassian.jira.user.ApplicationUser;

public interface GroupManager {

    boolean isUserInGroup(ApplicationUser user, String groupName);
}
