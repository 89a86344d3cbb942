// Stand-in for the host's changeable issue.
package com.atlassian.jira.issue;

public interface MutableIssue extends Issue {
}
