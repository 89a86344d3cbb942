// Stand-in for the host's field manager; standin.HostJira implements it.
package com.atlassian.jira.issue.fields;

import java.util.Set;

public interface FieldManager {

    boolean isCustomFieldId(String id);

    Field getField(String id);

    Set<NavigableField> getAllAvailableNavigableFields();
}
