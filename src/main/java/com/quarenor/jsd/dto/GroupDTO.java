/*
 * Holds a named, ordered group of request types; Lombok generates accessors, builder, equality,
 * toString and both constructors.
 */
package com.quarenor.jsd.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
@EqualsAndHashCode
@JsonAutoDetect
public class GroupDTO {

    private Integer id;

    private String name;

    private Integer order;

    private List<RequestTypeDTO> requestTypes;

    /**
     * The wrapper's own list is a separate field from requestTypes, and nothing here keeps the two
     * in step.
     */
    private IndirectRequestTypeDTO requestTypes2;

}
