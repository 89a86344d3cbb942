/*
 * Stored translations of one step, by step id, owned by a StepsConfig and owning its
 * LanguageTranslations rows.
 */
package com.quarenor.jsd.features.steps.repository;

import com.quarenor.jsd.features.common.repository.GenericEntity;

import net.java.ao.OneToMany;

public interface StepsTranslation extends GenericEntity {

    Integer getStepId();

    @OneToMany
    LanguageTranslations[] getLanguageTranslations();

    StepsConfig getStepsConfig();
}
