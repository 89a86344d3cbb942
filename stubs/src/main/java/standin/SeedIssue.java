// Stand-in host data: an issue of the seed file, with its field values and the work logged on it.
package standin;

import com.atlassian.jira.issue.MutableIssue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class SeedIssue implements MutableIssue {
    private Long id;
    private String key;
    private Long projectId;
    private String issueTypeId;
    private String statusId;
    private String status;
    private String summary;
    private String priority;
    private String reporter;
    private String assignee;
    private String created;
    private List<String> labels = new ArrayList<>();
    private Map<String, Object> customFields = new LinkedHashMap<>();
    private List<SeedWorklog> worklogs = new ArrayList<>();
}
