// Stand-in for the host's attachment.
package com.atlassian.jira.issue.attachment;

public interface Attachment {

    String getFilename();
}
