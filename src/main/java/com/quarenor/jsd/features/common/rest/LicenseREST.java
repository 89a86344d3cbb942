/*
 * Reports two license checks as plain booleans: this plugin's license through the injected
 * LicenseService, and the Service Desk license through the Service Desk OSGi service.
 */
package com.quarenor.jsd.features.common.rest;

import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.plugins.rest.api.security.annotation.UnrestrictedAccess;
import com.atlassian.servicedesk.api.license.ServiceDeskLicenseService;
import com.quarenor.jsd.common.LicenseService;
import com.quarenor.jsd.features.visibilitymanagment.filter.utils.JiraUtils;

import jakarta.inject.Inject;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.core.Response;

import lombok.RequiredArgsConstructor;

/**
 * REST API to check the plugin and Service Desk licenses
 *
 * @see LicenseService
 */
@Path("/license")
@RequiredArgsConstructor(onConstructor = @__(@Inject))
@UnrestrictedAccess
public class LicenseREST {

  private final LicenseService licenseService;

  @GET
  @Path("/plugin")
  public Response getLicense() {
    // Only the validity flag is returned, not any license details.
    boolean licenseValid = licenseService.isLicenseValid();
    return JiraUtils.ok(licenseValid);
  }

  @GET
  @Path("/servicedesk")
  public Response getServiceDeskLicense() {
    // Looked up from the OSGi registry on every request instead of being injected, so the Service
    // Desk component is only needed when this endpoint is called.
    ServiceDeskLicenseService serviceDeskLicenseService = ComponentAccessor.getOSGiComponentInstanceOfType(
        ServiceDeskLicenseService.class);

    // As with the plugin check, only the validity flag of the Service Desk license is sent back.
    return JiraUtils.ok(serviceDeskLicenseService.getLicense().isLicenseValid());
  }

}
