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
public class TimeTrackingDTO {
    /**
     * The start, as d/MMM/yy h:mm a.
     */
    private String date;
    /**
     * The time spent, e.g. 1h 30m.
     */
    private String time;
    private String description;
}
