// Stand-in for the host's service desk manager; standin.HostJira implements it.
package com.atlassian.servicedesk.api;

public interface ServiceDeskManager {

    ServiceDesk getServiceDeskById(int serviceDeskId);
}
