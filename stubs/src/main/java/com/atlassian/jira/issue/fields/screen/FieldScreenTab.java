// Stand-in for the host's field screen tab.
package com.atlassian.jira.issue.fields.screen;

import java.util.List;

public interface FieldScreenTab {

    List<FieldScreenLayoutItem> getFieldScreenLayoutItems();
}
