// Stand-in for the host's entity property options.
package com.atlassian.jira.entity.property;

public final class EntityPropertyOptions {

    public static final class Builder {

        public Builder skipPermissionChecks() {
            return this;
        }

        public EntityPropertyOptions build() {
            return new EntityPropertyOptions();
        }
    }
}
