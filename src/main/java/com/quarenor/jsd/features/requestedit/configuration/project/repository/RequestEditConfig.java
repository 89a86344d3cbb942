package com.quarenor.jsd.features.requestedit.configuration.project.repository;

import com.quarenor.jsd.features.common.repository.GenericEntity;

import net.java.ao.Accessor;
import net.java.ao.OneToMany;

public interface RequestEditConfig extends GenericEntity {

    Integer getProjectId();

    Integer getRequestTypeId();

    Boolean getComment();

    String getJql();

    String getFormName();

    /**
     * The groups as a JSON list of names.
     */
    String getGroups();

    Integer getMaxNumberOfEdits();

    /**
     * A RequestEditRestrictionEnum name.
     */
    String getRestrictionAppliedTo();

    @OneToMany
    RequestEditField[] getFields();

    /**
     * The permissions as a JSON list of RequestEditPermissionEnum names.
     */
    String getPermissionsLong();

    // USER is a reserved word of the database
    @Accessor("USER_NAME")
    String getUser();
}
