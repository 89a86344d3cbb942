/*
 * Panel item naming one issue field by id. The portal service collects these ids to fetch field
 * metadata and values, and showWhenEmpty is a nullable flag carried alongside.
 */
package com.quarenor.jsd.features.additionalfields.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@JsonAutoDetect
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
@Builder
public class FieldObjectDTO extends AbstractObjectDTO {
    String fieldId;

    Boolean showWhenEmpty;
}
