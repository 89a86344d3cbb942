/*
 * Maps each integer key to a set of strings, starting from an empty map.
 */
package com.quarenor.jsd.features.rt.model.dto.filter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import lombok.Data;

@Data
public class PermittedRequestTypesDTO {
    private Map<Integer, Set<String>> ids = new HashMap<>();
}
