// Stand-in for the host's project manager; standin.HostJira implements it.
package com.atlassian.jira.project;

public interface ProjectManager {

    Project getProjectObj(Long id);
}
