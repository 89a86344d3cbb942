/*
 * Carries five string fields for an import call; Jackson skips unknown JSON properties instead of
 * failing, and the no-arg constructor lets it deserialise.
 */
package com.quarenor.jsd.features.rt.model.dto.rest;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect
@NoArgsConstructor
@AllArgsConstructor
public class ImportRestDTO {
    private String matchIssueType;
    private String matchCustomfield;
    private String ommitDuplicates;
    private String data;
    private String pid;
}
