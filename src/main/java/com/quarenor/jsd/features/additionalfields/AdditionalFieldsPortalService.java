/*
 * Works out which configured panels a portal viewer sees on one request, and builds the data those
 * panels display. filterPanelsOnPortal loads a project's configs for one location and keeps those
 * the viewer may access (admin agents skip this check), that fit the request type and are enabled.
 * It then drops any whose JQL the issue fails and maps the rest to DTOs. getRequestInfo turns
 * those DTOs into field metadata, current field values and evaluated other-field values, and adds
 * the date-format application properties in both of its branches. checkPositionInQueue loads the
 * issue and hands it, with a JQL string, to the evaluator.
 */
package com.quarenor.jsd.features.additionalfields;

import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.MutableIssue;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.servicedesk.api.request.CustomerRequest;
import com.atlassian.servicedesk.api.request.ServiceDeskCustomerRequestService;
import com.quarenor.jsd.common.UserUtils;
import com.quarenor.jsd.features.additionalfields.dto.AdditionalFieldsConfigDTO;
import com.quarenor.jsd.features.additionalfields.dto.EnumPanelLocation;
import com.quarenor.jsd.features.additionalfields.dto.EnumRestrictionMode;
import com.quarenor.jsd.features.additionalfields.dto.FieldObjectDTO;
import com.quarenor.jsd.features.additionalfields.dto.OtherFieldsObject;
import com.quarenor.jsd.features.additionalfields.dto.RequestViewDTO;
import com.quarenor.jsd.features.additionalfields.otherfields.OtherFieldsEvaluator;
import com.quarenor.jsd.features.additionalfields.repository.AdditionalFieldsConfig;
import com.quarenor.jsd.features.additionalfields.repository.AdditionalFieldsConfigMapper;
import com.quarenor.jsd.features.additionalfields.repository.AdditionalFieldsConfigRepository;
import com.quarenor.jsd.features.additionalfields.repository.PanelAccess;
import com.quarenor.jsd.features.common.dto.FieldDTO;
import com.quarenor.jsd.features.common.dto.GetIssueRequestDTO;
import com.quarenor.jsd.features.common.dto.IssueFieldDTO;
import com.quarenor.jsd.features.common.dto.RequestEditPermissionEnum;
import com.quarenor.jsd.features.common.service.ApplicationPropertiesService;
import com.quarenor.jsd.features.common.service.FieldsService;
import com.quarenor.jsd.features.common.service.JqlService;
import com.quarenor.jsd.features.common.service.PermissionConditionCheckerService;
import com.quarenor.jsd.features.common.service.ServiceDeskPermissionServiceInternal;
import com.quarenor.jsd.features.common.service.issue.IssueServiceInternalImpl;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import org.jetbrains.annotations.NotNull;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Slf4j
@Service
public class AdditionalFieldsPortalService {

    private final AdditionalFieldsConfigRepository repository;
    private final AdditionalFieldsConfigMapper mapper;

    private final IssueServiceInternalImpl issueServiceInternal;
    private final JqlService jqlService;
    private final ServiceDeskPermissionServiceInternal serviceDeskPermissionServiceInternal;

    private final ServiceDeskCustomerRequestService serviceDeskCustomerRequestService;
    private final FieldsService fieldsService;
    private final ApplicationPropertiesService applicationPropertiesService;
    private final OtherFieldsEvaluator otherFieldsEvaluator;
    private final PermissionConditionCheckerService permissionConditionCheckerService;

    /**
     * Property keys fetched on every getRequestInfo call, including the call that finds no panels.
     */
    protected static final Set<String> APP_LF_DATES_KEYS = new HashSet<>(Arrays.asList(
            "jira.lf.date.dmy",
            "jira.lf.date.complete"
    ));

    public AdditionalFieldsPortalService(
            AdditionalFieldsConfigRepository repository,
            AdditionalFieldsConfigMapper mapper,
            IssueServiceInternalImpl service,
            JqlService jqlService,
            ServiceDeskPermissionServiceInternal serviceDeskPermissionServiceInternal,
            @ComponentImport ServiceDeskCustomerRequestService serviceDeskCustomerRequestService,
            FieldsService fieldsService,
            ApplicationPropertiesService applicationPropertiesService,
            OtherFieldsEvaluator otherFieldsEvaluator,
            PermissionConditionCheckerService permissionConditionCheckerService) {
        this.repository = repository;
        this.mapper = mapper;
        this.issueServiceInternal = service;
        this.jqlService = jqlService;
        this.serviceDeskPermissionServiceInternal = serviceDeskPermissionServiceInternal;
        this.serviceDeskCustomerRequestService = serviceDeskCustomerRequestService;
        this.fieldsService = fieldsService;
        this.applicationPropertiesService = applicationPropertiesService;
        this.otherFieldsEvaluator = otherFieldsEvaluator;
        this.permissionConditionCheckerService = permissionConditionCheckerService;
    }

