// Stand-in for the host's constants manager (issue types); standin.HostJira implements it.
package com.atlassian.jira.config;

import com.atlassian.jira.issue.issuetype.IssueType;
import com.atlassian.jira.issue.priority.Priority;

import java.util.Collection;

public interface ConstantsManager {

    IssueType getIssueType(String id);

    Collection<IssueType> getAllIssueTypeObjects();

    Collection<Priority> getPriorities();
}
