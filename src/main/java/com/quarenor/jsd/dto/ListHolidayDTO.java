/*
 * Pairs one HolidayDTO with an array of service desk identifiers, as a Lombok data holder mapped
 * by Jackson.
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
public class ListHolidayDTO {

    private HolidayDTO holiday;
    private String[] serviceDesks;
}
