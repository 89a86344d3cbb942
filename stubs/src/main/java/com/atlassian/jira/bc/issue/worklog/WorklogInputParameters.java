// Stand-in for the host's worklog input.
package com.atlassian.jira.bc.issue.worklog;

import com.atlassian.jira.issue.Issue;

import java.util.Date;

public interface WorklogInputParameters {

    Issue getIssue();

    String getTimeSpent();

    Date getStartDate();

    String getComment();
}
