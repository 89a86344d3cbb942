// Stand-in for the host's project component.
package com.atlassian.jira.bc.project.component;

public interface ProjectComponent {

    String getName();
}
