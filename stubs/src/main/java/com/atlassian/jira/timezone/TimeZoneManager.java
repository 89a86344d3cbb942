// Stand-in for the host's time zone manager; standin.HostUsers implements it.
package com.atlassian.jira.timezone;

import java.util.TimeZone;

public interface TimeZoneManager {

    TimeZone getLoggedInUserTimeZone();
}
