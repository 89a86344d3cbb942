// Stand-in for the host's service context: who acts, and the errors a service reports.
package com.atlassian.jira.bc;

import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.util.ErrorCollection;

public interface JiraServiceContext {

    ApplicationUser getLoggedInApplicationUser();

    ErrorCollection getErrorCollection();
}
