// Stand-in for the host's label manager; standin.HostJira implements it.
package com.atlassian.jira.issue.label;

import com.atlassian.jira.user.ApplicationUser;

import java.util.Set;

public interface LabelManager {

    Set<String> getSuggestedLabels(ApplicationUser user, Long issueId, String token);
}
