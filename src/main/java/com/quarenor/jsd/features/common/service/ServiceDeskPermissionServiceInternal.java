/*
 * Decides whether a user is an agent of the issue's project, asking the service desk permission
 * service, or failing that is in the Jira administrators list.
 */
package com.quarenor.jsd.features.common.service;

import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.user.util.UserUtil;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.servicedesk.api.permission.ServiceDeskPermissionService;

import lombok.AllArgsConstructor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor(onConstructor_ = @Autowired)
public class ServiceDeskPermissionServiceInternal {

    @ComponentImport
    private final ServiceDeskPermissionService serviceDeskPermissionService;
    @ComponentImport
    private final UserUtil userUtil;

    /**
     * Whether the user is an agent of the issue's desk or a Jira administrator.
     */
    public boolean isAdminAgent(ApplicationUser user, Issue issue) {
        // A null user is refused before either check. The administrators list is fetched on every
        // call where the user is not an agent.
        return user != null && (serviceDeskPermissionService.isAgent(user, issue.getProjectObject())
                || userUtil.getJiraAdministrators().contains(user));
    }
}
