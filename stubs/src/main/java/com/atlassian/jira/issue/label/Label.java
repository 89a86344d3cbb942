// Stand-in for the host's label.
package com.atlassian.jira.issue.label;

public interface Label {

    String getLabel();
}
