/*
 * Holds one field's setup and value for JSON: its id, name, type, label, description and order,
 * and whether it is displayed and required.
 */
package com.quarenor.jsd.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonAutoDetect
public class FieldDTO {
    private String fieldId;
    private String fieldName;
    private String value;
    private String fieldType;
    private String description;
    private String label;
    /**
     * The boxed types let order, displayed and required stay null when unset.
     */
    private Integer order;
    private Boolean displayed;
    private Boolean required;
}
