/*
 * Declares the plug-in's service contract over service desks, request types, groups, fields, SLAs,
 * goals and calendars, and returns generated jOOQ table records rather than DTOs. Reads go by id,
 * name, key, project or parent id. Each create method returns the new record, while assignGroup,
 * addHoliday and updateCustomFieldName return nothing. Only getInsightCustomFieldConfig wraps its
 * result in Optional; the other single-record lookups return the record type directly.
 */
package com.quarenor.jsd.api;

import com.quarenor.jsd.dto.HolidayDTO;
import com.quarenor.jsd.sql.tables.records.Ao_54307eGoalRecord;
import com.quarenor.jsd.sql.tables.records.Ao_54307eGroupRecord;
import com.quarenor.jsd.sql.tables.records.Ao_54307eTimemetricRecord;
import com.quarenor.jsd.sql.tables.records.Ao_54307eViewportRecord;
import com.quarenor.jsd.sql.tables.records.Ao_54307eViewportfieldRecord;
import com.quarenor.jsd.sql.tables.records.Ao_54307eViewportfieldvalueRecord;
import com.quarenor.jsd.sql.tables.records.Ao_54307eViewportformRecord;
import com.quarenor.jsd.sql.tables.records.Ao_7a2604CalendarRecord;
import com.quarenor.jsd.sql.tables.records.Ao_7a2604WorkingtimeRecord;
import com.quarenor.jsd.sql.tables.records.Ao_8542f1IfjDcfConnectRecord;

import java.util.List;
import java.util.Optional;

/**
 * The plug-in's exported service over JSD's own tables: service desks, request types, groups,
 * fields, SLAs, goals and calendars.
 */
public interface IJsdSpeak {

    /**
     * Takes the service desk as an Integer id but the issue type and icon as Long ids, and returns
     * the created request type record.
     */
    Ao_54307eViewportformRecord createRequestType(Integer serviceDeskId, Long issueTypeId, String requestTypeKey, String name, String description, String helpText, Long iconId);

    /**
     * Overload with no arguments that returns a list; getServiceDesk(Integer) returns a single
     * record.
     */
    List<Ao_54307eViewportRecord> getServiceDesk();

    List<Ao_54307eGroupRecord> getRequestTypesGroups(Integer requestTypeId);

    Optional<Ao_8542f1IfjDcfConnectRecord> getInsightCustomFieldConfig(Integer customFieldId);

    List<Ao_54307eViewportfieldRecord> getRequestTypesFields(Integer requestTypeId);

    Ao_54307eViewportRecord getServiceDesk(Integer sdId);

    /**
     * Looks up by a Long project id, unlike the Integer service desk id that
     * getServiceDesk(Integer) takes.
     */
    Ao_54307eViewportRecord getServiceDeskByProjectId(Long pid);

    Ao_54307eGroupRecord getGroup(Integer id, String name);

    Ao_54307eGroupRecord createGroup(Integer serviceDeskId, String name);

    void assignGroup(Integer groupId, Integer requestTypeId);

    Ao_54307eViewportfieldRecord createField(Integer requestTypeId, String fieldId, String fieldType, String description, Boolean displayed, String label, Integer order, Boolean required);

    List<Ao_54307eGroupRecord> getGroupsByProject(Integer sdId);

    List<Ao_54307eTimemetricRecord> getSLAs(Integer sdId);

    /**
     * Overload without a service desk id; the other getSLAs takes one.
     */
    List<Ao_54307eTimemetricRecord> getSLAs();

    List<Ao_54307eGoalRecord> getGoals(Integer slaId);

    Ao_7a2604CalendarRecord getCalendar(Integer calendarId);

    List<Ao_7a2604CalendarRecord> getCalendars(Integer sdId);

    List<Ao_7a2604WorkingtimeRecord> getWorkingTimes(Integer calendarId, String day);

    Ao_54307eViewportformRecord getRequestTypeByName(Integer serviceDeskId, String name);

    Ao_54307eViewportformRecord getRequestTypeByKey(String key);

    Ao_54307eViewportformRecord getRequestTypeById(Integer id);

    List<Ao_54307eViewportformRecord> getRequestTypesByGroup(Integer groupId);

    List<Ao_54307eViewportformRecord> getRequestTypes(Integer serviceDeskId);

    Ao_54307eTimemetricRecord updateSLAName(Integer slaId, String newName);

    /**
     * The caller passes the calendars as a list, together with one holiday.
     */
    void addHoliday(List<Ao_7a2604CalendarRecord> calendarsAll, HolidayDTO holiday);

    Ao_54307eViewportfieldvalueRecord getFieldValue(Integer id);

    Ao_54307eViewportfieldvalueRecord createFieldValue(Integer id, String fieldName, String value);

    void updateCustomFieldName(Long customFieldId, String newName);
}
