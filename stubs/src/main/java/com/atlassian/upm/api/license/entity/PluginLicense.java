// Stand-in for the host's plug-in licence.
package com.atlassian.upm.api.license.entity;

public interface PluginLicense {

    boolean isValid();
}
