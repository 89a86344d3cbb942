package com.quarenor.jsd.features.common.service;

import com.atlassian.jira.user.ApplicationUser;
import com.quarenor.jsd.Utils;
import com.quarenor.jsd.features.common.dto.JqlRequestDTO;
import com.quarenor.jsd.features.visibilitymanagment.filter.utils.JiraUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Whether an issue is among the issues a JQL query finds for a user; an invalid query finds none.
 */
@Service
public class JqlService {

    /**
     * For each JQL, whether the issue matches it for the logged-in user.
     */
    public Map<String, Boolean> isIssueMatchingJqls(JqlRequestDTO request) {
        Map<String, Boolean> matches = new LinkedHashMap<>();
        request.getJqls().forEach(jql -> matches.put(jql, isIssueMatchingJql(request.getIssueKey(), jql, JiraUtils.getUser())));
        return matches;
    }

    public boolean isIssueMatchingJql(String issueKey, String jql, ApplicationUser user) {
        return Utils.getIssuesFromJQL(jql, user).stream().anyMatch(issue -> issue.getKey().equalsIgnoreCase(issueKey));
    }
}
