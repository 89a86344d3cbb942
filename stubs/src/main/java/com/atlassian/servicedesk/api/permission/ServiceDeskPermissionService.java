// Stand-in for the host's desk permissions; standin.HostJira implements it.
package com.atlassian.servicedesk.api.permission;

import com.atlassian.jira.project.Project;
import com.atlassian.jira.user.ApplicationUser;

public interface ServiceDeskPermissionService {

    /**
     * Whether the user is an agent of the project's desk.
     */
    boolean isAgent(ApplicationUser user, Project project);
}
