/*
 * Reads and writes rows of the generated jOOQ tables behind the IJsdSpeak interface: service
 * desks, request types, groups and their mappings, fields and field values, time metrics and
 * goals, calendars, working times and holidays, plus a custom field's name. Each IJsdSpeak method
 * gets a connection from the injected DatabaseManager and a DSLContext for it, either directly or
 * through inTransaction. It then runs select, insert, update or batch statements and turns the
 * untyped rows into typed records with into(table). No state is kept between calls besides the
 * DatabaseManager. Most single-row lookups return null on no match, while list lookups differ:
 * some return null, others an empty list.
 */
package com.quarenor.jsd.impl;

import com.atlassian.plugin.spring.scanner.annotation.export.ExportAsService;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.quarenor.jsd.DatabaseManager;
import com.quarenor.jsd.api.IJsdSpeak;
import com.quarenor.jsd.dto.HolidayDTO;
import com.quarenor.jsd.features.common.service.ValueMapper;
import com.quarenor.jsd.sql.tables.records.Ao_54307eGoalRecord;
import com.quarenor.jsd.sql.tables.records.Ao_54307eGroupRecord;
import com.quarenor.jsd.sql.tables.records.Ao_54307eGrouptorequesttypeRecord;
import com.quarenor.jsd.sql.tables.records.Ao_54307eTimemetricRecord;
import com.quarenor.jsd.sql.tables.records.Ao_54307eViewportRecord;
import com.quarenor.jsd.sql.tables.records.Ao_54307eViewportfieldRecord;
import com.quarenor.jsd.sql.tables.records.Ao_54307eViewportfieldvalueRecord;
import com.quarenor.jsd.sql.tables.records.Ao_54307eViewportformRecord;
import com.quarenor.jsd.sql.tables.records.Ao_7a2604CalendarRecord;
import com.quarenor.jsd.sql.tables.records.Ao_7a2604WorkingtimeRecord;
import com.quarenor.jsd.sql.tables.records.Ao_8542f1IfjDcfConnectRecord;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Query;
import org.jooq.Result;
import org.jooq.TableRecord;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import static com.quarenor.jsd.impl.TransactionHelper.inTransaction;
import static com.quarenor.jsd.sql.Tables.*;

/**
 * Two access styles live here. Methods taking a DSLContext run on a context they are given, and
 * their public overloads hand them to inTransaction. The other methods open their own connection,
 * which try-with-resources closes. On SQLException they throw IllegalStateException, as
 * inTransaction does; only getWorkingTimes prints the trace and returns null.
 */
@Component
@ExportAsService
public class JsdSpeakImpl implements IJsdSpeak {
    /**
     * Sole source of connections and DSLContexts for every method; it is set once by the
     * constructor and never replaced.
     */
    DatabaseManager databaseManager;

    /**
     * Spring fills the DatabaseManager through this constructor when it creates the component.
     */
    @Autowired
    public JsdSpeakImpl(
            DatabaseManager databaseManager
    ) {
        this.databaseManager = databaseManager;
    }

    /**
     * The values are bound by position to the column list, not in parameter order: serviceDeskId
     * fills VIEWPORT_ID, helpText fills INTRO and requestTypeKey fills KEY. returning() brings
     * back the inserted row with its generated values, and original() hands over those values as
     * fetched.
     */
    @Override
    public Ao_54307eViewportformRecord createRequestType(Integer serviceDeskId, Long issueTypeId, String requestTypeKey, String name, String description, String helpText, Long iconId) {
        try (Connection conn = databaseManager.getConnection()) {
            DSLContext context = databaseManager.getDslContext(conn);
            return context.insertInto(AO_54307E_VIEWPORTFORM,
                    AO_54307E_VIEWPORTFORM.NAME,
                    AO_54307E_VIEWPORTFORM.DESCRIPTION,
                    AO_54307E_VIEWPORTFORM.INTRO,
                    AO_54307E_VIEWPORTFORM.VIEWPORT_ID,
                    AO_54307E_VIEWPORTFORM.ISSUE_TYPE_ID,
                    AO_54307E_VIEWPORTFORM.KEY,
                    AO_54307E_VIEWPORTFORM.ICON_ID
            )
                    .values(name, description, helpText, serviceDeskId, issueTypeId, requestTypeKey, iconId
                    ).returning().fetchOne().original();
        } catch (SQLException throwables) {
            throw new IllegalStateException("Can't reach the database", throwables);
        }
    }

