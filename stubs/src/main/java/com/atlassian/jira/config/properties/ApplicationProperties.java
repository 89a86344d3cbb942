// Stand-in for the host's application properties; standin.HostJira implements it.
package com.atlassian.jira.config.properties;

public interface ApplicationProperties {

    String getString(String key);
}
