/*
 * Static helpers around one shared Jackson ObjectMapper. read passes on the checked
 * JsonProcessingException, while the list, set and readUnchecked variants wrap it in
 * UncheckedIOException.
 */
package com.quarenor.jsd.features.common.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.UncheckedIOException;
import java.util.List;
import java.util.Set;

/**
 * Reads the JSON the plug-in and the host store in text columns.
 */
public final class ValueMapper {

    /**
     * One mapper is shared by all calls and is never reconfigured after creation.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private ValueMapper() {
    }

    public static <T> T read(String json, Class<T> type) throws JsonProcessingException {
        return MAPPER.readValue(json, type);
    }

    public static List<String> readAsList(String json) {
        // The anonymous TypeReference subclass keeps the generic element type, so elements are
        // read as strings.
        return readUnchecked(json, new TypeReference<List<String>>() {});
    }

    public static Set<String> readAsSet(String json) {
        return readUnchecked(json, new TypeReference<Set<String>>() {});
    }

    public static <T> T readUnchecked(String json, TypeReference<T> type) {
        try {
            return MAPPER.readValue(json, type);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }
}
