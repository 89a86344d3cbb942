// Stand-in for the host's project role manager; standin.HostUsers implements it.
package com.atlassian.jira.security.roles;

import com.atlassian.jira.project.Project;
import com.atlassian.jira.user.ApplicationUser;

import java.util.Collection;

public interface ProjectRoleManager {

    ProjectRole getProjectRole(Long id);

    boolean isUserInProjectRole(ApplicationUser user, ProjectRole role, Project project);

    Collection<ProjectRole> getProjectRoles(ApplicationUser user, Project project);
}
