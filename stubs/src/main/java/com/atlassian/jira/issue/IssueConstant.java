// Stand-in for the host's issue constant (priority, status, resolution, issue type).
package com.atlassian.jira.issue;

public interface IssueConstant {

    String getId();

    String getName();
}
