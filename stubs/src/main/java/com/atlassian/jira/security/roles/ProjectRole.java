// Stand-in for the host's project role.
package com.atlassian.jira.security.roles;

public interface ProjectRole {

}
