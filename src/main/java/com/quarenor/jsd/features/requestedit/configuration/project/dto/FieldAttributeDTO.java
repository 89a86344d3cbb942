/*
 * Holds the optional attributes of one request edit field for Lombok's builder and Jackson
 * mapping; all members are wrapper types, so an omitted attribute stays null.
 */
package com.quarenor.jsd.features.requestedit.configuration.project.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonAutoDetect
public class FieldAttributeDTO {
    private Boolean isPresetChecked;
    private Long transitionStatus;
    private Set<String> allowedResolutionIds;
}
