/*
 * Panel item holding a link's display text and target URL. Unknown JSON properties are ignored on
 * reading, and equality includes the inherited part.
 */
package com.quarenor.jsd.features.additionalfields.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@JsonAutoDetect
@Data
@EqualsAndHashCode(callSuper = true)
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
@Builder
public class CustomLinkDTO extends AbstractObjectDTO {
    String linkDisplayName;
    String url;
}
