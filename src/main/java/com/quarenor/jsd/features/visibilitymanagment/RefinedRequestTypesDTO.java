/*
 * Holds a deserialized request-type search response: a list of scored request types and a map from
 * Long keys to Long lists. Lombok generates accessors, equals, hashCode, builders and both
 * constructors for each class, and Jackson skips unmatched JSON properties at every nesting level.
 */
package com.quarenor.jsd.features.visibilitymanagment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class RefinedRequestTypesDTO {
    private List<SearchRequestType> result;
    /**
     * Jackson reads JSON object keys, which are always strings, and converts them to Long when
     * filling this map.
     */
    private Map<Long, List<Long>> orderMapping;


    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SearchRequestType {
        private RequestType requestType;
        /**
         * Boxed, so a score absent from the JSON stays null rather than zero.
         */
        private Float searchScore;
    }

    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RequestType {
        private Long id;
        private String description;
        private String descriptionContent;
        private List<Group> groups;
        private String helpText;
        private Long iconId;
        private Long issueTypeId;
        private String jqlValue;
        private Long portalId;
        private String portalName;
        private String requestTypeName;
        private String restrictionStatus;
    }

    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Group {
        private Long id;
        private String name;
        /**
         * Boxed Integer, so a missing order is null, not 0.
         */
        private Integer order;
    }

}
