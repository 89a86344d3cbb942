/*
 * Carries a project's step colours for the title and the previous, active and next steps;
 * StepsConfigMapper converts it from and onto a stored StepsColorConfig.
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
public class StepsColorConfigDTO {
    private Integer id;
    private Integer projectId;
    private String titleColor;
    private String previousStepColor;
    private String activeStepColor;
    private String nextStepColor;
}
