/*
 * Groups request types under one service desk id, holding them in a Set so equal entries are kept
 * once.
 */
package com.quarenor.jsd.features.requestedit.configuration.project.dto;

import com.quarenor.jsd.dto.RequestTypeDTO;

import java.util.List;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class RequestTypeBatchDTO {
    private Integer serviceDeskId;
    private Set<RequestTypeDTO> requestTypes;

    /**
     * requestTypes must already be non-null: the no-arg constructor, and a builder that never sets
     * it, leave it null, so this call would throw NullPointerException.
     */
    public void addAll(List<RequestTypeDTO> requestTypesToAdd) {
        this.requestTypes.addAll(requestTypesToAdd);
    }
}
