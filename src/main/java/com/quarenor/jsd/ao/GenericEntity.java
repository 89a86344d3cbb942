package com.quarenor.jsd.ao;

/**
 * The plug-in's own stored configuration row: a config type and its flag.
 */
public interface GenericEntity extends com.quarenor.jsd.features.common.repository.GenericEntity {

    Integer getType();

    Boolean getBoolean1();
}
