/*
 * Two GET endpoints under /request-types serve request-type data for a service desk: the issue
 * type IDs behind its request types, and the fields of one request type for a given user. Both
 * forward their path parameters to RequestTypesService and wrap the answer with JiraUtils.
 */
package com.quarenor.jsd.features.common.rest;

import com.atlassian.plugins.rest.api.security.annotation.UnrestrictedAccess;
import com.quarenor.jsd.features.common.service.RequestTypesService;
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
 * REST API to get the issue types and fields of request types
 *
 * @see RequestTypesService
 */
@Path("/request-types")
@RequiredArgsConstructor(onConstructor = @__(@Inject))
public class RequestTypesREST {

  private final RequestTypesService service;

  @GET
  @Path("/{serviceDeskId}")
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  @UnrestrictedAccess
  public Response getRequestTypesIssueTypeIds(
      @PathParam("serviceDeskId") Integer serviceDeskId) {
    // Only the service desk ID is needed; the list of issue type IDs comes straight from the
    // service.
    return JiraUtils.ok(this.service.getRequestTypesIssueTypeIds(serviceDeskId));
  }

  @GET
  @Path("/{serviceDeskId}/{projectId}/{requestTypeId}/{user}")
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  @UnrestrictedAccess
  public Response getRequestTypeFields(
      @PathParam("serviceDeskId") Integer serviceDeskId,
      @PathParam("projectId") Integer projectId,
      @PathParam("requestTypeId") Integer requestTypeId,
      @PathParam("user") String userKey) {

    // All four values come from path segments, the last being a user key string rather than a
    // number, so the field lookup is made for the named user.
    return JiraUtils.ok(this.service.getRequestTypeFields(
        serviceDeskId, projectId, requestTypeId, userKey
    ));
  }

}
