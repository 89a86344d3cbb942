package com.quarenor.jsd.features.additionalfields.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * What the portal needs to show an issue's panels: field metadata and values by field id, the
 * date formats, and the other-field values by object kind.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonAutoDetect
public class RequestViewDTO {
    private Map<String, Field> fieldMetaData;
    private Map<String, String> applicationProperties;
    private Map<String, Object> fieldValues;
    private Map<String, Object> otherFieldValues;

    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @JsonAutoDetect
    public static class Field {
        private String fieldName;
        private String fieldType;
    }
}
