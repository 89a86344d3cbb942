/*
 * Carries a calendar's id, name and time zone as a JSON-mappable Lombok bean with a builder and
 * both constructors.
 */
package com.quarenor.jsd.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonAutoDetect
public class CalendarDTO {
    private Integer id;
    private String name;
    private String timeZone;
}
