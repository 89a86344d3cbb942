// Stand-in for the host's service desk licence.
package com.atlassian.servicedesk.api.license;

public interface ServiceDeskLicense {

    boolean isLicenseValid();
}
