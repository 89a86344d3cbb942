/*
 * Groups two nested Lombok types that Jackson reads and writes: StepTranslationDTO ties a step id
 * to a list of LanguageTranslationDTO, and each of those holds a locale key, the translated value,
 * the untranslated name and a Boolean flag. The outer class has no members of its own and only
 * serves as their namespace for StepsConfigDTO and the mapper.
 */
package com.quarenor.jsd.features.steps.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The translations of a steps configuration: per step, its texts in each language.
 */
public class StepsTranslationDTO {

    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @JsonAutoDetect
    public static class StepTranslationDTO {
        private Integer stepId;
        private List<LanguageTranslationDTO> languageTranslations;
    }

    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @JsonAutoDetect
    public static class LanguageTranslationDTO {
        private String untranslatedName;
        private String localeKey;
        private String translationValue;
        private Boolean stepNameTranslation;
    }
}
