/*
 * Tests Utils' request type export and import and its desk, SLA, calendar, holiday, worklog, issue
 * search, admin and panel config helpers against the host TestHost starts from its seed data.
 * setUp truncates the JSD tables, inserts two desks and creates, through IJsdSpeak, two request
 * types in desk 1, one of them with a group, four fields and a field value, so each test rebuilds
 * the same rows. Tests call Utils statically and read results back through IJsdSpeak, direct SQL
 * or the seed issues; tests whose outcome depends on the current user call TestHost.login first.
 */
package com.quarenor.jsd;

import static com.quarenor.jsd.sql.Tables.*;
import static org.junit.jupiter.api.Assertions.*;

import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.issue.Issue;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.quarenor.jsd.ao.GenericEntity;
import com.quarenor.jsd.api.IJsdSpeak;
import com.quarenor.jsd.common.UserUtils;
import com.quarenor.jsd.dto.FieldDTO;
import com.quarenor.jsd.dto.HolidayDTO;
import com.quarenor.jsd.dto.ListHolidayDTO;
import com.quarenor.jsd.dto.RequestTypeJsdDTO;
import com.quarenor.jsd.dto.SlaDTO;
import com.quarenor.jsd.dto.TimeTrackingDTO;
import com.quarenor.jsd.features.common.repository.GenericRepository;
import com.quarenor.jsd.features.rt.model.dto.rest.ImportRestDTO;
import com.quarenor.jsd.features.rt.model.dto.rest.RequesttypeRestModel;
import com.quarenor.jsd.features.rt.model.dto.rest.TransferObjectModel;
import com.quarenor.jsd.sql.tables.records.Ao_54307eViewportformRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.java.ao.DBParam;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.SeedIssue;
import standin.SeedWorklog;

class UtilsTest {

    private IJsdSpeak jsd;
    /**
     * Ids of the two request types setUp creates in desk 1; only printer gets a group, fields and
     * a field value.
     */
    private Integer printer;
    private Integer outage;

    @BeforeEach
    void setUp() {
        // Truncating with RESTART IDENTITY makes the desks inserted next get ids 1 and 2, the desk
        // ids the tests pass around, e.g. namesInItDesk reads desk 2.
        TestHost.clearJsdTables();
        jsd = TestHost.bean(IJsdSpeak.class);
        // Desk 1 serves project 10000 (key help) and desk 2 project 10001 (key it); project 10002
        // gets no desk, which the no-desk import test relies on.
        TestHost.db(db -> db.insertInto(AO_54307E_VIEWPORT, AO_54307E_VIEWPORT.PROJECT_ID, AO_54307E_VIEWPORT.KEY, AO_54307E_VIEWPORT.NAME)
                .values(10000L, "help", "Help desk").values(10001L, "it", "IT desk").execute());
        // The second argument is the issue type id: the tests below read 10001 back as "Service
        // request" and 10002 as "Incident".
        printer = jsd.createRequestType(1, 10001L, "help/printer", "Printer problem", "Printers", "Which printer?", 3L).getId();
        outage = jsd.createRequestType(1, 10002L, "help/outage", "Outage", "Outages", "What is down?", 4L).getId();
        jsd.assignGroup(jsd.createGroup(1, "Hardware").getId(), printer);
        // "Floor 2" is stored against the id of the select field just created, and the export puts
        // it on that field.
        jsd.createFieldValue(jsd.createField(printer, "customfield_10100", "select", "Which one", true, "Printer", 1, true).getId(), "customfield_10100", "Floor 2");
        jsd.createField(printer, "summary", "summary", "What happened", true, "Summary", 2, true);
        jsd.createField(printer, "customfield_10101", "textfield", "Asset", false, "Laptop", 3, false);
        // This field is left out of the export, which lists only Printer, summary and Laptop.
        jsd.createField(printer, "customfield_99999", "textfield", "Gone", false, "Gone", 4, false);
    }

    /**
     * Exports both request types of project 10000, the input of most import tests.
     */
    private List<RequestTypeJsdDTO> export() {
        return Utils.getRequestsType("10000", new String[] {printer.toString(), outage.toString()});
    }