    /**
     * The filters run in order, and the JQL check runs last, on the list the other filters have
     * already reduced, so JQL queries run only for configs that passed them. A thrown error from
     * any step, such as an unknown access string, aborts the whole call.
     */
    public List<AdditionalFieldsConfigDTO> filterPanelsOnPortal(String issueKey, EnumPanelLocation panelLocation) {
        MutableIssue issue = issueServiceInternal.getIssue(issueKey);
        // Computed once for the logged-in user and reused for every config, where it replaces the
        // per-panel access check.
        final boolean isAdminAgent = serviceDeskPermissionServiceInternal.isAdminAgent(UserUtils.getLoggedInUser(), issue);

        // The stored location string is compared with the enum name, not its lower-case value. For
        // example, a config stored as "CENTER" passes for EnumPanelLocation.CENTER, but one stored
        // as "center" does not.
        return filterByJQL(repository.findAllByProjectIdAndLocation(issue.getProjectId(), panelLocation)
                .stream()
                .filter(additionalFieldsConfig -> isAdminAgent || filterByAccess(additionalFieldsConfig, issue))
                .filter(dto -> filterByRestrictionMode(dto, issue))
                .filter(dto -> dto.getLocation().equals(panelLocation.name()))
                .filter(AdditionalFieldsConfig::isEnabled)
                .collect(Collectors.toList()), issue)
                .stream()
                .map(mapper::toDTO)
                .collect(Collectors.toList());
    }

    /**
     * When no panel survives filtering, only the application properties are returned, with no
     * field metadata or values.
     */
    public RequestViewDTO getRequestInfo(String issueKey, EnumPanelLocation location) {
        Issue issue = issueServiceInternal.getIssue(issueKey);
        List<AdditionalFieldsConfigDTO> configList = filterPanelsOnPortal(issueKey, location);

        if (!configList.isEmpty()) {

            // All field definitions are loaded once and shared by the metadata lookup and the
            // other-fields evaluator.
            Set<FieldDTO> fields = fieldsService.getAllFields();

            // Keyed by field id; these keys decide which values are read from the issue.
            Map<String, RequestViewDTO.Field> supportedFields = filterSupportedFields(configList, fields);
            return RequestViewDTO.builder()
                    .fieldMetaData(supportedFields)
                    .applicationProperties(applicationPropertiesService.getPropertiesByKeys(APP_LF_DATES_KEYS))
                    .fieldValues(filterSupportedFieldsValues(supportedFields, issue))
                    .otherFieldValues(otherFieldsEvaluator.getValues(issue, fields, filterOtherFields(configList)))
                    .build();
        }

        return RequestViewDTO.builder()
                .applicationProperties(applicationPropertiesService.getPropertiesByKeys(APP_LF_DATES_KEYS))
                .build();
    }

    /**
     * Keeps one object per concrete class, the first one met across panels. If two panels each
     * hold an object of the same class, only the first panel's object reaches the evaluator. The
     * result follows the map's order, not the panel order.
     */
    private List<OtherFieldsObject> filterOtherFields(List<AdditionalFieldsConfigDTO> configList) {
        return configList.stream()
                .flatMap(config -> config.getObjects().stream())
                .filter(item -> item instanceof OtherFieldsObject)
                .map(item -> (OtherFieldsObject) item)
                .collect(Collectors.toMap(
                        item -> item.getClass().getName(),
                        value -> value,
                        (first, second) -> first
                ))
                .values().stream()
                .collect(Collectors.toList());
    }


    /**
     * Builds a permission context from the issue and asks the checker whether at least one of the
     * given permissions holds.
     */
    private boolean isAnyPermissionFulfilled(Set<RequestEditPermissionEnum> permissions, Issue issue) {
        return permissionConditionCheckerService.isAnyPermissionFulfilled(permissions, PermissionConditionCheckerService.buildContext(issue));
    }


    /**
     * A config with a null or empty JQL is always kept. Any other config is kept only if the issue
     * matches its JQL when evaluated for the logged-in user.
     */
    private List<AdditionalFieldsConfig> filterByJQL(List<AdditionalFieldsConfig> additionalFieldsConfigList, MutableIssue issue) {
        return additionalFieldsConfigList.stream()
                .filter(entity -> !StringUtils.hasLength(entity.getJql()) || jqlService.isIssueMatchingJql(issue.getKey(), entity.getJql(), UserUtils.getLoggedInUser()))
                .collect(Collectors.toList());
    }

    /**
     * ALL_REQUEST_TYPES, compared by enum name, keeps the config for any request. Otherwise the
     * issue's request type id must equal one of the config's listed ids, so an empty list drops
     * the config. A customer request lookup runs for each config that reaches this filter.
     */
    private Boolean filterByRestrictionMode(AdditionalFieldsConfig additionalFieldsConfig, MutableIssue issue) {
        Integer requestTypeId = getRequestTypeId(issue);

        return additionalFieldsConfig.getRestrictionMode().equals(EnumRestrictionMode.ALL_REQUEST_TYPES.name()) || Arrays
                .stream(additionalFieldsConfig.getRequestTypes())
                .anyMatch(item -> item.getRequestTypeId().equals(requestTypeId));
    }

