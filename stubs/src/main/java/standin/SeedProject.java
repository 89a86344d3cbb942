// Stand-in host data: a project of the seed file, with the ids of its issue types.
package standin;

import com.atlassian.jira.project.Project;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class SeedProject implements Project {
    private Long id;
    private String key;
    private List<String> issueTypeIds = new ArrayList<>();
    /**
     * The names of the desk's agents.
     */
    private List<String> agents = new ArrayList<>();
}
