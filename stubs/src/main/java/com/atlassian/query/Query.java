// Stand-in for the host's parsed JQL query; standin.Jql implements it.
package com.atlassian.query;

public interface Query {

}
