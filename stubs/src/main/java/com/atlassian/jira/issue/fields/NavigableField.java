// Stand-in for the host's navigable field.
package com.atlassian.jira.issue.fields;

public interface NavigableField extends Field {

}
