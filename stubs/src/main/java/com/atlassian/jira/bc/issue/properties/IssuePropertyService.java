// Stand-in for the host's issue property service; standin.HostJira implements it.
package com.atlassian.jira.bc.issue.properties;

import com.atlassian.jira.entity.property.EntityPropertyOptions;
import com.atlassian.jira.entity.property.EntityPropertyService;
import com.atlassian.jira.user.ApplicationUser;

public interface IssuePropertyService extends EntityPropertyService {

    PropertyResult getProperty(ApplicationUser user, String issueKey, String propertyKey, EntityPropertyOptions options);

    SetPropertyValidationResult validateSetProperty(ApplicationUser user, String issueKey, PropertyInput input, EntityPropertyOptions options);

    PropertyResult setProperty(ApplicationUser user, SetPropertyValidationResult validationResult);
}
