/*
 * Carries one holiday entry for a calendar; Lombok generates accessors, builder, equality and both
 * constructors.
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
public class HolidayDTO {

    private Integer id;
    private Integer calendarId;
    /**
     * The date stays raw text, and nothing here parses or checks its format.
     */
    private String dateString;
    private String name;
    private Boolean recurring;

}
