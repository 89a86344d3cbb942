// Stand-in host data: an issue of the seed file, with its field values, properties, links and the
// work logged on it. Users, projects and other issues are named by name, id or key.
package standin;

import com.atlassian.jira.bc.project.component.ProjectComponent;
import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.MutableIssue;
import com.atlassian.jira.issue.attachment.Attachment;
import com.atlassian.jira.issue.issuetype.IssueType;
import com.atlassian.jira.issue.label.Label;
import com.atlassian.jira.issue.priority.Priority;
import com.atlassian.jira.issue.resolution.Resolution;
import com.atlassian.jira.issue.status.Status;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.user.ApplicationUser;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(of = "id")
@ToString(of = "key")
public class SeedIssue implements MutableIssue {
    private Long id;
    private String key;
    private Long projectId;
    private String issueTypeId;
    private String statusId;
    private String statusName;
    private String summary;
    private String description;
    private String priorityName;
    private String reporterName;
    private String assigneeName;
    private String resolutionId;
    private String resolutionName;
    private String createdAt;
    private String updatedAt;
    private String dueAt;
    private String resolvedAt;
    private String statusChangedAt;
    private Long parentId;
    private Integer requestTypeId;
    private List<String> componentNames = new ArrayList<>();
    private List<String> labelNames = new ArrayList<>();
    private List<String> attachmentNames = new ArrayList<>();
    private List<String> linkedKeys = new ArrayList<>();
    private List<Integer> organizationIds = new ArrayList<>();
    private Map<String, Object> customFields = new LinkedHashMap<>();
    private Map<String, String> properties = new LinkedHashMap<>();
    private List<SeedWorklog> worklogs = new ArrayList<>();
    private Seed seed;

    @Override
    public Project getProjectObject() {
        return seed.projects.stream().filter(project -> project.getId().equals(projectId)).findFirst().orElse(null);
    }

    @Override
    public IssueType getIssueType() {
        return seed.issueTypes.stream().filter(type -> type.getId().equals(issueTypeId)).findFirst().orElse(null);
    }

    @Override
    public Status getStatus() {
        // A new object is built on each call from the issue's own status id and name, not looked
        // up among the seed's constants as Jira looks statuses up by id; two such objects are
        // equal when both id and name match.
        return new SeedConstant(statusId, statusName);
    }

    @Override
    public Priority getPriority() {
        // The priority is matched by name against the seed's priorities, where Jira resolves an
        // issue's priority by id; a name with no match, or a null name, gives null.
        return seed.priorities.stream().filter(priority -> priority.getName().equals(priorityName)).findFirst().orElse(null);
    }

    @Override
    public Resolution getResolution() {
        return resolutionName == null ? null : new SeedConstant(resolutionId, resolutionName);
    }

    @Override
    public ApplicationUser getReporter() {
        return seed.user(reporterName);
    }

    @Override
    public ApplicationUser getAssignee() {
        return seed.user(assigneeName);
    }

    @Override
    public Collection<ProjectComponent> getComponents() {
        return componentNames.stream().map(name -> (ProjectComponent) () -> name).collect(Collectors.toList());
    }

    @Override
    public Set<Label> getLabels() {
        return labelNames.stream().map(name -> (Label) () -> name).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    @Override
    public Collection<Attachment> getAttachments() {
        return attachmentNames.stream().map(name -> (Attachment) () -> name).collect(Collectors.toList());
    }

    @Override
    public Collection<Issue> getSubTaskObjects() {
        return seed.issues.stream().filter(issue -> id.equals(issue.getParentId())).collect(Collectors.toList());
    }

    @Override
    public Timestamp getCreated() {
        return timestamp(createdAt);
    }

    @Override
    public Timestamp getUpdated() {
        return timestamp(updatedAt);
    }

    @Override
    public Timestamp getDueDate() {
        return timestamp(dueAt);
    }

    @Override
    public Timestamp getResolutionDate() {
        return timestamp(resolvedAt);
    }

    private static Timestamp timestamp(String instant) {
        return instant == null ? null : Timestamp.from(Instant.parse(instant));
    }
}
