/*
 * Static helpers that read service-desk data through the IJsdSpeak component and Jira's
 * ComponentAccessor, turn the returned records into DTOs, and write imported request types back.
 * Reads follow the chain service desk, then its request types, then each request type's groups and
 * fields, and each field's stored value is looked up by its field record id. importAll runs that
 * chain in reverse: it parses a JSON TransferObjectModel, resolves the target service desk and a
 * local issue type, then creates the request type, its groups and its fields in that order,
 * because groups and fields need the new request type's id. The class keeps no mutable state, and
 * each method fetches its Jira components on every call. The remaining helpers cover an admin
 * check, JQL search, issue lookup, worklog entry, and SLA and holiday updates that are followed by
 * clearing caches.
 */
package com.quarenor.jsd;

import com.atlassian.jira.bc.JiraServiceContextImpl;
import com.atlassian.jira.bc.issue.search.SearchService;
import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.issue.CustomFieldManager;
import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.IssueManager;
import com.atlassian.jira.issue.MutableIssue;
import com.atlassian.jira.issue.fields.CustomField;
import com.atlassian.jira.issue.fields.FieldManager;
import com.atlassian.jira.issue.issuetype.IssueType;
import com.atlassian.jira.issue.search.SearchException;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.user.util.UserUtil;
import com.atlassian.jira.web.bean.PagerFilter;
import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.quarenor.jsd.ao.GenericEntity;
import com.quarenor.jsd.api.IJsdSpeak;
import com.quarenor.jsd.dto.CalendarDTO;
import com.quarenor.jsd.dto.FieldDTO;
import com.quarenor.jsd.dto.GoalDTO;
import com.quarenor.jsd.dto.GroupDTO;
import com.quarenor.jsd.dto.ListHolidayDTO;
import com.quarenor.jsd.dto.RequestTypeDTO;
import com.quarenor.jsd.dto.RequestTypeJsdDTO;
import com.quarenor.jsd.dto.ServiceDeskDTO;
import com.quarenor.jsd.dto.SlaDTO;
import com.quarenor.jsd.dto.TimeTrackingDTO;
import com.quarenor.jsd.features.rt.model.dto.rest.ImportRestDTO;
import com.quarenor.jsd.features.rt.model.dto.rest.TransferObjectModel;
import com.quarenor.jsd.features.visibilitymanagment.filter.utils.JiraUtils;
import com.quarenor.jsd.sql.tables.records.Ao_54307eGoalRecord;
import com.quarenor.jsd.sql.tables.records.Ao_54307eGroupRecord;
import com.quarenor.jsd.sql.tables.records.Ao_54307eTimemetricRecord;
import com.quarenor.jsd.sql.tables.records.Ao_54307eViewportRecord;
import com.quarenor.jsd.sql.tables.records.Ao_54307eViewportfieldRecord;
import com.quarenor.jsd.sql.tables.records.Ao_54307eViewportfieldvalueRecord;
import com.quarenor.jsd.sql.tables.records.Ao_54307eViewportformRecord;
import com.quarenor.jsd.sql.tables.records.Ao_7a2604CalendarRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class Utils {

    public static final Integer DRT_ROLES = 1;
    public static final Integer DRT_GROUPS = 2;
    public static final Integer DRT_LANGS = 3;
    public static final Integer DRT_TIMEZONES = 4;
    public static final Integer DRT_CALENDAR = 5;
    public static final Integer DRT_JQL = 6;

    public static final int TYPE_ASSIGNEE = 10;
    public static final int TYPE_CREATED = 30;
    public static final int TYPE_UPDATED = 40;
    public static final int TYPE_RESOLVED = 50;
    public static final int TYPE_TIMEINSTATUS = 60;
    public static final int TYPE_SUBTASK = 80;
    public static final int TYPE_MYTIME = 90;
    public static final int TYPE_ASSIGNEE_TIME = 100;
    public static final int TYPE_LINKS = 110;
    public static final int TYPE_TIMETRACKING = 120;

    /**
     * Returns the "jira.baseurl" application property exactly as stored.
     */
    public static String getBaseUrl() {
        return ComponentAccessor.getApplicationProperties().getString("jira.baseurl");
    }

    /**
     * The project id string goes through Long.valueOf, so a null or non-numeric value throws
     * NumberFormatException before any lookup runs.
     */
    public static List<Ao_54307eViewportformRecord> getRequestTypes(String pid) {
        return getRequestTypes(Long.valueOf(pid));
    }

    /**
     * Whatever its name says, the argument is passed straight to IJsdSpeak.getRequestTypes as a
     * service desk id, not a project id. Request types whose issue type id no longer resolves are
     * skipped. Each one kept costs a further query to load its groups.
     */
    public static List<RequestTypeDTO> getRequestTypesByProject(Integer serviceDeskId) {
        IJsdSpeak jsdSpeak = ComponentAccessor.getOSGiComponentInstanceOfType(IJsdSpeak.class);
        List<RequestTypeDTO> result = new ArrayList<>();
        List<Ao_54307eViewportformRecord> rts = jsdSpeak.getRequestTypes(serviceDeskId);
        for (Ao_54307eViewportformRecord rt : rts) {
            // getIssueType takes a string id, so the stored issue type id is converted with
            // toString. That id must therefore be non-null.
            IssueType issueType = ComponentAccessor.getConstantsManager().getIssueType(rt.getIssueTypeId().toString());
            if(Objects.nonNull(issueType)) {
                List<GroupDTO> groups = getGroupsArrayByProvidedList(rt.getId());
                // The DTO's issue type id is parsed back from the issue type's string id. The
                // description comes from the intro column, not the description column.
                RequestTypeDTO r = RequestTypeDTO.builder().id(rt.getId()).name(rt.getName()).issueTypeName(issueType.getName()).issueTypeId(Long.parseLong(issueType.getId())).description(rt.getIntro()).iconId(rt.getIconId()).groups(groups).build();
                result.add(r);
            }
        }
        return result;
    }

    /**
     * Resolves the project to its service desk and then lists that desk's request types. The
     * project must have a service desk, because the returned record is dereferenced without a null
     * check.
     */
    public static List<Ao_54307eViewportformRecord> getRequestTypes(Long pid) {
        IJsdSpeak jsdSpeak = JiraUtils.getIJsdSpeak();
        Ao_54307eViewportRecord jsdProject = jsdSpeak.getServiceDeskByProjectId(pid);

        return jsdSpeak.getRequestTypes(jsdProject.getId());
    }

    /**
     * Maps each service desk record to a ServiceDeskDTO with the same five fields that
     * getServiceDesk(Long) copies.
     */
    public static List<ServiceDeskDTO> getServiceDesks() {
        IJsdSpeak jsdSpeak = ComponentAccessor.getOSGiComponentInstanceOfType(IJsdSpeak.class);
        List<Ao_54307eViewportRecord> serviceDesk = jsdSpeak.getServiceDesk();
        List<ServiceDeskDTO> result = new ArrayList<>();
        for (Ao_54307eViewportRecord s : serviceDesk) {
            ServiceDeskDTO sdp = ServiceDeskDTO.builder().id(s.getId()).description(s.getDescription()).key(s.getKey()).name(s.getName()).pid(s.getProjectId()).build();
            result.add(sdp);
        }
        return result;
    }

    /**
     * Each id string is parsed with Integer.parseInt, so a non-numeric id throws. Results keep the
     * order of the input list. Every id must name an existing request type, because the record is
     * passed on without a null check.
     */
    public static List<RequestTypeJsdDTO> getRequestTypes(ArrayList<String> requestTypeIds) {
        List<RequestTypeJsdDTO> result = new ArrayList<>();
        IJsdSpeak jsdSpeak = ComponentAccessor.getOSGiComponentInstanceOfType(IJsdSpeak.class);
        for (String s : requestTypeIds) {
            Ao_54307eViewportformRecord rr = jsdSpeak.getRequestTypeById(Integer.parseInt(s));
            RequestTypeJsdDTO rt = getRequestTypeObject(rr);
            result.add(rt);
        }
        return result;
    }

    /**
     * Builds the full export form of a request type, including key, description, help text (taken
     * from intro), groups and fields. An issue type that does not resolve gives a null name here
     * instead of dropping the entry. importAll later matches issue types by this name.
     */
    private static RequestTypeJsdDTO getRequestTypeObject(Ao_54307eViewportformRecord r) {
        RequestTypeJsdDTO rt = new RequestTypeJsdDTO();
        rt.setName(r.getName());
        rt.setDescription(r.getDescription());
        rt.setHelpText(r.getIntro());
        rt.setIssueTypeId(r.getIssueTypeId());
        IssueType issueType = ComponentAccessor.getConstantsManager().getIssueType(r.getIssueTypeId().toString());
        rt.setIssueTypeName(issueType == null ? null : issueType.getName());
        rt.setIconId(r.getIconId());
        rt.setGroups(getGroupsArrayByProvidedList(r.getId()));
        rt.setFields(getFieldsForRequestType(r.getId()));
        rt.setKey(r.getKey());
        return rt;
    }

    /**
     * Keeps only the project's request types whose id appears in requestTypesId, in stored order
     * rather than array order. For example, ids {"7","3"} against stored types 3, 5, 7 yield 3 and
     * then 7.
     */
    public static List<RequestTypeJsdDTO> getRequestsType(String pid, String[] requestTypesId) {
        List<RequestTypeJsdDTO> result = new ArrayList<>();
        List<Ao_54307eViewportformRecord> requestsType = getRequestTypes(pid);
        for (Ao_54307eViewportformRecord r : requestsType) {
            if (!isInArray(requestTypesId, r.getId())) {
                continue;
            }
            RequestTypeJsdDTO rt = getRequestTypeObject(r);
            result.add(rt);
        }
        return result;
    }

    /**
     * Custom field ids are resolved to their display name, and a custom field id with no
     * CustomField object is dropped from the result entirely. Other fields use their id as their
     * name.
     */
    public static List<FieldDTO> getFieldsForRequestType(Integer requestTypeId) {
        IJsdSpeak jsdSpeak = ComponentAccessor.getOSGiComponentInstanceOfType(IJsdSpeak.class);
        CustomFieldManager customFieldManager = ComponentAccessor.getCustomFieldManager();
        List<Ao_54307eViewportfieldRecord> groups = jsdSpeak.getRequestTypesFields(requestTypeId);
        List<FieldDTO> result = new ArrayList<>();

        for (Ao_54307eViewportfieldRecord g : groups) {
            FieldDTO field = FieldDTO.builder().fieldId(g.getFieldId()).build();
            if (customFieldManager.isCustomField(g.getFieldId())) {
                CustomField cf = customFieldManager.getCustomFieldObject(g.getFieldId());
                if (cf == null)
                    continue;
                field.setFieldName(cf.getFieldName());
            } else {
                field.setFieldName(g.getFieldId());
            }
            // The stored value is looked up by the field record's own id, not by the Jira field
            // id. That costs one query per field, and a missing value leaves the DTO's value
            // unset.
            String value = getValueForFieldId(g.getId());
            if (value != null) {
                field.setValue(value);
            }
            field.setFieldType(g.getFieldType());
            field.setDescription(g.getDescription());
            field.setLabel(g.getLabel());
            field.setOrder(g.getFieldOrder());
            field.setDisplayed(g.getDisplayed());
            field.setRequired(g.getRequired());
            result.add(field);
        }
        return result;
    }

    /**
     * Returns null when no value record exists for the field record id.
     */
    private static String getValueForFieldId(Integer id) {
        IJsdSpeak jsdSpeak = ComponentAccessor.getOSGiComponentInstanceOfType(IJsdSpeak.class);
        Ao_54307eViewportfieldvalueRecord record = jsdSpeak.getFieldValue(id);
        if (record != null) {
            return record.getValue();
        }
        return null;
    }

    /**
     * Lists the group records assigned to the request type, copying each one's id and group name.
     */
    private static List<GroupDTO> getGroupsArrayByProvidedList(Integer requestTypeId) {
        IJsdSpeak jsdSpeak = ComponentAccessor.getOSGiComponentInstanceOfType(IJsdSpeak.class);
        List<Ao_54307eGroupRecord> groups = jsdSpeak.getRequestTypesGroups(requestTypeId);
        List<GroupDTO> result = new ArrayList<>();
        for (Ao_54307eGroupRecord g : groups) {
            GroupDTO group = GroupDTO.builder().id(g.getId()).name(g.getGroupName()).build();
            result.add(group);
        }
        return result;
    }

    /**
     * Matches by comparing strings, so "07" does not match 7. A null element or a null id throws
     * NullPointerException.
     */
    private static boolean isInArray(String[] requestTypesId, Integer id) {
        for (String r : requestTypesId) {
            if (r.equals(id.toString())) {
                return true;
            }
        }
        return false;
    }
    /**
     * Matches names ignoring case and returns the first hit in iteration order, or null when no
     * name matches.
     */
    private static IssueType getIssueTypeByName(String name) {
        Collection<IssueType> issueTypes = ComponentAccessor.getConstantsManager().getAllIssueTypeObjects();
        for (IssueType it : issueTypes) {
            if (it.getName().equalsIgnoreCase(name)) {
                return it;
            }
        }
        return null;
    }

    /**
     * When isMatch is true, the issue type is found by its exported name, so types whose ids
     * differ between instances still match. Otherwise the exported id is reused as it is. In both
     * cases the type must belong to the project's issue type scheme, and null tells importAll to
     * skip the request type.
     */
    private static Long getProperIssueType(boolean isMatch, RequestTypeJsdDTO rt, String pid) {
        IssueType localIssueType;
        if(isMatch) {
            String remoteIssueTypeName = rt.getIssueTypeName();
            localIssueType = getIssueTypeByName(remoteIssueTypeName);
        } else {
            localIssueType = ComponentAccessor.getConstantsManager().getIssueType(rt.getIssueTypeId().toString());
        }
        if (localIssueType != null && isIssueTypeInProject(pid, localIssueType)) {
            return Long.parseLong(localIssueType.getId());
        }
        return null;
    }
    /**
     * Parses pid as a long and relies on IssueType equality in contains.
     */
    private static boolean isIssueTypeInProject(String pid, IssueType issueType) {
        Project p = ComponentAccessor.getProjectManager().getProjectObj(Long.parseLong(pid));
        Collection<IssueType> issueTypes = ComponentAccessor.getIssueTypeSchemeManager().getIssueTypesForProject(p);
        return issueTypes.contains(issueType);
    }

    /**
     * The option flags arrive as strings read with Boolean.parseBoolean, so only "true" in any
     * letter case enables an option, and null counts as false.
     */
    public static void importAll(ImportRestDTO data, boolean isEvaluation) {
        IJsdSpeak jsdSpeak = ComponentAccessor.getOSGiComponentInstanceOfType(IJsdSpeak.class);
        FieldManager fieldManager = ComponentAccessor.getFieldManager();
        Gson gson = new Gson();
        TransferObjectModel tom = gson.fromJson(data.getData(), TransferObjectModel.class);
        // The service desk is resolved once for the whole import and may be null. It is checked
        // only where it is actually used, so a request type whose issue type fails to resolve is
        // skipped without an error.
        ServiceDeskDTO sdp = getServiceDesk(Long.parseLong(data.getPid()));
        for (int i = 0; i < tom.getRequestsType().size(); i++) {
            RequestTypeJsdDTO rt = tom.getRequestsType().get(i);
            // Duplicates are detected by request type name within the target desk. A match is
            // skipped entirely, and its groups and fields are not merged.
            if(Boolean.parseBoolean(data.getOmmitDuplicates())) {
                throwIfServiceDeskNull(sdp);
                Ao_54307eViewportformRecord existingRequestType = jsdSpeak.getRequestTypeByName(sdp.getId(), rt.getName());
                if(existingRequestType != null) continue;
            }
            // A null result means the issue type is unknown or outside the project, and the
            // request type is skipped without being created.
            Long issueTypeId = getProperIssueType(Boolean.parseBoolean(data.getMatchIssueType()), rt, data.getPid());
            if (issueTypeId!=null) {
                throwIfServiceDeskNull(sdp);
                // getRequestTypeKey may replace a key that is already taken. The created record's
                // id links the groups and fields created below.
                Ao_54307eViewportformRecord result = jsdSpeak.createRequestType(sdp.getId() , issueTypeId, getRequestTypeKey(rt.getKey()), rt.getName(), rt.getDescription(), rt.getHelpText(), rt.getIconId());
                Integer requestTypeId = result.getId();
                // Groups are reused by name within the desk and created only if missing. Two
                // imported request types that share a group name therefore end up in the same
                // group.
                for(GroupDTO g : rt.getGroups()) {
                    Ao_54307eGroupRecord group = jsdSpeak.getGroup(sdp.getId(), g.getName());
                    if (group == null) {
                        group = jsdSpeak.createGroup(sdp.getId(), g.getName());
                    }
                    jsdSpeak.assignGroup(group.getId(), requestTypeId);
                }
                for(FieldDTO f : rt.getFields()) {
                    // A custom field starts as the object for the exported id. When
                    // matchCustomfield is set, the first custom field with the same name and a
                    // type key equal ignoring case replaces it. If none matches, the exported id's
                    // object, possibly null, is kept.
                    if(fieldManager.isCustomFieldId(f.getFieldId())) {
                        CustomField customField = ComponentAccessor.getCustomFieldManager().getCustomFieldObject(f.getFieldId());
                        if(Boolean.parseBoolean(data.getMatchCustomfield())) {
                            Collection<CustomField> cfs = ComponentAccessor.getCustomFieldManager().getCustomFieldObjectsByName(f.getFieldName());
                            for(CustomField cf : cfs) {
                                if(cf.getCustomFieldType().getKey().equalsIgnoreCase(f.getFieldType())) {
                                    customField = cf;
                                    break;
                                }
                            }
                        }
                        if(customField!=null) {
                            // The field must be in scope for the target project and the resolved
                            // issue type, or it is left out.
                            boolean isFieldExistAndAvailable = checkCustomField(customField, data.getPid(), issueTypeId);
                            if(isFieldExistAndAvailable) {
                                String desc = f.getDescription();
                                // Under an evaluation import, the suffix " EVALUATION LICENSE" is
                                // appended to each created field's description.
                                if(isEvaluation) {
                                    desc = desc+" EVALUATION LICENSE";
                                }
                                Ao_54307eViewportfieldRecord field = jsdSpeak.createField(requestTypeId, customField.getId(), f.getFieldType(), desc, f.getDisplayed(), f.getLabel(), f.getOrder(), f.getRequired());
                                // The value is keyed by the new field record id and stored with
                                // the local custom field id, which can differ from the exported
                                // id.
                                if (f.getValue() != null) {
                                    jsdSpeak.createFieldValue(field.getId(), customField.getId(), f.getValue());
                                }
                            }
                        }
                    } else {
                        // Non-custom field ids are used unchanged, with no name or type matching.
                        boolean isFieldExistAndAvailable = checkField(f.getFieldId(), data.getPid(), issueTypeId);
                        if(isFieldExistAndAvailable) {
                            String desc = f.getDescription();
                            if(isEvaluation) {
                                desc = desc+" EVALUATION LICENSE";
                            }
                            Ao_54307eViewportfieldRecord field = jsdSpeak.createField(requestTypeId, f.getFieldId(), f.getFieldType(), desc, f.getDisplayed(), f.getLabel(), f.getOrder(), f.getRequired());
                            if (f.getValue() != null) {
                                jsdSpeak.createFieldValue(field.getId(), f.getFieldId(), f.getValue());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The RuntimeException stops the rest of the import. This method does nothing to undo request
     * types that were already created.
     */
    private static void throwIfServiceDeskNull(ServiceDeskDTO sdp) {
        if (Objects.isNull(sdp)) {
            throw new RuntimeException("Utils importAll ServiceDeskDTO sdp is null");
        }
    }

    /**
     * Delegates to CustomField.isInScope with the numeric project id and the issue type id as a
     * string.
     */
    private static boolean checkCustomField(CustomField customField, String pid, Long issueTypeId) {
        return customField.isInScope(Long.parseLong(pid), issueTypeId.toString());
    }

    private static boolean checkField(String fieldId, String pid, Long issueTypeId) {
        return true;
    }

    /**
     * The key is kept when no request type already uses it, and is replaced by a random UUID
     * string otherwise. For example, a free key "help" stays "help", while a taken key becomes a
     * 36-character UUID. The check looks only at the key and ignores the desk.
     */
    private static String getRequestTypeKey(String key) {
        Ao_54307eViewportformRecord rt = JiraUtils.getIJsdSpeak().getRequestTypeByKey(key);
        return rt != null ? UUID.randomUUID().toString() : key;
    }


    /**
     * A null group list from IJsdSpeak is replaced by an empty one, so a desk without groups
     * yields an empty result.
     */
    public static List<GroupDTO> getGroups(Integer sdId) {
        IJsdSpeak jsdSpeak = ComponentAccessor.getOSGiComponentInstanceOfType(IJsdSpeak.class);
        List<GroupDTO> result = new ArrayList<>();
        List<Ao_54307eGroupRecord> groups = Objects.requireNonNullElse(jsdSpeak.getGroupsByProject(sdId), List.of());

        for (Ao_54307eGroupRecord group : groups) {
            GroupDTO r = GroupDTO.builder().id(group.getId()).name(group.getGroupName()).build();
            result.add(r);
        }
        return result;
    }

    public static List<RequestTypeDTO> getRequestTypeByGroup(Integer groupId) {

        List<RequestTypeDTO> result = new ArrayList<>();
        // The group id goes through a string round trip into a new Integer with the same value, so
        // a null id throws NullPointerException.
        List<Ao_54307eViewportformRecord> rts = JiraUtils.getIJsdSpeak().getRequestTypesByGroup(new Integer(groupId.toString()));

        for (Ao_54307eViewportformRecord rt : rts) {
            IssueType issueType = ComponentAccessor.getConstantsManager().getIssueType(rt.getIssueTypeId().toString());
            // Unlike getRequestTypesByProject, this copies the description column and keeps
            // request types whose issue type does not resolve, giving them a null name.
            RequestTypeDTO r = RequestTypeDTO.builder().id(rt.getId()).name(rt.getName()).issueTypeName(issueType == null ? null : issueType.getName()).description(rt.getDescription()).build();
            result.add(r);
        }
        return result;
    }

    /**
     * Covers SLAs across all service desks, while the overload below limits them to one desk. Both
     * share the same conversion.
     */
    public static List<SlaDTO> getSLAs() {
        IJsdSpeak jsdSpeak = ComponentAccessor.getOSGiComponentInstanceOfType(IJsdSpeak.class);
        List<Ao_54307eTimemetricRecord> slaMetrics = jsdSpeak.getSLAs();
        return convertToSlaDTO(slaMetrics);
    }

    public static List<SlaDTO> getSLAs(Integer sdId) {
        IJsdSpeak jsdSpeak = ComponentAccessor.getOSGiComponentInstanceOfType(IJsdSpeak.class);
        List<Ao_54307eTimemetricRecord> slaMetrics = jsdSpeak.getSLAs(sdId);
        return convertToSlaDTO(slaMetrics);
    }

    /**
     * Copies the id, name, backing custom field id and service desk id of each time metric.
     */
    private static List<SlaDTO> convertToSlaDTO(List<Ao_54307eTimemetricRecord> slaMetrics) {
        List<SlaDTO> result = new ArrayList<>();

        for (Ao_54307eTimemetricRecord sla : slaMetrics) {
            SlaDTO r = SlaDTO.builder().id(sla.getId()).name(sla.getName()).customFieldId(sla.getCustomFieldId()).serviceDeskId(sla.getServiceDeskId()).build();
            result.add(r);
        }
        return result;
    }

    public static List<GoalDTO> getGoalsForSLA(Integer slaId) {
        // A null goal list is treated as empty. Each goal's order comes from its pos column.
        List<Ao_54307eGoalRecord> goals = Objects.requireNonNullElse(JiraUtils.getIJsdSpeak().getGoals(slaId), List.of());

        List<GoalDTO> result = new ArrayList<>();

        for (Ao_54307eGoalRecord g : goals) {
            GoalDTO goal = GoalDTO.builder().id(g.getId()).defaultGoal(g.getDefaultGoal()).calendarId(g.getCalendarId()).jql(g.getJqlQuery()).order(g.getPos()).targetDuration(g.getTargetDuration()).timeMetricId(g.getTimeMetricId()).build();
            result.add(goal);
        }
        return result;
    }

    /**
     * Returns null when the calendar does not exist. The DTO id is the argument, not a value read
     * from the record.
     */
    public static CalendarDTO getCalendar(Integer calendarId) {
        Ao_7a2604CalendarRecord cal = JiraUtils.getIJsdSpeak().getCalendar(calendarId);
        return cal == null ? null : CalendarDTO.builder()
                .id(calendarId)
                .name(cal.getName())
                .timeZone(cal.getTimezone())
                .build();
    }

    /**
     * Checks whether the logged-in user is in Jira's administrator collection, comparing by
     * ApplicationUser equality.
     */
    public static boolean isCurrentUserAdmin() {
        ApplicationUser currentUser = ComponentAccessor.getJiraAuthenticationContext().getLoggedInUser();
        UserUtil userUtil = ComponentAccessor.getUserUtil();
        Collection<ApplicationUser> administrators = userUtil.getJiraAdministrators();
        return administrators.contains(currentUser);
    }

    /**
     * Returns null when the project has no service desk, and importAll relies on that.
     */
    public static ServiceDeskDTO getServiceDesk(Long pid) {
        IJsdSpeak jsdSpeak = ComponentAccessor.getOSGiComponentInstanceOfType(IJsdSpeak.class);
        Ao_54307eViewportRecord serviceDesk = jsdSpeak.getServiceDeskByProjectId(pid);
        if(serviceDesk!=null) {
            return ServiceDeskDTO.builder().id(serviceDesk.getId()).description(serviceDesk.getDescription()).key(serviceDesk.getKey()).name(serviceDesk.getName()).pid(serviceDesk.getProjectId()).build();
        }
        return null;
    }

    /**
     * The issue key is matched ignoring case.
     */
    public static boolean isIssueExist(String issueKeyScheduler) {
        IssueManager im = ComponentAccessor.getIssueManager();
        Issue i = im.getIssueByKeyIgnoreCase(issueKeyScheduler);
        return i != null;
    }

    /**
     * Runs the query with the given user's permissions and with no page limit, so every hit is
     * loaded. Invalid JQL and search errors are both logged and return an empty immutable list,
     * which looks the same as a search with no hits.
     */
    public static List<Issue> getIssuesFromJQL(String jql, ApplicationUser user) {
        SearchService searchService = ComponentAccessor.getOSGiComponentInstanceOfType(SearchService.class);
        SearchService.ParseResult parseResult = searchService.parseQuery(user, jql);
        if (parseResult.isValid()) {
            try {
                return searchService.search(user, parseResult.getQuery(), PagerFilter.getUnlimitedFilter()).getResults();
            } catch (SearchException e) {
                log.error("Error running search", e);
            }
        } else {
            log.warn("Error parsing jqlQuery: " + parseResult.getErrors());
        }
        return ImmutableList.of();
    }

    /**
     * Returns true only when some config has the given type and boolean1 explicitly false. A null
     * list or a null boolean1 counts as no match. For example, type 60 with a config of type 60
     * and boolean1 false returns true.
     */
    public static boolean checkEnhancerPanelConfig(Integer type, List<GenericEntity> configs) {
        if (configs != null) {
            for (GenericEntity ge : configs) {
                if (ge.getBoolean1() != null && ge.getBoolean1().equals(false) && ge.getType().equals(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The SLA is renamed first, because the updated record supplies the custom field id to rename
     * next. Caches are cleared last so readers see the new name. A Long beyond the int range makes
     * parseInt throw.
     */
    public static void changeSlaName(Long slaId, SlaDTO slaDTO, CacheCleaner cleaner) {
        IJsdSpeak jsdSpeak = ComponentAccessor.getOSGiComponentInstanceOfType(IJsdSpeak.class);
        String newName = slaDTO.getName();
        Ao_54307eTimemetricRecord updatedSla = jsdSpeak.updateSLAName(Integer.parseInt(slaId.toString()), newName);
        jsdSpeak.updateCustomFieldName(updatedSla.getCustomFieldId(), newName);
        cleaner.clearAllCaches();
    }


    /**
     * Gathers the calendars of every listed desk into one list for a single addHoliday call. A
     * desk listed twice contributes its calendars twice. Caches are cleared afterwards.
     */
    public static void addHoliday(ListHolidayDTO model, CacheCleaner cleaner) {
        IJsdSpeak jsdSpeak = ComponentAccessor.getOSGiComponentInstanceOfType(IJsdSpeak.class);
        List<Ao_7a2604CalendarRecord> calendarsAll = new ArrayList<>();
        for (String sd : model.getServiceDesks()) {
            List<Ao_7a2604CalendarRecord> calendars = jsdSpeak.getCalendars(Integer.parseInt(sd));
            calendarsAll.addAll(calendars);
        }
        jsdSpeak.addHoliday(calendarsAll, model.getHoliday());
        cleaner.clearAllCaches();
    }

    /**
     * The issue is found by its numeric id, and the work is logged as the logged-in user.
     */
    public static void addWorklog(String id, TimeTrackingDTO model) {
        MutableIssue issue = ComponentAccessor.getIssueManager().getIssueObject(Long.valueOf(id));
        ApplicationUser user = ComponentAccessor.getJiraAuthenticationContext().getLoggedInUser();
        Date startDate = null;
        try {
            // The pattern expects the day, an abbreviated month, a two-digit year and 12-hour time
            // with an AM/PM marker, read in the default locale. On a parse failure the stack trace
            // is printed and a null start date is passed to logWork.
            startDate = new SimpleDateFormat("d/MMM/yy h:mm a").parse(model.getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        JiraServiceContextImpl serviceContext = new JiraServiceContextImpl(user);
        WorkLogUtil.logWork(model.getTime(), startDate, model.getDescription(), issue, serviceContext);
    }
}
