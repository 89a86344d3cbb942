/*
 * Checks user values submitted for issue fields and groups the rejected ones by field id.
 * validateUsers walks each submitted value: the reporter field must name an existing user whom
 * Jira's IssueService would accept as reporter for the operation user, while other fields go
 * through the custom field check, where multi user pickers are split on commas and other types are
 * checked for the user's existence. Each failure becomes a UserErrorDTO in a set, which
 * getFieldsErrors turns into a map from field id to the rejected values.
 */
package com.quarenor.jsd.features.common.service.issue;

import com.atlassian.jira.bc.issue.IssueService;
import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.issue.IssueInputParameters;
import com.atlassian.jira.issue.IssueManager;
import com.atlassian.jira.issue.MutableIssue;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.user.util.UserManager;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.quarenor.jsd.features.common.dto.UserErrorDTO;
import com.quarenor.jsd.features.common.dto.UserValidationRequestDTO;
import com.quarenor.jsd.features.common.dto.UserValidationRequestDTO.UserValueDTO;
import com.quarenor.jsd.features.common.service.CustomFieldService;
import com.quarenor.jsd.features.common.service.UserService;
import com.quarenor.jsd.features.common.utils.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import lombok.AllArgsConstructor;

import org.apache.logging.log4j.util.Strings;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor(onConstructor_ = @Autowired)
public class UserValidator {

    /**
     * Separator for multi user picker input: "x, y" yields "x" and "y" after trimming.
     */
    private final static String SPLITTER = ",";

    @ComponentImport
    private final IssueManager issueManager;
    @ComponentImport
    private final UserManager userManager;
    private final UserService userService;
    private final CustomFieldService customFieldService;

    /**
     * Returns null rather than an empty map when every value passes, so callers must check for
     * null.
     */
    public Map<String, List<String>> validateUsers(UserValidationRequestDTO request) {
        Set<UserErrorDTO> errors = new HashSet<>();
        fillErrors(request, errors);
        return errors.isEmpty() ? null : getFieldsErrors(errors);
    }

    /**
     * Example: two errors for "customfield_1" and one for "reporter" give a map with a two-element
     * list and a one-element list. Order within each list follows HashSet iteration and is not
     * fixed.
     */
    private Map<String, List<String>> getFieldsErrors(Set<UserErrorDTO> errors) {
        Map<String, List<String>> fieldsErrors = new HashMap<>();
        errors.forEach(error -> {
            if (!fieldsErrors.containsKey(error.getFieldId())) {
                fieldsErrors.put(error.getFieldId(), new ArrayList<>());
            }
            fieldsErrors.get(error.getFieldId()).add(error.getError());
        });
        return fieldsErrors;
    }

    private void fillErrors(UserValidationRequestDTO request, Set<UserErrorDTO> errors) {
        request.getUsers().forEach(userValue -> {
            // Only the exact id "reporter" gets the reporter check; every other id is handled as a
            // custom field.
            if (userValue.getFieldId().equals("reporter")) {
                validateReporterField(userValue, request, errors);
            } else {
                validateUserCustomField(userValue, request, errors);
            }
        });
    }

    private void validateReporterField(UserValueDTO userValue,
                                       UserValidationRequestDTO request,
                                       Set<UserErrorDTO> errors) {
        // An unknown user is reported at once, because the update check below needs a resolved
        // reporter.
        if (userService.isUserNotFound(userValue.getValue())) {
            errors.add(new UserErrorDTO(userValue.getFieldId(), userValue.getValue()));
        } else {
            // Builds update input that changes only the reporter and asks IssueService whether the
            // operation user could apply it to the issue; validateUpdate only validates and saves
            // nothing.
            ApplicationUser operationUser = userManager.getUserByKey(request.getOperationUserKey());
            MutableIssue currentIssue = issueManager.getIssueByCurrentKey(request.getIssueKey());
            ApplicationUser reporter = userService.getUserByNameOrMail(userValue.getValue());
            IssueService issueService = ComponentAccessor.getIssueService();
            IssueInputParameters prop = issueService.newIssueInputParameters().setReporterId(reporter.getName());
            final IssueService.UpdateValidationResult validationResult = issueService.validateUpdate(operationUser, currentIssue.getId(), prop);
            if (!validationResult.isValid()) {
                errors.add(new UserErrorDTO(userValue.getFieldId(), userValue.getValue()));
            }
        }
    }

    private void validateUserCustomField(UserValueDTO userValue,
                                         UserValidationRequestDTO request,
                                         Set<UserErrorDTO> errors) {
        // A multi user picker can hold several comma-separated users, while any other field type
        // gets a single existence check on the whole value.
        if (customFieldService.getCustomFieldType(userValue.getFieldId()).equals(Constants.MULTI_USER_PICKER_TYPE)) {
            validateMultiUserPickerValues(errors, userValue, request);
        } else {
            addErrorIfUserNotFound(errors, userValue.getFieldId(), userValue.getValue());
        }
    }

    private void validateMultiUserPickerValues(Set<UserErrorDTO> errors,
                                               UserValueDTO userValue,
                                               UserValidationRequestDTO request) {
        // Names already stored in the field pass without a lookup. For input "x, y" with x already
        // in the field, only y is checked.
        final List<String> actualUsersDisplayNames = getActualUsersNames(userValue, request);
        // Trimming before the blank filter drops empty pieces from input such as "x,,y" or a
        // trailing comma.
        Arrays.stream(userValue.getValue().split(SPLITTER))
                .map(String::trim)
                .filter(Strings::isNotBlank)
                .forEach(displayNameOrNameOrMail -> {
                    if (isNotExistingUser(actualUsersDisplayNames, displayNameOrNameOrMail)) {
                        addErrorIfUserNotFound(errors, userValue.getFieldId(), displayNameOrNameOrMail);
                    }
                });
    }

    /**
     * Reads the field's current value on the issue and uses it as a list; a null value gives an
     * empty list, so every submitted entry is then looked up.
     */
    private List<String> getActualUsersNames(UserValueDTO userValue, UserValidationRequestDTO request) {
        return (List<String>) Optional.ofNullable(customFieldService
                .getValue(userValue.getFieldId(), issueManager.getIssueByCurrentKey(request.getIssueKey())))
                .map(List.class::cast)
                .orElse(new ArrayList<>());
    }

    /**
     * Records the entry exactly as given, so for a multi picker the error names the single name
     * that failed, not the whole input.
     */
    private void addErrorIfUserNotFound(Set<UserErrorDTO> errors, String fieldId, String nameOrMail) {
        if (userService.isUserNotFound(nameOrMail)) {
            errors.add(new UserErrorDTO(fieldId, nameOrMail));
        }
    }

    private boolean isNotExistingUser(List<String> actualUsersDisplayNames, String displayNameOrNameOrMail) {
        return !actualUsersDisplayNames.contains(displayNameOrNameOrMail);
    }
}
