// Stand-in host data: a user of the seed file.
package standin;

import com.atlassian.jira.user.ApplicationUser;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class SeedUser implements ApplicationUser {
    private String key;
    private String name;
    private String displayName;
    private String emailAddress;
    private String locale = "en_GB";
    private String timeZone = "UTC";
    private List<String> groups = new ArrayList<>();
}