    /**
     * Serialises the exports with Gson into the data an import reads, always naming project 10000
     * as the source.
     */
    private static String payload(List<RequestTypeJsdDTO> requestTypes) {
        return new Gson().toJson(TransferObjectModel.builder().projectId("10000").requestsType(requestTypes).build());
    }

    /**
     * The three flags travel as the strings "true" or "false".
     */
    private static ImportRestDTO importInto(String pid, String payload, boolean matchIssueType, boolean matchCustomfield, boolean ommitDuplicates) {
        return ImportRestDTO.builder().pid(pid).data(payload).matchIssueType(String.valueOf(matchIssueType))
                .matchCustomfield(String.valueOf(matchCustomfield)).ommitDuplicates(String.valueOf(ommitDuplicates)).build();
    }

    /**
     * Names of the request types in desk 2, the target desk of every import into project 10001.
     */
    private List<String> namesInItDesk() {
        return jsd.getRequestTypes(2).stream().map(Ao_54307eViewportformRecord::getName).collect(Collectors.toList());
    }

    @Test
    void exportGivesRequestTypesWithGroupsFieldsAndValues() {
        List<RequestTypeJsdDTO> exported = Utils.getRequestsType("10000", new String[] {printer.toString()});
        assertEquals(1, exported.size());
        RequestTypeJsdDTO rt = exported.get(0);
        assertEquals("Printer problem", rt.getName());
        assertEquals("Service request", rt.getIssueTypeName());
        assertEquals("Which printer?", rt.getHelpText());
        assertEquals(List.of("Hardware"), rt.getGroups().stream().map(g -> g.getName()).collect(Collectors.toList()));
        // The system field comes out as summary, not its label Summary, and the Gone field is
        // absent.
        assertEquals(List.of("Printer", "summary", "Laptop"), rt.getFields().stream().map(FieldDTO::getFieldName).collect(Collectors.toList()));
        assertEquals("Floor 2", rt.getFields().get(0).getValue());
        // summary has no stored field value, so its value is null.
        assertNull(rt.getFields().get(1).getValue());

        // Results follow the order of the given ids: outage (Incident) comes before printer
        // (Service request).
        List<RequestTypeJsdDTO> byIds = Utils.getRequestTypes(new ArrayList<>(List.of(outage.toString(), printer.toString())));
        assertEquals(List.of("Incident", "Service request"), byIds.stream().map(RequestTypeJsdDTO::getIssueTypeName).collect(Collectors.toList()));
        // a request type whose issue type was deleted is still exported, without its name
        Integer orphan = jsd.createRequestType(1, 77777L, "help/old", "Old", "Gone", "?", 3L).getId();
        assertNull(Utils.getRequestsType("10000", new String[] {orphan.toString()}).get(0).getIssueTypeName());
    }

    @Test
    void importWritesRequestTypesGroupsFieldsAndValuesToTheTargetDesk() {
        // All three flags false and the last argument false, so field descriptions are copied
        // unchanged.
        Utils.importAll(importInto("10001", payload(export()), false, false, false), false);

        // Outage's issue type is not in the target project's scheme
        assertEquals(List.of("Printer problem"), namesInItDesk());
        Ao_54307eViewportformRecord imported = jsd.getRequestTypes(2).get(0);
        // The imported request type gets a key other than the source's help/printer.
        assertNotEquals("help/printer", imported.getKey());
        // Issue type 10001 is kept as given, with no name matching asked for.
        assertEquals(10001L, imported.getIssueTypeId());
        assertEquals("Which printer?", imported.getIntro());
        assertEquals(List.of("Hardware"), jsd.getRequestTypesGroups(imported.getId()).stream().map(g -> g.getGroupName()).collect(Collectors.toList()));
        // The group is created in desk 2 rather than reused from desk 1.
        assertEquals(2, jsd.getGroupsByProject(2).get(0).getViewportId());
        // Printer's context covers only the source project
        assertEquals(List.of("summary", "customfield_10101"), jsd.getRequestTypesFields(imported.getId()).stream().map(f -> f.getFieldId()).collect(Collectors.toList()));
        assertEquals("What happened", jsd.getRequestTypesFields(imported.getId()).get(0).getDescription());

        // With ommitDuplicates true, importing the same request type into the same desk again adds
        // nothing.
        Utils.importAll(importInto("10001", payload(export()), false, false, true), true);
        assertEquals(1, namesInItDesk().size());
        // With ommitDuplicates false the same import adds a second Printer problem.
        Utils.importAll(importInto("10001", payload(export()), false, false, false), true);
        assertEquals(List.of("Printer problem", "Printer problem"), namesInItDesk());
        // This copy was imported with the last argument true, and its field description ends with
        // " EVALUATION LICENSE".
        assertEquals("What happened EVALUATION LICENSE", jsd.getRequestTypesFields(jsd.getRequestTypes(2).get(1).getId()).get(0).getDescription());
        // Repeated imports leave a single group in desk 2; Hardware is not created again.
        assertEquals(1, jsd.getGroupsByProject(2).size());
    }