    @Override
    public List<Ao_54307eViewportRecord> getServiceDesk() {
        // this::getServiceDesk resolves to the DSLContext overload, because inTransaction supplies
        // the context; every inTransaction call below relies on the same overload resolution, with
        // any further argument passed through after the method reference.
        return inTransaction(databaseManager, this::getServiceDesk);
    }

    /**
     * Fetches every row of AO_54307E_VIEWPORT with no filter and converts each into a typed
     * record; an empty table gives an empty list, not null.
     */
    public List<Ao_54307eViewportRecord> getServiceDesk(DSLContext context) {
        Result<org.jooq.Record> result = context.select().from(AO_54307E_VIEWPORT).fetch();
        List<Ao_54307eViewportRecord> serviceDesks = new ArrayList<>();
        for (org.jooq.Record r : result) {
            serviceDesks.add(r.into(AO_54307E_VIEWPORT));

        }
        return serviceDesks;
    }

    @Override
    public List<Ao_54307eGroupRecord> getRequestTypesGroups(Integer requestTypeId) {
        return inTransaction(databaseManager, this::getRequestTypesGroups, requestTypeId);
    }

    @Override
    public Optional<Ao_8542f1IfjDcfConnectRecord> getInsightCustomFieldConfig(Integer customFieldId) {
        return inTransaction(databaseManager, this::getInsightCustomFieldConfig, customFieldId);
    }

    /**
     * The join is done in Java. First all mapping rows for the request type are fetched, then one
     * query per mapping loads its group by ID, so n mappings cost n+1 queries. Output order
     * follows the mapping rows, and a group mapped twice appears twice. Each mapped group ID must
     * exist, since get(0) on an empty result throws.
     */
    public List<Ao_54307eGroupRecord> getRequestTypesGroups(DSLContext context, Integer requestTypeId) {
        Result<org.jooq.Record> groupMapping = context.select().from(AO_54307E_GROUPTOREQUESTTYPE)
                .where(AO_54307E_GROUPTOREQUESTTYPE.REQUEST_TYPE_ID.equal(requestTypeId))
                .fetch();
        List<Ao_54307eGroupRecord> result = new ArrayList<>();
        for (org.jooq.Record r : groupMapping) {
            Ao_54307eGrouptorequesttypeRecord groupRecord = r.into(AO_54307E_GROUPTOREQUESTTYPE);
            Result<org.jooq.Record> matchingGroup = context.select().from(AO_54307E_GROUP)
                    .where(AO_54307E_GROUP.ID.equal(groupRecord.getGroupId()))
                    .fetch();
            Ao_54307eGroupRecord matchesGroup = matchingGroup.get(0).into(AO_54307E_GROUP);
            result.add(matchesGroup);
        }
        return result;
    }

    /**
     * The Integer ID is widened with longValue() to compare against CUSTOM_FIELD_ID, so a null ID
     * throws NullPointerException before any query runs. Only the first matching row is returned,
     * wrapped in Optional; no match gives Optional.empty().
     */
    private Optional<Ao_8542f1IfjDcfConnectRecord> getInsightCustomFieldConfig(DSLContext context, Integer customfieldId) {
        Result<org.jooq.Record> configs = context.select().from(AO_8542F1_IFJ_DCF_CONNECT)
                .where(AO_8542F1_IFJ_DCF_CONNECT.CUSTOM_FIELD_ID.equal(customfieldId.longValue()))
                .fetch();
        return !configs.isEmpty() ?
                Optional.of(configs.get(0).into(AO_8542F1_IFJ_DCF_CONNECT)) :
                Optional.empty();
    }


