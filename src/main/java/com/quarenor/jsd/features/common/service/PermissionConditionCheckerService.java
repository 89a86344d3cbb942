/*
 * Checks a set of request permissions against a Context of issue and user and passes as soon as
 * one is met. Reporter is compared directly, participants are read from every request participants
 * custom field as user keys, and any other permission is decided by organization membership
 * through UserService. buildContext captures the logged-in user at the moment it is called.
 */
package com.quarenor.jsd.features.common.service;

import com.atlassian.jira.issue.CustomFieldManager;
import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.quarenor.jsd.common.UserUtils;
import com.quarenor.jsd.features.common.dto.RequestEditPermissionEnum;
import com.quarenor.jsd.features.common.utils.Constants;

import java.util.Collection;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Value;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Whether a user holds one of the request permissions on an issue: its reporter, one of its
 * request participants, or a member of one of the organizations it is shared with.
 */
@Service
@AllArgsConstructor(onConstructor_ = @Autowired)
public class PermissionConditionCheckerService {

    @ComponentImport
    private final CustomFieldManager customFieldManager;
    private final CustomFieldService customFieldService;
    private final UserService userService;

    /**
     * The issue and the logged-in user.
     */
    public static Context buildContext(Issue issue) {
        return new Context(issue, UserUtils.getLoggedInUser());
    }

    public boolean isAnyPermissionFulfilled(Set<RequestEditPermissionEnum> permissions, Context context) {
        // A null user fails before any permission is tried, which also keeps isFulfilled from
        // dereferencing null. An empty set gives false.
        return context.getUser() != null && permissions.stream().anyMatch(permission -> isFulfilled(permission, context));
    }

    private boolean isFulfilled(RequestEditPermissionEnum permission, Context context) {
        switch (permission) {
            case REPORTER:
                // An issue with no reporter compares unequal, so it never passes here.
                return context.getUser().equals(context.getIssue().getReporter());
            case REQUEST_PARTICIPANTS:
                // Every custom field of the participants type is checked, so more than one such
                // field is handled. Values are mapped to user keys so they can be compared with
                // the user's key.
                return customFieldManager.getCustomFieldObjects().stream()
                        .filter(field -> Constants.REQUEST_PARTICIPANTS_TYPE.equals(field.getCustomFieldType().getKey()))
                        .map(field -> customFieldService.getValue(field.getId(), context.getIssue(), ApplicationUser::getKey))
                        .anyMatch(participants -> participants instanceof Collection
                                && ((Collection<?>) participants).contains(context.getUser().getKey()));
            default:
                // Every permission besides the two above lands here. UserService checks the
                // logged-in user, not context.getUser(), so this branch agrees with the others
                // only for contexts built by buildContext.
                return userService.isUserInIssueOrganizations(context.getIssue().getKey());
        }
    }

    @Value
    public static class Context {
        Issue issue;
        ApplicationUser user;
    }
}
