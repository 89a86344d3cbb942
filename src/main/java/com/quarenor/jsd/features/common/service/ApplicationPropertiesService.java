/*
 * Reads the host's application properties by key through the imported ApplicationProperties
 * component, making one lookup per requested key.
 */
package com.quarenor.jsd.features.common.service;

import com.atlassian.jira.config.properties.ApplicationProperties;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ApplicationPropertiesService {

    private final ApplicationProperties applicationProperties;

    @Autowired
    public ApplicationPropertiesService(@ComponentImport ApplicationProperties applicationProperties) {
        this.applicationProperties = applicationProperties;
    }

    /**
     * The host's value of each key; a key the host lacks maps to null.
     */
    public Map<String, String> getPropertiesByKeys(Set<String> keys) {
        // A HashMap keeps the null values of keys the host lacks. An empty set gives an empty map,
        // and the map's order is unspecified.
        Map<String, String> properties = new HashMap<>();
        keys.forEach(key -> properties.put(key, applicationProperties.getString(key)));
        return properties;
    }
}
