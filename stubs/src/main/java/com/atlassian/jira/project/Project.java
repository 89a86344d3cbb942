// Stand-in for the host's project; standin.SeedProject implements it.
package com.atlassian.jira.project;

public interface Project {

    Long getId();

    String getKey();
}
