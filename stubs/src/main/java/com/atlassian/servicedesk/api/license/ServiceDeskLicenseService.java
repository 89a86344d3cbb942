// Stand-in for the host's service desk licence service; standin.HostLicences implements it.
package com.atlassian.servicedesk.api.license;

public interface ServiceDeskLicenseService {

    ServiceDeskLicense getLicense();
}
