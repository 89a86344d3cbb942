/*
 * Pairs one issue key with a list of JQL queries, as a JSON-mappable Lombok bean with a builder
 * and both constructors.
 */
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
public class JqlRequestDTO {
    private String issueKey;
    private List<String> jqls;
}
