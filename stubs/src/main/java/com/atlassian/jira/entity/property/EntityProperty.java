// Stand-in for the host's stored entity property.
package com.atlassian.jira.entity.property;

public interface EntityProperty {

    String getKey();

    String getValue();
}
