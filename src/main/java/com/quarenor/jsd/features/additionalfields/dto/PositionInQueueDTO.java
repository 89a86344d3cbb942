/*
 * Configures a position-in-queue panel object by a JQL query. OtherFieldsEvaluator runs the query
 * as the logged-in user and reports the issue's place, counted from 1, and the size of the queue.
 */
package com.quarenor.jsd.features.additionalfields.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@JsonAutoDetect
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
@Builder
public class PositionInQueueDTO extends OtherFieldsObject {
    /**
     * The queue: the issues this JQL finds, in its order.
     */
    String jql;
}
