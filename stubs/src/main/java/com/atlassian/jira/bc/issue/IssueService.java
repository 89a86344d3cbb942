// Stand-in for the host's issue service; standin.HostJira implements it.
package com.atlassian.jira.bc.issue;

import com.atlassian.jira.issue.IssueInputParameters;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.util.ErrorCollection;

public interface IssueService {

    IssueInputParameters newIssueInputParameters();

    UpdateValidationResult validateUpdate(ApplicationUser user, Long issueId, IssueInputParameters parameters);

    /**
     * Keeps only the errors; Jira's result also holds the issue and exposes its error collection.
     */
    final class UpdateValidationResult {
        private final ErrorCollection errorCollection;

        public UpdateValidationResult(ErrorCollection errorCollection) {
            this.errorCollection = errorCollection;
        }

        public boolean isValid() {
            return !errorCollection.hasAnyErrors();
        }
    }
}
