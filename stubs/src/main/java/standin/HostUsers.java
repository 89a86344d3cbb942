// Stand-in for the host's user services: the logged-in user of each request, and the seed's users.
package standin;

import com.atlassian.jira.bc.JiraServiceContext;
import com.atlassian.jira.bc.user.search.UserSearchService;
import com.atlassian.jira.permission.ProjectPermissions;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.security.PermissionManager;
import com.atlassian.jira.security.groups.GroupManager;
import com.atlassian.jira.security.plugin.ProjectPermissionKey;
import com.atlassian.jira.security.roles.ProjectRole;
import com.atlassian.jira.security.roles.ProjectRoleManager;
import com.atlassian.jira.timezone.TimeZoneManager;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.user.util.UserManager;
import com.atlassian.jira.user.util.UserUtil;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Serves user lookups, groups, project roles, time zones and the browse permission from the Seed's
 * users and roles. The logged-in user is held per thread, so setLoggedInUser on one thread leaves
 * the user seen by other threads unchanged. Permission checks combine the project's agents, role
 * membership and the jira-administrators group.
 */
public class HostUsers implements JiraAuthenticationContext, UserUtil, UserManager, UserSearchService, ProjectRoleManager,
        GroupManager, TimeZoneManager, PermissionManager {

    private final ThreadLocal<ApplicationUser> loggedIn = new ThreadLocal<>();
    private final Seed seed;

    public HostUsers(Seed seed) {
        this.seed = seed;
    }

    @Override
    public ApplicationUser getLoggedInUser() {
        return loggedIn.get();
    }

    @Override
    public void setLoggedInUser(ApplicationUser user) {
        loggedIn.set(user);
    }

    public ApplicationUser user(String nameOrKey) {
        return seed.user(nameOrKey);
    }

    @Override
    public Collection<ApplicationUser> getJiraAdministrators() {
        return seed.users.stream().filter(user -> user.getGroups().contains("jira-administrators")).collect(Collectors.toList());
    }

    @Override
    public ApplicationUser getUserByKey(String key) {
        return seed.users.stream().filter(user -> user.getKey().equals(key)).findFirst().orElse(null);
    }

    @Override
    public ApplicationUser getUserByName(String name) {
        return seed.users.stream().filter(user -> user.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    /**
     * The logged-in user's locale; without one, the host's default.
     */
    @Override
    public Locale getLocale() {
        SeedUser user = (SeedUser) getLoggedInUser();
        return Locale.forLanguageTag((user == null ? "en_GB" : user.getLocale()).replace('_', '-'));
    }

    /**
     * Users whose name, display name or e-mail address contain the query, ignoring case.
     */
    @Override
    public List<ApplicationUser> findUsersAllowEmptyQuery(JiraServiceContext context, String query) {
        String wanted = query == null ? "" : query.toLowerCase(Locale.ROOT);
        return seed.users.stream()
                .filter(user -> Stream.of(user.getName(), user.getDisplayName(), user.getEmailAddress())
                        .anyMatch(value -> value != null && value.toLowerCase(Locale.ROOT).contains(wanted)))
                .collect(Collectors.toList());
    }

    @Override
    public Iterable<ApplicationUser> findUsersByEmail(String email) {
        return seed.users.stream().filter(user -> email.equalsIgnoreCase(user.getEmailAddress())).collect(Collectors.toList());
    }

    @Override
    public ProjectRole getProjectRole(Long id) {
        return seed.roles.stream().filter(role -> role.getId().equals(id)).findFirst().orElse(null);
    }

    @Override
    public boolean isUserInProjectRole(ApplicationUser user, ProjectRole role, Project project) {
        return user != null && ((Seed.Role) role).getMembers().getOrDefault(project.getId(), List.of()).contains(user.getName());
    }

    private Collection<ProjectRole> getProjectRoles(ApplicationUser user, Project project) {
        return seed.roles.stream().filter(role -> isUserInProjectRole(user, role, project)).collect(Collectors.toList());
    }

    @Override
    public boolean isUserInGroup(ApplicationUser user, String groupName) {
        return user != null && ((SeedUser) user).getGroups().contains(groupName);
    }

    @Override
    public TimeZone getLoggedInUserTimeZone() {
        SeedUser user = (SeedUser) getLoggedInUser();
        return TimeZone.getTimeZone(user == null ? "UTC" : user.getTimeZone());
    }

    /**
     * Only browsing is known: the desk's agents, members of the project's roles and administrators
     * may browse a project.
     */
    @Override
    public boolean hasPermission(ProjectPermissionKey permission, Project project, ApplicationUser user) {
        return permission.permissionKey().equals(ProjectPermissions.BROWSE_PROJECTS.permissionKey()) && user != null
                && (((SeedProject) project).getAgents().contains(user.getName()) || !getProjectRoles(user, project).isEmpty()
                || getJiraAdministrators().contains(user));
    }
}
