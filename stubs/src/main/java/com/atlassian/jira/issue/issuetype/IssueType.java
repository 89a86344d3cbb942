// Stand-in for the host's issue type; standin.SeedIssueType implements it.
package com.atlassian.jira.issue.issuetype;

public interface IssueType {

    String getId();

    String getName();
}
