package com.quarenor.jsd.features.additionalfields.repository;

import com.quarenor.jsd.features.common.repository.GenericEntity;

import java.sql.Types;

import net.java.ao.OneToMany;
import net.java.ao.schema.SQLType;

/**
 * A stored panel of extra fields for a project's portal.
 */
public interface AdditionalFieldsConfig extends GenericEntity {

    Long getProjectId();

    /**
     * An EnumPanelLocation name.
     */
    String getLocation();

    boolean isEnabled();

    String getJql();

    /**
     * An EnumRestrictionMode name.
     */
    String getRestrictionMode();

    @OneToMany
    AdditionalFieldsRequestType[] getRequestTypes();

    @OneToMany
    PanelAccess[] getPanelAccess();

    /**
     * The panel's objects as JSON, each with its "type".
     */
    @SQLType(Types.CLOB)
    String getObjects();
}
