// Stand-in for the host's JQL search service; standin.HostJira implements it.
package com.atlassian.jira.bc.issue.search;

import com.atlassian.jira.issue.search.SearchException;
import com.atlassian.jira.issue.search.SearchResults;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.web.bean.PagerFilter;
import com.atlassian.query.Query;

import java.util.List;

public interface SearchService {

    ParseResult parseQuery(ApplicationUser user, String jql);

    SearchResults search(ApplicationUser user, Query query, PagerFilter pager) throws SearchException;

    final class ParseResult {
        private final Query query;
        private final List<String> errors;

        public ParseResult(Query query, List<String> errors) {
            this.query = query;
            this.errors = errors;
        }

        public boolean isValid() {
            return errors.isEmpty();
        }

        public Query getQuery() {
            return query;
        }

        /**
         * Errors are a plain string list here, unlike Jira, where getErrors returns a MessageSet.
         */
        public List<String> getErrors() {
            return errors;
        }
    }
}
