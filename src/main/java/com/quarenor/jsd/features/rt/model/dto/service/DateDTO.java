package com.quarenor.jsd.features.rt.model.dto.service;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class DateDTO {
    /**
     * The first and the last day, as yyyy-MM-dd.
     */
    private String startDate;
    private String endDate;
}