    @Override
    public List<Ao_54307eViewportfieldRecord> getRequestTypesFields(Integer requestTypeId) {
        return inTransaction(databaseManager, this::getRequestTypesFields, requestTypeId);
    }

    /**
     * Fields are matched on FORM_ID, so the request type ID here is the ID of its form row; no
     * fields give an empty list.
     */
    public List<Ao_54307eViewportfieldRecord> getRequestTypesFields(DSLContext context, Integer requestTypeId) {
        Result<org.jooq.Record> fields = context.select().from(AO_54307E_VIEWPORTFIELD)
                .where(AO_54307E_VIEWPORTFIELD.FORM_ID.equal(requestTypeId))
                .fetch();
        List<Ao_54307eViewportfieldRecord> result = new ArrayList<>();
        for (org.jooq.Record r : fields) {
            Ao_54307eViewportfieldRecord field = r.into(AO_54307E_VIEWPORTFIELD);
            result.add(field);
        }
        return result;
    }

    @Override
    public Ao_54307eViewportRecord getServiceDesk(Integer sdId) {
        return inTransaction(databaseManager, this::getServiceDesk, sdId);
    }

    /**
     * Returns the first row whose ID equals sdId, or null when there is none.
     */
    public Ao_54307eViewportRecord getServiceDesk(DSLContext context, Integer sdId) {
        Result<org.jooq.Record> result = context.select().from(AO_54307E_VIEWPORT)
                .where(AO_54307E_VIEWPORT.ID.eq(sdId))
                .fetch();
        return result.isNotEmpty() ? result.get(0).into(AO_54307E_VIEWPORT) : null;
    }

    @Override
    public Ao_54307eViewportRecord getServiceDeskByProjectId(Long pid) {
        return inTransaction(databaseManager, this::getServiceDeskByProjectId, pid);
    }

    /**
     * Matches on PROJECT_ID instead of ID; if several rows share a project ID, the first one
     * fetched is returned, and none gives null.
     */
    public Ao_54307eViewportRecord getServiceDeskByProjectId(DSLContext context, Long pid) {
        Result<org.jooq.Record> result = context.select().from(AO_54307E_VIEWPORT)
                .where(AO_54307E_VIEWPORT.PROJECT_ID.eq(pid))
                .fetch();
        return result.isNotEmpty() ? result.get(0).into(AO_54307E_VIEWPORT) : null;
    }

    /**
     * A group matches only when its name, its VIEWPORT_ID and a null DELETED_TIME all hold, so
     * rows with a DELETED_TIME set are skipped; the first match or null is returned.
     */
    @Override
    public Ao_54307eGroupRecord getGroup(Integer id, String name) {
        try (Connection conn = databaseManager.getConnection()) {
            DSLContext context = databaseManager.getDslContext(conn);
            Result<org.jooq.Record> result = context.select().from(AO_54307E_GROUP)
                    .where(AO_54307E_GROUP.GROUP_NAME.eq(name))
                    .and(AO_54307E_GROUP.VIEWPORT_ID.eq(id))
                    .and(AO_54307E_GROUP.DELETED_TIME.isNull())
                    .fetch();
            return result.isNotEmpty() ? result.get(0).into(AO_54307E_GROUP) : null;
        } catch (SQLException throwables) {
            throw new IllegalStateException("Can't reach the database", throwables);
        }
    }

