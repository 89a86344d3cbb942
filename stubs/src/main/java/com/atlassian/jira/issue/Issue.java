// Stand-in for the host's issue; standin.SeedIssue implements it.
package com.atlassian.jira.issue;

public interface Issue {

    Long getId();

    String getKey();
}
