/*
 * Carries one step of a steps configuration (id, name, JQL and description) as a Lombok data class
 * with builder that Jackson can read and write.
 */
package com.quarenor.jsd.features.steps.dto;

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
public class StepDTO {
    private Integer id;
    private String name;
    private String jql;
    private String description;
}
