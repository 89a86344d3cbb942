// Stand-in for the host's field.
package com.atlassian.jira.issue.fields;

public interface Field {

    String getId();

    String getName();
}
