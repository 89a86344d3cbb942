/*
 * Declares read access to issues: values for a list of requested field ids, a whole issue built
 * from those values, and one issue property looked up by issue key, property key and user key.
 */
package com.quarenor.jsd.features.common.service.issue;

import com.quarenor.jsd.features.common.dto.GetIssueRequestDTO;
import com.quarenor.jsd.features.common.dto.IssueDTO;
import com.quarenor.jsd.features.common.dto.IssueFieldDTO;
import com.quarenor.jsd.features.common.dto.IssuePropertyDescriptiveDTO;

import java.util.List;
import java.util.Optional;

public interface IssueServiceInternal {

    List<IssueFieldDTO> getIssueFields(GetIssueRequestDTO request);

    IssueDTO getIssue(GetIssueRequestDTO request);

    Optional<IssuePropertyDescriptiveDTO> getIssueProperty(String issueKey, String propertyKey, String userKey);

}
