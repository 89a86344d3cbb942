/*
 * A Lombok JSON bean with a builder, holding a nested UserValueDTO bean of the same kind for each
 * submitted value.
 */
package com.quarenor.jsd.features.common.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The user values submitted for fields of one issue, and who submits them.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonAutoDetect
public class UserValidationRequestDTO {
    private List<UserValueDTO> users;
    /**
     * The acting user is given by key, separately from the users being checked.
     */
    private String operationUserKey;
    private String issueKey;

    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @JsonAutoDetect
    public static class UserValueDTO {
        /**
         * Each entry pairs one field id with one submitted user value; since it is a list, a field
         * can appear in several entries.
         */
        private String fieldId;
        private String value;
    }
}