    /**
     * ORDER is fixed at 0, so every group created here shares the same order value; the generated
     * ID comes back through returning() and original().
     */
    @Override
    public Ao_54307eGroupRecord createGroup(Integer serviceDeskId, String name) {
        try (Connection conn = databaseManager.getConnection()) {
            DSLContext context = databaseManager.getDslContext(conn);
            TableRecord<Ao_54307eGroupRecord> record = context.insertInto(AO_54307E_GROUP,
                    AO_54307E_GROUP.GROUP_NAME,
                    AO_54307E_GROUP.VIEWPORT_ID,
                    AO_54307E_GROUP.ORDER
            )
                    .values(name, serviceDeskId, 0)
                    .returning().fetchOne();
            context.close();
            return record.original();
        } catch (SQLException throwables) {
            throw new IllegalStateException("Can't reach the database", throwables);
        }
    }

    /**
     * Adds one mapping row with ORDER 0; the code does not look for an existing pair of group and
     * request type before inserting.
     */
    @Override
    public void assignGroup(Integer groupId, Integer requestTypeId) {
        try (Connection conn = databaseManager.getConnection()) {
            DSLContext context = databaseManager.getDslContext(conn);
            context.insertInto(AO_54307E_GROUPTOREQUESTTYPE, AO_54307E_GROUPTOREQUESTTYPE.REQUEST_TYPE_ID, AO_54307E_GROUPTOREQUESTTYPE.GROUP_ID, AO_54307E_GROUPTOREQUESTTYPE.ORDER)
                    .values(requestTypeId, groupId, 0).execute();
        } catch (SQLException throwables) {
            throw new IllegalStateException("Can't reach the database", throwables);
        }
    }

    /**
     * values() follows the column list, not the parameter list: requestTypeId fills FORM_ID and
     * order fills FIELD_ORDER. The inserted row is returned through into() rather than original().
     */
    @Override
    public Ao_54307eViewportfieldRecord createField(Integer requestTypeId, String fieldId, String fieldType, String description, Boolean displayed, String label, Integer order, Boolean required) {
        try (Connection conn = databaseManager.getConnection()) {
            DSLContext context = databaseManager.getDslContext(conn);
            TableRecord<Ao_54307eViewportfieldRecord> record = context.insertInto(AO_54307E_VIEWPORTFIELD,
                    AO_54307E_VIEWPORTFIELD.FORM_ID,
                    AO_54307E_VIEWPORTFIELD.DESCRIPTION,
                    AO_54307E_VIEWPORTFIELD.DISPLAYED,
                    AO_54307E_VIEWPORTFIELD.FIELD_ID,
                    AO_54307E_VIEWPORTFIELD.FIELD_ORDER,
                    AO_54307E_VIEWPORTFIELD.FIELD_TYPE,
                    AO_54307E_VIEWPORTFIELD.LABEL,
                    AO_54307E_VIEWPORTFIELD.REQUIRED
            )
                    .values(requestTypeId, description, displayed, fieldId, order, fieldType, label, required)
                    .returning().fetchOne();
            return record.into(AO_54307E_VIEWPORTFIELD);
        } catch (SQLException throwables) {
            throw new IllegalStateException("Can't reach the database", throwables);
        }
    }

    @Override
    public List<Ao_54307eGroupRecord> getGroupsByProject(Integer sdId) {
        return inTransaction(databaseManager, this::getGroupsByProject, sdId);
    }

    /**
     * Unlike getGroup, this ignores DELETED_TIME, so all groups of the service desk are returned;
     * when there are none the result is null rather than an empty list, so callers must check for
     * null.
     */
    public List<Ao_54307eGroupRecord> getGroupsByProject(DSLContext context, Integer sdId) {
        Result<org.jooq.Record> result = context.select().from(AO_54307E_GROUP)
                .where(AO_54307E_GROUP.VIEWPORT_ID.eq(sdId))
                .fetch();
        return result.isNotEmpty() ? result.into(AO_54307E_GROUP) : null;
    }

    @Override
    public List<Ao_54307eTimemetricRecord> getSLAs(Integer sdId) {
        return inTransaction(databaseManager, this::getSLAs, sdId);
    }

