package com.quarenor.jsd.features.common.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonAutoDetect
public class IssueTypeFieldDTO {
    private String fieldId;
    private String name;
    /**
     * The custom field type key; null for system fields.
     */
    private String custom;
    /**
     * The values the field takes on the screen; null when asked without values.
     */
    private List<String> allowedValues;
}
