// Stand-in for the host's issue operation.
package com.atlassian.jira.issue.operation;

public interface IssueOperation {

    String getNameKey();
}
