package com.quarenor.jsd.features.rt.repository;

import com.quarenor.jsd.features.common.repository.GenericEntity;

import java.sql.Types;

import net.java.ao.schema.SQLType;

/**
 * The stored values of one restriction type for one request type of a project.
 */
public interface DynamicRequestTypeRestriction extends GenericEntity {

    Long getProjectId();

    /**
     * A RestrictionTypeEnum name.
     */
    String getRestrictionType();

    Integer getRequestTypeId();

    /**
     * The values as a JSON list.
     */
    @SQLType(Types.CLOB)
    String getRestrictions();
}
