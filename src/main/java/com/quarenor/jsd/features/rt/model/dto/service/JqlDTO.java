/*
 * Lombok data class holding a single JQL query string.
 */
package com.quarenor.jsd.features.rt.model.dto.service;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class JqlDTO {
    private String jql;
}
