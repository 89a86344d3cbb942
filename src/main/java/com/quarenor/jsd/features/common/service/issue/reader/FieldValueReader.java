/*
 * Maps a lower-case field id to a RequestEditFieldEnum constant and reads the matching value from
 * the issue. Constants give their names, users their display names, and collections lists of
 * names, keys or file names. Any enum constant without its own case falls to the default, which
 * returns the keys of linked issues gathered through the issue link manager.
 */
package com.quarenor.jsd.features.common.service.issue.reader;

import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.IssueConstant;
import com.atlassian.jira.issue.link.IssueLink;
import com.atlassian.jira.issue.link.IssueLinkManager;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.quarenor.jsd.features.requestedit.configuration.project.dto.RequestEditFieldEnum;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Reads the values of the system fields an issue's request can show or edit, the ids of
 * RequestEditFieldEnum in lower case. Users and constants are given by name, collections as lists
 * of names or keys, dates as they are. Any other id gives null.
 */
@Component
public class FieldValueReader {

    private final IssueLinkManager issueLinkManager;

    @Autowired
    public FieldValueReader(@ComponentImport IssueLinkManager issueLinkManager) {
        this.issueLinkManager = issueLinkManager;
    }

    public Object getValue(String fieldId, Issue issue) {
        // The id is compared with each constant's name lowered under Locale.ROOT, so it must
        // already be lower case: summary matches SUMMARY, but Summary gives null. The fixed locale
        // keeps ISSUETYPE lowering to issuetype even under a Turkish default locale.
        RequestEditFieldEnum field = Arrays.stream(RequestEditFieldEnum.values())
                .filter(value -> value.name().toLowerCase(Locale.ROOT).equals(fieldId))
                .findFirst().orElse(null);
        if (field == null) {
            return null;
        }
        switch (field) {
            case SUMMARY:
                return issue.getSummary();
            case DESCRIPTION:
                return issue.getDescription();
            case PRIORITY:
                // name returns null for a null constant, so, for example, an issue without a
                // resolution gives null rather than failing.
                return name(issue.getPriority());
            case STATUS:
                return name(issue.getStatus());
            case RESOLUTION:
                return name(issue.getResolution());
            case ISSUETYPE:
                return name(issue.getIssueType());
            case REPORTER:
                // Users are given by display name, not by key or user name.
                return displayName(issue.getReporter());
            case ASSIGNEE:
                return displayName(issue.getAssignee());
            case DUEDATE:
                return issue.getDueDate();
            case CREATED:
                return issue.getCreated();
            case UPDATED:
                return issue.getUpdated();
            case RESOLUTIONDATE:
                return issue.getResolutionDate();
            case COMPONENTS:
                return names(issue.getComponents(), component -> component.getName());
            case LABELS:
                return names(issue.getLabels(), label -> label.getLabel());
            case SUBTASKS:
                // Sub-tasks are given by their issue keys.
                return names(issue.getSubTaskObjects(), Issue::getKey);
            case ATTACHMENT:
                return names(issue.getAttachments(), attachment -> attachment.getFilename());
            default:
                // Any constant without a case above reaches this branch, so a constant added to
                // the enum reads as linked issue keys until it gets its own case.
                return getLinkedIssues(issue).map(Issue::getKey).collect(Collectors.toList());
        }
    }

    /**
     * The issues the issue links to, then those that link to it.
     */
    public Stream<Issue> getLinkedIssues(Issue issue) {
        // Outward destinations come first, then inward sources. An issue linked both ways, or by
        // two link types, appears more than once because nothing removes duplicates.
        return Stream.concat(
                issueLinkManager.getOutwardLinks(issue.getId()).stream().map(IssueLink::getDestinationObject),
                issueLinkManager.getInwardLinks(issue.getId()).stream().map(IssueLink::getSourceObject));
    }

    private static String name(IssueConstant constant) {
        return constant == null ? null : constant.getName();
    }

    private static String displayName(ApplicationUser user) {
        return user == null ? null : user.getDisplayName();
    }

    /**
     * Applies the extractor to each item in iteration order; an empty collection gives an empty
     * list.
     */
    private static <T> List<String> names(Collection<T> items, Function<T, String> name) {
        return items.stream().map(name).collect(Collectors.toList());
    }
}