    /**
     * Time metrics whose SERVICE_DESK_ID is sdId; no match gives List.of(), which is immutable.
     */
    public List<Ao_54307eTimemetricRecord> getSLAs(DSLContext context, Integer sdId) {
        Result<org.jooq.Record> result = context.select().from(AO_54307E_TIMEMETRIC)
                .where(AO_54307E_TIMEMETRIC.SERVICE_DESK_ID.eq(sdId))
                .fetch();
        return result.isNotEmpty() ? result.into(AO_54307E_TIMEMETRIC) : List.of();
    }

    @Override
    public List<Ao_54307eTimemetricRecord> getSLAs() {
        return inTransaction(databaseManager, this::getSLAs);
    }

    /**
     * Every time metric across all service desks, with the same empty-list rule as the filtered
     * overload.
     */
    public List<Ao_54307eTimemetricRecord> getSLAs(DSLContext context) {
        Result<org.jooq.Record> result = context.select().from(AO_54307E_TIMEMETRIC)
                .fetch();
        return result.isNotEmpty() ? result.into(AO_54307E_TIMEMETRIC) : List.of();
    }


    @Override
    public List<Ao_54307eGoalRecord> getGoals(Integer slaId) {
        return inTransaction(databaseManager, this::getGoals, slaId);
    }

    /**
     * Goals whose TIME_METRIC_ID equals the SLA ID; returns null when there are none. fetch() has
     * already read all rows into memory before the context is closed.
     */
    public List<Ao_54307eGoalRecord> getGoals(DSLContext context, Integer slaId) {
        Result<org.jooq.Record> result = context.select().from(AO_54307E_GOAL)
                .where(AO_54307E_GOAL.TIME_METRIC_ID.eq(slaId))
                .fetch();
        context.close();
        return result.isNotEmpty() ? result.into(AO_54307E_GOAL) : null;
    }

    @Override
    public Ao_7a2604CalendarRecord getCalendar(Integer calendarId) {
        return  inTransaction(databaseManager, this::getCalendar, calendarId);
    }

    /**
     * Returns the first calendar with this ID, or null.
     */
    public Ao_7a2604CalendarRecord getCalendar(DSLContext context, Integer calendarId) {
        Result<org.jooq.Record> result = context.select().from(AO_7A2604_CALENDAR)
                .where(AO_7A2604_CALENDAR.ID.eq(calendarId))
                .fetch();
        return result.isNotEmpty() ? result.get(0).into(AO_7A2604_CALENDAR) : null;
    }

    @Override
    public List<Ao_7a2604CalendarRecord> getCalendars(Integer sdId) {
        return inTransaction(databaseManager, this::getCalendars, sdId);
    }

    /**
     * The service desk filter cannot be written as a SQL condition here, so every calendar row is
     * fetched and filtered in Java. Each row's context is parsed into CalendarContext and kept
     * only when its serviceDeskId string equals sdId as text: sdId 12 matches "12" but not "012".
     */
    public List<Ao_7a2604CalendarRecord> getCalendars(DSLContext context, @NotNull Integer sdId) {
        Result<org.jooq.Record> result = context.select().from(AO_7A2604_CALENDAR)
                .fetch();
        if (result.isNotEmpty()) {
            // the service desk a calendar belongs to is stored in its JSON context
            return result.into(AO_7A2604_CALENDAR).stream().filter(calendar -> {
                CalendarContext calendarContext = null;
                try {
                    // A context that fails to parse aborts the whole call with a RuntimeException
                    // rather than skipping that one calendar.
                    calendarContext = ValueMapper.read(calendar.getContext(), CalendarContext.class);
                } catch (JsonProcessingException e) {
                    throw new RuntimeException("Can't parse context from calendar");
                }
                // sdId.toString() sits on the left of equals, so a parsed context whose
                // serviceDeskId is null yields false instead of throwing.
                return sdId.toString().equals(calendarContext.serviceDeskId);
            }).collect(Collectors.toList());
        }

        // Reached only when the table has no rows; Collections.emptyList() is immutable.
        return Collections.emptyList();
    }

