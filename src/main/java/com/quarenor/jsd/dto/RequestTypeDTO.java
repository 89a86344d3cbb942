/*
 * Describes a request type for JSON, with its issue type by both name and id, its icon id and its
 * groups.
 */
package com.quarenor.jsd.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonAutoDetect
public class RequestTypeDTO {
    private Integer id;
    private String name;
    private String issueTypeName;
    private Long issueTypeId;
    private String description;
    private Long iconId;
    /**
     * May be null, for example after the no-argument constructor, so check it before iterating.
     */
    private List<GroupDTO> groups;
}
