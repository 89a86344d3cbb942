// Stand-in for the host's change history manager; standin.HostJira implements it.
package com.atlassian.jira.issue.changehistory;

import com.atlassian.jira.issue.Issue;

import java.util.List;

public interface ChangeHistoryManager {

    List<ChangeHistoryItem> getChangeItemsForField(Issue issue, String field);
}
