package com.quarenor.jsd.features.rt.model.dto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class RestrictionsDTO {
    /**
     * The restriction's values, shaped by its type: ids, names, or JQL or date entries.
     */
    private List<Object> restrictions;
}
