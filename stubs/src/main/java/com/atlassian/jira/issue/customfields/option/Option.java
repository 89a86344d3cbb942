// Stand-in for the host's custom field option.
package com.atlassian.jira.issue.customfields.option;

public interface Option {

    String getValue();
}
