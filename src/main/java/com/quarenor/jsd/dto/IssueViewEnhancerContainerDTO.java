/*
 * Holds an issue view's data: label/value string pairs for assignee, created, updated, resolved
 * and time in status, a queue position with queue size, subtask, link and times lists, and four
 * Boolean flags. Lombok generates accessors and a builder that fills each field through the
 * constructor below.
 */
package com.quarenor.jsd.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
@JsonAutoDetect
public class IssueViewEnhancerContainerDTO {
    private String assigneeName;
    private String assigneeLabel;
    private String assigneeIconUrl;

    private String createdLabel;
    private String createdValue;

    private String updatedLabel;
    private String updatedValue;

    private String resolvedLabel;
    private String resolvedValue;

    private String timeInStatusLabel;
    private String timeInStatusValue;

    private String positionInQueueLabel;
    /**
     * Boxed, so a builder that never sets these leaves null, not zero.
     */
    private Integer positionInQueueValue;
    private Integer queueSizeValue;

    private List<SubtaskDTO> subtask;

    private List<LinkDTO> links;

    private List<TimesDTO> times;

    /**
     * Boxed Booleans left unset by the builder stay null rather than false.
     */
    private Boolean key;
    private Boolean summary;
    private Boolean status;
    private Boolean priority;


    /**
     * Lists are stored by reference, so later changes to a passed list show here.
     */
    public IssueViewEnhancerContainerDTO(String assigneeName, String assigneeLabel, String assigneeIconUrl, String createdLabel, String createdValue, String updatedLabel, String updatedValue, String resolvedLabel, String resolvedValue, String timeInStatusLabel, String timeInStatusValue, String positionInQueueLabel, Integer positionInQueueValue, Integer queueSizeValue, List<SubtaskDTO> subtask, List<LinkDTO> links, List<TimesDTO> times, Boolean key, Boolean summary, Boolean status, Boolean priority) {
        this.assigneeName = assigneeName;
        this.assigneeLabel = assigneeLabel;
        this.assigneeIconUrl = assigneeIconUrl;
        this.createdLabel = createdLabel;
        this.createdValue = createdValue;
        this.updatedLabel = updatedLabel;
        this.updatedValue = updatedValue;
        this.resolvedLabel = resolvedLabel;
        this.resolvedValue = resolvedValue;
        this.timeInStatusLabel = timeInStatusLabel;
        this.timeInStatusValue = timeInStatusValue;
        this.positionInQueueLabel = positionInQueueLabel;
        this.positionInQueueValue = positionInQueueValue;
        this.queueSizeValue = queueSizeValue;
        this.subtask = subtask;
        this.links = links;
        this.times = times;
        this.key = key;
        this.summary = summary;
        this.status = status;
        this.priority = priority;
    }
}
