// Stand-in host data: Jira's users, projects, issues and the rest, read from a JSON seed file.
package standin;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import com.atlassian.jira.security.roles.ProjectRole;
import com.atlassian.servicedesk.api.organization.CustomerOrganization;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

public class Seed {

    public List<SeedUser> users = new ArrayList<>();
    public List<SeedProject> projects = new ArrayList<>();
    public List<SeedIssueType> issueTypes = new ArrayList<>();
    public List<SeedCustomField> customFields = new ArrayList<>();
    public List<SeedIssue> issues = new ArrayList<>();
    public Map<String, String> applicationProperties = new HashMap<>();
    public List<SeedConstant> priorities = new ArrayList<>();
    public List<SeedConstant> systemFields = new ArrayList<>();
    public List<Screen> screens = new ArrayList<>();
    public List<Organization> organizations = new ArrayList<>();
    public List<Role> roles = new ArrayList<>();

    /**
     * A project role and the names of its members, by project id.
     */
    @Data
    public static class Role implements ProjectRole {
        private Long id;
        private Map<Long, List<String>> members = new HashMap<>();
    }

    /**
     * A customer organization and the names of its members.
     */
    @Data
    public static class Organization implements CustomerOrganization {
        private Integer id;
        private List<String> members = new ArrayList<>();
    }

    /**
     * The fields of a project's screen for one issue type and operation (create or edit).
     */
    public static class Screen {
        public Long projectId;
        public String issueTypeId;
        public String operation;
        public List<String> fields = new ArrayList<>();
    }

    /**
     * Reads a file path, or a class path resource when no such file exists.
     */
    public static Seed load(String location) throws IOException {
        Path path = Path.of(location);
        try (InputStream in = Files.exists(path) ? Files.newInputStream(path)
                : Seed.class.getClassLoader().getResourceAsStream(location)) {
            if (in == null) {
                throw new IOException("No seed file " + location);
            }
            Seed seed = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    .readValue(in, Seed.class);
            seed.issues.forEach(issue -> issue.setSeed(seed));
            seed.customFields.forEach(field -> field.setSeed(seed));
            return seed;
        }
    }

    public SeedUser user(String nameOrKey) {
        return nameOrKey == null ? null : users.stream()
                .filter(user -> user.getName().equalsIgnoreCase(nameOrKey) || user.getKey().equals(nameOrKey))
                .findFirst().orElse(null);
    }
}
