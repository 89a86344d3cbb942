// Stand-in for the host's field screen item.
package com.atlassian.jira.issue.fields.screen;

public interface FieldScreenLayoutItem {

    String getFieldId();
}
