// Stand-in host data: an issue type of the seed file.
package standin;

import com.atlassian.jira.issue.issuetype.IssueType;

import lombok.Data;

@Data
public class SeedIssueType implements IssueType {
    private String id;
    private String name;
}
