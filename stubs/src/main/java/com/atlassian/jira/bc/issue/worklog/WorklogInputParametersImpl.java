// Stand-in for the host's worklog input and its builder.
package com.atlassian.jira.bc.issue.worklog;

import com.atlassian.jira.issue.Issue;

import java.util.Date;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class WorklogInputParametersImpl implements WorklogInputParameters {
    private final Issue issue;
    private final String timeSpent;
    private final Date startDate;
    private final String comment;
}
