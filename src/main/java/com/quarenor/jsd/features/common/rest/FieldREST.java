/*
 * Serves one GET endpoint that returns a custom field's context ID for a project by asking
 * CustomFieldService and wrapping the answer with JiraUtils.
 */
package com.quarenor.jsd.features.common.rest;

import com.atlassian.annotations.security.UnrestrictedAccess;
import com.quarenor.jsd.features.common.service.CustomFieldService;
import com.quarenor.jsd.features.visibilitymanagment.filter.utils.JiraUtils;

import jakarta.inject.Inject;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import lombok.RequiredArgsConstructor;

/**
 * REST API to get the context ID of a custom field for a project
 *
 * @see CustomFieldService
 */
@Path("/field")
@RequiredArgsConstructor(onConstructor = @__(@Inject))
public class FieldREST {

  /**
   * Supplied by the REST container through the Lombok-generated constructor, which carries the
   * Inject annotation.
   */
  private final CustomFieldService service;

  @GET
  @Path("/context/{customfieldId}/{projectId}")
  @Produces({MediaType.APPLICATION_JSON})
  @Consumes({MediaType.APPLICATION_JSON})
  @UnrestrictedAccess
  public Response getCustomFieldContextId(
      @PathParam("customfieldId") String customfieldId,
      @PathParam("projectId") String projectId
  ) {
    // An empty Optional from the service becomes null, so a missing context still goes out through
    // JiraUtils.ok rather than as a distinct not-found response.
    return JiraUtils.ok(service.getFieldContextId(customfieldId, projectId).orElse(null));
  }

}
