// Stand-in for the host's issue type scheme manager; standin.HostJira implements it.
package com.atlassian.jira.issue.fields.config.manager;

import com.atlassian.jira.issue.issuetype.IssueType;
import com.atlassian.jira.project.Project;

import java.util.Collection;

public interface IssueTypeSchemeManager {

    Collection<IssueType> getIssueTypesForProject(Project project);
}
