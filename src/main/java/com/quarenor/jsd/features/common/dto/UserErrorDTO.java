package com.quarenor.jsd.features.common.dto;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A user value of a field that failed validation; equal errors collapse in a set.
 */
@Data
@AllArgsConstructor
public class UserErrorDTO {
    private String fieldId;
    private String error;
}
