/*
 * Carries an issue's id and key, plus field values in a string-keyed map, as a JSON-mappable
 * Lombok bean.
 */
package com.quarenor.jsd.features.common.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonAutoDetect
public class IssueDTO {
    private String id;
    private String key;
    private Map<String, Object> fields;
}
