// Stand-in for the host's service desk.
package com.atlassian.servicedesk.api;

public interface ServiceDesk {

    long getProjectId();
}
