// Stand-in for the host's issue link.
package com.atlassian.jira.issue.link;

import com.atlassian.jira.issue.Issue;

public interface IssueLink {

    Issue getSourceObject();

    Issue getDestinationObject();
}