    /**
     * Looks up the customer request for the issue as the logged-in user, with the query's security
     * override enabled, and returns its request type id.
     */
    private Integer getRequestTypeId(MutableIssue issue) {
        CustomerRequest customerRequest = serviceDeskCustomerRequestService.getCustomerRequest(
                UserUtils.getLoggedInUser(),
                serviceDeskCustomerRequestService.newIssueQueryBuilder()
                        .issue(issue.getId())
                        .overrideSecurity(true)
                        .build());

        return customerRequest.getRequestTypeId();
    }

    /**
     * A panel is visible when the viewer meets at least one of its listed access entries.
     */
    private boolean filterByAccess(AdditionalFieldsConfig additionalFieldsConfig, MutableIssue issue) {
        PanelAccess[] accesses = additionalFieldsConfig
                .getPanelAccess();

        return isAnyPermissionFulfilled(mapToPermissions(accesses), issue);
    }

    /**
     * Each access string must match a RequestEditPermissionEnum constant name exactly, or valueOf
     * throws IllegalArgumentException. Repeated entries collapse into one set member.
     */
    private Set<RequestEditPermissionEnum> mapToPermissions(PanelAccess[] accesses) {
        return Arrays.stream(accesses)
                .map(access -> RequestEditPermissionEnum.valueOf(access.getAccess()))
                .collect(Collectors.toSet());
    }

    /**
     * Requests only the supported field ids from the issue, then indexes the result by id.
     * Collectors.toMap throws IllegalStateException if two returned entries share an id. Ids the
     * issue result lacks are skipped rather than stored.
     */
    private Map<String, Object> filterSupportedFieldsValues(Map<String, RequestViewDTO.Field> supportedFields, Issue issue) {
        Map<String, IssueFieldDTO> issueFields = issueServiceInternal.getIssueFields(GetIssueRequestDTO.builder()
                        .issueKey(issue.getKey())
                        .fields(supportedFields.keySet())
                        .build())
                .stream()
                .collect(Collectors.toMap(IssueFieldDTO::getId, Function.identity()));

        Map<String, Object> fieldValues = new HashMap<>();
        supportedFields.keySet().stream()
                .map(issueFields::get)
                .filter(Objects::nonNull)
                .forEach(item -> fieldValues.put(item.getId(), item.getValue()));

        return fieldValues;
    }

    /**
     * For each distinct field id on the panels, looks up its definition; ids with no definition
     * are dropped. Each field is mapped to its name and the type from getType.
     */
    private Map<String, RequestViewDTO.Field> filterSupportedFields(List<AdditionalFieldsConfigDTO> configList, Set<FieldDTO> fields) {
        return getFieldIds(configList).stream()
                .map(fieldId -> findField(fields, fieldId))
                .filter(Optional::isPresent)
                .map(Optional::get)
                .collect(Collectors.toMap(
                        FieldDTO::getId,
                        field -> RequestViewDTO.Field.builder()
                                .fieldName(field.getName())
                                .fieldType(getType(field))
                                .build()
                ));
    }

    /**
     * Gathers the field ids of every FieldObjectDTO on all panels into a set, so a field placed on
     * two panels appears once. Other object kinds are ignored.
     */
    @NotNull
    private static Set<String> getFieldIds(List<AdditionalFieldsConfigDTO> configList) {
        return configList.stream()
                .map(AdditionalFieldsConfigDTO::getObjects)
                .flatMap(Collection::stream)
                .filter(FieldObjectDTO.class::isInstance)
                .map(FieldObjectDTO.class::cast)
                .map(FieldObjectDTO::getFieldId)
                .collect(Collectors.toSet());
    }

    /**
     * Uses the custom schema type when the field has one. Otherwise it falls back to the field id,
     * so a field with no schema reports its own id as its type.
     */
    private String getType(FieldDTO field) {
        return field.getSchema() != null && field.getSchema().getCustom() != null
                ? field.getSchema().getCustom()
                : field.getId();
    }

    /**
     * Linear scan over all fields, returning the first one whose id equals fieldId, or empty if
     * none does.
     */
    private Optional<FieldDTO> findField(Set<FieldDTO> fields, String fieldId) {
        return fields.stream()
                .filter(fieldDTO -> fieldDTO.getId().equals(fieldId))
                .findFirst();
    }


    /**
     * Loads every config of the project, whatever its location, enabled state or access, and maps
     * each to a DTO.
     */
    private List<AdditionalFieldsConfigDTO> getAllForProjectId(Long projectId) {
        return repository.findAllByProjectId(projectId).stream().map(mapper::toDTO).collect(Collectors.toList());
    }

    /**
     * Loads the issue by key and passes it, with the given JQL, to the evaluator, returning
     * whatever the evaluator returns.
     */
    public Object checkPositionInQueue(String issueKey, String positionQueueSizeJql) {
        MutableIssue issue = issueServiceInternal.getIssue(issueKey);

        return otherFieldsEvaluator.positionInQueue(issue, positionQueueSizeJql);
    }
}
