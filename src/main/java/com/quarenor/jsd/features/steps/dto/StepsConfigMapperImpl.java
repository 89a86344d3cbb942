/*
 * Converts stored steps entities into their DTOs and applies incoming color settings onto an
 * existing color entity. toStepsConfigDTO drives the main path. It copies the scalar fields, then
 * turns the translation and step arrays into lists through the protected helpers, which call the
 * per-item mappers. Last, it hands the builder to convertStepsColorConfig before building. Every
 * mapper returns null for a null source, and the array helpers pass a null array on as a null list
 * rather than an empty one.
 */
package com.quarenor.jsd.features.steps.dto;

import com.quarenor.jsd.features.steps.repository.LanguageTranslations;
import com.quarenor.jsd.features.steps.repository.Step;
import com.quarenor.jsd.features.steps.repository.StepsColorConfig;
import com.quarenor.jsd.features.steps.repository.StepsConfig;
import com.quarenor.jsd.features.steps.repository.StepsTranslation;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so it can be injected wherever a StepsConfigMapper is needed.
 */
@Component
public class StepsConfigMapperImpl implements StepsConfigMapper {

    /**
     * Changes and returns the entity it is given instead of creating a new one, so callers keep
     * working with the same instance.
     */
    @Override
    public StepsColorConfig updateProjectConfig(StepsColorConfigDTO stepsColorConfigDTO, StepsColorConfig stepsColorConfig, Integer projectId) {
        // The entity is returned untouched only when both the DTO and the project id are null.
        if ( stepsColorConfigDTO == null && projectId == null ) {
            return stepsColorConfig;
        }

        if ( stepsColorConfigDTO != null ) {
            // Colors are copied as they are, so a null color in the DTO replaces the stored value
            // with null.
            stepsColorConfig.setTitleColor( stepsColorConfigDTO.getTitleColor() );
            stepsColorConfig.setPreviousStepColor( stepsColorConfigDTO.getPreviousStepColor() );
            stepsColorConfig.setActiveStepColor( stepsColorConfigDTO.getActiveStepColor() );
            stepsColorConfig.setNextStepColor( stepsColorConfigDTO.getNextStepColor() );
        }
        // Reached whenever at least one input is non-null, so projectId is set even to null. For
        // example, a null DTO with projectId 7 changes only the project id to 7, while a DTO with
        // a null projectId clears the stored project id.
        stepsColorConfig.setProjectId( projectId );

        return stepsColorConfig;
    }

    @Override
    public StepsColorConfigDTO toStepsColorConfigDTO(StepsColorConfig stepsColorConfig) {
        if ( stepsColorConfig == null ) {
            return null;
        }

        StepsColorConfigDTO.StepsColorConfigDTOBuilder stepsColorConfigDTO = StepsColorConfigDTO.builder();

        stepsColorConfigDTO.id( stepsColorConfig.getID() );
        stepsColorConfigDTO.projectId( stepsColorConfig.getProjectId() );
        stepsColorConfigDTO.titleColor( stepsColorConfig.getTitleColor() );
        stepsColorConfigDTO.previousStepColor( stepsColorConfig.getPreviousStepColor() );
        stepsColorConfigDTO.activeStepColor( stepsColorConfig.getActiveStepColor() );
        stepsColorConfigDTO.nextStepColor( stepsColorConfig.getNextStepColor() );

        return stepsColorConfigDTO.build();
    }

    @Override
    public StepsConfigDTO toStepsConfigDTO(StepsConfig stepsConfig, StepsColorConfig stepsColorConfigArg) {
        if ( stepsConfig == null ) {
            return null;
        }

        StepsConfigDTO.StepsConfigDTOBuilder stepsConfigDTO = StepsConfigDTO.builder();

        stepsConfigDTO.projectId( stepsConfig.getProjectId() );
        stepsConfigDTO.id( stepsConfig.getID() );
        stepsConfigDTO.requestTypeId( stepsConfig.getRequestTypeId() );
        stepsConfigDTO.title( stepsConfig.getTitle() );
        // Both arrays go through the helpers, so a null array yields a null list and each element
        // is mapped in array order.
        stepsConfigDTO.stepsTranslation( stepsTranslationArrayToStepTranslationDTOList( stepsConfig.getStepsTranslation(), stepsColorConfigArg ) );
        stepsConfigDTO.steps( stepArrayToStepDTOList( stepsConfig.getSteps(), stepsColorConfigArg ) );
        // Runs after every other field is on the builder and receives the color config, so
        // anything it sets on the builder is part of what build returns.
        convertStepsColorConfig( stepsConfig, stepsConfigDTO, stepsColorConfigArg );

        return stepsConfigDTO.build();
    }

