// Stand-in for the host's custom field; standin.SeedCustomField implements it.
package com.atlassian.jira.issue.fields;

import com.atlassian.jira.issue.customfields.CustomFieldType;

public interface CustomField {

    String getId();

    String getFieldName();

    CustomFieldType getCustomFieldType();

    boolean isInScope(long projectId, String issueTypeId);
}
