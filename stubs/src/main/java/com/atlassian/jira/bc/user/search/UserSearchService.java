// Stand-in for the host's user search; standin.HostUsers implements it.
package com.atlassian.jira.bc.user.search;

import com.atlassian.jira.bc.JiraServiceContext;
import com.atlassian.jira.user.ApplicationUser;

import java.util.List;

public interface UserSearchService {

    List<ApplicationUser> findUsersAllowEmptyQuery(JiraServiceContext context, String query);

    Iterable<ApplicationUser> findUsersByEmail(String email);
}
