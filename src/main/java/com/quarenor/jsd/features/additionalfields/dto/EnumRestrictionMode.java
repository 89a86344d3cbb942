/*
 * Sets whether a panel applies to every request type or only to those it lists.
 */
package com.quarenor.jsd.features.additionalfields.dto;

public enum EnumRestrictionMode {

    SELECTED_REQUEST_TYPES,
    ALL_REQUEST_TYPES
}
