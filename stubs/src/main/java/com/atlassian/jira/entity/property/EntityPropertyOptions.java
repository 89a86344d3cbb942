// Stand-in for the host's entity property options: whether permission checks are skipped.
package com.atlassian.jira.entity.property;

public final class EntityPropertyOptions {

    private final boolean skipPermissionChecks;

    private EntityPropertyOptions(boolean skipPermissionChecks) {
        this.skipPermissionChecks = skipPermissionChecks;
    }

    public boolean skipPermissionChecks() {
        return skipPermissionChecks;
    }

    public static final class Builder {
        private boolean skipPermissionChecks;

        public Builder skipPermissionChecks() {
            skipPermissionChecks = true;
            return this;
        }

        public EntityPropertyOptions build() {
            return new EntityPropertyOptions(skipPermissionChecks);
        }
    }
}
