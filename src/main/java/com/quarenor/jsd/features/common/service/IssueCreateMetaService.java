/*
 * Finds the field screen a project uses for an issue type and an operation, going through the
 * project's issue type screen scheme and its effective field screen scheme, then lists that
 * screen's fields tab by tab. Both public methods share getFields, and the flag only decides
 * whether getAllowedValues runs for each field. Allowed values come from the host's priorities,
 * from the project's issue type scheme, or from the options of a custom field's config for the
 * project and issue type.
 */
package com.quarenor.jsd.features.common.service;

import com.atlassian.jira.config.ConstantsManager;
import com.atlassian.jira.issue.CustomFieldManager;
import com.atlassian.jira.issue.IssueConstant;
import com.atlassian.jira.issue.context.IssueContextImpl;
import com.atlassian.jira.issue.customfields.manager.OptionsManager;
import com.atlassian.jira.issue.customfields.option.Option;
import com.atlassian.jira.issue.fields.CustomField;
import com.atlassian.jira.issue.fields.FieldManager;
import com.atlassian.jira.issue.fields.config.FieldConfig;
import com.atlassian.jira.issue.fields.config.manager.IssueTypeSchemeManager;
import com.atlassian.jira.issue.fields.screen.FieldScreen;
import com.atlassian.jira.issue.fields.screen.issuetype.IssueTypeScreenSchemeManager;
import com.atlassian.jira.issue.issuetype.IssueType;
import com.atlassian.jira.issue.operation.IssueOperation;
import com.atlassian.jira.project.Project;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.quarenor.jsd.features.common.dto.IssueTypeFieldDTO;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The fields of the screen a project shows for an issue type and an operation (create or edit),
 * in screen order.
 */
@Service
@AllArgsConstructor(onConstructor_ = @Autowired)
public class IssueCreateMetaService {

    @ComponentImport
    private final IssueTypeScreenSchemeManager issueTypeScreenSchemeManager;
    @ComponentImport
    private final FieldManager fieldManager;
    @ComponentImport
    private final CustomFieldManager customFieldManager;
    @ComponentImport
    private final ConstantsManager constantsManager;
    @ComponentImport
    private final IssueTypeSchemeManager issueTypeSchemeManager;
    @ComponentImport
    private final OptionsManager optionsManager;

    /**
     * With each field's allowed values: priorities, the project's issue types, or a custom field's
     * options in the context of the project and issue type; other fields take any value and get
     * an empty list.
     */
    public List<IssueTypeFieldDTO> getIssueTypeFieldsWithValues(Project project, IssueType issueType, IssueOperation operation) {
        // Each field on the screen that is neither priority nor issue type costs a custom field
        // lookup here, plus an options lookup when a config is found.
        return getFields(project, issueType, operation, true);
    }

    public List<IssueTypeFieldDTO> getIssueTypeFieldsWithoutValues(Project project, IssueType issueType, IssueOperation operation) {
        // allowedValues stays null here, whereas getIssueTypeFieldsWithValues gives an empty list
        // for a field with no options.
        return getFields(project, issueType, operation, false);
    }

    private List<IssueTypeFieldDTO> getFields(Project project, IssueType issueType, IssueOperation operation, boolean withValues) {
        // Each step of the chain is dereferenced directly, so the project must have a scheme and a
        // screen for this operation.
        FieldScreen screen = issueTypeScreenSchemeManager.getIssueTypeScreenScheme(project)
                .getEffectiveFieldScreenScheme(issueType)
                .getFieldScreen(operation);
        // Tabs are walked in their order and the items of each tab in theirs, so the list follows
        // the screen layout. Items whose field id the field manager does not resolve are dropped.
        return screen.getTabs().stream()
                .flatMap(tab -> tab.getFieldScreenLayoutItems().stream())
                .map(item -> fieldManager.getField(item.getFieldId()))
                .filter(Objects::nonNull)
                .map(field -> IssueTypeFieldDTO.builder()
                        .fieldId(field.getId())
                        .name(field.getName())
                        .custom(field instanceof CustomField ? ((CustomField) field).getCustomFieldType().getKey() : null)
                        .allowedValues(withValues ? getAllowedValues(field.getId(), project, issueType) : null)
                        .build())
                .collect(Collectors.toList());
    }

    /**
     * The two system ids are checked first because they have no custom field object. Any other id
     * is looked up as a custom field, and when that lookup yields null, as for summary, the null
     * checks below return an empty list.
     */
    private List<String> getAllowedValues(String fieldId, Project project, IssueType issueType) {
        if ("priority".equals(fieldId)) {
            // Every priority of the host is listed, since no project is passed.
            return names(constantsManager.getPriorities());
        }
        if ("issuetype".equals(fieldId)) {
            // Only the issue types in the project's issue type scheme are listed.
            return names(issueTypeSchemeManager.getIssueTypesForProject(project));
        }
        CustomField customField = customFieldManager.getCustomFieldObject(fieldId);
        // The config is picked for the pair of project and issue type ids, so one field can give
        // different options in different contexts.
        FieldConfig config = customField == null ? null
                : customField.getRelevantConfig(new IssueContextImpl(project.getId(), issueType.getId()));
        // A missing field and a missing config both give an empty, immutable list. Otherwise each
        // option's value is kept.
        return config == null ? List.of()
                : optionsManager.getOptions(config).stream().map(Option::getValue).collect(Collectors.toList());
    }

    /**
     * Priorities and issue types are both IssueConstants, so one helper keeps their names in
     * source order.
     */
    private static List<String> names(Collection<? extends IssueConstant> constants) {
        return constants.stream().map(IssueConstant::getName).collect(Collectors.toList());
    }
}
