/*
 * Carries summary counts for serialization; Lombok generates accessors, a builder and both
 * constructors.
 */
package com.quarenor.jsd.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
@JsonAutoDetect
public class SummaryDTO {

    /**
     * Boxed types let an unset count stay null instead of zero.
     */
    private Integer numberOfRequestTypes;
    private Integer numberOfGroups;
    private Integer numberOfSLAs;
    private Integer numberOfGoals;
    private Integer avgFields;
    private Integer numberOfCalendars;
}