    /**
     * Only rows of the given calendar with DISABLED false and DAY equal to the given string match,
     * so day must be written exactly as the stored DAY values are; no match gives a new mutable
     * ArrayList.
     */
    @Override
    public List<Ao_7a2604WorkingtimeRecord> getWorkingTimes(Integer calendarId, String day) {
        try (Connection conn = databaseManager.getConnection()) {
            DSLContext context = databaseManager.getDslContext(conn);
            Result<org.jooq.Record> result = context.select().from(AO_7A2604_WORKINGTIME)
                    .where(AO_7A2604_WORKINGTIME.CALENDAR_ID.eq(calendarId)
                            .and(AO_7A2604_WORKINGTIME.DISABLED.eq(false)
                                            .and(AO_7A2604_WORKINGTIME.DAY.eq(day))
                            )
                    )
                    .fetch();
            return result.isNotEmpty() ? result.into(AO_7A2604_WORKINGTIME) : new ArrayList<>();
        } catch (SQLException throwables) {
            throwables.printStackTrace();
            return null;
        }
    }

    /**
     * Jackson target for a calendar's context JSON. ignoreUnknown lets the JSON carry other keys
     * while only serviceDeskId is read. The no-arg constructor and setter give Jackson a way to
     * build it, and the Lombok builder, equals/hashCode and toString cover the same single field.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @EqualsAndHashCode
    @ToString
    private static class  CalendarContext {
        /**
         * serviceDeskId as String
         */
        String serviceDeskId;

        @Builder
        public CalendarContext(String serviceDeskId) {
            this.serviceDeskId = serviceDeskId;
        }

        public CalendarContext() {}

        public String getServiceDeskId() {
            return serviceDeskId;
        }

