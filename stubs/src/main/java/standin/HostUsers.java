// Stand-in for the host's user services: the logged-in user of each request, and the seed's users.
package standin;

import com.atlassian.jira.bc.JiraServiceContext;
import com.atlassian.jira.bc.user.search.UserSearchService;
import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.user.util.UserManager;
import com.atlassian.jira.user.util.UserUtil;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public class HostUsers implements JiraAuthenticationContext, UserUtil, UserManager, UserSearchService {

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
                .filter(user -> List.of(user.getName(), user.getDisplayName(), user.getEmailAddress()).stream()
                        .anyMatch(value -> value != null && value.toLowerCase(Locale.ROOT).contains(wanted)))
                .collect(Collectors.toList());
    }

    @Override
    public Iterable<ApplicationUser> findUsersByEmail(String email) {
        return seed.users.stream().filter(user -> user.getEmailAddress().equalsIgnoreCase(email)).collect(Collectors.toList());
    }
}
