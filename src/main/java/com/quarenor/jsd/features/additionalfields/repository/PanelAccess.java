package com.quarenor.jsd.features.additionalfields.repository;

import com.quarenor.jsd.features.common.repository.GenericEntity;

/**
 * Who may see a panel: a RequestEditPermissionEnum name.
 */
public interface PanelAccess extends GenericEntity {

    String getAccess();

    AdditionalFieldsConfig getAdditionalFieldsConfig();
}
