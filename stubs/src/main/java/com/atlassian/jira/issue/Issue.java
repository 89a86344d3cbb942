// Stand-in for the host's issue; standin.SeedIssue implements it.
package com.atlassian.jira.issue;

import com.atlassian.jira.bc.project.component.ProjectComponent;
import com.atlassian.jira.issue.attachment.Attachment;
import com.atlassian.jira.issue.issuetype.IssueType;
import com.atlassian.jira.issue.label.Label;
import com.atlassian.jira.issue.priority.Priority;
import com.atlassian.jira.issue.resolution.Resolution;
import com.atlassian.jira.issue.status.Status;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.user.ApplicationUser;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.Set;

public interface Issue {

    Long getId();

    String getKey();

    Long getProjectId();

    Project getProjectObject();

    IssueType getIssueType();

    String getStatusId();

    Status getStatus();

    String getSummary();

    String getDescription();

    Priority getPriority();

    ApplicationUser getReporter();

    ApplicationUser getAssignee();

    Collection<ProjectComponent> getComponents();

    Set<Label> getLabels();

    Resolution getResolution();

    Timestamp getCreated();

    Timestamp getUpdated();

    Timestamp getDueDate();

    Timestamp getResolutionDate();

    Collection<Issue> getSubTaskObjects();

    Collection<Attachment> getAttachments();
}
