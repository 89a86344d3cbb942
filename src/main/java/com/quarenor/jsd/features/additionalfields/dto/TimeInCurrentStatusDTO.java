/*
 * Marks a panel object whose value is the milliseconds since the issue's last status change, or
 * since its creation if it never changed status.
 */
package com.quarenor.jsd.features.additionalfields.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.EqualsAndHashCode;

@JsonAutoDetect
@Data
@EqualsAndHashCode(callSuper = true)
@JsonIgnoreProperties(ignoreUnknown = true)
public class TimeInCurrentStatusDTO extends OtherFieldsObject {

}
