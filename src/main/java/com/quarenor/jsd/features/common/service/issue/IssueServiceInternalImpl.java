/*
 * Reads Jira issue data and issue properties, and writes issue properties. Field values flow from
 * getIssue through getIssueFields to getValue, which sends ids containing "customfield_" to
 * CustomFieldService and all other ids to FieldValueReader. Property reads and writes resolve the
 * user from a user key and build options that skip permission checks. Field metadata for an issue
 * type is delegated to IssueCreateMetaService, with the project and issue type taken either from
 * an existing issue or from their ids.
 */
package com.quarenor.jsd.features.common.service.issue;

import com.atlassian.jira.bc.issue.properties.IssuePropertyService;
import com.atlassian.jira.config.IssueTypeManager;
import com.atlassian.jira.entity.property.EntityPropertyOptions;
import com.atlassian.jira.entity.property.EntityPropertyService;
import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.IssueManager;
import com.atlassian.jira.issue.MutableIssue;
import com.atlassian.jira.issue.issuetype.IssueType;
import com.atlassian.jira.issue.operation.IssueOperation;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.project.ProjectManager;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.user.util.UserManager;
import com.atlassian.jira.util.ErrorCollection;
import com.atlassian.plugin.spring.scanner.annotation.export.ExportAsService;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.quarenor.jsd.features.common.dto.GetIssueRequestDTO;
import com.quarenor.jsd.features.common.dto.IssueDTO;
import com.quarenor.jsd.features.common.dto.IssueFieldDTO;
import com.quarenor.jsd.features.common.dto.IssuePropertyDTO;
import com.quarenor.jsd.features.common.dto.IssuePropertyDescriptiveDTO;
import com.quarenor.jsd.features.common.dto.IssueTypeFieldDTO;
import com.quarenor.jsd.features.common.service.CustomFieldService;
import com.quarenor.jsd.features.common.service.IssueCreateMetaService;
import com.quarenor.jsd.features.common.service.issue.reader.FieldValueReader;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@ExportAsService
@Service
@Slf4j
public class IssueServiceInternalImpl implements IssueServiceInternal{

    @ComponentImport
    private final IssueManager issueManager;
    @ComponentImport
    private final UserManager userManager;
    @ComponentImport
    private final IssuePropertyService issuePropertyService;
    @ComponentImport
    private final IssueTypeManager issueTypeManager;
    @ComponentImport
    private final ProjectManager projectManager;
    private final FieldValueReader fieldReader;
    private final CustomFieldService service;
    private final IssueCreateMetaService issueCreateMetaService;

    @Autowired
    public IssueServiceInternalImpl(IssueManager issueManager,
                                    UserManager userManager,
                                    IssuePropertyService issuePropertyService,
                                    IssueTypeManager issueTypeManager,
                                    FieldValueReader fieldReader,
                                    CustomFieldService service,
                                    ProjectManager projectManager,
                                    IssueCreateMetaService issueCreateMetaService) {
        this.issueManager = issueManager;
        this.userManager = userManager;
        this.issuePropertyService = issuePropertyService;
        this.issueTypeManager = issueTypeManager;
        this.fieldReader = fieldReader;
        this.service = service;
        this.projectManager = projectManager;
        this.issueCreateMetaService = issueCreateMetaService;
    }

    /**
     * Jira holds the status id as a string, so a non-numeric id makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getStatusId(Long issueId){
        return Integer.parseInt(issueManager.getIssueObject(issueId).getStatusId());
    }

    @Override
    public List<IssueFieldDTO> getIssueFields(GetIssueRequestDTO request) {
        Issue issue = issueManager.getIssueObject(request.getIssueKey());
        // Produces one entry per requested id, in request order, so a repeated id yields repeated
        // entries, and a value may be null.
        return request.getFields().stream()
                .map(fieldId -> new IssueFieldDTO(fieldId, getValue(fieldId, issue)))
                .collect(Collectors.toList());
    }

    @Override
    public IssueDTO getIssue(GetIssueRequestDTO request) {
        Issue issue = issueManager.getIssueObject(request.getIssueKey());
        // The issue is loaded here for id and key and loaded again by getIssueFields. Null values
        // are filtered out because Collectors.toMap throws NullPointerException on them, and an id
        // requested twice still makes toMap throw IllegalStateException for the duplicate key.
        return IssueDTO.builder()
                .id(issue.getId().toString())
                .key(issue.getKey())
                .fields(getIssueFields(request).stream()
                        .filter(field -> field.getValue() != null)
                        .collect(Collectors.toMap(IssueFieldDTO::getId, IssueFieldDTO::getValue)))
                .build();
    }

    public Long getIssueId(String key){
        Issue issue = issueManager.getIssueObject(key);
        return issue.getId();
    }

    /**
     * Example: "customfield_10010" is read through CustomFieldService, while "summary" is read
     * through FieldValueReader.
     */
    private Object getValue(String fieldId, Issue issue) {
        return isCustomField(fieldId) ? service.getValue(fieldId, issue) : fieldReader.getValue(fieldId, issue);
    }

