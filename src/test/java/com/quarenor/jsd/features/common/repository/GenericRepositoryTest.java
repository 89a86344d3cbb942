/*
 * Runs every GenericRepository operation against GenericEntity rows. Three rows are created,
 * counted, queried and fetched by id, then removed by entity, by id and all at once. setUp clears
 * the table first so that every count starts from zero.
 */
package com.quarenor.jsd.features.common.repository;

import static org.junit.jupiter.api.Assertions.*;

import com.quarenor.jsd.TestHost;
import com.quarenor.jsd.ao.GenericEntity;

import net.java.ao.DBParam;
import net.java.ao.Query;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GenericRepositoryTest {

    private GenericRepository repository;

    @BeforeEach
    void setUp() {
        repository = TestHost.bean(GenericRepository.class);
        repository.deleteAll(GenericEntity.class);
    }

    @Test
    void entitiesAreCreatedFoundCountedAndDeleted() {
        GenericEntity first = repository.create(GenericEntity.class, new DBParam("TYPE", 10), new DBParam("BOOLEAN_1", false));
        GenericEntity second = repository.create(GenericEntity.class, new DBParam("TYPE", 30), new DBParam("BOOLEAN_1", true));
        // This row leaves BOOLEAN_1 unset, so the BOOLEAN_1 = true query below matches only the
        // TYPE 30 row.
        repository.create(GenericEntity.class, new DBParam("TYPE", 40));

        assertEquals(3, repository.count(GenericEntity.class));
        assertEquals(1, repository.count(GenericEntity.class, Query.select().where("TYPE = ?", 30)));
        assertEquals(3, repository.findAll(GenericEntity.class).size());
        assertEquals(Boolean.FALSE, repository.findAll(GenericEntity.class, Query.select().where("TYPE = ?", 10)).get(0).getBoolean1());
        // findOneByQuery returns an Optional, which is empty when no row matches, as the TYPE 99
        // check shows.
        assertEquals(30, repository.findOneByQuery(GenericEntity.class, Query.select().where("BOOLEAN_1 = ?", true)).get().getType());
        assertTrue(repository.findOneByQuery(GenericEntity.class, Query.select().where("TYPE = ?", 99)).isEmpty());
        // findOne without a query is present as soon as the table holds any row.
        assertTrue(repository.findOne(GenericEntity.class).isPresent());
        assertEquals(10, repository.get(GenericEntity.class, first.getID()).get().getType());
        assertTrue(repository.exists(GenericEntity.class, first.getID()));
        assertTrue(repository.exists(GenericEntity.class, Query.select().where("TYPE = ?", 10)));

        // After deletion, exists turns false and get returns an empty Optional instead of failing.
        repository.delete(first);
        assertFalse(repository.exists(GenericEntity.class, first.getID()));
        assertTrue(repository.get(GenericEntity.class, first.getID()).isEmpty());
        // deleteById needs only the class and id. It leaves just the TYPE 40 row, hence the count
        // of 1.
        repository.deleteById(GenericEntity.class, second.getID());
        assertFalse(repository.exists(GenericEntity.class, Query.select().where("TYPE = ?", 30)));
        assertEquals(1, repository.count(GenericEntity.class));

        repository.deleteAll(GenericEntity.class);
        assertEquals(0, repository.count(GenericEntity.class));
    }
}
