// Stand-in for the host's options manager; standin.HostJira implements it.
package com.atlassian.jira.issue.customfields.manager;

import com.atlassian.jira.issue.customfields.option.Option;
import com.atlassian.jira.issue.fields.config.FieldConfig;

import java.util.List;

public interface OptionsManager {

    List<Option> getOptions(FieldConfig fieldConfig);
}
