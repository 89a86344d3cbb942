// Stand-in for the host's worklog: work logged on an issue.
package com.atlassian.jira.issue.worklog;

import com.atlassian.jira.issue.Issue;

import java.util.Date;

public interface Worklog {

    Issue getIssue();

    Long getTimeSpent();

    Date getStartDate();

    String getComment();
}
