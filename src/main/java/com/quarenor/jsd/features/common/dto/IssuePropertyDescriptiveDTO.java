/*
 * Pairs an issue property's key with its value, both as strings, in a JSON-mappable Lombok bean
 * with a builder.
 */
package com.quarenor.jsd.features.common.dto;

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
public class IssuePropertyDescriptiveDTO {
    private String key;
    private String value;
}
