// Stand-in for the host's error collection: the messages a service reports.
package com.atlassian.jira.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ErrorCollection {

    private final List<String> messages = new ArrayList<>();

    public void addErrorMessage(String message) {
        messages.add(message);
    }

    public Collection<String> getErrorMessages() {
        return messages;
    }

    public boolean hasAnyErrors() {
        return !messages.isEmpty();
    }
}
