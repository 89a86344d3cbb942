/*
 * Groups user endpoints under /user: a user picker search, validation of users sent in a request
 * body, the current user's locale, and whether the current user belongs to an issue's
 * organizations. UserService answers the lookups while UserValidator handles validation, and every
 * result goes out through JiraUtils.ok.
 */
package com.quarenor.jsd.features.common.rest;

import com.atlassian.plugins.rest.api.security.annotation.UnrestrictedAccess;
import com.quarenor.jsd.features.common.dto.UserValidationRequestDTO;
import com.quarenor.jsd.features.common.service.UserService;
import com.quarenor.jsd.features.common.service.issue.UserValidator;
import com.quarenor.jsd.features.visibilitymanagment.filter.utils.JiraUtils;

import jakarta.inject.Inject;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import lombok.RequiredArgsConstructor;

/**
 * REST API to get user information
 *
 * @see UserService
 */
@Path("/user")
@RequiredArgsConstructor(onConstructor = @__(@Inject))
public class UserREST {

  private final UserService service;
  /**
   * Kept separate from UserService; only the validate endpoint uses it.
   */
  private final UserValidator validator;

  /**
   * Returns the users matching the query for the user picker.
   */
  @GET
  @Path("/picker")
  @Produces({MediaType.APPLICATION_JSON})
  @Consumes({MediaType.APPLICATION_JSON})
  @UnrestrictedAccess
  public Response getUserPicker(@QueryParam("query") String query) {
    // The search text comes from the query string and is null when omitted; matching is left to
    // the service.
    return JiraUtils.ok(this.service.getUserPicker(query));
  }

  /**
   * Validates the given users.
   */
  @POST
  @Path("/validate")
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  @UnrestrictedAccess
  public Response validateUsers(UserValidationRequestDTO userValidationRequest) {
    // The validator receives the whole request body and its result becomes the response body.
    return JiraUtils.ok(this.validator.validateUsers(
        userValidationRequest));
  }

  /**
   * Return the Locale of the user.
   */
  @GET
  @Path("/locale")
  @Produces(MediaType.TEXT_PLAIN)
  @UnrestrictedAccess
  public Response getUserLocale() {
    // Declared as text/plain, so the locale is returned as plain text rather than JSON.
    return JiraUtils.ok(this.service.getUserLocale());
  }

  /**
   * Return if current user is in an issue organizations.
   */
  @GET
  @Path("/organization/permission/{issueKey}")
  @Produces(MediaType.APPLICATION_JSON)
  @UnrestrictedAccess
  public Response getIsUserInIssueOrganizations(@PathParam("issueKey") String issueKey) {
    // No user parameter is taken; the service checks the current user against the organizations of
    // the issue with this key.
    boolean isUserInIssueOrganizations = this.service.isUserInIssueOrganizations(issueKey);
    return JiraUtils.ok(isUserInIssueOrganizations);
  }

}
