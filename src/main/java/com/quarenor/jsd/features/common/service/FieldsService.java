/*
 * Lists the host's navigable fields as FieldDTOs of id and name; a field that is a CustomField
 * also gets a schema holding its custom field type key, and every other field gets a null schema.
 */
package com.quarenor.jsd.features.common.service;

import com.atlassian.jira.issue.fields.CustomField;
import com.atlassian.jira.issue.fields.FieldManager;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.quarenor.jsd.features.common.dto.FieldDTO;

import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FieldsService {

    private final FieldManager fieldManager;

    @Autowired
    public FieldsService(@ComponentImport FieldManager fieldManager) {
        this.fieldManager = fieldManager;
    }

    /**
     * Every system and custom field of the host.
     */
    public Set<FieldDTO> getAllFields() {
        // Collectors.toSet keeps no defined order, so callers cannot rely on the host's field
        // order.
        return fieldManager.getAllAvailableNavigableFields().stream()
                .map(field -> FieldDTO.builder()
                        .id(field.getId())
                        .name(field.getName())
                        .schema(field instanceof CustomField ? new FieldDTO.Schema(((CustomField) field).getCustomFieldType().getKey()) : null)
                        .build())
                .collect(Collectors.toSet());
    }
}
