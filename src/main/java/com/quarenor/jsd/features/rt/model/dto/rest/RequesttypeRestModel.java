/*
 * Holds one request type as exchanged in JSON: its id, service desk id, name, description, help
 * text, group ids and issue type id. Jackson can fill it through the no-argument constructor and
 * setters, and JSON properties without a matching field are ignored. Code can create it through
 * the generated builder.
 */
package com.quarenor.jsd.features.rt.model.dto.rest;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect
public class RequesttypeRestModel {

    @Getter
	@Setter
    private Long id;

    @Getter
	@Setter
    private Long serviceDeskId;

    @Getter
	@Setter
    private String name;

    @Getter
	@Setter
    private String description;

    @Getter
	@Setter
    private String helpText;

    /**
     * The group ids are kept as one String, not as a collection.
     */
    @Getter
	@Setter
    private String groupIds;

    @Getter
	@Setter
    private Long issueTypeId;

    /**
     * The builder is generated on this constructor, so every built instance has all seven fields,
     * with any the builder did not set left null.
     */
    @Builder
    public RequesttypeRestModel(Long id, Long serviceDeskId, String name, String description, String helpText, String groupIds, Long issueTypeId) {
        this.id = id;
        this.serviceDeskId = serviceDeskId;
        this.name = name;
        this.description = description;
        this.helpText = helpText;
        this.groupIds = groupIds;
        this.issueTypeId = issueTypeId;
    }

}
