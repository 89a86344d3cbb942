/*
 * Carries one steps configuration for a project and request type to and from JSON: its title,
 * steps and per-step translations, plus the project's colour configuration, which toStepsConfigDTO
 * takes from a separate StepsColorConfig.
 */
package com.quarenor.jsd.features.steps.dto;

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
public class StepsConfigDTO {
    private Integer id;
    private Integer projectId;
    private Integer requestTypeId;
    private String title;
    private List<StepsTranslationDTO.StepTranslationDTO> stepsTranslation;
    private List<StepDTO> steps;
    private StepsColorConfigDTO stepsColorConfig;
}
