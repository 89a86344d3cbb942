/*
 * Pairs an issue key with a collection of field names, as a JSON-mappable Lombok bean with a
 * builder and both constructors.
 */
package com.quarenor.jsd.features.common.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.Collection;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonAutoDetect
public class GetIssueRequestDTO {
    private String issueKey;
    private Collection<String> fields;
}
