// Stand-in host data: a custom field of the seed file, with its type and its configuration
// contexts (an empty list of projects or issue types covers them all).
package standin;

import com.atlassian.jira.issue.customfields.CustomFieldType;
import com.atlassian.jira.issue.fields.CustomField;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class SeedCustomField implements CustomField {
    private String id;
    private String name;
    private String typeKey;
    private List<Context> contexts = new ArrayList<>();

    @Override
    public String getFieldName() {
        return name;
    }

    @Override
    @JsonIgnore
    public CustomFieldType getCustomFieldType() {
        return () -> typeKey;
    }

    @Override
    public boolean isInScope(long projectId, String issueTypeId) {
        return contexts.stream().anyMatch(context -> context.covers(projectId, issueTypeId));
    }

    public long numericId() {
        return Long.parseLong(id.substring(id.indexOf('_') + 1));
    }

    @Data
    public static class Context {
        private Long id;
        private List<Long> projects = new ArrayList<>();
        private List<String> issueTypes = new ArrayList<>();

        public boolean covers(long projectId, String issueTypeId) {
            return (projects.isEmpty() || projects.contains(projectId))
                    && (issueTypeId == null || issueTypes.isEmpty() || issueTypes.contains(issueTypeId));
        }
    }
}
