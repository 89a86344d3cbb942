// Stand-in host data: work logged on an issue; validated, it is also the host's worklog result.
package standin;

import com.atlassian.jira.bc.issue.worklog.WorklogResult;
import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.worklog.Worklog;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SeedWorklog implements Worklog, WorklogResult {
    @JsonIgnore
    private Issue issue;
    private String author;
    private Long timeSpent;
    private Date startDate;
    private String comment;

    @Override
    @JsonIgnore
    public Worklog getWorklog() {
        return this;
    }
}
