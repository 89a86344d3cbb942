// Stand-in for the host's issue context: a project and an issue type.
package com.atlassian.jira.issue.context;

public interface IssueContext {

    Long getProjectId();

    String getIssueTypeId();
}
