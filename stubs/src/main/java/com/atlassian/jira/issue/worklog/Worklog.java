// Stand-in for the host's worklog: work logged on an issue.
package com.atlassian.jira.issue.worklog;

public interface Worklog {
}
