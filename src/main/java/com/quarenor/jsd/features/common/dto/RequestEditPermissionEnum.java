package com.quarenor.jsd.features.common.dto;

/**
 * Who may see or edit a request: its reporter, its request participants, or members of its
 * organizations. The names are those of EnumPanelAccess, so stored panel accesses map onto them.
 */
public enum RequestEditPermissionEnum {
    REPORTER,
    REQUEST_PARTICIPANTS,
    ORGANIZATION
}
