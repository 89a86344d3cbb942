/*
 * Checks portal access by project id: it resolves the project, then asks the permission manager
 * whether the logged-in user holds Browse Projects on it.
 */
package com.quarenor.jsd.features.portal.service;

import com.atlassian.jira.permission.ProjectPermissions;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.project.ProjectManager;
import com.atlassian.jira.security.PermissionManager;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.quarenor.jsd.common.UserUtils;

import lombok.AllArgsConstructor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor(onConstructor_ = @Autowired)
public class PortalVisibilityService {

    @ComponentImport
    private final ProjectManager projectManager;
    @ComponentImport
    private final PermissionManager permissionManager;

    /**
     * Whether the logged-in user may browse the portal's project.
     */
    public boolean isPortalPermittedByProjectId(long projectId) {
        // getProjectObj yields null for an unknown id, and the next line relies on that.
        Project project = projectManager.getProjectObj(projectId);
        // An id with no project gives false before any permission check is made.
        return project != null && permissionManager.hasPermission(ProjectPermissions.BROWSE_PROJECTS, project, UserUtils.getLoggedInUser());
    }
}
