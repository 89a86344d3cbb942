/*
 * Stored steps configuration for a project and request type; its @OneToMany getters return the
 * Step and StepsTranslation rows that point back to it.
 */
package com.quarenor.jsd.features.steps.repository;

import com.quarenor.jsd.features.common.repository.GenericEntity;

import net.java.ao.OneToMany;

public interface StepsConfig extends GenericEntity {

    Integer getProjectId();

    Integer getRequestTypeId();

    String getTitle();

    @OneToMany
    StepsTranslation[] getStepsTranslation();

    @OneToMany
    Step[] getSteps();
}
