package com.quarenor.jsd.features.visibilitymanagment.dto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The request types a portal search found, each with the portal (cvId) it belongs to.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class SearchRequestTypesDTO extends AbstractPropertiesDTO {
    private List<SearchRequestType> requestTypes;

    @Getter
    @Setter
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    public static class SearchRequestType extends AbstractPropertiesDTO {
        private Integer id;
        private Integer cvId;
    }
}
