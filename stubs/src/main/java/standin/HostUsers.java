// Stand-in for the host's user services: the logged-in user of each request, and the seed's users.
package standin;

import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.user.util.UserManager;
import com.atlassian.jira.user.util.UserUtil;

import java.util.Collection;
import java.util.stream.Collectors;

public class HostUsers implements JiraAuthenticationContext, UserUtil, UserManager {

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
}
