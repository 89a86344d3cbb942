// Stand-in host data: a priority, status, resolution or system field.
package standin;

import com.atlassian.jira.issue.fields.NavigableField;
import com.atlassian.jira.issue.priority.Priority;
import com.atlassian.jira.issue.resolution.Resolution;
import com.atlassian.jira.issue.status.Status;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One id-and-name record standing in for four host types.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SeedConstant implements Priority, Status, Resolution, NavigableField {
    private String id;
    private String name;
}
