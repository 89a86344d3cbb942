/*
 * Mutable holder for one request-edit configuration, tied to a project and request type. Lombok
 * supplies private fields, accessors, equality, toString, both constructors and a builder, so any
 * field stays null until it is set.
 */
package com.quarenor.jsd.features.requestedit.configuration.project.dto;

import com.quarenor.jsd.features.common.dto.RequestEditPermissionEnum;

import java.util.List;
import java.util.Set;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.FieldDefaults;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@FieldDefaults(level = AccessLevel.PRIVATE)
public class RequestEditConfigRequestDTO {
    Long id;
    Integer projectId;
    Integer requestTypeId;
    Boolean comment;
    String jql;
    String formName;
    Integer maxNumberOfEdits;
    RequestEditRestrictionEnum restrictionAppliedTo;
    String user;
    /**
     * A Set, so a permission given twice is kept once.
     */
    Set<RequestEditPermissionEnum> permissions;
    List<RequestEditFieldDTO> fields;
    List<String> groups;
}