    @Test
    void importMatchesIssueTypesByNameOnlyWhenAsked() {
        // Issue type 99999 is unknown in project 10001, so only its name CHANGE can place it.
        RequestTypeJsdDTO foreign = RequestTypeJsdDTO.builder().name("Change laptop").key("it/change").issueTypeId(99999L).issueTypeName("CHANGE")
                .groups(List.of()).fields(List.of()).build();
        Utils.importAll(importInto("10001", payload(List.of(foreign)), false, false, false), false);
        // Without matchIssueType the request type is dropped and desk 2 stays empty.
        assertTrue(namesInItDesk().isEmpty());
        Utils.importAll(importInto("10001", payload(List.of(foreign)), true, false, false), false);
        // With matchIssueType the name CHANGE resolves to issue type 10003 in the target project.
        assertEquals(10003L, jsd.getRequestTypeByKey("it/change").getIssueTypeId());
    }

    @Test
    void importMatchesCustomFieldsByNameAndTypeOnlyWhenAsked() throws Exception {
        FieldDTO field = FieldDTO.builder().fieldId("customfield_55555").fieldName("Laptop").fieldType("TEXTFIELD").value("T480").order(1).build();
        RequestTypeJsdDTO rt = RequestTypeJsdDTO.builder().name("Laptop").key("it/laptop").issueTypeId(10001L)
                .groups(List.of()).fields(List.of(field)).build();
        // Checks that Jackson reads a request type model from JSON holding only a name, an issue
        // type id and an empty field list.
        assertEquals("Laptop", new ObjectMapper().readValue("{\"name\":\"Laptop\",\"issueTypeId\":10001,\"fields\":[]}", RequesttypeRestModel.class).getName());
        Utils.importAll(importInto("10001", payload(List.of(rt)), false, false, false), false);
        Integer withoutMatch = jsd.getRequestTypeByKey("it/laptop").getId();
        // Without matchCustomfield the unknown customfield_55555 is dropped, while the request
        // type itself is imported.
        assertTrue(jsd.getRequestTypesFields(withoutMatch).isEmpty());

        Utils.importAll(importInto("10001", payload(List.of(rt)), false, true, false), false);
        // The second import adds another request type instead of updating the first, as the next
        // assertion checks.
        Integer withMatch = jsd.getRequestTypes(2).get(1).getId();
        assertNotEquals(withoutMatch, withMatch);
        // Matching by name and type maps the field to customfield_10101, which setUp created as
        // Laptop of type textfield.
        assertEquals("customfield_10101", jsd.getRequestTypesFields(withMatch).get(0).getFieldId());
        // The value T480 travels with the field and is stored against the matched field's id.
        assertEquals("T480", jsd.getFieldValue(jsd.getRequestTypesFields(withMatch).get(0).getId()).getValue());
    }

    @Test
    void importIntoProjectWithoutDeskFailsOnlyWhenARequestTypeNeedsIt() {
        // An empty payload writes nothing, so project 10002 lacking a desk does not matter.
        Utils.importAll(importInto("10002", payload(List.of()), false, false, false), false);
        // Once there are request types to write, the missing desk makes importAll throw.
        assertThrows(RuntimeException.class, () -> Utils.importAll(importInto("10002", payload(export()), false, false, false), false));
    }

