/*
 * Wraps a list of request type DTOs with metadata about the transfer: a project id, a version, a
 * creation date and a creator name.
 */
package com.quarenor.jsd.features.rt.model.dto.rest;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.quarenor.jsd.dto.RequestTypeJsdDTO;

import java.util.Date;
import java.util.List;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@NoArgsConstructor
@EqualsAndHashCode
@ToString
@JsonAutoDetect
public class TransferObjectModel {

    @Getter
	@Setter
    private String projectId;
    
    @Getter
	@Setter
    private String version;
    
    @Getter
	@Setter
    private Date created;

    @Getter
	@Setter
    private String creator;

    /**
     * The list reference is stored as given, with no copy, so later changes to the caller's list
     * show up here and in equality checks.
     */
    @Getter
	@Setter
    private List<RequestTypeJsdDTO> requestsType;

    /**
     * The builder is generated on this constructor; fields not set on the builder stay null.
     */
    @Builder
    public TransferObjectModel(String projectId, String version, Date created, String creator, List<RequestTypeJsdDTO> requestsType) {
        this.projectId = projectId;
        this.version = version;
        this.created = created;
        this.creator = creator;
        this.requestsType = requestsType;
    }
}
