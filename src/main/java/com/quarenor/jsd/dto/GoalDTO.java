/*
 * Carries one goal's settings as a plain bean; Lombok generates accessors, equality, toString, a
 * builder and both constructors, which Jackson serialization can use.
 */
package com.quarenor.jsd.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@Data
@JsonAutoDetect
public class GoalDTO {

    private Integer id;

    private Integer calendarId;

    private String jql;

    private Integer order;

    private Boolean defaultGoal;

    private Long targetDuration;

    private Integer timeMetricId;

}
