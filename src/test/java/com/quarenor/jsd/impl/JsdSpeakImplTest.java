/*
 * Exercises the IJsdSpeak service, fetched through ComponentAccessor, against the host's service
 * desk, SLA, calendar and Insight tables. setUp clears the tables, then inserts two service desks
 * for projects 10000 and 10001 and two calendars whose JSON context names desk 1 and desk 2. Each
 * test seeds any further rows with TestHost.db and jOOQ and checks what the service reads back or
 * writes. The assertions rely on the seeded desks and calendars getting ids 1 and 2 in insertion
 * order.
 */
package com.quarenor.jsd.impl;

import static com.quarenor.jsd.sql.Tables.*;
import static org.junit.jupiter.api.Assertions.*;

import com.atlassian.jira.component.ComponentAccessor;
import com.quarenor.jsd.TestHost;
import com.quarenor.jsd.api.IJsdSpeak;
import com.quarenor.jsd.dto.HolidayDTO;
import com.quarenor.jsd.sql.tables.records.Ao_54307eGroupRecord;
import com.quarenor.jsd.sql.tables.records.Ao_54307eViewportfieldRecord;
import com.quarenor.jsd.sql.tables.records.Ao_54307eViewportformRecord;
import com.quarenor.jsd.sql.tables.records.Ao_7a2604CalendarRecord;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class JsdSpeakImplTest {

    private IJsdSpeak jsd;

    @BeforeEach
    void setUp() {
        TestHost.clearJsdTables();
        // ComponentAccessor must have been given a lookup before this line, or the call fails.
        jsd = ComponentAccessor.getOSGiComponentInstanceOfType(IJsdSpeak.class);
        TestHost.db(db -> {
            db.insertInto(AO_54307E_VIEWPORT, AO_54307E_VIEWPORT.PROJECT_ID, AO_54307E_VIEWPORT.KEY, AO_54307E_VIEWPORT.NAME, AO_54307E_VIEWPORT.DESCRIPTION)
                    .values(10000L, "help", "Help desk", "first").values(10001L, "it", "IT desk", "second").execute();
            // The context is JSON with serviceDeskId as a string; the extra key in the first
            // calendar does not stop it from matching desk 1.
            db.insertInto(AO_7A2604_CALENDAR, AO_7A2604_CALENDAR.NAME, AO_7A2604_CALENDAR.TIMEZONE, AO_7A2604_CALENDAR.CONTEXT)
                    .values("Help hours", "Europe/Oslo", "{\"serviceDeskId\":\"1\",\"other\":true}")
                    .values("IT hours", "UTC", "{\"serviceDeskId\":\"2\"}").execute();
        });
    }

    @Test
    void serviceDesksAreReadFromTheHostDatabase() {
        assertEquals(List.of("Help desk", "IT desk"), jsd.getServiceDesk().stream().map(r -> r.getName()).collect(Collectors.toList()));
        // Desks are looked up by viewport id and by project id; an unknown id of either kind gives
        // null rather than an exception.
        assertEquals("it", jsd.getServiceDesk(2).getKey());
        assertEquals(1, jsd.getServiceDeskByProjectId(10000L).getId());
        assertNull(jsd.getServiceDesk(99));
        assertNull(jsd.getServiceDeskByProjectId(99L));
    }

    @Test
    void requestTypesAndGroupsAreWrittenAndFoundEveryWay() {
        // The first argument comes back as viewportId and the sixth as intro.
        Ao_54307eViewportformRecord created = jsd.createRequestType(1, 10001L, "help/printer", "Printer", "Broken printers", "Tell us which", 5L);
        assertNotNull(created.getId());
        assertEquals("Tell us which", created.getIntro());
        assertEquals(1, created.getViewportId());
        jsd.createRequestType(2, 10002L, "it/vpn", "VPN", "d", "h", 6L);

        Ao_54307eGroupRecord group = jsd.createGroup(1, "Hardware");
        jsd.assignGroup(group.getId(), created.getId());

        assertEquals(List.of("Printer"), jsd.getRequestTypes(1).stream().map(r -> r.getName()).collect(Collectors.toList()));
        assertEquals("VPN", jsd.getRequestTypeByKey("it/vpn").getName());
        assertEquals("help/printer", jsd.getRequestTypeById(created.getId()).getKey());
        assertEquals(created.getId(), jsd.getRequestTypeByName(1, "Printer").getId());
        // Name lookup is scoped to the desk, so the same name in desk 2 finds nothing.
        assertNull(jsd.getRequestTypeByName(2, "Printer"));
        assertEquals(List.of(created.getId()), jsd.getRequestTypesByGroup(group.getId()).stream().map(r -> r.getId()).collect(Collectors.toList()));

        assertEquals(group.getId(), jsd.getGroup(1, "Hardware").getId());
        assertNull(jsd.getGroup(2, "Hardware"));
        assertEquals(List.of("Hardware"), jsd.getRequestTypesGroups(created.getId()).stream().map(g -> g.getGroupName()).collect(Collectors.toList()));
        // getGroupsByProject gives null, not an empty list, for a desk with no groups, while
        // getSLAs and getCalendars below give empty lists.
        assertEquals(1, jsd.getGroupsByProject(1).size());
        assertNull(jsd.getGroupsByProject(2));
    }

    @Test
    void groupMarkedDeletedIsNotFoundByName() {
        Ao_54307eGroupRecord group = jsd.createGroup(1, "Old");
        // Setting the deleted time, here to 1, is enough for the name lookup to skip the group.
        TestHost.db(db -> db.update(AO_54307E_GROUP).set(AO_54307E_GROUP.DELETED_TIME, 1L).where(AO_54307E_GROUP.ID.eq(group.getId())).execute());
        assertNull(jsd.getGroup(1, "Old"));
    }

    @Test
    void fieldsAndTheirValuesAreStoredPerRequestType() {
        Integer requestType = jsd.createRequestType(1, 10001L, "k", "Printer", "d", "h", 1L).getId();
        // The first flag, true, is read back as displayed, the last, false, as required, and 2 as
        // the field order.
        Ao_54307eViewportfieldRecord field = jsd.createField(requestType, "customfield_10100", "select", "Which one", true, "Printer", 2, false);
        jsd.createFieldValue(field.getId(), "customfield_10100", "Floor 2");

        Ao_54307eViewportfieldRecord stored = jsd.getRequestTypesFields(requestType).get(0);
        assertEquals("customfield_10100", stored.getFieldId());
        assertEquals(2, stored.getFieldOrder());
        assertTrue(stored.getDisplayed());
        assertFalse(stored.getRequired());
        assertEquals("Floor 2", jsd.getFieldValue(field.getId()).getValue());
        assertNull(jsd.getFieldValue(field.getId() + 1));
    }

    @Test
    void slaRenameReachesTheCustomFieldAndGoalsAreListed() {
        TestHost.db(db -> {
            // Only custom field 10300 has a CUSTOMFIELD row, and the goal refers to time metric 1,
            // the first metric inserted, so desk 2's metric has no goals.
            db.insertInto(CUSTOMFIELD, CUSTOMFIELD.ID, CUSTOMFIELD.CFNAME).values(10300L, "Time to answer").execute();
            db.insertInto(AO_54307E_TIMEMETRIC, AO_54307E_TIMEMETRIC.NAME, AO_54307E_TIMEMETRIC.SERVICE_DESK_ID, AO_54307E_TIMEMETRIC.CUSTOM_FIELD_ID)
                    .values("Time to answer", 1, 10300L).values("Time to fix", 2, 10301L).execute();
            db.insertInto(AO_54307E_GOAL, AO_54307E_GOAL.TIME_METRIC_ID, AO_54307E_GOAL.JQL_QUERY, AO_54307E_GOAL.TARGET_DURATION, AO_54307E_GOAL.DEFAULT_GOAL)
                    .values(1, "priority = High", 3600000L, false).execute();
        });
        assertEquals(2, jsd.getSLAs().size());
        // getSLAs filters time metrics by service desk id; the unknown desk 9 gives an empty list,
        // while getGoals for a metric without goals gives null.
        assertEquals(List.of("Time to fix"), jsd.getSLAs(2).stream().map(s -> s.getName()).collect(Collectors.toList()));
        assertTrue(jsd.getSLAs(9).isEmpty());
        assertEquals("priority = High", jsd.getGoals(1).get(0).getJqlQuery());
        assertNull(jsd.getGoals(2));

        // updateSLAName returns the updated metric, whose custom field id 10300 is then passed to
        // a separate rename of the custom field; an unknown metric id gives null.
        assertEquals(10300L, jsd.updateSLAName(1, "First answer").getCustomFieldId());
        jsd.updateCustomFieldName(10300L, "First answer");
        assertNull(jsd.updateSLAName(99, "none"));
        TestHost.db(db -> assertEquals("First answer", db.select(CUSTOMFIELD.CFNAME).from(CUSTOMFIELD).fetchOne(CUSTOMFIELD.CFNAME)));
    }

    @Test
    void calendarsBelongToTheDeskTheirContextNames() {
        assertEquals("IT hours", jsd.getCalendar(2).getName());
        assertNull(jsd.getCalendar(9));
        // Calendars are matched to a desk through the serviceDeskId in their context, so desk 3
        // matches none and gets an empty list.
        List<Ao_7a2604CalendarRecord> help = jsd.getCalendars(1);
        assertEquals(List.of("Help hours"), help.stream().map(c -> c.getName()).collect(Collectors.toList()));
        assertTrue(jsd.getCalendars(3).isEmpty());

        // Desk 2 has one calendar, id 2, so the single holiday row fetched by the check refers to
        // it.
        jsd.addHoliday(jsd.getCalendars(2), HolidayDTO.builder().name("New year").dateString("2027-01-01").recurring(true).build());
        TestHost.db(db -> assertEquals(2, db.fetchOne(AO_7A2604_HOLIDAY).getCalendarId()));

        // Monday is enabled and Tuesday disabled; getWorkingTimes leaves out the disabled day.
        TestHost.db(db -> db.insertInto(AO_7A2604_WORKINGTIME, AO_7A2604_WORKINGTIME.CALENDAR_ID, AO_7A2604_WORKINGTIME.DAY, AO_7A2604_WORKINGTIME.DISABLED)
                .values(1, "MONDAY", false).values(1, "TUESDAY", true).execute());
        assertEquals(1, jsd.getWorkingTimes(1, "MONDAY").size());
        assertTrue(jsd.getWorkingTimes(1, "TUESDAY").isEmpty());
    }

    @Test
    void calendarWithUnreadableContextFailsTheDeskLookup() {
        TestHost.db(db -> db.insertInto(AO_7A2604_CALENDAR, AO_7A2604_CALENDAR.NAME, AO_7A2604_CALENDAR.CONTEXT).values("Broken", "not json").execute());
        // The lookup parses the other calendars' contexts as well, so one unreadable context makes
        // it fail for desk 1 even though desk 1's own calendar is fine.
        assertThrows(RuntimeException.class, () -> jsd.getCalendars(1));
    }

    @Test
    void insightConfigIsFoundByCustomFieldId() {
        TestHost.db(db -> db.insertInto(AO_8542F1_IFJ_DCF_CONNECT, AO_8542F1_IFJ_DCF_CONNECT.CUSTOM_FIELD_ID).values(10400L).execute());
        // The config comes back in an Optional, and a custom field id with no row gives an empty
        // one.
        assertEquals(10400L, jsd.getInsightCustomFieldConfig(10400).get().getCustomFieldId());
        assertTrue(jsd.getInsightCustomFieldConfig(10401).isEmpty());
    }
}
