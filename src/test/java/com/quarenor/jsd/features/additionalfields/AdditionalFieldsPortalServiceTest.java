/*
 * Exercises the additional-fields portal service against panel configurations seeded through the
 * generic repository. setUp empties the three panel tables and stores six panels, and each check
 * logs a user in through TestHost before calling the service. The service returns results for
 * whoever is logged in. The titles helper turns each returned panel into the title of its first
 * object. The expected lists therefore also pin down the order in which panels come back, which
 * here matches the seeding order.
 */
package com.quarenor.jsd.features.additionalfields;

import static org.junit.jupiter.api.Assertions.*;

import com.atlassian.jira.user.util.UserManager;
import com.quarenor.jsd.TestHost;
import com.quarenor.jsd.features.additionalfields.dto.EnumPanelLocation;
import com.quarenor.jsd.features.additionalfields.dto.RequestViewDTO;
import com.quarenor.jsd.features.additionalfields.dto.TitleDTO;
import com.quarenor.jsd.features.additionalfields.otherfields.PositionInQueueDataDTO;
import com.quarenor.jsd.features.additionalfields.otherfields.SatisfactionDataDTO;
import com.quarenor.jsd.features.additionalfields.repository.AdditionalFieldsConfig;
import com.quarenor.jsd.features.additionalfields.repository.AdditionalFieldsRequestType;
import com.quarenor.jsd.features.additionalfields.repository.PanelAccess;
import com.quarenor.jsd.features.common.repository.GenericRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.java.ao.DBParam;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.SeedUser;

class AdditionalFieldsPortalServiceTest {

    private final GenericRepository repository = TestHost.bean(GenericRepository.class);
    private final AdditionalFieldsPortalService service = TestHost.bean(AdditionalFieldsPortalService.class);

    @BeforeEach
    void setUp() {
        // Link and access rows point at a config, so those tables are emptied before the config
        // table they refer to.
        List.of(PanelAccess.class, AdditionalFieldsRequestType.class, AdditionalFieldsConfig.class).forEach(repository::deleteAll);
        // This reporter panel holds one object of each kind the request-info test reads. It also
        // holds the field id "nofield", which must be dropped from both the field metadata and the
        // field values.
        panel(10000L, "SIDE", true, null, List.of(), "REPORTER", "[{\"type\":\"TITLE\",\"title\":\"Reporter\"},{\"type\":\"FIELD\",\"fieldId\":\"summary\"},"
                + "{\"type\":\"FIELD\",\"fieldId\":\"customfield_10100\"},{\"type\":\"FIELD\",\"fieldId\":\"nofield\"},{\"type\":\"SATISFACTION\"},{\"type\":\"LINKED_ISSUES\"},"
                + "{\"type\":\"POSITION_IN_QUEUE\",\"jql\":\"project = HELP ORDER BY created\"},{\"type\":\"TIME_IN_CURRENT_STATUS\"},{\"type\":\"DIVIDER\"}]");
        // This panel is restricted by JQL to low-priority issues. Its title appears for HELP-2 but
        // never for HELP-1.
        panel(10000L, "SIDE", true, "priority = Low", List.of(), "ORGANIZATION", "[{\"type\":\"TITLE\",\"title\":\"Low\"}]");
        // This panel is disabled, so its title must never show up, even though its access and
        // location match.
        panel(10000L, "SIDE", false, null, List.of(), "REPORTER", "[{\"type\":\"TITLE\",\"title\":\"Disabled\"}]");
        // A non-empty request type list stores SELECTED_REQUEST_TYPES plus one link row for type
        // 5. The test sees this panel on HELP-1 but not on HELP-2.
        panel(10000L, "SIDE", true, null, List.of(5), "REQUEST_PARTICIPANTS", "[{\"type\":\"TITLE\",\"title\":\"Participants\"},{\"type\":\"TIMES\"}]");
        // This panel is in the same project but at the CENTER location, so it only shows up when
        // CENTER is asked for.
        panel(10000L, "CENTER", true, null, List.of(), "REPORTER", "[{\"type\":\"TITLE\",\"title\":\"Center\"}]");
        // This panel belongs to a second project and has an empty object list.
        panel(10001L, "SIDE", true, null, List.of(), "EVERYONE", "[]");
    }