    @Test
    void listingsOfDesksRequestTypesGroupsSlasGoalsAndCalendars() {
        TestHost.db(db -> {
            // Two SLA time metrics, one per desk, each tied to a custom field id; only metric 1
            // gets a goal.
            db.insertInto(AO_54307E_TIMEMETRIC, AO_54307E_TIMEMETRIC.NAME, AO_54307E_TIMEMETRIC.SERVICE_DESK_ID, AO_54307E_TIMEMETRIC.CUSTOM_FIELD_ID)
                    .values("Time to answer", 1, 10103L).values("Time to fix", 2, 10104L).execute();
            db.insertInto(AO_54307E_GOAL, AO_54307E_GOAL.TIME_METRIC_ID, AO_54307E_GOAL.JQL_QUERY, AO_54307E_GOAL.POS, AO_54307E_GOAL.TARGET_DURATION)
                    .values(1, "priority = High", 0, 3600000L).execute();
            // The one calendar gets id 1 after the identity restart, so getCalendar(2) finds
            // nothing.
            db.insertInto(AO_7A2604_CALENDAR, AO_7A2604_CALENDAR.NAME, AO_7A2604_CALENDAR.TIMEZONE).values("Office", "Europe/Oslo").execute();
        });
        assertEquals(List.of("help", "it"), Utils.getServiceDesks().stream().map(d -> d.getKey()).collect(Collectors.toList()));
        // getServiceDesk looks a desk up by project id and gives null for project 10002, which has
        // none.
        assertEquals(10001L, Utils.getServiceDesk(10001L).getPid());
        assertNull(Utils.getServiceDesk(10002L));
        // getRequestTypesByProject is given 1, the help desk's id, while getRequestTypes takes the
        // project id as a string; both find the two seed request types.
        assertEquals(List.of("Service request", "Incident"), Utils.getRequestTypesByProject(1).stream().map(r -> r.getIssueTypeName()).collect(Collectors.toList()));
        assertEquals(2, Utils.getRequestTypes("10000").size());
        assertEquals(List.of("Hardware"), Utils.getGroups(1).stream().map(g -> g.getName()).collect(Collectors.toList()));
        assertTrue(Utils.getGroups(2).isEmpty());
        assertEquals(List.of("Printer problem"), Utils.getRequestTypeByGroup(Utils.getGroups(1).get(0).getId()).stream().map(r -> r.getName()).collect(Collectors.toList()));
        // getSLAs() lists every time metric, getSLAs(2) only desk 2's.
        assertEquals(2, Utils.getSLAs().size());
        assertEquals(List.of("Time to fix"), Utils.getSLAs(2).stream().map(SlaDTO::getName).collect(Collectors.toList()));
        assertEquals("priority = High", Utils.getGoalsForSLA(1).get(0).getJql());
        assertTrue(Utils.getGoalsForSLA(2).isEmpty());
        assertEquals("Europe/Oslo", Utils.getCalendar(1).getTimeZone());
        assertNull(Utils.getCalendar(2));
    }

    @Test
    void slaRenameRenamesItsCustomFieldAndHolidayGoesToEveryCalendarOfTheDesks() {
        CacheCleaner cleaner = TestHost.bean(CacheCleaner.class);
        TestHost.db(db -> {
            // The Jira custom field behind time metric 1, which the rename must change too.
            db.insertInto(CUSTOMFIELD, CUSTOMFIELD.ID, CUSTOMFIELD.CFNAME).values(10103L, "Time to answer").execute();
            db.insertInto(AO_54307E_TIMEMETRIC, AO_54307E_TIMEMETRIC.NAME, AO_54307E_TIMEMETRIC.SERVICE_DESK_ID, AO_54307E_TIMEMETRIC.CUSTOM_FIELD_ID)
                    .values("Time to answer", 1, 10103L).execute();
            // Calendars are tied to desks by the serviceDeskId in their CONTEXT JSON and get ids 1
            // to 3 in insert order.
            db.insertInto(AO_7A2604_CALENDAR, AO_7A2604_CALENDAR.NAME, AO_7A2604_CALENDAR.CONTEXT)
                    .values("Help", "{\"serviceDeskId\":\"1\"}").values("IT", "{\"serviceDeskId\":\"2\"}").values("Other", "{\"serviceDeskId\":\"3\"}").execute();
        });
        // The new name is read back from both time metric 1 and the custom field
        // customfield_10103.
        Utils.changeSlaName(1L, SlaDTO.builder().name("First answer").build(), cleaner);
        assertEquals("First answer", jsd.getSLAs(1).get(0).getName());
        assertEquals("First answer", ComponentAccessor.getCustomFieldManager().getCustomFieldObject("customfield_10103").getFieldName());

        Utils.addHoliday(ListHolidayDTO.builder().serviceDesks(new String[] {"1", "2"})
                .holiday(HolidayDTO.builder().name("Christmas").dateString("2026-12-25").recurring(true).build()).build(), cleaner);
        // Holiday rows exist only for calendars 1 and 2, those whose context names desk 1 or 2;
        // Other, of desk 3, gets none.
        TestHost.db(db -> assertEquals(List.of(1, 2), db.select(AO_7A2604_HOLIDAY.CALENDAR_ID).from(AO_7A2604_HOLIDAY)
                .orderBy(AO_7A2604_HOLIDAY.CALENDAR_ID).fetch(AO_7A2604_HOLIDAY.CALENDAR_ID)));
    }

