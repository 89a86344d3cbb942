// Stand-in for the host's custom field manager; standin.HostJira implements it.
package com.atlassian.jira.issue;

import com.atlassian.jira.issue.fields.CustomField;

import java.util.Collection;
import java.util.List;

public interface CustomFieldManager {

    boolean isCustomField(String id);

    CustomField getCustomFieldObject(String id);

    Collection<CustomField> getCustomFieldObjectsByName(String name);

    List<CustomField> getCustomFieldObjects();
}
