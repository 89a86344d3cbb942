package com.quarenor.jsd.features.requestedit.configuration.project.dto;

/**
 * Type of restrictionAppliedTo in RequestEditConfigRequestDTO, with two choices: USER or REQUEST.
 */
public enum RequestEditRestrictionEnum {
    USER,
    REQUEST
}
