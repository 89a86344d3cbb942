package com.quarenor.jsd.features.additionalfields.repository;

import com.quarenor.jsd.features.common.repository.GenericEntity;

/**
 * A request type a panel is restricted to.
 */
public interface AdditionalFieldsRequestType extends GenericEntity {

    Integer getRequestTypeId();

    AdditionalFieldsConfig getAdditionalFieldsConfig();
}
