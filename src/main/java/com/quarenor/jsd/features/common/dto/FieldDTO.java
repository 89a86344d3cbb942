package com.quarenor.jsd.features.common.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A field of the host, system or custom; custom fields carry their type key in the schema.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonAutoDetect
public class FieldDTO {
    private String id;
    private String name;
    private Schema schema;

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @JsonAutoDetect
    public static class Schema {
        private String custom;
    }
}
