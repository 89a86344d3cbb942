package com.quarenor.jsd.features.common.repository;

import net.java.ao.Entity;
import net.java.ao.Mutator;

/**
 * Entity schema placeholder.
 *
 * <p>Entities may extend this interface to expose a mutator for their {@code ID} column.
 */
public interface GenericEntity extends Entity {

  @Mutator("ID")
  void setID(int id);
}
