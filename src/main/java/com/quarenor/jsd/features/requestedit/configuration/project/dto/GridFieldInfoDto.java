/*
 * Plain JSON data holder that pairs a context field id with an issue id; Lombok generates its
 * accessors, builder and constructors.
 */
package com.quarenor.jsd.features.requestedit.configuration.project.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Unknown JSON properties are ignored, so extra keys in a payload do not fail deserialization.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonAutoDetect
@JsonIgnoreProperties(ignoreUnknown = true)
public class GridFieldInfoDto {
    private Long contextFieldId;
    private Long issueId;
}
