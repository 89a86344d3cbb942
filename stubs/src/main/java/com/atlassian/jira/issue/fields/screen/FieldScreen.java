// Stand-in for the host's field screen.
package com.atlassian.jira.issue.fields.screen;

import java.util.List;

public interface FieldScreen {

    List<FieldScreenTab> getTabs();
}
