/*
 * Builds the values of a panel's computed objects for one issue, keyed by each object's JSON type
 * name. getValues walks the objects, and getValue picks a branch by class: satisfaction data,
 * linked issues, position in a JQL queue, or time in the current status. Any other object falls
 * through to a map of four date fields. The custom-field branches find their field in the given
 * FieldDTO set by its schema type key. All fields are final, so the component holds no per-call
 * state.
 */
package com.quarenor.jsd.features.additionalfields.otherfields;

import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.changehistory.ChangeHistoryItem;
import com.atlassian.jira.issue.changehistory.ChangeHistoryManager;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.quarenor.jsd.Utils;
import com.quarenor.jsd.common.UserUtils;
import com.quarenor.jsd.features.additionalfields.dto.AbstractObjectDTO;
import com.quarenor.jsd.features.additionalfields.dto.LinkedIssuesDTO;
import com.quarenor.jsd.features.additionalfields.dto.OtherFieldsObject;
import com.quarenor.jsd.features.additionalfields.dto.PositionInQueueDTO;
import com.quarenor.jsd.features.additionalfields.dto.SatisfactionDTO;
import com.quarenor.jsd.features.additionalfields.dto.TimeInCurrentStatusDTO;
import com.quarenor.jsd.features.common.dto.FieldDTO;
import com.quarenor.jsd.features.common.service.CustomFieldService;
import com.quarenor.jsd.features.common.service.UserService;
import com.quarenor.jsd.features.common.service.issue.reader.FieldValueReader;
import com.quarenor.jsd.features.common.utils.Constants;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Computes the values of the panel objects that are not plain fields, keyed by their JSON type
 * name: satisfaction, linked issues, position in queue, time in current status and times.
 */
@Component
@AllArgsConstructor(onConstructor_ = @Autowired)
public class OtherFieldsEvaluator {

    /**
     * Custom field type key of the feedback field, compared against FieldDTO.schema.custom.
     */
    private static final String SATISFACTION_TYPE = "com.atlassian.servicedesk:sd-request-feedback";

    @ComponentImport
    private final ChangeHistoryManager changeHistoryManager;
    private final CustomFieldService customFieldService;
    private final UserService userService;
    private final FieldValueReader fieldValueReader;

    /**
     * Two objects of the same class share a type name, so the later value overwrites the earlier
     * one. An empty list gives an empty map.
     */
    public Map<String, Object> getValues(Issue issue, Set<FieldDTO> fields, List<OtherFieldsObject> otherFieldsObjects) {
        Map<String, Object> values = new HashMap<>();
        otherFieldsObjects.forEach(object -> values.put(typeName(object), getValue(issue, fields, object)));
        return values;
    }

    /**
     * Subclasses are checked in a fixed order; an object that matches none of them, such as
     * TimesObjectDTO, gets the times map at the end.
     */
    private Object getValue(Issue issue, Set<FieldDTO> fields, OtherFieldsObject object) {
        if (object instanceof SatisfactionDTO) {
            // Null when no one is logged in; currentUserKey then stays null instead of failing.
            ApplicationUser user = UserUtils.getLoggedInUser();
            return SatisfactionDataDTO.builder()
                    .reporter(issue.getReporter() == null ? null : issue.getReporter().getKey())
                    .satisfactionValue(customFieldValue(issue, fields, SATISFACTION_TYPE))
                    .participants(customFieldValue(issue, fields, Constants.REQUEST_PARTICIPANTS_TYPE))
                    .currentUserKey(user == null ? null : user.getKey())
                    .isOrganizationPermitted(userService.isUserInIssueOrganizations(issue.getKey()))
                    .build();
        }
        // Each link becomes an insertion-ordered map, so the JSON keeps the order key, summary,
        // status.
        if (object instanceof LinkedIssuesDTO) {
            return fieldValueReader.getLinkedIssues(issue)
                    .map(linked -> {
                        Map<String, Object> link = new LinkedHashMap<>();
                        link.put("key", linked.getKey());
                        link.put("summary", linked.getSummary());
                        link.put("status", linked.getStatus().getName());
                        return link;
                    })
                    .collect(Collectors.toList());
        }
        if (object instanceof PositionInQueueDTO) {
            return positionInQueue(issue, ((PositionInQueueDTO) object).getJql());
        }
        // Takes the latest status change; an issue that never changed status has no items and uses
        // its creation time. Example: created at 10:00, moved at 11:00 and 12:30, read at 13:00
        // gives 1800000 ms.
        if (object instanceof TimeInCurrentStatusDTO) {
            Timestamp since = changeHistoryManager.getChangeItemsForField(issue, "status").stream()
                    .map(ChangeHistoryItem::getCreated)
                    .max(Timestamp::compareTo)
                    .orElse(issue.getCreated());
            return System.currentTimeMillis() - since.getTime();
        }
        // LinkedHashMap keeps the four ids in this order in the JSON.
        Map<String, Object> times = new LinkedHashMap<>();
        Stream.of("created", "updated", "resolutiondate", "duedate").forEach(id -> times.put(id, fieldValueReader.getValue(id, issue)));
        return times;
    }

    /**
     * The issue's place in the queue the JQL finds for the logged-in user, from 1; null when it is
     * not in the queue.
     */
    public PositionInQueueDataDTO positionInQueue(Issue issue, String jql) {
        // The JQL runs as the logged-in user, so both the queue and the position can differ
        // between users.
        List<Issue> queue = Utils.getIssuesFromJQL(jql, UserUtils.getLoggedInUser());
        // Matches by issue key, not by object identity; indexOf gives -1 when the key is absent.
        // Example: keys [A-3, A-1, A-7] and issue A-1 give index 1, position 2 and size 3.
        int index = queue.stream().map(Issue::getKey).collect(Collectors.toList()).indexOf(issue.getKey());
        return PositionInQueueDataDTO.builder()
                .positionInQueueValue(index < 0 ? null : index + 1)
                .queueSizeValue(queue.size())
                .build();
    }

    /**
     * Uses the first field in the set whose schema type key matches, so Set order decides between
     * several matches; no match gives null. Users come back as keys, not display names.
     */
    private Object customFieldValue(Issue issue, Set<FieldDTO> fields, String typeKey) {
        return fields.stream()
                .filter(field -> field.getSchema() != null && typeKey.equals(field.getSchema().getCustom()))
                .findFirst()
                .map(field -> customFieldService.getValue(field.getId(), issue, ApplicationUser::getKey))
                .orElse(null);
    }

    private static String typeName(AbstractObjectDTO object) {
        return Arrays.stream(AbstractObjectDTO.class.getAnnotation(JsonSubTypes.class).value())
                .filter(type -> type.value() == object.getClass())
                .map(JsonSubTypes.Type::name)
                .findFirst()
                .orElse(object.getClass().getSimpleName());
    }
}
