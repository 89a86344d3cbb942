/*
 * Maps each integer key to a set of integers, starting from an empty map.
 */
package com.quarenor.jsd.features.rt.model.dto.filter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import lombok.Data;

@Data
public class RequestTypesCounterDTO {
    private Map<Integer,Set<Integer>> counter = new HashMap<>();
}
