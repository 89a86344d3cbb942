// Stand-in for the host's customer request service; standin.HostJira implements it.
package com.atlassian.servicedesk.api.request;

import com.atlassian.jira.user.ApplicationUser;

public interface ServiceDeskCustomerRequestService {

    IssueQueryBuilder newIssueQueryBuilder();

    CustomerRequest getCustomerRequest(ApplicationUser user, IssueQuery query);

    interface IssueQuery {
        Long issueId();

        boolean overrideSecurity();
    }

    final class IssueQueryBuilder {
        private Long issueId;
        private boolean overrideSecurity;

        public IssueQueryBuilder issue(Long issueId) {
            this.issueId = issueId;
            return this;
        }

        public IssueQueryBuilder overrideSecurity(boolean overrideSecurity) {
            this.overrideSecurity = overrideSecurity;
            return this;
        }

        public IssueQuery build() {
            Long id = issueId;
            boolean override = overrideSecurity;
            return new IssueQuery() {
                @Override
                public Long issueId() {
                    return id;
                }

                @Override
                public boolean overrideSecurity() {
                    return override;
                }
            };
        }
    }
}
