/*
 * Describes one field in a request-edit configuration. Jackson detects its properties and skips
 * unknown JSON keys instead of failing. Lombok adds accessors, equality, constructors and a
 * builder.
 */
package com.quarenor.jsd.features.requestedit.configuration.project.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.FieldDefaults;

@JsonAutoDetect
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@FieldDefaults(level = AccessLevel.PRIVATE)
public class RequestEditFieldDTO {
    String description;
    String fieldId;
    String jql;
    /**
     * Boxed, so it is null when no order is supplied.
     */
    Integer orderId;
    FieldAttributeDTO attributes;
}
