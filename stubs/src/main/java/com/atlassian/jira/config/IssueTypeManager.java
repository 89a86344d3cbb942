// Stand-in for the host's issue type manager; standin.HostJira implements it.
package com.atlassian.jira.config;

import com.atlassian.jira.issue.issuetype.IssueType;

public interface IssueTypeManager {

    IssueType getIssueType(String id);
}