    private boolean isCustomField(String fieldId) {
        // The test is a substring match, not a prefix match, so an id containing "customfield_"
        // anywhere counts as a custom field.
        return fieldId.contains("customfield_");
    }

    @Override
    public Optional<IssuePropertyDescriptiveDTO> getIssueProperty(String issueKey, String propertyKey, String userKey) {
        // The user sets the context of the call, but the options skip permission checks, so the
        // user's view rights do not limit the result. An absent property gives Optional.empty(); a
        // present one becomes a DTO holding its key and value.
        ApplicationUser user = userManager.getUserByKey(userKey);
        return issuePropertyService
                .getProperty(user, issueKey, propertyKey, new EntityPropertyOptions.Builder().skipPermissionChecks().build())
                .getEntityProperty()
                .toOptional()
                .map(entityProperty -> new IssuePropertyDescriptiveDTO(entityProperty.getKey(), entityProperty.getValue()));
    }

    /**
     * setProperty runs only after validateSetProperty accepts the input. A rejected input is only
     * logged with its messages, and the method returns normally, so the caller gets no sign of the
     * failure.
     */
    public void setIssueProperty(String issueKey, String propertyKey, String userKey, IssuePropertyDTO property) {
        ApplicationUser user = userManager.getUserByKey(userKey);
        final EntityPropertyService.SetPropertyValidationResult validatedProperty = issuePropertyService.validateSetProperty(user, issueKey,
                new EntityPropertyService.PropertyInput(property.getValue(), propertyKey),
                new EntityPropertyOptions.Builder().skipPermissionChecks().build());
        if (validatedProperty.isValid()) {
            issuePropertyService.setProperty(user, validatedProperty);
        } else {
            log.error("Can't set issue properties due to," + printErrors(validatedProperty.getErrorCollection()));
        }
    }

    /**
     * Joins the messages with no separator, and a null collection gives an empty string so the log
     * line can still be built.
     */
    private String printErrors(ErrorCollection errorCollection) {
        if(errorCollection != null){
           return String.join("", errorCollection.getErrorMessages());
        }
        return "";
    }

    /**
     * The project and issue type come from the existing issue, and IssueCreateMetaService returns
     * that type's fields with their values for the given operation.
     */
    public List<IssueTypeFieldDTO> getIssueTypeFieldsWithValues(String issueKey, IssueOperation issueOperation){
        // Looks the issue up by its current key only, while getIssue(String) below matches the key
        // without regard to case.
        MutableIssue issue = issueManager.getIssueByCurrentKey(issueKey);
        Project project = issue.getProjectObject();
        IssueType issueType = issue.getIssueType();
        return issueCreateMetaService.getIssueTypeFieldsWithValues(project, issueType, issueOperation);
    }

    /**
     * Same metadata lookup without values, for callers that have only a project id and an issue
     * type id and no issue.
     */
    public List<IssueTypeFieldDTO> getIssueTypeFieldsWithoutValues(Long projectId, String issueTypeId, IssueOperation issueOperation) {
        Project project = projectManager.getProjectObj(projectId);
        IssueType issueType = issueTypeManager.getIssueType(issueTypeId);
        return issueCreateMetaService.getIssueTypeFieldsWithoutValues(project, issueType, issueOperation);
    }

    public MutableIssue getIssue(long issueId) {
        return issueManager.getIssueObject(issueId);
    }

    /**
     * Key matching ignores case, so "abc-1" and "ABC-1" resolve to the same issue.
     */
    public MutableIssue getIssue(String issueKey) {
        return issueManager.getIssueByKeyIgnoreCase(issueKey);
    }

}