    @Override
    public StepDTO toStepDTO(Step step) {
        if ( step == null ) {
            return null;
        }

        StepDTO.StepDTOBuilder stepDTO = StepDTO.builder();

        stepDTO.id( step.getID() );
        stepDTO.name( step.getName() );
        stepDTO.jql( step.getJql() );
        stepDTO.description( step.getDescription() );

        return stepDTO.build();
    }

    @Override
    public StepsTranslationDTO.StepTranslationDTO toStepTranslationsDTO(StepsTranslation stepsTranslation) {
        if ( stepsTranslation == null ) {
            return null;
        }

        StepsTranslationDTO.StepTranslationDTO.StepTranslationDTOBuilder stepTranslationDTO = StepsTranslationDTO.StepTranslationDTO.builder();

        // stepId is only set when present, so a null stepId leaves the builder's default in place.
        if ( stepsTranslation.getStepId() != null ) {
            stepTranslationDTO.stepId( stepsTranslation.getStepId() );
        }
        stepTranslationDTO.languageTranslations( languageTranslationsArrayToLanguageTranslationDTOList( stepsTranslation.getLanguageTranslations() ) );

        return stepTranslationDTO.build();
    }

    @Override
    public StepsTranslationDTO.LanguageTranslationDTO toLanguageTranslationDTO(LanguageTranslations languageTranslations) {
        if ( languageTranslations == null ) {
            return null;
        }

        StepsTranslationDTO.LanguageTranslationDTO.LanguageTranslationDTOBuilder languageTranslationDTO = StepsTranslationDTO.LanguageTranslationDTO.builder();

        languageTranslationDTO.untranslatedName( languageTranslations.getUntranslatedName() );
        languageTranslationDTO.localeKey( languageTranslations.getLocaleKey() );
        languageTranslationDTO.translationValue( languageTranslations.getTranslationValue() );
        // isStepNameTranslation returns a boxed value, and null skips the setter so the builder
        // keeps its default.
        if ( languageTranslations.isStepNameTranslation() != null ) {
            languageTranslationDTO.stepNameTranslation( languageTranslations.isStepNameTranslation() );
        }

        return languageTranslationDTO.build();
    }

    /**
     * Builds a list sized to the array and maps each translation in order. A null array returns
     * null and an empty array an empty list. Null elements become null entries because
     * toStepTranslationsDTO returns null for them.
     */
    protected List<StepsTranslationDTO.StepTranslationDTO> stepsTranslationArrayToStepTranslationDTOList(StepsTranslation[] stepsTranslationArray, StepsColorConfig stepsColorConfigArg) {
        if ( stepsTranslationArray == null ) {
            return null;
        }

        List<StepsTranslationDTO.StepTranslationDTO> list = new ArrayList<StepsTranslationDTO.StepTranslationDTO>( stepsTranslationArray.length );
        for ( StepsTranslation stepsTranslation : stepsTranslationArray ) {
            list.add( toStepTranslationsDTO( stepsTranslation ) );
        }

        return list;
    }

    /**
     * Keeps count and order: three steps in give three DTOs out in the same positions, with null
     * steps kept as null entries.
     */
    protected List<StepDTO> stepArrayToStepDTOList(Step[] stepArray, StepsColorConfig stepsColorConfigArg) {
        if ( stepArray == null ) {
            return null;
        }

        List<StepDTO> list = new ArrayList<StepDTO>( stepArray.length );
        for ( Step step : stepArray ) {
            list.add( toStepDTO( step ) );
        }

        return list;
    }

    /**
     * Used by toStepTranslationsDTO for the nested per-language entries, with the same null and
     * ordering rules as the other helpers.
     */
    protected List<StepsTranslationDTO.LanguageTranslationDTO> languageTranslationsArrayToLanguageTranslationDTOList(LanguageTranslations[] languageTranslationsArray) {
        if ( languageTranslationsArray == null ) {
            return null;
        }

        List<StepsTranslationDTO.LanguageTranslationDTO> list = new ArrayList<StepsTranslationDTO.LanguageTranslationDTO>( languageTranslationsArray.length );
        for ( LanguageTranslations languageTranslations : languageTranslationsArray ) {
            list.add( toLanguageTranslationDTO( languageTranslations ) );
        }

        return list;
    }
}
