/*
 * Loads DynamicRequestTypeRestriction rows through the generic repository, either for the project
 * behind one service desk or for every project the host still has, and folds them into DTOs. Rows
 * are grouped by project id and restriction type name in first-seen order. Each group becomes one
 * DTO whose entries pair a request type id with its JSON values parsed into a list.
 */
package com.quarenor.jsd.features.rt.service;

import com.atlassian.jira.project.ProjectManager;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.servicedesk.api.ServiceDesk;
import com.atlassian.servicedesk.api.ServiceDeskManager;
import com.fasterxml.jackson.core.type.TypeReference;
import com.quarenor.jsd.features.common.repository.GenericRepository;
import com.quarenor.jsd.features.common.service.ValueMapper;
import com.quarenor.jsd.features.rt.model.RestrictionTypeEnum;
import com.quarenor.jsd.features.rt.model.dto.service.DynamicRequestTypeDTO;
import com.quarenor.jsd.features.rt.model.dto.service.DynamicRequestTypeDTO.DynamicRequestTypeRestrictionDTO;
import com.quarenor.jsd.features.rt.repository.DynamicRequestTypeRestriction;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import net.java.ao.Query;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Reads the stored restriction configuration: per project and restriction type, the request types
 * and their values.
 */
@Component
@RequiredArgsConstructor(onConstructor_ = @Autowired)
public class DynamicRequestTypeServiceSynchronizer {

    private final GenericRepository repository;
    @ComponentImport
    private final ServiceDeskManager serviceDeskManager;
    @ComponentImport
    private final ProjectManager projectManager;

    /**
     * The configuration of the desk's project; none for an unknown desk.
     */
    public List<DynamicRequestTypeDTO> getDynamicRequestTypes(long serviceDeskId) {
        // The cast keeps only the low 32 bits of the id, so desk ids must fit in an int.
        ServiceDesk serviceDesk = serviceDeskManager.getServiceDeskById((int) serviceDeskId);
        // The project filter runs in the database query. An unknown desk returns an empty list
        // without touching the repository.
        return serviceDesk == null ? List.of() : toDTOs(repository.findAll(DynamicRequestTypeRestriction.class,
                Query.select().where("PROJECT_ID = ?", serviceDesk.getProjectId())));
    }

    /**
     * The configuration of every project the host still has.
     */
    public List<DynamicRequestTypeDTO> getDynamicRequestTypesForExistingProjects() {
        // All rows are loaded and then filtered in memory with one project lookup per row, so rows
        // of deleted projects are left out.
        return toDTOs(repository.findAll(DynamicRequestTypeRestriction.class).stream()
                .filter(row -> projectManager.getProjectObj(row.getProjectId()) != null)
                .collect(Collectors.toList()));
    }

    private List<DynamicRequestTypeDTO> toDTOs(List<DynamicRequestTypeRestriction> rows) {
        // The grouping key is a two-element list whose equals compares both parts. Rows (1, ROLE)
        // and (1, GROUP) form two DTOs, while two (1, ROLE) rows share one, and LinkedHashMap
        // keeps the order the rows arrived in. valueOf throws IllegalArgumentException for a
        // stored name that is not a RestrictionTypeEnum constant, and readUnchecked throws
        // UncheckedIOException for malformed JSON; either one fails the whole call.
        return rows.stream()
                .collect(Collectors.groupingBy(row -> List.of(row.getProjectId(), row.getRestrictionType()), LinkedHashMap::new, Collectors.toList()))
                .values().stream()
                .map(group -> DynamicRequestTypeDTO.builder()
                        .projectId(group.get(0).getProjectId())
                        .restrictionType(RestrictionTypeEnum.valueOf(group.get(0).getRestrictionType()))
                        .restrictions(group.stream()
                                .map(row -> new DynamicRequestTypeRestrictionDTO(row.getRequestTypeId(),
                                        ValueMapper.readUnchecked(row.getRestrictions(), new TypeReference<List<Object>>() {})))
                                .collect(Collectors.toList()))
                        .build())
                .collect(Collectors.toList());
    }
}