        public void setServiceDeskId(String serviceDeskId) {
            this.serviceDeskId = serviceDeskId;
        }
    }

    /**
     * where() with several conditions joins them with AND, so both the service desk and the name
     * must match; if several forms share the name within one service desk, the first fetched is
     * returned, and none gives null.
     */
    @Override
    public Ao_54307eViewportformRecord getRequestTypeByName(Integer serviceDeskId, String name) {
        try (Connection conn = databaseManager.getConnection()) {
            DSLContext context = databaseManager.getDslContext(conn);
            Result<org.jooq.Record> result = viewPortFormQuery(context,
                    AO_54307E_VIEWPORTFORM.VIEWPORT_ID.eq(serviceDeskId),
                    AO_54307E_VIEWPORTFORM.NAME.eq(name)
            );
            return result.isNotEmpty() ? result.get(0).into(AO_54307E_VIEWPORTFORM) : null;
        } catch (SQLException throwables) {
            throw new IllegalStateException("Can't reach the database", throwables);
        }
    }

    /**
     * The key is matched across all service desks, with no VIEWPORT_ID condition; the first match
     * or null is returned.
     */
    @Override
    public Ao_54307eViewportformRecord getRequestTypeByKey(String key) {
        try (Connection conn = databaseManager.getConnection()) {
            DSLContext context = databaseManager.getDslContext(conn);
            Result<org.jooq.Record> result = viewPortFormQuery(context,
                    AO_54307E_VIEWPORTFORM.KEY.eq(key)
            );
            return result.isNotEmpty() ? result.get(0).into(AO_54307E_VIEWPORTFORM) : null;
        } catch (SQLException throwables) {
            throw new IllegalStateException("Can't reach the database", throwables);
        }
    }

    /**
     * Matches the form row's own ID; returns the first match or null.
     */
    @Override
    public Ao_54307eViewportformRecord getRequestTypeById(Integer id) {
        try (Connection conn = databaseManager.getConnection()) {
            DSLContext context = databaseManager.getDslContext(conn);
            Result<org.jooq.Record> result = viewPortFormQuery(context,
                    AO_54307E_VIEWPORTFORM.ID.eq(id)
            );
            return result.isNotEmpty() ? result.get(0).into(AO_54307E_VIEWPORTFORM) : null;
        } catch (SQLException throwables) {
            throw new IllegalStateException("Can't reach the database", throwables);
        }
    }


    /**
     * Shared select for the three request type lookups above. The varargs conditions are combined
     * with AND, and passing none would select every form row.
     */
    private Result<org.jooq.Record> viewPortFormQuery(DSLContext context, Condition... conditions) {
        return context.select().from(AO_54307E_VIEWPORTFORM)
                .where(conditions)
                .fetch();
    }

    @Override
    public List<Ao_54307eViewportformRecord> getRequestTypesByGroup(Integer groupId){
        return inTransaction(databaseManager, this::getRequestTypesByGroup, groupId);
    }

    /**
     * Works in the opposite direction from getRequestTypesGroups. It fetches the mapping rows for
     * the group, then runs one form lookup per mapping's REQUEST_TYPE_ID, n+1 queries in all.
     * Order follows the mapping rows, and get(0) requires every mapped request type to exist.
     */
    public List<Ao_54307eViewportformRecord> getRequestTypesByGroup(DSLContext context,Integer groupId){
        Result<org.jooq.Record> result = context.select().from(AO_54307E_GROUPTOREQUESTTYPE)
                .where(AO_54307E_GROUPTOREQUESTTYPE.GROUP_ID.eq(groupId))
                .fetch();
        return result.into(AO_54307E_GROUPTOREQUESTTYPE).stream().map(mapping->{
            org.jooq.Record r=context.select().from(AO_54307E_VIEWPORTFORM)
                    .where(AO_54307E_VIEWPORTFORM.ID.eq(mapping.getRequestTypeId()))
                    .fetch().get(0);
            return r.into(AO_54307E_VIEWPORTFORM);
        }).collect(Collectors.toList());
    }

    @Override
    public List<Ao_54307eViewportformRecord> getRequestTypes(Integer serviceDeskId) {
        return inTransaction(databaseManager, this::getRequestTypes, serviceDeskId);
    }

    /**
     * All forms whose VIEWPORT_ID is serviceDeskId, each converted to a typed record; no match
     * gives an empty list.
     */
    public List<Ao_54307eViewportformRecord> getRequestTypes(DSLContext context, Integer serviceDeskId) {
        Result<org.jooq.Record> result = context.select().from(AO_54307E_VIEWPORTFORM)
                .where(AO_54307E_VIEWPORTFORM.VIEWPORT_ID.eq(serviceDeskId))
                .fetch();
        return result.stream()
                .map(record -> record.into(AO_54307E_VIEWPORTFORM))
                .collect(Collectors.toList());
    }

    /**
     * The update and the re-select run on the same connection, and the re-select means the
     * returned record shows the stored name. An unknown slaId updates no rows and returns null.
     */
    @Override
    public Ao_54307eTimemetricRecord updateSLAName(Integer slaId, String newName) {
        try (Connection conn = databaseManager.getConnection()) {
            DSLContext context = databaseManager.getDslContext(conn);
            context.update(AO_54307E_TIMEMETRIC)
                    .set(AO_54307E_TIMEMETRIC.NAME, newName)
                    .where(AO_54307E_TIMEMETRIC.ID.eq(slaId))
                    .execute();
            Result<org.jooq.Record> result = context.select().from(AO_54307E_TIMEMETRIC)
                    .where(AO_54307E_TIMEMETRIC.ID.eq(slaId))
                    .fetch();
            return result.isNotEmpty() ? result.get(0).into(AO_54307E_TIMEMETRIC) : null;
        } catch (SQLException throwables) {
            throw new IllegalStateException("Can't reach the database", throwables);
        }
    }

    /**
     * Builds one insert per calendar, each with the same date string, recurring flag and name, and
     * sends them together in one jOOQ batch; only getId() is read from each calendar. Three
     * calendars give three holiday rows.
     */
    @Override
    public void addHoliday(List<Ao_7a2604CalendarRecord> calendarsAll, HolidayDTO holiday) {
        try (Connection conn = databaseManager.getConnection()) {
            DSLContext context = databaseManager.getDslContext(conn);
            List<Query> qs = calendarsAll.stream().map(calendar -> context.insertInto(AO_7A2604_HOLIDAY)
                    .set(AO_7A2604_HOLIDAY.DATE_STRING, holiday.getDateString())
                    .set(AO_7A2604_HOLIDAY.RECURRING, holiday.getRecurring())
                    .set(AO_7A2604_HOLIDAY.NAME, holiday.getName())
                    .set(AO_7A2604_HOLIDAY.CALENDAR_ID, calendar.getId())
            ).collect(Collectors.toList());
            context.batch(qs).execute();
        } catch (SQLException throwables) {
            throw new IllegalStateException("Can't reach the database", throwables);
        }
    }

    @Override
    public Ao_54307eViewportfieldvalueRecord getFieldValue(Integer id) {
        return inTransaction(databaseManager, this::getFieldValue, id);
    }

    /**
     * Matches on FIELD_ID, not on the value row's own ID, so the parameter is a field ID; returns
     * the first value of that field or null.
     */
    public Ao_54307eViewportfieldvalueRecord getFieldValue(DSLContext context, Integer id) {
        Result<org.jooq.Record> result = context.select().from(AO_54307E_VIEWPORTFIELDVALUE)
                .where(AO_54307E_VIEWPORTFIELDVALUE.FIELD_ID.eq(id))
                .fetch();
        return result.isNotEmpty() ? result.get(0).into(AO_54307E_VIEWPORTFIELDVALUE) : null;
    }

    /**
     * Stores the value under FIELD_ID id with VALUE_ORDER 0, the same column getFieldValue
     * searches, and returns the inserted row with its generated values.
     */
    @Override
    public Ao_54307eViewportfieldvalueRecord createFieldValue(Integer id, String fieldName, String value) {
        try (Connection conn = databaseManager.getConnection()) {
            DSLContext context = databaseManager.getDslContext(conn);
            TableRecord<Ao_54307eViewportfieldvalueRecord> record = context.insertInto(AO_54307E_VIEWPORTFIELDVALUE,
                    AO_54307E_VIEWPORTFIELDVALUE.FIELD_ID,
                    AO_54307E_VIEWPORTFIELDVALUE.FIELD_NAME,
                    AO_54307E_VIEWPORTFIELDVALUE.VALUE,
                    AO_54307E_VIEWPORTFIELDVALUE.VALUE_ORDER)
                    .values(id, fieldName, value, 0)
                    .returning()
                    .fetchOne();
            return record.into(AO_54307E_VIEWPORTFIELDVALUE);
        } catch (SQLException throwables) {
            throw new IllegalStateException("Can't reach the database", throwables);
        }
    }

    /**
     * Writes CFNAME on the CUSTOMFIELD row with this ID; the row count from execute() is ignored,
     * so an unknown ID changes nothing and raises no error.
     */
    @Override
    public void updateCustomFieldName(Long customFieldId, String newName) {
        try (Connection conn = databaseManager.getConnection()) {
            DSLContext context = databaseManager.getDslContext(conn);
            context.update(CUSTOMFIELD)
                    .set(CUSTOMFIELD.CFNAME, newName)
                    .where(CUSTOMFIELD.ID.eq(customFieldId))
                    .execute();
        } catch (SQLException throwables) {
            throw new IllegalStateException("Can't reach the database", throwables);
        }
    }
}
