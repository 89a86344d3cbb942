// Stand-in for the host's worklog service; standin.HostJira implements it.
package com.atlassian.jira.bc.issue.worklog;

import com.atlassian.jira.bc.JiraServiceContext;
import com.atlassian.jira.issue.worklog.Worklog;

public interface WorklogService {

    WorklogResult validateCreate(JiraServiceContext context, WorklogInputParameters params);

    Worklog createAndAutoAdjustRemainingEstimate(JiraServiceContext context, WorklogResult result, boolean dispatchEvent);
}
