// Stand-in for the host's issue type; standin.SeedIssueType implements it.
package com.atlassian.jira.issue.issuetype;

import com.atlassian.jira.issue.IssueConstant;

public interface IssueType extends IssueConstant {

}
