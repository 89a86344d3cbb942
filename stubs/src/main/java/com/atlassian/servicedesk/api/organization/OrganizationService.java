// Stand-in for the host's organization service; standin.HostJira implements it.
package com.atlassian.servicedesk.api.organization;

import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.user.ApplicationUser;

import java.util.List;

public interface OrganizationService {

    /**
     * The organizations the user is a member of.
     */
    List<CustomerOrganization> getOrganizations(ApplicationUser user);

    /**
     * The organizations the issue's request is shared with.
     */
    List<CustomerOrganization> getOrganizations(Issue issue);
}
