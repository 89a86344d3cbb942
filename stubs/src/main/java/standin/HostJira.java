// Stand-in for the host's Jira services over the seed's data: issue types, projects, issues,
// custom fields (their names kept in Jira's customfield table), application properties, JQL
// search, worklogs and the caches.
package standin;

import static io.atlassian.fugue.Option.none;
import static io.atlassian.fugue.Option.some;

import com.atlassian.cache.CacheManager;
import com.atlassian.jira.bc.JiraServiceContext;
import com.atlassian.jira.bc.issue.IssueService;
import com.atlassian.jira.bc.issue.properties.IssuePropertyService;
import com.atlassian.jira.bc.issue.search.SearchService;
import com.atlassian.jira.bc.issue.worklog.WorklogInputParameters;
import com.atlassian.jira.bc.issue.worklog.WorklogResult;
import com.atlassian.jira.bc.issue.worklog.WorklogService;
import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.config.ConstantsManager;
import com.atlassian.jira.config.IssueTypeManager;
import com.atlassian.jira.config.properties.ApplicationProperties;
import com.atlassian.jira.entity.property.EntityProperty;
import com.atlassian.jira.entity.property.EntityPropertyOptions;
import com.atlassian.jira.issue.CustomFieldManager;
import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.IssueInputParameters;
import com.atlassian.jira.issue.IssueManager;
import com.atlassian.jira.issue.MutableIssue;
import com.atlassian.jira.issue.changehistory.ChangeHistoryItem;
import com.atlassian.jira.issue.changehistory.ChangeHistoryManager;
import com.atlassian.jira.issue.customfields.manager.OptionsManager;
import com.atlassian.jira.issue.customfields.option.Option;
import com.atlassian.jira.issue.fields.CustomField;
import com.atlassian.jira.issue.fields.Field;
import com.atlassian.jira.issue.fields.FieldManager;
import com.atlassian.jira.issue.fields.NavigableField;
import com.atlassian.jira.issue.fields.config.FieldConfig;
import com.atlassian.jira.issue.fields.config.manager.IssueTypeSchemeManager;
import com.atlassian.jira.issue.fields.screen.FieldScreenLayoutItem;
import com.atlassian.jira.issue.fields.screen.FieldScreenTab;
import com.atlassian.jira.issue.fields.screen.issuetype.IssueTypeScreenScheme;
import com.atlassian.jira.issue.fields.screen.issuetype.IssueTypeScreenSchemeManager;
import com.atlassian.jira.issue.issuetype.IssueType;
import com.atlassian.jira.issue.label.LabelManager;
import com.atlassian.jira.issue.link.IssueLink;
import com.atlassian.jira.issue.link.IssueLinkManager;
import com.atlassian.jira.issue.priority.Priority;
import com.atlassian.jira.issue.search.SearchResults;
import com.atlassian.jira.issue.worklog.Worklog;
import com.atlassian.jira.ofbiz.DefaultOfBizConnectionFactory;
import com.atlassian.jira.permission.ProjectPermissions;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.project.ProjectManager;
import com.atlassian.jira.security.PermissionManager;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.util.ErrorCollection;
import com.atlassian.jira.web.bean.PagerFilter;
import com.atlassian.query.Query;
import com.atlassian.servicedesk.api.ServiceDesk;
import com.atlassian.servicedesk.api.ServiceDeskManager;
import com.atlassian.servicedesk.api.organization.CustomerOrganization;
import com.atlassian.servicedesk.api.organization.OrganizationService;
import com.atlassian.servicedesk.api.permission.ServiceDeskPermissionService;
import com.atlassian.servicedesk.api.request.CustomerRequest;
import com.atlassian.servicedesk.api.request.ServiceDeskCustomerRequestService;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Answers the Jira, service desk and search interfaces from one Seed held in memory, so each
 * lookup by id, key or name scans the seed's lists, and writes to properties and worklogs change
 * those lists in place. Custom field names are also kept in the database: the constructor inserts
 * each seed field's id and name into the customfield table, keeping any row already there, then
 * calls flushCaches, which copies the table's names back onto the seed fields. A search parses its
 * text into Jql, then keeps the issues that the host's PermissionManager lets the user browse and
 * whose values from jqlValues match.
 */
