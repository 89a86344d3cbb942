/*
 * Turns a stored panel config into its DTO by parsing the objects JSON column into
 * AbstractObjectDTO subtypes.
 */
package com.quarenor.jsd.features.additionalfields.repository;

import com.fasterxml.jackson.core.type.TypeReference;
import com.quarenor.jsd.features.additionalfields.dto.AbstractObjectDTO;
import com.quarenor.jsd.features.additionalfields.dto.AdditionalFieldsConfigDTO;
import com.quarenor.jsd.features.common.service.ValueMapper;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Reads a stored panel's objects, each as the subtype its "type" names.
 */
@Component
public class AdditionalFieldsConfigMapper {

    public AdditionalFieldsConfigDTO toDTO(AdditionalFieldsConfig config) {
        // A null column gives an empty, immutable list. The TypeReference keeps the element type,
        // so Jackson resolves each subtype from its type name.
        List<AbstractObjectDTO> objects = config.getObjects() == null ? List.of()
                : ValueMapper.readUnchecked(config.getObjects(), new TypeReference<List<AbstractObjectDTO>>() {});
        return AdditionalFieldsConfigDTO.builder().objects(objects).build();
    }
}
