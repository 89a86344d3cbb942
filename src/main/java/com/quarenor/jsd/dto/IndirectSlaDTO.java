/*
 * Wraps SLA entries under one sla property; Lombok adds accessors, equality, a builder and an
 * all-arguments constructor.
 */
package com.quarenor.jsd.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor
@Builder
@Data
@JsonAutoDetect
public class IndirectSlaDTO {

    private List<SlaDTO> sla;

}
