/*
 * Declares seventeen constants naming standard issue fields. Their declared order fixes each
 * ordinal, so inserting one shifts every later ordinal.
 */
package com.quarenor.jsd.features.requestedit.configuration.project.dto;

public enum RequestEditFieldEnum {
    SUMMARY,
    DESCRIPTION,
    PRIORITY,
    REPORTER,
    DUEDATE,
    COMPONENTS,
    STATUS,
    LABELS,
    RESOLUTION,
    CREATED,
    UPDATED,
    RESOLUTIONDATE,
    ASSIGNEE,
    ISSUELINKS,
    ISSUETYPE,
    SUBTASKS,
    ATTACHMENT
}
