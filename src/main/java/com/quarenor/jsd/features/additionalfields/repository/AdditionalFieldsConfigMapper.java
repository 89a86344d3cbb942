package com.quarenor.jsd.features.additionalfields.repository;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.quarenor.jsd.features.additionalfields.dto.AbstractObjectDTO;
import com.quarenor.jsd.features.additionalfields.dto.AdditionalFieldsConfigDTO;

import java.io.UncheckedIOException;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Reads a stored panel's objects, each as the subtype its "type" names.
 */
@Component
public class AdditionalFieldsConfigMapper {

    private final ObjectMapper mapper = new ObjectMapper();

    public AdditionalFieldsConfigDTO toDTO(AdditionalFieldsConfig config) {
        try {
            List<AbstractObjectDTO> objects = config.getObjects() == null ? List.of()
                    : mapper.readValue(config.getObjects(), new TypeReference<List<AbstractObjectDTO>>() {});
            return AdditionalFieldsConfigDTO.builder().objects(objects).build();
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }
}
