/*
 * Exposes issue data under /issue: the status, selected fields, the whole issue, issue properties
 * and field metadata for the create and edit operations. Every endpoint forwards its path, query
 * or body values to IssueServiceInternalImpl and wraps the result with JiraUtils, and the
 * class-level UnrestrictedAccess applies to all of them. The metadata endpoints come in pairs, one
 * taking an existing issue key and one taking a project and issue type, with an IssueOperations
 * constant choosing create or edit.
 */
package com.quarenor.jsd.features.common.rest;

import com.atlassian.jira.issue.operation.IssueOperations;
import com.atlassian.plugins.rest.api.security.annotation.UnrestrictedAccess;
import com.quarenor.jsd.features.common.dto.GetIssueRequestDTO;
import com.quarenor.jsd.features.common.dto.IssuePropertyDTO;
import com.quarenor.jsd.features.common.dto.IssuePropertyDescriptiveDTO;
import com.quarenor.jsd.features.common.service.issue.IssueServiceInternalImpl;
import com.quarenor.jsd.features.visibilitymanagment.filter.utils.JiraUtils;

import jakarta.inject.Inject;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.util.Optional;

import lombok.RequiredArgsConstructor;

/**
 * REST API to get issue data (status, fields, properties and field metadata)
 *
 * @see IssueServiceInternalImpl
 */
@Path("/issue")
@RequiredArgsConstructor(onConstructor = @__(@Inject))
@UnrestrictedAccess
public class IssueREST {

  /**
   * The only collaborator; every lookup and property write goes through it.
   */
  private final IssueServiceInternalImpl service;

  @GET
  @Path("/status/{issueId}")
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  public Response getIssueStatus(@PathParam("issueId") Long issueId) {
    // The issue ID arrives from the path as a Long, and the service's numeric status ID is
    // returned as it is.
    Integer statusId = this.service.getStatusId(issueId);

    return JiraUtils.ok(statusId);
  }

  /**
   * get Issues Fields from given issueIdOrKey and fields
   */
  @POST
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  @Path("/fields")
  public Response getIssueField(GetIssueRequestDTO requestDTO) {
    // Served at /issue/fields; the request body names the issue and the fields wanted.
    return JiraUtils.ok(service.getIssueFields(requestDTO));
  }

  /**
   * get Issue from given issueIdOrKey
   */
  @POST
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  public Response getIssue(GetIssueRequestDTO requestDTO) {
    // Carries no Path of its own, so it answers POST requests on /issue itself, taking the same
    // request body type as the fields endpoint.
    return JiraUtils.ok(service.getIssue(requestDTO));
  }

  /**
   * Returns an issue property, or no content if it is not found
   */
  @GET
  @Path("/{issueKey}/properties/{propertyKey}")
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  public Response getIssueProperty(@PathParam("issueKey") String issueKey,
      @PathParam("propertyKey") String propertyKey, @QueryParam("user") String user) {
    // The user query parameter is optional; when it is omitted JAX-RS passes null on to the
    // service.
    Optional<IssuePropertyDescriptiveDTO> property = this.service.getIssueProperty(issueKey,
        propertyKey, user);

    // A missing property yields a no-content response instead of an error, so callers can treat it
    // as not set.
    return property.isPresent() ? JiraUtils.ok(property.get()) : JiraUtils.noContent();
  }

  /**
   * Create or update an issue property
   */
  @PUT
  @Path("/{issueKey}/properties/{propertyKey}")
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  public Response setIssueProperty(@PathParam("issueKey") String issueKey,
      @PathParam("propertyKey") String propertyKey, @QueryParam("user") String user,
      IssuePropertyDTO issueProperty) {
    // Shares its path with the GET above; the body holds the property value to create or
    // overwrite.
    this.service.setIssueProperty(issueKey, propertyKey, user, issueProperty);

    // Nothing is echoed back; an empty success response signals the write completed.
    return JiraUtils.ok();
  }

  /**
   * Get the fields of an issue type
   */
  @GET
  @Path("/{issueKey}/createmeta")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getIssueTypeFieldsCreateMeta(
      @PathParam("issueKey") String issueKey) {
    // The service is given an existing issue key here, unlike the project and issue type variant
    // below; CREATE_ISSUE_OPERATION selects the create operation.
    return JiraUtils.ok(service.getIssueTypeFieldsWithValues(issueKey,
        IssueOperations.CREATE_ISSUE_OPERATION));
  }

  /**
   * Get the fields of an issue type
   */
  @GET
  @Path("/createmeta/{projectId}/issuetypes/{issueTypeId}")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getIssueTypeFieldsCreateMeta(@PathParam("projectId") Long projectId,
      @PathParam("issueTypeId") String issueTypeId) {
    // No issue exists yet on this path, so the service works only from the project ID and issue
    // type ID.
    return JiraUtils.ok(service.getIssueTypeFieldsWithoutValues(projectId,
        issueTypeId, IssueOperations.CREATE_ISSUE_OPERATION));
  }

  /**
   * Get the fields of an issue type
   */
  @GET
  @Path("/{issueKey}/editmeta")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getIssueTypeFieldsEditMeta(
      @PathParam("issueKey") String issueKey) {
    // Same lookup as the create variant by issue key, but EDIT_ISSUE_OPERATION selects the edit
    // operation.
    return JiraUtils.ok(service.getIssueTypeFieldsWithValues(issueKey,
        IssueOperations.EDIT_ISSUE_OPERATION));
  }

  /**
   * Get the fields of an issue type
   */
  @GET
  @Path("/editmeta/{projectId}/issuetypes/{issueTypeId}")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getIssueTypeFieldsEditMeta(@PathParam("projectId") Long projectId,
      @PathParam("issueTypeId") String issueTypeId) {
    // Edit counterpart of the project and issue type lookup, again without an issue key.
    return JiraUtils.ok(service.getIssueTypeFieldsWithoutValues(projectId,
        issueTypeId, IssueOperations.EDIT_ISSUE_OPERATION));
  }

}
