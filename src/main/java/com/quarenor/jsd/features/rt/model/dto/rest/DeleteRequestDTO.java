/*
 * Carries a set of integer request type values, so duplicates collapse into one entry.
 */
package com.quarenor.jsd.features.rt.model.dto.rest;

import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DeleteRequestDTO {
    private Set<Integer> requestTypes;
}
