// Stand-in for the host's custom field configuration context.
package com.atlassian.jira.issue.fields.config;

import java.util.List;

public interface FieldConfigScheme {

    Long getId();

    boolean isAllProjects();

    List<Long> getAssociatedProjectIds();
}
