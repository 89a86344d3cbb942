// Stand-in for the host's field screen scheme.
package com.atlassian.jira.issue.fields.screen;

import com.atlassian.jira.issue.operation.IssueOperation;

public interface FieldScreenScheme {

    FieldScreen getFieldScreen(IssueOperation operation);
}
