// Stand-in host data: Jira's users, projects, issues and the rest, read from a JSON seed file.
package standin;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Seed {

    public List<SeedUser> users = new ArrayList<>();
    public List<SeedProject> projects = new ArrayList<>();
    public List<SeedIssueType> issueTypes = new ArrayList<>();
    public List<SeedCustomField> customFields = new ArrayList<>();
    public List<SeedIssue> issues = new ArrayList<>();
    public Map<String, String> applicationProperties = new HashMap<>();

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
            return new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    .readValue(in, Seed.class);
        }
    }

    public SeedUser user(String nameOrKey) {
        return users.stream()
                .filter(user -> user.getName().equalsIgnoreCase(nameOrKey) || user.getKey().equals(nameOrKey))
                .findFirst().orElse(null);
    }
}
