/*
 * Carries a steps configuration in a request (ids, title, per-step translations and steps), with
 * Lombok generating accessors, a builder and both constructors.
 */
package com.quarenor.jsd.features.steps.dto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class StepsConfigRequestDTO {
    private Integer id;
    private Integer projectId;
    private Integer requestTypeId;
    private String title;
    private List<StepsTranslationDTO.StepTranslationDTO> stepsTranslation;
    private List<StepDTO> steps;
}
