/*
 * Converts a stored request-edit configuration entity into a DTO that Jackson can serialize.
 * fromRequestEditConfig copies the scalar columns and decodes the text-encoded ones along the way.
 * Groups and permissions are parsed as lists through ValueMapper. Each field row becomes a
 * RequestEditFieldDTO, and its name/value attribute rows are folded into one FieldAttributeDTO.
 * Every helper is a stateless static function called only from this conversion.
 */
package com.quarenor.jsd.features.requestedit.configuration.project.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.quarenor.jsd.features.common.dto.RequestEditPermissionEnum;
import com.quarenor.jsd.features.common.service.ValueMapper;
import com.quarenor.jsd.features.requestedit.configuration.project.repository.RequestEditConfig;
import com.quarenor.jsd.features.requestedit.configuration.project.repository.RequestEditField;
import com.quarenor.jsd.features.requestedit.configuration.project.repository.RequestEditFieldAttribute;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonAutoDetect
public class RequestEditConfigDTO {
    private Integer id;
    private Integer projectId;
    private Integer requestTypeId;
    private Boolean comment;
    private String user;
    private String formName;
    private String jql;
    private Integer maxNumberOfEdits;
    private RequestEditRestrictionEnum restrictionAppliedTo;
    private Set<RequestEditPermissionEnum> permissions;
    private List<RequestEditFieldDTO> fields;
    private List<String> groups;

    /**
     * restrictionAppliedTo goes through Enum.valueOf, so a null or unrecognised stored string
     * throws instead of yielding a null enum; the fields array is likewise streamed without a null
     * check.
     */
    public static RequestEditConfigDTO fromRequestEditConfig(RequestEditConfig config) {
        return RequestEditConfigDTO.builder()
                .id(config.getID())
                .projectId(config.getProjectId())
                .requestTypeId(config.getRequestTypeId())
                .comment(config.getComment())
                .jql(config.getJql())
                .formName(config.getFormName())
                .groups(parseGroups(config.getGroups()))
                .maxNumberOfEdits(config.getMaxNumberOfEdits())
                .restrictionAppliedTo(RequestEditRestrictionEnum.valueOf(config.getRestrictionAppliedTo()))
                .fields(getFieldsDTO(config.getFields()))
                .permissions(getPermissionsEnums(config.getPermissionsLong()))
                .user(config.getUser())
                .build();
    }

    /**
     * A null groups column becomes an empty immutable list rather than null.
     */
    private static List<String> parseGroups(String groups) {
        return groups != null ? ValueMapper.readAsList(groups) : List.of() ;
    }

    /**
     * The output keeps the array order; orderId is copied across, but the list is not sorted by
     * it.
     */
    private static List<RequestEditFieldDTO> getFieldsDTO(RequestEditField[] fields) {
        return Arrays.stream(fields)
                .map(field -> RequestEditFieldDTO.builder()
                        .fieldId(field.getFieldId())
                        .orderId(field.getOrderId())
                        .jql(field.getJql())
                        .description(field.getDescription())
                        .attributes(mapAttr(field.getAttributes()))
                        .build()
                )
                .collect(Collectors.toList());
    }

    /**
     * A field with no attribute rows gets null rather than an empty attribute object.
     */
    private static FieldAttributeDTO mapAttr(RequestEditFieldAttribute[] attributes) {
        if (attributes == null || attributes.length <= 0) {
            return null;
        }
        // Each attribute is looked up by name, and a missing one stays null; for rows
        // [("transitionStatus","31")] the result is transitionStatus 31L with the other two null.
        // isPresetChecked is read from the "isStatusPreset" row, and parseBoolean turns any value
        // other than a case-insensitive "true" into false.
        return FieldAttributeDTO.builder()
                .isPresetChecked(selectAttribute(attributes, "isStatusPreset")
                        .map(value->Boolean.parseBoolean(value))
                        .orElse(null)
                )
                .transitionStatus(selectAttribute(attributes, "transitionStatus")
                        .map(value->Long.parseLong(value))
                        .orElse(null)
                )
                .allowedResolutionIds(selectAttribute(attributes, "allowedResolutionIds")
                        .map(ValueMapper::readAsSet)
                        .orElse(null)
                )
                .build();
    }

    /**
     * Names are matched case-sensitively, and if a name appears more than once only the first row
     * counts.
     */
    private static Optional<String> selectAttribute(RequestEditFieldAttribute[] values, String attrName) {
        return Arrays.stream(values)
                .filter(item -> item.getAttributeName().equals(attrName))
                .findFirst()
                .map(RequestEditFieldAttribute::getAttributeValue);
    }

    /**
     * Unlike groups, permissions has no null guard; each entry must exactly match a
     * RequestEditPermissionEnum constant or valueOf throws, and duplicate entries collapse in the
     * set.
     */
    private static Set<RequestEditPermissionEnum> getPermissionsEnums(String permissions) {
        List<String> permissionsList = ValueMapper.readAsList(permissions);
        return permissionsList.stream()
                .map(RequestEditPermissionEnum::valueOf)
                .collect(Collectors.toSet());
    }
}
