/*
 * Finds a project's stored panel configs through the shared generic repository, using Active
 * Objects queries on the PROJECT_ID and LOCATION columns.
 */
package com.quarenor.jsd.features.additionalfields.repository;

import com.quarenor.jsd.features.additionalfields.dto.EnumPanelLocation;
import com.quarenor.jsd.features.common.repository.GenericRepository;

import java.util.List;

import lombok.AllArgsConstructor;

import net.java.ao.Query;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor(onConstructor_ = @Autowired)
public class AdditionalFieldsConfigRepository {

    private final GenericRepository repository;

    public List<AdditionalFieldsConfig> findAllByProjectIdAndLocation(Long projectId, EnumPanelLocation location) {
        // The location is matched by its enum name, the form the LOCATION column holds; a null
        // location throws at name() before any query runs.
        return repository.findAll(AdditionalFieldsConfig.class,
                Query.select().where("PROJECT_ID = ? AND LOCATION = ?", projectId, location.name()));
    }

    public List<AdditionalFieldsConfig> findAllByProjectId(Long projectId) {
        // Returns the project's configs at every location.
        return repository.findAll(AdditionalFieldsConfig.class, Query.select().where("PROJECT_ID = ?", projectId));
    }
}
