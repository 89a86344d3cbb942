package com.quarenor.jsd.features.common.service;

import com.atlassian.jira.issue.CustomFieldManager;
import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.fields.CustomField;
import com.atlassian.jira.issue.fields.config.FieldConfigScheme;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;

import java.util.Collection;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Reads custom fields: their configuration contexts, types and values on issues.
 */
@Service
public class CustomFieldService {

    private final CustomFieldManager customFieldManager;

    @Autowired
    public CustomFieldService(@ComponentImport CustomFieldManager customFieldManager) {
        this.customFieldManager = customFieldManager;
    }

    /**
     * The id of the field's configuration context that covers the project, or empty for an
     * unknown field or a project no context covers.
     */
    public Optional<Long> getFieldContextId(String customFieldId, String projectId) {
        CustomField field = customFieldManager.getCustomFieldObject(customFieldId);
        if (field == null) {
            return Optional.empty();
        }
        Long project = Long.valueOf(projectId);
        return field.getConfigurationSchemes().stream()
                .filter(scheme -> scheme.isAllProjects() || scheme.getAssociatedProjectIds().contains(project))
                .map(FieldConfigScheme::getId)
                .findFirst();
    }

    /**
     * The field's value on the issue; users, alone or in a list, are given by display name. An
     * unknown field gives null.
     */
    public Object getValue(String fieldId, Issue issue) {
        return getValue(fieldId, issue, ApplicationUser::getDisplayName);
    }

    /**
     * The field's value on the issue, with each user given as {@code userValue} gives it.
     */
    public Object getValue(String fieldId, Issue issue, Function<ApplicationUser, String> userValue) {
        CustomField field = customFieldManager.getCustomFieldObject(fieldId);
        Object value = field == null ? null : field.getValue(issue);
        if (value instanceof ApplicationUser) {
            return userValue.apply((ApplicationUser) value);
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).stream()
                    .map(item -> item instanceof ApplicationUser ? userValue.apply((ApplicationUser) item) : item)
                    .collect(Collectors.toList());
        }
        return value;
    }

    public String getCustomFieldType(String fieldId) {
        return customFieldManager.getCustomFieldObject(fieldId).getCustomFieldType().getKey();
    }
}
