// Stand-in for the host's custom field; standin.SeedCustomField implements it.
package com.atlassian.jira.issue.fields;

import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.context.IssueContext;
import com.atlassian.jira.issue.customfields.CustomFieldType;
import com.atlassian.jira.issue.fields.config.FieldConfig;
import com.atlassian.jira.issue.fields.config.FieldConfigScheme;

import java.util.List;

public interface CustomField extends NavigableField {

    String getFieldName();

    CustomFieldType getCustomFieldType();

    boolean isInScope(long projectId, String issueTypeId);

    Object getValue(Issue issue);

    List<FieldConfigScheme> getConfigurationSchemes();

    FieldConfig getRelevantConfig(IssueContext issueContext);
}
