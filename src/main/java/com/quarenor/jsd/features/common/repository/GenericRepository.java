package com.quarenor.jsd.features.common.repository;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import lombok.extern.slf4j.Slf4j;

import net.java.ao.DBParam;
import net.java.ao.Query;
import net.java.ao.RawEntity;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * A reusable object handling CRUD operations for any Active Objects entity classes.
 *
 * <p>This repository is independent of any entity-specific type, so it can be injected by Spring
 * and used anywhere, for any type.
 */
@Component
@Slf4j
public class GenericRepository {

  private static final String ID_EQUAL = "ID = ?";
  private static final String ID_GREATER_THAN = " ID > ? ";
  private static final int ZERO = 0;

  private final ActiveObjects ao;

  @Autowired
  public GenericRepository(@ComponentImport ActiveObjects ao) {
    this.ao = ao;
  }

  /**
   * Retrieves a list of entity instances of the given type matching the query.
   */
  public <T extends RawEntity<K>, K> List<T> findAll(Class<T> clazz, Query query) {
    return Arrays.asList(ao.find(clazz, query));
  }

  /**
   * Find the first result of a given Query
   */
  public <T extends RawEntity<K>, K> Optional<T> findOneByQuery(Class<T> clazz, Query query) {
    List<T> results = Arrays.asList(ao.find(clazz, query));
    if (results.size() >= 1) {
      return Optional.of(results.get(0));
    }
    return Optional.empty();
  }

  public <T extends RawEntity<K>, K> List<T> findAll(Class<T> clazz) {
    return Arrays.asList(ao.find(clazz));
  }

  /**
   * Retrieves an entity instance based on the key provided.
   */
  public <T extends RawEntity<K>, K> Optional<T> findOneById(Class<T> clazz, K key) {
    return Optional.ofNullable(ao.get(clazz, key));
  }

  public <T extends RawEntity<K>, K> Optional<T> get(Class<T> clazz, K id) {
    return Optional.ofNullable(ao.get(clazz, id));
  }

  /**
   * Retrieves an entity instance using given Query.
   */
  public <T extends RawEntity<K>, K> Optional<T> findOne(Class<T> clazz, Query query) {
    return findAll(clazz, query.limit(1))
        .stream()
        .findFirst();
  }

  /**
   * Retrieves an entity instance of the given class.
   */
  public <T extends RawEntity<K>, K> Optional<T> findOne(Class<T> clazz) {
    return findOne(clazz, Query.select());
  }

  /**
   * Creates an entity instance from given clazz and parameters.
   */
  public <T extends RawEntity<K>, K> T create(Class<T> clazz, DBParam... params) {
    return ao.create(clazz, params);
  }

  /**
   * Deletes the provided entity.
   */
  public <T extends RawEntity<K>, K> void delete(T entity) {
    ao.delete(entity);
  }

  /**
   * Delete T entity depending on its id
   */
  public <K> void deleteById(Class<? extends RawEntity<K>> clazz, K id) {
    ao.deleteWithSQL(clazz, ID_EQUAL, id);
  }

  /**
   * Deletes all the entities of a given type
   */
  public <K> void deleteAll(Class<? extends RawEntity<K>> clazz) {
    // every row with a positive ID matches
    ao.deleteWithSQL(clazz, ID_GREATER_THAN, ZERO);
  }

  /**
   * Checks if an entity exists for a given class and id
   */
  public <K> boolean exists(Class<? extends RawEntity<K>> clazz, K id) {
    return ao.get(clazz, id) != null;
  }


  /**
   * Checks if an entity exists for a given class and query
   */
  public <K> boolean exists(Class<? extends RawEntity<K>> clazz, Query query) {
    return ao.find(clazz, query).length > 0;
  }

  /**
   * Returns the entity count of a class given
   */
  public <K> int count(Class<? extends RawEntity<K>> clazz) {
    return ao.count(clazz);
  }


  /**
   * Returns the entity count of a class given and query
   */
  public <K> int count(Class<? extends RawEntity<K>> clazz, Query query) {
    return ao.count(clazz, query);
  }

}
