/*
 * Holds a map from integer keys to boolean flags.
 */
package com.quarenor.jsd.features.rt.model.dto.filter;

import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PermittedPortalsDTO {
    /**
     * Without this, Lombok's builder would ignore the initializer and leave the map null instead
     * of empty.
     */
    @Builder.Default
    private Map<Integer, Boolean> permittedPortals = new HashMap<>();

}
