/*
 * Answers a single POST on /jql asking whether an issue matches several JQL queries, handing the
 * request body to JqlService and returning its answer through JiraUtils.
 */
package com.quarenor.jsd.features.common.rest;

import com.atlassian.jira.user.util.UserManager;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.plugins.rest.api.security.annotation.UnrestrictedAccess;
import com.quarenor.jsd.features.common.dto.JqlRequestDTO;
import com.quarenor.jsd.features.common.service.JqlService;
import com.quarenor.jsd.features.visibilitymanagment.filter.utils.JiraUtils;

import jakarta.inject.Inject;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import lombok.RequiredArgsConstructor;

/**
 * REST API to check if an issue matches multiple JQLs
 *
 * @see JqlService
 */
@Path("/jql")
@RequiredArgsConstructor(onConstructor = @__(@Inject))
public class JqlREST {

  /**
   * Imported from the host application with ComponentImport and set through the generated
   * constructor together with the service.
   */
  @ComponentImport
  private final UserManager manager;
  private final JqlService service;

  /**
   * Checks whether an issue matches the given JQLs
   */
  @POST
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  @UnrestrictedAccess
  public Response isIssueMatchingJql(JqlRequestDTO request) {
    // The request body describes the issue and the JQLs to test; the service performs the matching
    // and its result is wrapped unchanged.
    return JiraUtils.ok(service.isIssueMatchingJqls(request));
  }

}
