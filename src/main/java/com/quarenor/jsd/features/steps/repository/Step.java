/*
 * Stored step with name, JQL and description, linked back to the StepsConfig that lists it.
 */
package com.quarenor.jsd.features.steps.repository;

import com.quarenor.jsd.features.common.repository.GenericEntity;

public interface Step extends GenericEntity {

    String getName();

    String getJql();

    String getDescription();

    StepsConfig getStepsConfig();
}
