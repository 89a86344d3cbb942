// Stand-in for the host's search failure.
package com.atlassian.jira.issue.search;

public class SearchException extends Exception {
}
