/*
 * Carries one project's values for one restriction type, split by request type into nested
 * DynamicRequestTypeRestrictionDTO entries. The values stay untyped objects because their shape
 * depends on the restriction type.
 */
package com.quarenor.jsd.features.rt.model.dto.service;

import com.quarenor.jsd.features.rt.model.RestrictionTypeEnum;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class DynamicRequestTypeDTO {
    private Long projectId;
    private RestrictionTypeEnum restrictionType;
    private List<DynamicRequestTypeRestrictionDTO> restrictions;

    /**
     * The values of one restriction type that one request type carries.
     */
    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    public static class DynamicRequestTypeRestrictionDTO {
        private Integer requestTypeId;
        private List<Object> restrictions;
    }
}
