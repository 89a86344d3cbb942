/*
 * Groups two lists, recent request types with integer id and cvId, and popular portals with string
 * id and name; the outer class and both nested classes extend AbstractPropertiesDTO.
 */
package com.quarenor.jsd.features.rt.model.dto.filter;

import com.quarenor.jsd.features.visibilitymanagment.dto.AbstractPropertiesDTO;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class RecentRequestDTO extends AbstractPropertiesDTO {
    /**
     * Neither list has a default, so both stay null unless set.
     */
    private List<RecentRequestType> recentRequestTypes;
    private List<PopularPortal> popularPortals;

    @Getter
    @Setter
    @ToString
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    public static class RecentRequestType extends AbstractPropertiesDTO {
        private Integer id;
        private Integer cvId;
    }

    @Getter
    @Setter
    @ToString
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    public static class PopularPortal extends AbstractPropertiesDTO {
        private String id;
        private String name;
    }
}