    /**
     * Writes one config row, one AdditionalFieldsRequestType row per id and exactly one
     * PanelAccess row. RESTRICTION_MODE is derived from the list. List.of() gives
     * ALL_REQUEST_TYPES, while List.of(5) gives SELECTED_REQUEST_TYPES.
     */
    private void panel(Long projectId, String location, boolean enabled, String jql, List<Integer> requestTypes, String access, String objects) {
        List<DBParam> params = new ArrayList<>(List.of(new DBParam("PROJECT_ID", projectId), new DBParam("LOCATION", location), new DBParam("ENABLED", enabled),
                new DBParam("RESTRICTION_MODE", requestTypes.isEmpty() ? "ALL_REQUEST_TYPES" : "SELECTED_REQUEST_TYPES"), new DBParam("OBJECTS", objects)));
        // JQL is only written when a restriction is given, so unrestricted panels leave the column
        // unset.
        if (jql != null) {
            params.add(new DBParam("JQL", jql));
        }
        // The stored config is passed as the foreign-key value of the child rows below, so it has
        // to be created first.
        AdditionalFieldsConfig config = repository.create(AdditionalFieldsConfig.class, params.toArray(new DBParam[0]));
        requestTypes.forEach(id -> repository.create(AdditionalFieldsRequestType.class, new DBParam("ADDITIONAL_FIELDS_CONFIG_ID", config), new DBParam("REQUEST_TYPE_ID", id)));
        repository.create(PanelAccess.class, new DBParam("ADDITIONAL_FIELDS_CONFIG_ID", config), new DBParam("ACCESS", access));
    }

    /**
     * The cast and get(0) assume that every returned panel starts with a TITLE object. A panel
     * with an empty object list, or one that starts with another object, would fail here.
     */
    private List<String> titles(String user, String issueKey, EnumPanelLocation location) {
        TestHost.login(user);
        return service.filterPanelsOnPortal(issueKey, location).stream().map(panel -> ((TitleDTO) panel.getObjects().get(0)).getTitle()).collect(Collectors.toList());
    }

    @Test
    void panelsAreFilteredByAccessRequestTypeJqlAndState() {
        // carl gets only the reporter panel on HELP-1. Participants, Low, Disabled and the CENTER
        // panel are all left out.
        assertEquals(List.of("Reporter"), titles("carl", "HELP-1", EnumPanelLocation.SIDE));
        assertEquals(List.of("Participants"), titles("dora", "HELP-1", EnumPanelLocation.SIDE));
        // Gives ned the same display name as dora and expects no panels. Participant access must
        // therefore not be matched by display name. The finally block restores the shared seed
        // user so that later checks see its usual name.
        SeedUser namesake = (SeedUser) TestHost.bean(UserManager.class).getUserByName("ned");
        namesake.setDisplayName("Dora Dane");
        try {
            assertEquals(List.of(), titles("ned", "HELP-1", EnumPanelLocation.SIDE));
        } finally {
            namesake.setDisplayName("Ned Nomail");
        }
        // ann and admin get two panels each. They always come in seeding order, with the reporter
        // panel first.
        assertEquals(List.of("Reporter", "Participants"), titles("ann", "HELP-1", EnumPanelLocation.SIDE));
        assertEquals(List.of("Reporter", "Low"), titles("ann", "HELP-2", EnumPanelLocation.SIDE));
        assertEquals(List.of("Reporter", "Low"), titles("admin", "HELP-2", EnumPanelLocation.SIDE));
        assertEquals(List.of("Center"), titles("carl", "HELP-1", EnumPanelLocation.CENTER));
        // dora gets nothing on HELP-2, although she gets the participants panel on HELP-1.
        assertEquals(List.of(), titles("dora", "HELP-2", EnumPanelLocation.SIDE));
    }

