// Stand-in for the host's issue manager; standin.HostJira implements it.
package com.atlassian.jira.issue;

public interface IssueManager {

    MutableIssue getIssueObject(Long id);

    MutableIssue getIssueObject(String key);

    MutableIssue getIssueByKeyIgnoreCase(String key);

    MutableIssue getIssueByCurrentKey(String key);
}
