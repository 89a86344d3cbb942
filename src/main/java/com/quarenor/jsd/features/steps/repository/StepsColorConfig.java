/*
 * Stored colour settings of one project for the title and the previous, active and next steps;
 * unlike the other step entities it has setters, so it is changed in place.
 */
package com.quarenor.jsd.features.steps.repository;

import com.quarenor.jsd.features.common.repository.GenericEntity;

public interface StepsColorConfig extends GenericEntity {

    Integer getProjectId();

    void setProjectId(Integer projectId);

    String getTitleColor();

    void setTitleColor(String titleColor);

    String getPreviousStepColor();

    void setPreviousStepColor(String previousStepColor);

    String getActiveStepColor();

    void setActiveStepColor(String activeStepColor);

    String getNextStepColor();

    void setNextStepColor(String nextStepColor);
}
