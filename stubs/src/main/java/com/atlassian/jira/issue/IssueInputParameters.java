// Stand-in for the host's issue input.
package com.atlassian.jira.issue;

public interface IssueInputParameters {

    IssueInputParameters setReporterId(String reporterId);

    String getReporterId();
}