    @Test
    void organizationAccessAndUnknownAccessName() {
        // Adds the only TOP panel, so the next two checks depend on organization access alone.
        // This matches the organization permission endpoint, which answers true for carl and false
        // for dora.
        panel(10000L, "TOP", true, null, List.of(), "ORGANIZATION", "[{\"type\":\"TITLE\",\"title\":\"Acme\"}]");
        assertEquals(List.of("Acme"), titles("carl", "HELP-1", EnumPanelLocation.TOP));
        assertEquals(List.of(), titles("dora", "HELP-1", EnumPanelLocation.TOP));
        TestHost.login("carl");
        // For IT-1 the service must throw IllegalArgumentException rather than return a list.
        assertThrows(IllegalArgumentException.class, () -> service.filterPanelsOnPortal("IT-1", EnumPanelLocation.SIDE));
    }

    @Test
    void requestInfoHoldsFieldsValuesDatesAndOtherFieldValues() {
        TestHost.login("carl");
        // Builds the view from the SIDE panels visible to carl on HELP-1, which is only the
        // reporter panel.
        RequestViewDTO view = service.getRequestInfo("HELP-1", EnumPanelLocation.SIDE);

        // Only FIELD objects that resolve to a field are included. The "nofield" entry is absent
        // from both the metadata map and the value map.
        assertEquals(Map.of("summary", new RequestViewDTO.Field("Summary", "summary"), "customfield_10100", new RequestViewDTO.Field("Printer", "select")), view.getFieldMetaData());
        assertEquals(Map.of("summary", "Printer jams", "customfield_10100", "Floor 2"), view.getFieldValues());
        // These two date-format properties are filled in even when no panel is visible, as the
        // HELP-2 check below shows.
        assertEquals(Map.of("jira.lf.date.dmy", "dd/MMM/yy", "jira.lf.date.complete", "dd/MMM/yy h:mm a"), view.getApplicationProperties());
        // Values are keyed by object type name, one entry per non-field object of the panel.
        Map<String, Object> other = view.getOtherFieldValues();
        assertEquals(SatisfactionDataDTO.builder().reporter("carl").satisfactionValue(4).participants(List.of("dora"))
                .currentUserKey("carl").isOrganizationPermitted(true).build(), other.get("SATISFACTION"));
        assertEquals(List.of(Map.of("key", "IT-1", "summary", "New laptop", "status", "Open")), other.get("LINKED_ISSUES"));
        assertEquals(PositionInQueueDataDTO.builder().positionInQueueValue(1).queueSizeValue(3).build(), other.get("POSITION_IN_QUEUE"));
        // The expected value is the number of milliseconds since the issue's status changed. The
        // one-minute tolerance covers the gap between the service's clock read and this one.
        long sinceChange = System.currentTimeMillis() - java.time.Instant.parse("2026-12-05T09:00:00Z").toEpochMilli();
        assertTrue(Math.abs((Long) other.get("TIME_IN_CURRENT_STATUS") - sinceChange) < 60000);

        TestHost.login("dora");
        // The key set is copied into a list, so the TIMES map must iterate in exactly this order.
        assertEquals(List.of("created", "updated", "resolutiondate", "duedate"), new ArrayList<>(((Map<?, ?>) service.getRequestInfo("HELP-1", EnumPanelLocation.SIDE)
                .getOtherFieldValues().get("TIMES")).keySet()));
        // dora has no SIDE panel on HELP-2. The field metadata is then null rather than an empty
        // map, but both application properties are still present.
        RequestViewDTO none = service.getRequestInfo("HELP-2", EnumPanelLocation.SIDE);
        assertNull(none.getFieldMetaData());
        assertEquals(2, none.getApplicationProperties().size());
    }

    @Test
    void positionInQueue() {
        TestHost.login("carl");
        // HELP-2 is second of the three issues matched by the ordered project query.
        assertEquals(PositionInQueueDataDTO.builder().positionInQueueValue(2).queueSizeValue(3).build(),
                service.checkPositionInQueue("HELP-2", "project = HELP ORDER BY created"));
        // When the issue is not among the query's results, only the queue size is set and no
        // position is given.
        assertEquals(PositionInQueueDataDTO.builder().queueSizeValue(1).build(), service.checkPositionInQueue("HELP-2", "project = IT"));
    }
}
