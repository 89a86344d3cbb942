/*
 * Static shortcuts that build JAX-RS responses (200 with or without a body, or 204) and fetch the
 * logged-in user and the IJsdSpeak component through Jira's ComponentAccessor.
 */
package com.quarenor.jsd.features.visibilitymanagment.filter.utils;

import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.user.ApplicationUser;
import com.quarenor.jsd.api.IJsdSpeak;

import jakarta.ws.rs.core.Response;

/**
 * Shortcuts the REST resources and Utils share.
 */
public final class JiraUtils {

    private JiraUtils() {
    }

    public static Response ok(Object entity) {
        return Response.ok(entity).build();
    }

    public static Response ok() {
        return Response.ok().build();
    }

    public static Response noContent() {
        return Response.noContent().build();
    }

    public static ApplicationUser getUser() {
        // Gives null when nobody is logged in.
        return ComponentAccessor.getJiraAuthenticationContext().getLoggedInUser();
    }

    public static IJsdSpeak getIJsdSpeak() {
        // Looks the component up in the OSGi registry on each call; nothing is cached here.
        return ComponentAccessor.getOSGiComponentInstanceOfType(IJsdSpeak.class);
    }
}
