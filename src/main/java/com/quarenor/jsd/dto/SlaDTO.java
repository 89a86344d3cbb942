/*
 * Holds one SLA with its goals; Lombok generates accessors, a builder and constructors for JSON
 * mapping.
 */
package com.quarenor.jsd.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
@JsonAutoDetect
public class SlaDTO {

    private Integer id;
    private String name;
    private Long customFieldId;
    private Integer serviceDeskId;
    /**
     * Stays null unless set; nothing defaults it.
     */
    private List<GoalDTO> goals;
}
