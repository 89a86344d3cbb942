// Stand-in for the host's issue operations: the screens of creating and of editing an issue.
package com.atlassian.jira.issue.operation;

public final class IssueOperations {

    public static final IssueOperation CREATE_ISSUE_OPERATION = () -> "admin.issue.operations.create";
    public static final IssueOperation EDIT_ISSUE_OPERATION = () -> "admin.issue.operations.edit";

    private IssueOperations() {
    }
}
