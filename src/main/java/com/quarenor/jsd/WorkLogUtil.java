package com.quarenor.jsd;

import com.atlassian.jira.bc.JiraServiceContextImpl;
import com.atlassian.jira.bc.issue.worklog.WorklogInputParametersImpl;
import com.atlassian.jira.bc.issue.worklog.WorklogResult;
import com.atlassian.jira.bc.issue.worklog.WorklogService;
import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.issue.MutableIssue;

import java.util.Date;

import lombok.extern.slf4j.Slf4j;

/**
 * Logs work on an issue through the host's worklog service: the input is validated first, and
 * only a valid worklog is created. Validation errors are logged and stay in the service context.
 */
@Slf4j
public final class WorkLogUtil {

    private WorkLogUtil() {
    }

    public static void logWork(String timeSpent, Date start, String comment, MutableIssue issue, JiraServiceContextImpl serviceContext) {
        WorklogService worklogService = ComponentAccessor.getComponent(WorklogService.class);
        WorklogResult result = worklogService.validateCreate(serviceContext, WorklogInputParametersImpl.builder()
                .issue(issue)
                .timeSpent(timeSpent)
                .startDate(start)
                .comment(comment)
                .build());
        if (serviceContext.getErrorCollection().hasAnyErrors()) {
            log.warn("Can't log work on " + (issue == null ? "a missing issue" : issue.getKey()) + ": " + serviceContext.getErrorCollection().getErrorMessages());
            return;
        }
        worklogService.createAndAutoAdjustRemainingEstimate(serviceContext, result, true);
    }
}
