/*
 * Stored translation row: one locale's value for an untranslated name, with a step-name flag and
 * its owning StepsTranslation.
 */
package com.quarenor.jsd.features.steps.repository;

import com.quarenor.jsd.features.common.repository.GenericEntity;

public interface LanguageTranslations extends GenericEntity {

    String getUntranslatedName();

    String getLocaleKey();

    String getTranslationValue();

    Boolean isStepNameTranslation();

    StepsTranslation getStepsTranslation();
}
