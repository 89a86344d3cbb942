/*
 * Three named panel access kinds, identified by constant name.
 */
package com.quarenor.jsd.features.additionalfields.dto;

public enum EnumPanelAccess {

    REPORTER,
    REQUEST_PARTICIPANTS,
    ORGANIZATION
}
