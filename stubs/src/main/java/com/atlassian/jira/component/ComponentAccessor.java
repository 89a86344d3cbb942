// Stand-in for the host's ComponentAccessor: the start points it at the host's components and
// the plug-in's exported services.
package com.atlassian.jira.component;

import com.atlassian.jira.security.JiraAuthenticationContext;

import java.util.function.Function;

public final class ComponentAccessor {

    private static Function<Class<?>, Object> components;

    private ComponentAccessor() {
    }

    public static void initialise(Function<Class<?>, Object> lookup) {
        components = lookup;
    }

    public static <T> T getOSGiComponentInstanceOfType(Class<T> type) {
        return getComponent(type);
    }

    public static <T> T getComponent(Class<T> type) {
        return type.cast(components.apply(type));
    }

    public static JiraAuthenticationContext getJiraAuthenticationContext() {
        return getComponent(JiraAuthenticationContext.class);
    }
}
