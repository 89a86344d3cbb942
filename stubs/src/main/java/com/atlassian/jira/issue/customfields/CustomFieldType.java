// Stand-in for the host's custom field type.
package com.atlassian.jira.issue.customfields;

public interface CustomFieldType {

    String getKey();
}
