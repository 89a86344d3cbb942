/*
 * Base type for the items a panel holds. Jackson reads and writes a "type" property naming the
 * concrete subclass, so {"type":"DIVIDER"} becomes a DividerDTO. The class has no fields of its
 * own.
 */
package com.quarenor.jsd.features.additionalfields.dto;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
        // Only these names are valid "type" values; with Jackson's default settings, any other
        // name fails deserialization.
        @JsonSubTypes.Type(value = FieldObjectDTO.class, name = "FIELD"),
        @JsonSubTypes.Type(value = TitleDTO.class, name = "TITLE"),
        @JsonSubTypes.Type(value = DividerDTO.class, name = "DIVIDER"),
        @JsonSubTypes.Type(value = CustomLinkDTO.class, name = "CUSTOM_LINK"),
        @JsonSubTypes.Type(value = SatisfactionDTO.class, name = "SATISFACTION"),
        @JsonSubTypes.Type(value = LinkedIssuesDTO.class, name = "LINKED_ISSUES"),
        @JsonSubTypes.Type(value = PositionInQueueDTO.class, name = "POSITION_IN_QUEUE"),
        @JsonSubTypes.Type(value = TimeInCurrentStatusDTO.class, name = "TIME_IN_CURRENT_STATUS"),
        @JsonSubTypes.Type(value = TimesObjectDTO.class, name = "TIMES"),
})

@Data
@NoArgsConstructor
@SuperBuilder
public abstract class AbstractObjectDTO {
}