public class HostJira implements ConstantsManager, IssueTypeSchemeManager, ProjectManager, IssueManager,
        CustomFieldManager, FieldManager, ApplicationProperties, SearchService, WorklogService, CacheManager,
        IssueTypeManager, IssueLinkManager, IssuePropertyService, LabelManager, IssueTypeScreenSchemeManager, OptionsManager,
        IssueService, OrganizationService, ChangeHistoryManager, ServiceDeskCustomerRequestService, ServiceDeskPermissionService,
        ServiceDeskManager {

    private static final Set<String> JQL_FIELDS = Set.of("project", "issuetype", "status", "key", "issuekey",
            "reporter", "assignee", "priority", "summary", "labels", "created");
    private static final Pattern DURATION = Pattern.compile("(\\d+)\\s*([wdhm])");

    protected final Seed seed;

    public HostJira(Seed seed) {
        this.seed = seed;
        try (Connection connection = DefaultOfBizConnectionFactory.getInstance().getConnection();
             PreparedStatement insert = connection.prepareStatement("INSERT INTO customfield (id, cfname) VALUES (?, ?) ON CONFLICT (id) DO NOTHING")) {
            for (SeedCustomField field : seed.customFields) {
                insert.setLong(1, field.numericId());
                insert.setString(2, field.getName());
                insert.executeUpdate();
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Can't write Jira's custom fields", e);
        }
        flushCaches();
    }

    @Override
    public IssueType getIssueType(String id) {
        return seed.issueTypes.stream().filter(type -> type.getId().equals(id)).findFirst().orElse(null);
    }

    @Override
    public Collection<IssueType> getAllIssueTypeObjects() {
        return new ArrayList<>(seed.issueTypes);
    }

    @Override
    public Collection<IssueType> getIssueTypesForProject(Project project) {
        return ((SeedProject) project).getIssueTypeIds().stream().map(this::getIssueType).filter(Objects::nonNull).collect(Collectors.toList());
    }

    @Override
    public Project getProjectObj(Long id) {
        return seed.projects.stream().filter(project -> project.getId().equals(id)).findFirst().orElse(null);
    }

    @Override
    public MutableIssue getIssueObject(Long id) {
        return seed.issues.stream().filter(issue -> issue.getId().equals(id)).findFirst().orElse(null);
    }

    @Override
    public MutableIssue getIssueObject(String key) {
        return seed.issues.stream().filter(issue -> issue.getKey().equals(key)).findFirst().orElse(null);
    }

    @Override
    public MutableIssue getIssueByCurrentKey(String key) {
        return getIssueObject(key);
    }

    @Override
    public Collection<Priority> getPriorities() {
        return new ArrayList<>(seed.priorities);
    }

    @Override
    public Field getField(String id) {
        if (isCustomFieldId(id)) {
            return getCustomFieldObject(id);
        }
        return seed.systemFields.stream().filter(field -> field.getId().equals(id)).findFirst().orElse(null);
    }

    @Override
    public List<IssueLink> getOutwardLinks(Long sourceIssueId) {
        SeedIssue source = (SeedIssue) getIssueObject(sourceIssueId);
        return source.getLinkedKeys().stream().map(key -> link(source, getIssueObject(key))).collect(Collectors.toList());
    }

    @Override
    public List<IssueLink> getInwardLinks(Long destinationIssueId) {
        SeedIssue destination = (SeedIssue) getIssueObject(destinationIssueId);
        return seed.issues.stream().filter(issue -> issue.getLinkedKeys().contains(destination.getKey()))
                .map(issue -> link(issue, destination)).collect(Collectors.toList());
    }

    private static IssueLink link(Issue source, Issue destination) {
        return new IssueLink() {
            @Override
            public Issue getSourceObject() {
                return source;
            }

            @Override
            public Issue getDestinationObject() {
                return destination;
            }
        };
    }

    @Override
    public PropertyResult getProperty(ApplicationUser user, String issueKey, String propertyKey, EntityPropertyOptions options) {
        SeedIssue issue = (SeedIssue) getIssueObject(issueKey);
        String value = issue == null ? null : issue.getProperties().get(propertyKey);
        return new PropertyResult(value == null ? none() : some(new EntityProperty() {
            @Override
            public String getKey() {
                return propertyKey;
            }

            @Override
            public String getValue() {
                return value;
            }
        }));
    }

    /**
     * The issue must exist and the value must be JSON.
     */
    @Override
    public SetPropertyValidationResult validateSetProperty(ApplicationUser user, String issueKey, PropertyInput input, EntityPropertyOptions options) {
        ErrorCollection errors = new ErrorCollection();
        if (getIssueObject(issueKey) == null) {
            errors.addErrorMessage("Issue does not exist: " + issueKey);
        }
        try {
            new ObjectMapper().readTree(input.getPropertyValue() == null ? "" : input.getPropertyValue());
        } catch (IOException e) {
            errors.addErrorMessage("The property value is not JSON: " + input.getPropertyValue());
        }
        return new SetPropertyValidationResult(errors, issueKey, input);
    }

    @Override
    public PropertyResult setProperty(ApplicationUser user, SetPropertyValidationResult validationResult) {
        PropertyInput input = validationResult.getPropertyInput();
        ((SeedIssue) getIssueObject(validationResult.getEntityKey())).getProperties().put(input.getPropertyKey(), input.getPropertyValue());
        return getProperty(user, validationResult.getEntityKey(), input.getPropertyKey(), null);
    }

    @Override
    public Set<String> getSuggestedLabels(ApplicationUser user, Long issueId, String token) {
        SeedIssue issue = (SeedIssue) getIssueObject(issueId);
        return seed.issues.stream().flatMap(other -> other.getLabelNames().stream())
                .filter(label -> label.toLowerCase().startsWith(token == null ? "" : token.toLowerCase()))
                .filter(label -> issue == null || !issue.getLabelNames().contains(label))
                .collect(Collectors.toCollection(TreeSet::new));
    }

    @Override
    public IssueTypeScreenScheme getIssueTypeScreenScheme(Project project) {
        return issueType -> operation -> () -> seed.screens.stream()
                .filter(screen -> screen.projectId.equals(project.getId()) && screen.issueTypeId.equals(issueType.getId())
                        && operation.getNameKey().endsWith(screen.operation))
                .map(screen -> (FieldScreenTab) () -> screen.fields.stream().map(id -> (FieldScreenLayoutItem) () -> id).collect(Collectors.toList()))
                .collect(Collectors.toList());
    }

    @Override
    public List<Option> getOptions(FieldConfig fieldConfig) {
        return ((SeedCustomField.Context) fieldConfig).getOptions().stream().map(value -> (Option) () -> value).collect(Collectors.toList());
    }

    @Override
    public IssueInputParameters newIssueInputParameters() {
        return new IssueInputParameters() {
            private String reporterId;

            @Override
            public IssueInputParameters setReporterId(String reporterId) {
                this.reporterId = reporterId;
                return this;
            }

            @Override
            public String getReporterId() {
                return reporterId;
            }
        };
    }

    /**
     * Only the desk's agents and Jira administrators may change an issue's reporter, and only to
     * a user that exists.
     */
    @Override
    public UpdateValidationResult validateUpdate(ApplicationUser user, Long issueId, IssueInputParameters parameters) {
        ErrorCollection errors = new ErrorCollection();
        SeedIssue issue = (SeedIssue) getIssueObject(issueId);
        if (parameters.getReporterId() != null) {
            SeedUser editor = (SeedUser) user;
            if (editor == null || !(((SeedProject) issue.getProjectObject()).getAgents().contains(editor.getName())
                    || editor.getGroups().contains("jira-administrators"))) {
                errors.addErrorMessage("You do not have permission to modify the reporter of " + issue.getKey());
            }
            if (seed.user(parameters.getReporterId()) == null) {
                errors.addErrorMessage("The reporter does not exist: " + parameters.getReporterId());
            }
        }
        return new UpdateValidationResult(errors);
    }

    @Override
    public List<CustomerOrganization> getOrganizations(ApplicationUser user) {
        return seed.organizations.stream().filter(organization -> user != null && organization.getMembers().contains(user.getName()))
                .collect(Collectors.toList());
    }

    @Override
    public List<CustomerOrganization> getOrganizations(Issue issue) {
        return seed.organizations.stream().filter(organization -> ((SeedIssue) issue).getOrganizationIds().contains(organization.getId()))
                .collect(Collectors.toList());
    }

    @Override
    public Set<NavigableField> getAllAvailableNavigableFields() {
        Set<NavigableField> fields = new LinkedHashSet<>(seed.systemFields);
        fields.addAll(seed.customFields);
        return fields;
    }

    @Override
    public List<CustomField> getCustomFieldObjects() {
        return new ArrayList<>(seed.customFields);
    }

    /**
     * Only the issue's last status change is kept, when it had one.
     */
    @Override
    public List<ChangeHistoryItem> getChangeItemsForField(Issue issue, String field) {
        String changed = ((SeedIssue) issue).getStatusChangedAt();
        return changed == null || !"status".equals(field) ? List.of() : List.of(() -> Timestamp.from(Instant.parse(changed)));
    }

    @Override
    public IssueQueryBuilder newIssueQueryBuilder() {
        return new IssueQueryBuilder();
    }

    /**
     * The request behind the issue; without overriding security, only for users who may see it.
     */
    @Override
    public CustomerRequest getCustomerRequest(ApplicationUser user, IssueQuery query) {
        SeedIssue issue = (SeedIssue) getIssueObject(query.issueId());
        return issue == null || !query.overrideSecurity() && !mayBrowse(user, issue) ? null : issue::getRequestTypeId;
    }

    @Override
    public boolean isAgent(ApplicationUser user, Project project) {
        return user != null && ((SeedProject) project).getAgents().contains(user.getName());
    }

    /**
     * The desk's row in the service desk's own table; null when there is none.
     */
    @Override
    public ServiceDesk getServiceDeskById(int serviceDeskId) {
        try (Connection connection = DefaultOfBizConnectionFactory.getInstance().getConnection();
             PreparedStatement select = connection.prepareStatement("SELECT \"PROJECT_ID\" FROM \"AO_54307E_VIEWPORT\" WHERE \"ID\" = ?")) {
            select.setInt(1, serviceDeskId);
            ResultSet row = select.executeQuery();
            if (!row.next()) {
                return null;
            }
            long projectId = row.getLong(1);
            return () -> projectId;
        } catch (SQLException e) {
            throw new IllegalStateException("Can't read the service desk " + serviceDeskId, e);
        }
    }

    @Override
    public MutableIssue getIssueByKeyIgnoreCase(String key) {
        return seed.issues.stream().filter(issue -> issue.getKey().equalsIgnoreCase(key)).findFirst().orElse(null);
    }

    @Override
    public boolean isCustomField(String id) {
        return isCustomFieldId(id);
    }

    @Override
    public boolean isCustomFieldId(String id) {
        return id != null && id.startsWith("customfield_");
    }

    @Override
    public CustomField getCustomFieldObject(String id) {
        return seed.customFields.stream().filter(field -> field.getId().equals(id)).findFirst().orElse(null);
    }

    @Override
    public Collection<CustomField> getCustomFieldObjectsByName(String name) {
        return seed.customFields.stream().filter(field -> field.getName().equals(name)).collect(Collectors.toList());
    }

    @Override
    public String getString(String key) {
        return seed.applicationProperties.get(key);
    }

    @Override
    public ParseResult parseQuery(ApplicationUser user, String jql) {
        try {
            return new ParseResult(new Jql(jql, JQL_FIELDS), List.of());
        } catch (IllegalArgumentException e) {
            return new ParseResult(null, List.of(e.getMessage()));
        }
    }

    @Override
    public SearchResults search(ApplicationUser user, Query query, PagerFilter pager) {
        Jql jql = (Jql) query;
        // Only pager.getMax() limits the results; the pager's start index is ignored, so every
        // page begins at the first match, unlike Jira, which skips to the start.
        return new SearchResults(seed.issues.stream()
                .filter(issue -> mayBrowse(user, issue))
                .filter(issue -> jql.matches(jqlValues(issue)))
                .sorted(jql.order(this::jqlValues))
                .limit(pager.getMax())
                .collect(Collectors.toList()));
    }

    /**
     * Whether the user may browse the issue's project, by the host's permission rule.
     */
    private static boolean mayBrowse(ApplicationUser user, Issue issue) {
        return ComponentAccessor.getComponent(PermissionManager.class)
                .hasPermission(ProjectPermissions.BROWSE_PROJECTS, issue.getProjectObject(), user);
    }

    /**
     * What a JQL clause compares for each field of the issue, e.g. a project's key and id.
     */
    private Function<String, Collection<String>> jqlValues(SeedIssue issue) {
        return field -> {
            switch (field) {
                case "project":
                    Project project = getProjectObj(issue.getProjectId());
                    return List.of(project.getKey(), project.getId().toString());
                case "issuetype":
                    return List.of(getIssueType(issue.getIssueTypeId()).getName(), issue.getIssueTypeId());
                case "status":
                    return listOf(issue.getStatusName(), issue.getStatusId());
                case "key":
                case "issuekey":
                    return List.of(issue.getKey(), issue.getId().toString());
                case "labels":
                    return issue.getLabelNames();
                default:
                    return listOf(Map.of("reporter", "" + issue.getReporterName(), "assignee", "" + issue.getAssigneeName(),
                            "priority", "" + issue.getPriorityName(), "summary", "" + issue.getSummary(), "created", "" + issue.getCreatedAt()).get(field));
            }
        };
    }

    private static List<String> listOf(String... values) {
        return Arrays.stream(values).filter(Objects::nonNull).collect(Collectors.toList());
    }

    /**
     * Time spent such as "1h 30m" (weeks of 5 days, days of 8 hours); anything else is an error.
     */
    @Override
    public WorklogResult validateCreate(JiraServiceContext context, WorklogInputParameters params) {
        String timeSpent = params.getTimeSpent() == null ? "" : params.getTimeSpent().trim();
        long seconds = 0;
        for (Matcher matcher = DURATION.matcher(timeSpent); matcher.find(); ) {
            seconds += Long.parseLong(matcher.group(1)) * Map.of("w", 144000L, "d", 28800L, "h", 3600L, "m", 60L).get(matcher.group(2));
        }
        if (!timeSpent.matches("(\\d+\\s*[wdhm]\\s*)+") || seconds == 0) {
            context.getErrorCollection().addErrorMessage("Invalid time duration entered: " + params.getTimeSpent());
        }
        if (params.getIssue() == null) {
            context.getErrorCollection().addErrorMessage("The issue does not exist.");
        }
        if (params.getStartDate() == null) {
            context.getErrorCollection().addErrorMessage("You must specify a date on which the work occurred.");
        }
        if (context.getErrorCollection().hasAnyErrors()) {
            return null;
        }
        ApplicationUser author = context.getLoggedInApplicationUser();
        return new SeedWorklog(params.getIssue(), author == null ? null : author.getName(), seconds, params.getStartDate(), params.getComment());
    }

    /**
     * Only appends the worklog to its issue's list: unlike Jira, the remaining estimate is not
     * adjusted and dispatchEvent is ignored, so no event is sent.
     */
    @Override
    public Worklog createAndAutoAdjustRemainingEstimate(JiraServiceContext context, WorklogResult result, boolean dispatchEvent) {
        SeedWorklog worklog = (SeedWorklog) result.getWorklog();
        ((SeedIssue) worklog.getIssue()).getWorklogs().add(worklog);
        return worklog;
    }

    /**
     * Custom field names are read again from Jira's customfield table.
     */
    @Override
    public void flushCaches() {
        // Unlike Jira, where this clears the caches it manages, nothing is cleared here; only the
        // custom field names are reloaded.
        try (Connection connection = DefaultOfBizConnectionFactory.getInstance().getConnection();
             ResultSet names = connection.createStatement().executeQuery("SELECT id, cfname FROM customfield")) {
            while (names.next()) {
                for (SeedCustomField field : seed.customFields) {
                    if (field.numericId() == names.getLong(1)) {
                        field.setName(names.getString(2));
                    }
                }
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Can't read Jira's custom fields", e);
        }
    }
}
