/*
 * Declares the conversions from the stored steps entities to their DTOs, one per entity type, and
 * one that applies a colour DTO and a project id to a stored colour entity. The colour
 * configuration is stored per project apart from the steps configuration, so building a
 * StepsConfigDTO needs both entities; the default method fills in the colour part of a builder
 * through toStepsColorConfigDTO.
 */
package com.quarenor.jsd.features.steps.dto;

import com.quarenor.jsd.features.steps.repository.LanguageTranslations;
import com.quarenor.jsd.features.steps.repository.Step;
import com.quarenor.jsd.features.steps.repository.StepsColorConfig;
import com.quarenor.jsd.features.steps.repository.StepsConfig;
import com.quarenor.jsd.features.steps.repository.StepsTranslation;

/**
 * Maps between the stored steps configurations and their DTOs.
 */
public interface StepsConfigMapper {

    StepsColorConfig updateProjectConfig(StepsColorConfigDTO stepsColorConfigDTO, StepsColorConfig stepsColorConfig, Integer projectId);

    StepsColorConfigDTO toStepsColorConfigDTO(StepsColorConfig stepsColorConfig);

    /**
     * Takes the colour configuration as its own argument because StepsConfig holds no link to it.
     */
    StepsConfigDTO toStepsConfigDTO(StepsConfig stepsConfig, StepsColorConfig stepsColorConfig);

    StepDTO toStepDTO(Step step);

    StepsTranslationDTO.StepTranslationDTO toStepTranslationsDTO(StepsTranslation stepsTranslation);

    StepsTranslationDTO.LanguageTranslationDTO toLanguageTranslationDTO(LanguageTranslations languageTranslations);

    /**
     * Puts the project's colour configuration on the steps configuration being built.
     */
    default void convertStepsColorConfig(StepsConfig stepsConfig, StepsConfigDTO.StepsConfigDTOBuilder builder, StepsColorConfig stepsColorConfig) {
        // Setting a value on a Lombok builder replaces whatever colour configuration the builder
        // held before.
        builder.stepsColorConfig(toStepsColorConfigDTO(stepsColorConfig));
    }
}
