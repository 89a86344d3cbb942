package com.quarenor.jsd.features.common.utils;

public final class Constants {

    /**
     * The type key of the host's multi user picker custom field.
     */
    public static final String MULTI_USER_PICKER_TYPE = "com.atlassian.jira.plugin.system.customfieldtypes:multiuserpicker";

    /**
     * The type key of the service desk's request participants custom field.
     */
    public static final String REQUEST_PARTICIPANTS_TYPE = "com.atlassian.servicedesk:sd-request-participants";

    private Constants() {
    }
}
