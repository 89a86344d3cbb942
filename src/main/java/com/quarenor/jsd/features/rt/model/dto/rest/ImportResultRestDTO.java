/*
 * Holds an import outcome as an error string, a message array and a license string, tolerating
 * unknown JSON properties.
 */
package com.quarenor.jsd.features.rt.model.dto.rest;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect
@NoArgsConstructor
@AllArgsConstructor
public class ImportResultRestDTO {
    private String error;
    /**
     * Has no default, so it is null unless set.
     */
    private String[] messages;
    private String license;

}
