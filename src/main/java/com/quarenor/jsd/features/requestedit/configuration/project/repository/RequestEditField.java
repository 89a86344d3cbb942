/*
 * Active Objects entity for one field of a request edit configuration; it points back to its
 * configuration, and its attribute rows point back to it.
 */
package com.quarenor.jsd.features.requestedit.configuration.project.repository;

import com.quarenor.jsd.features.common.repository.GenericEntity;

import net.java.ao.OneToMany;

public interface RequestEditField extends GenericEntity {

    String getFieldId();

    Integer getOrderId();

    String getJql();

    String getDescription();

    @OneToMany
    RequestEditFieldAttribute[] getAttributes();

    RequestEditConfig getRequestEditConfig();
}
