package com.quarenor.jsd.features.additionalfields.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A panel of extra fields on the portal: the objects it shows, in order.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonAutoDetect
public class AdditionalFieldsConfigDTO {
    private List<AbstractObjectDTO> objects;
}
