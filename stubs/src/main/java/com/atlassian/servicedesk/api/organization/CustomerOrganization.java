// Stand-in for the host's customer organization.
package com.atlassian.servicedesk.api.organization;

public interface CustomerOrganization {

    Integer getId();
}
