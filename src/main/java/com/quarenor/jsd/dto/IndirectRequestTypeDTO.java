/*
 * Wraps a request-type list under a single requestType property, and GroupDTO holds one of these
 * as requestTypes2.
 */
package com.quarenor.jsd.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Builder
@Data
@JsonAutoDetect
public class IndirectRequestTypeDTO {

    private List<RequestTypeDTO> requestType;

}
