package com.quarenor.jsd.features.common.service;

import com.quarenor.jsd.Utils;
import com.quarenor.jsd.api.IJsdSpeak;
import com.quarenor.jsd.dto.FieldDTO;
import com.quarenor.jsd.sql.tables.records.Ao_54307eViewportformRecord;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The request types of a service desk, read from the desk's own tables.
 */
@Service
@AllArgsConstructor(onConstructor_ = @Autowired)
public class RequestTypesService {

    private final IJsdSpeak jsdSpeak;

    /**
     * The issue type id of each of the desk's request types, by request type id.
     */
    public Map<Integer, Long> getRequestTypesIssueTypeIds(Integer serviceDeskId) {
        Map<Integer, Long> issueTypeIds = new LinkedHashMap<>();
        jsdSpeak.getRequestTypes(serviceDeskId).forEach(requestType -> issueTypeIds.put(requestType.getId(), requestType.getIssueTypeId()));
        return issueTypeIds;
    }

    /**
     * The fields of the request type, with their stored values; none when the request type is not
     * one of the desk's.
     */
    public List<FieldDTO> getRequestTypeFields(Integer serviceDeskId, Integer projectId, Integer requestTypeId, String userKey) {
        Ao_54307eViewportformRecord requestType = jsdSpeak.getRequestTypeById(requestTypeId);
        if (requestType == null || !requestType.getViewportId().equals(serviceDeskId)) {
            return List.of();
        }
        return Utils.getFieldsForRequestType(requestTypeId);
    }
}
