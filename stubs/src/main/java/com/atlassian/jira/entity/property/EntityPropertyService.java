// Stand-in for the host's entity property service types: a property's input, a validated write
// and the result of a read.
package com.atlassian.jira.entity.property;

import com.atlassian.jira.util.ErrorCollection;

import io.atlassian.fugue.Option;

public interface EntityPropertyService {

    final class PropertyInput {
        private final String propertyValue;
        private final String propertyKey;

        public PropertyInput(String propertyValue, String propertyKey) {
            this.propertyValue = propertyValue;
            this.propertyKey = propertyKey;
        }

        public String getPropertyValue() {
            return propertyValue;
        }

        public String getPropertyKey() {
            return propertyKey;
        }
    }

    final class SetPropertyValidationResult {
        private final ErrorCollection errorCollection;
        /**
         * This keeps the issue key, unlike Jira, whose result holds the entity's numeric id.
         */
        private final String entityKey;
        private final PropertyInput propertyInput;

        public SetPropertyValidationResult(ErrorCollection errorCollection, String entityKey, PropertyInput propertyInput) {
            this.errorCollection = errorCollection;
            this.entityKey = entityKey;
            this.propertyInput = propertyInput;
        }

        public boolean isValid() {
            return !errorCollection.hasAnyErrors();
        }

        public ErrorCollection getErrorCollection() {
            return errorCollection;
        }

        public String getEntityKey() {
            return entityKey;
        }

        public PropertyInput getPropertyInput() {
            return propertyInput;
        }
    }

    final class PropertyResult {
        private final Option<EntityProperty> entityProperty;

        public PropertyResult(Option<EntityProperty> entityProperty) {
            this.entityProperty = entityProperty;
        }

        public Option<EntityProperty> getEntityProperty() {
            return entityProperty;
        }
    }
}
