// Stand-in for the host's change history item.
package com.atlassian.jira.issue.changehistory;

import java.sql.Timestamp;

public interface ChangeHistoryItem {

    Timestamp getCreated();
}
