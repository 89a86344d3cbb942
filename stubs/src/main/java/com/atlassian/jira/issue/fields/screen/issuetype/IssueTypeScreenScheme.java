// Stand-in for the host's issue type screen scheme.
package com.atlassian.jira.issue.fields.screen.issuetype;

import com.atlassian.jira.issue.fields.screen.FieldScreenScheme;
import com.atlassian.jira.issue.issuetype.IssueType;

public interface IssueTypeScreenScheme {

    FieldScreenScheme getEffectiveFieldScreenScheme(IssueType issueType);
}
