// Stand-in for the host's custom field configuration.
package com.atlassian.jira.issue.fields.config;

public interface FieldConfig {

}
