// Stand-in host data: a custom field of the seed file, with its type and its configuration
// contexts (an empty list of projects or issue types covers them all), options included.
package standin;

import com.atlassian.jira.issue.customfields.CustomFieldType;
import com.atlassian.jira.issue.fields.CustomField;

import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.context.IssueContext;
import com.atlassian.jira.issue.fields.config.FieldConfig;
import com.atlassian.jira.issue.fields.config.FieldConfigScheme;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Data;

@Data
public class SeedCustomField implements CustomField {
    private String id;
    private String name;
    private String typeKey;
    private List<Context> contexts = new ArrayList<>();
    private Seed seed;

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

    /**
     * The issue's value; user pickers give the users their names stand for.
     */
    @Override
    public Object getValue(Issue issue) {
        Object value = ((SeedIssue) issue).getCustomFields().get(id);
        if (typeKey.endsWith(":userpicker") && value != null) {
            return seed.user(value.toString());
        }
        if ((typeKey.endsWith(":multiuserpicker") || typeKey.endsWith(":sd-request-participants")) && value != null) {
            return ((List<?>) value).stream().map(name -> seed.user(name.toString())).collect(Collectors.toList());
        }
        return value;
    }

    @Override
    public List<FieldConfigScheme> getConfigurationSchemes() {
        return new ArrayList<>(contexts);
    }

    @Override
    public FieldConfig getRelevantConfig(IssueContext issueContext) {
        // Takes the first context that covers the issue's project and type, in seed order, so a
        // catch-all context listed before a project's own context wins here, whereas Jira gives
        // the project-specific context precedence over the global one.
        return contexts.stream().filter(context -> context.covers(issueContext.getProjectId(), issueContext.getIssueTypeId())).findFirst().orElse(null);
    }

    public long numericId() {
        return Long.parseLong(id.substring(id.indexOf('_') + 1));
    }

    @Data
    public static class Context implements FieldConfigScheme, FieldConfig {
        private Long id;
        private List<String> options = new ArrayList<>();
        private List<Long> projects = new ArrayList<>();
        private List<String> issueTypes = new ArrayList<>();

        @Override
        public boolean isAllProjects() {
            return projects.isEmpty();
        }

        @Override
        public List<Long> getAssociatedProjectIds() {
            return projects;
        }

        public boolean covers(long projectId, String issueTypeId) {
            return (projects.isEmpty() || projects.contains(projectId))
                    && (issueTypeId == null || issueTypes.isEmpty() || issueTypes.contains(issueTypeId));
        }
    }
}
