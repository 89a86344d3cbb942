// Stand-in for the host's validated worklog, ready to be created.
package com.atlassian.jira.bc.issue.worklog;

import com.atlassian.jira.issue.worklog.Worklog;

public interface WorklogResult {

    Worklog getWorklog();
}
