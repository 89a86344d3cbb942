// Stand-in for the host's user type; standin.SeedUser implements it.
package com.atlassian.jira.user;

public interface ApplicationUser {

    String getKey();

    String getName();

    String getDisplayName();

    String getEmailAddress();
}
