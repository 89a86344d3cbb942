/*
 * Returns label suggestions for an issue by calling Jira's LabelManager directly with the current
 * user, the issue ID and the partial text typed so far.
 */
package com.quarenor.jsd.features.common.rest;

import com.atlassian.jira.issue.label.LabelManager;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.plugins.rest.api.security.annotation.UnrestrictedAccess;
import com.quarenor.jsd.features.visibilitymanagment.filter.utils.JiraUtils;

import jakarta.inject.Inject;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import lombok.RequiredArgsConstructor;

/**
 * REST API to get suggested labels for JSD
 *
 * @see LabelManager
 */
@Path("/labels")
@RequiredArgsConstructor(onConstructor = @__(@Inject))
public class LabelsREST {

  /**
   * Imported from the host application with ComponentImport rather than provided by this plugin.
   */
  @ComponentImport
  private final LabelManager labelManager;

  /**
   * Call Labels Service to get suggested labels
   */
  @GET
  @Path("/{issueKey}/")
  @Produces(MediaType.APPLICATION_JSON)
  @UnrestrictedAccess
  public Response getLabels(@PathParam("issueKey") Long issueId,
      @QueryParam("token") String token) {
    // The path segment is named issueKey but is bound to a Long, so it must hold the numeric issue
    // ID; the token query parameter is the text to match and is null when omitted.
    return JiraUtils.ok(this.labelManager.getSuggestedLabels(JiraUtils.getUser(), issueId,
        token));
  }

}