    @Test
    void worklogLandsOnTheIssue() {
        // The worklog author is the logged-in user, so admin logs in first.
        TestHost.login("admin");
        SeedIssue issue = (SeedIssue) ComponentAccessor.getIssueManager().getIssueObject(10101L);
        // Counts the existing worklogs of seed issue 10101 so the new one can be found by index.
        int before = issue.getWorklogs().size();
        Utils.addWorklog("10101", TimeTrackingDTO.builder().date("3/Dec/26 9:30 AM").time("1h 30m").description("Restarted the mail server").build());
        // A time of "soon" can't be parsed, so this call logs nothing, as the count check shows.
        Utils.addWorklog("10101", TimeTrackingDTO.builder().date("3/Dec/26 9:30 AM").time("soon").description("not logged").build());

        assertEquals(before + 1, issue.getWorklogs().size());
        SeedWorklog worklog = issue.getWorklogs().get(before);
        // 1h 30m is 90 minutes, stored as 5400 seconds.
        assertEquals(5400L, worklog.getTimeSpent());
        assertEquals("Restarted the mail server", worklog.getComment());
        assertEquals("admin", worklog.getAuthor());
        // "3/Dec/26 9:30 AM" becomes 3 December 2026 at 09:30 in the JVM's default time zone.
        assertEquals(new java.util.GregorianCalendar(2026, java.util.Calendar.DECEMBER, 3, 9, 30).getTime(), worklog.getStartDate());
    }

    @Test
    void searchesIssuesAdminsAndPanelConfig() {
        TestHost.login("carl");
        List<Issue> found = Utils.getIssuesFromJQL("labels = printer", UserUtils.getLoggedInUser());
        // As carl, the label search finds seed issues HELP-1 and HELP-3, in that order.
        assertEquals(List.of("HELP-1", "HELP-3"), found.stream().map(Issue::getKey).collect(Collectors.toList()));
        // A broken query with no user gives an empty list rather than an exception.
        assertTrue(Utils.getIssuesFromJQL("project = ", null).isEmpty());
        // The key matches regardless of case; HELP-9 is not among the seed issues.
        assertTrue(Utils.isIssueExist("help-1"));
        assertFalse(Utils.isIssueExist("HELP-9"));
        assertFalse(Utils.isCurrentUserAdmin());
        TestHost.login("admin");
        assertTrue(Utils.isCurrentUserAdmin());

        GenericRepository repository = TestHost.bean(GenericRepository.class);
        // Clears the panel config rows so only the two created next are read.
        repository.deleteAll(GenericEntity.class);
        repository.create(GenericEntity.class, new DBParam("TYPE", Utils.TYPE_ASSIGNEE), new DBParam("BOOLEAN_1", false));
        repository.create(GenericEntity.class, new DBParam("TYPE", Utils.TYPE_CREATED));
        List<GenericEntity> configs = repository.findAll(GenericEntity.class);
        // An ASSIGNEE row with BOOLEAN_1 false makes the check true, a CREATED row without
        // BOOLEAN_1 makes it false, and a null list gives false.
        assertTrue(Utils.checkEnhancerPanelConfig(Utils.TYPE_ASSIGNEE, configs));
        assertFalse(Utils.checkEnhancerPanelConfig(Utils.TYPE_CREATED, configs));
        assertFalse(Utils.checkEnhancerPanelConfig(Utils.TYPE_ASSIGNEE, null));
    }
}
