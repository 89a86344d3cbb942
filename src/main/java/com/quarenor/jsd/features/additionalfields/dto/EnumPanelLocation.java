/*
 * Panel placements, each with a lower-case value. getEnumPanelLocationByValue maps a value back,
 * for example "side" to SIDE, and returns null for an unknown or null value.
 */
package com.quarenor.jsd.features.additionalfields.dto;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum EnumPanelLocation {
    CENTER("center"),
    SIDE("side"),
    TOP("top");

    private final String value;

    public static EnumPanelLocation getEnumPanelLocationByValue(String value) {
        for (EnumPanelLocation enumPanelLocation : values()) {
            if (enumPanelLocation.getValue().equals(value)) {
                return enumPanelLocation;
            }
        }
        return null;
    }
}
