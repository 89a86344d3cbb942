/*
 * Wraps Jira user search, the user manager, the authentication context and service desk
 * organizations for the portal. The picker searches as the logged-in user and returns plain string
 * maps. Lookups try the user name before the e-mail address. The locale and organization checks
 * read the logged-in user at call time.
 */
package com.quarenor.jsd.features.common.service;

import com.atlassian.jira.bc.JiraServiceContextImpl;
import com.atlassian.jira.bc.user.search.UserSearchService;
import com.atlassian.jira.issue.IssueManager;
import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.user.util.UserManager;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.servicedesk.api.organization.CustomerOrganization;
import com.atlassian.servicedesk.api.organization.OrganizationService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Users for the portal: the picker, lookups by name or e-mail, the logged-in user's locale and
 * organizations.
 */
@Service
@AllArgsConstructor(onConstructor_ = @Autowired)
public class UserService {

    @ComponentImport
    private final UserSearchService userSearchService;
    @ComponentImport
    private final UserManager userManager;
    @ComponentImport
    private final JiraAuthenticationContext authenticationContext;
    @ComponentImport
    private final OrganizationService organizationService;
    @ComponentImport
    private final IssueManager issueManager;

    /**
     * Users whose name, display name or e-mail address contain the query.
     */
    public List<Map<String, String>> getUserPicker(String query) {
        // findUsersAllowEmptyQuery lets an empty query through, and the search runs in the
        // logged-in user's service context.
        return userSearchService.findUsersAllowEmptyQuery(new JiraServiceContextImpl(authenticationContext.getLoggedInUser()), query)
                .stream()
                .map(user -> {
                    // Map.of refuses null values, so the e-mail is added with put on the HashMap
                    // copy, which accepts null where Map.of would throw.
                    Map<String, String> row = new HashMap<>(Map.of("key", user.getKey(), "name", user.getName(),
                            "displayName", user.getDisplayName()));
                    row.put("emailAddress", user.getEmailAddress());
                    return row;
                })
                .collect(Collectors.toList());
    }

    public String getUserLocale() {
        // Locale.toString joins language and country with an underscore, for example en_US.
        return authenticationContext.getLocale().toString();
    }

    /**
     * Whether the logged-in user is a member of one of the organizations the issue is shared with.
     */
    public boolean isUserInIssueOrganizations(String issueKey) {
        // The issue's organization ids go into a set, so each of the user's organizations costs
        // one lookup. An issue shared with no organization gives false.
        Set<Integer> issueOrganizations = organizationService.getOrganizations(issueManager.getIssueObject(issueKey)).stream()
                .map(CustomerOrganization::getId)
                .collect(Collectors.toSet());
        return organizationService.getOrganizations(authenticationContext.getLoggedInUser()).stream()
                .anyMatch(organization -> issueOrganizations.contains(organization.getId()));
    }

    public boolean isUserNotFound(String nameOrMail) {
        return getUserByNameOrMail(nameOrMail) == null;
    }

    /**
     * The user with this user name, else the first with this e-mail address, else null.
     */
    public ApplicationUser getUserByNameOrMail(String nameOrMail) {
        // The name lookup wins, so a user whose name equals another user's e-mail is returned
        // before any e-mail match.
        ApplicationUser user = userManager.getUserByName(nameOrMail);
        if (user != null) {
            return user;
        }
        Iterator<ApplicationUser> byMail = userSearchService.findUsersByEmail(nameOrMail).iterator();
        // Several users can share an e-mail address. Only the first the search yields is taken,
        // and no match gives null.
        return byMail.hasNext() ? byMail.next() : null;
    }
}
