// Stand-in for the host's search results.
package com.atlassian.jira.issue.search;

import com.atlassian.jira.issue.Issue;

import java.util.List;

/**
 * Holds only the issue list; Jira's results also report the total and paging.
 */
public class SearchResults {

    private final List<Issue> results;

    public SearchResults(List<Issue> results) {
        this.results = results;
    }

    public List<Issue> getResults() {
        return results;
    }
}
