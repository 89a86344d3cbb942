/*
 * Holds three pattern strings, for times, dates and combined date-times, as a Lombok data holder
 * that Jackson can map.
 */
package com.quarenor.jsd.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonAutoDetect
public class LookAndFeelDateTimeDTO {

    private String timePattern;
    private String datePattern;
    private String dateTimePattern;
}
