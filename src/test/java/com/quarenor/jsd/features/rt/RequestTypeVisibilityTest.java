/*
 * Tests request type visibility. setUp seeds viewports for projects 10000 and 10001 and six
 * DynamicRequestTypeRestriction rows. Each check logs a user in, then asks
 * RequestTypesVisibilityService for the forbidden request type ids and uses them to filter recent,
 * search and refined results. RestrictionService is also checked one restriction type at a time,
 * and RestrictionsValidatorService is checked on the shape of restriction values.
 */
package com.quarenor.jsd.features.rt;

import static com.quarenor.jsd.sql.Tables.*;
import static com.quarenor.jsd.features.rt.model.RestrictionTypeEnum.*;
import static org.junit.jupiter.api.Assertions.*;

import com.quarenor.jsd.TestHost;
import com.quarenor.jsd.features.common.repository.GenericRepository;
import com.quarenor.jsd.features.rt.model.RestrictionTypeEnum;
import com.quarenor.jsd.features.rt.model.dto.RestrictionsDTO;
import com.quarenor.jsd.features.rt.model.dto.RestrictionsGroupDTO;
import com.quarenor.jsd.features.rt.model.dto.filter.RecentRequestDTO;
import com.quarenor.jsd.features.rt.repository.DynamicRequestTypeRestriction;
import com.quarenor.jsd.features.rt.service.RequestTypesVisibilityService;
import com.quarenor.jsd.features.rt.service.RestrictionsValidatorService;
import com.quarenor.jsd.features.visibilitymanagment.RefinedRequestTypesDTO;
import com.quarenor.jsd.features.visibilitymanagment.dto.SearchRequestTypesDTO;
import com.quarenor.jsd.features.visibilitymanagment.service.RestrictionService;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.java.ao.DBParam;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RequestTypeVisibilityTest {

    private final GenericRepository repository = TestHost.bean(GenericRepository.class);
    private final RequestTypesVisibilityService service = TestHost.bean(RequestTypesVisibilityService.class);

    @BeforeEach
    void setUp() {
        TestHost.clearJsdTables();
        TestHost.db(db -> db.insertInto(AO_54307E_VIEWPORT, AO_54307E_VIEWPORT.PROJECT_ID, AO_54307E_VIEWPORT.KEY).values(10000L, "help").values(10001L, "it").execute());
        repository.deleteAll(DynamicRequestTypeRestriction.class);
        // Type 1 has both a GROUP and a LANGUAGE row, so both kinds of check apply to it.
        restrict(10000L, GROUP, 1, "[\"customers\"]");
        restrict(10000L, LANGUAGE, 1, "[\"de_DE\"]");
        // Type 2 has two GROUP rows, and only the customers row can be passed by a customer.
        restrict(10000L, GROUP, 2, "[\"nobody\"]");
        restrict(10000L, GROUP, 2, "[\"customers\"]");
        restrict(10000L, ROLE, 3, "[10100]");
        // This row belongs to project 99999, for which no viewport is seeded.
        restrict(99999L, GROUP, 2, "[\"nobody\"]");
    }

    /**
     * The enum is stored by name and the values as a JSON array string.
     */
    private void restrict(Long projectId, RestrictionTypeEnum type, Integer requestTypeId, String values) {
        repository.create(DynamicRequestTypeRestriction.class, new DBParam("PROJECT_ID", projectId), new DBParam("RESTRICTION_TYPE", type.name()),
                new DBParam("REQUEST_TYPE_ID", requestTypeId), new DBParam("RESTRICTIONS", values));
    }

    private Set<Integer> forbidden(String user) {
        TestHost.login(user);
        return service.getForbiddenRequestTypesIdsForUser(1);
    }

    @Test
    void everyConfiguredTypeMustBePassedByOneOfItsEntries() {
        // These results follow the rule in the test name. carl fails type 1 on LANGUAGE even
        // though the GROUP row passes. carl keeps type 2 because one of its two GROUP rows passes.
        assertEquals(Set.of(1), forbidden("carl"));
        // dora fails type 1 on GROUP and fails both rows of type 2.
        assertEquals(Set.of(1, 2), forbidden("dora"));
        assertEquals(Set.of(1, 2, 3), forbidden("ann"));
        // With 2 as the argument nothing is forbidden, even though a type 2 row exists under
        // project 99999.
        assertEquals(Set.of(), service.getForbiddenRequestTypesIdsForUser(2));
        // An empty record list gives an empty set.
        assertEquals(Set.of(), service.processForbiddenRecords(List.of()));
        TestHost.login("carl");
        // For carl, the no-argument overload gives the same set as the call with 1.
        assertEquals(Set.of(1), service.getForbiddenRequestTypesIdsForUser());
    }

    @Test
    void recentRequestTypesLeaveOutForbiddenOnesAndPortalsTheUserMayNotBrowse() {
        // Each recent entry is (request type id, second value). Type 9 is the only one with 2 as
        // its second value.
        RecentRequestDTO recent = RecentRequestDTO.builder().recentRequestTypes(List.of(
                new RecentRequestDTO.RecentRequestType(1, 1), new RecentRequestDTO.RecentRequestType(3, 1), new RecentRequestDTO.RecentRequestType(9, 2))).build();
        TestHost.login("carl");
        assertEquals(List.of(3, 9), service.getFilteredRecentRequestTypesForPortals(recent).stream().map(RecentRequestDTO.RecentRequestType::getId).collect(Collectors.toList()));
        TestHost.login("dora");
        // dora also loses type 9, while carl keeps it. Type 1 is dropped for both as forbidden.
        assertEquals(List.of(3), service.getFilteredRecentRequestTypesForPortals(recent).stream().map(RecentRequestDTO.RecentRequestType::getId).collect(Collectors.toList()));
    }

    @Test
    void searchLeavesOutForbiddenRequestTypesOrGivesNull() {
        TestHost.login("carl");
        SearchRequestTypesDTO search = SearchRequestTypesDTO.builder().requestTypes(List.of(new SearchRequestTypesDTO.SearchRequestType(1, 1),
                new SearchRequestTypesDTO.SearchRequestType(2, 1), new SearchRequestTypesDTO.SearchRequestType(4, 1))).build();
        // The forbidden type 1 is removed, and the remaining order is kept.
        assertEquals(List.of(2, 4), service.getFilteredRequestTypesForSearch(search).stream().map(SearchRequestTypesDTO.SearchRequestType::getId).collect(Collectors.toList()));
        // A search holding only type 9, with second value 2, gives null rather than an empty list.
        assertNull(service.getFilteredRequestTypesForSearch(SearchRequestTypesDTO.builder().requestTypes(List.of(new SearchRequestTypesDTO.SearchRequestType(9, 2))).build()));
    }

    @Test
    void refinedResultsLeaveOutForbiddenRequestTypesOfExistingProjects() {
        TestHost.login("carl");
        List<RefinedRequestTypesDTO.SearchRequestType> found = List.of(1L, 2L, 3L).stream()
                .map(id -> RefinedRequestTypesDTO.SearchRequestType.builder().requestType(RefinedRequestTypesDTO.RequestType.builder().id(id).build()).build())
                .collect(Collectors.toList());
        RefinedRequestTypesDTO refined = RefinedRequestTypesDTO.builder().result(found).orderMapping(Map.of(10L, List.of(1L, 2L, 3L))).build();

        // True while a forbidden type is still present. The filtered result below reports false.
        assertTrue(service.checkIfNeededFilteringForRefined(refined));
        assertTrue(service.checkIfNeededFilteringForRefined(found));
        assertEquals(2, service.getFilteredRequestTypesForRefined(found).size());
        RefinedRequestTypesDTO filtered = service.getFilteredRequestTypesForRefined(refined);
        assertEquals(List.of(2L, 3L), filtered.getResult().stream().map(type -> type.getRequestType().getId()).collect(Collectors.toList()));
        // The order mapping is filtered as well as the result list, so id 1 disappears from both.
        assertEquals(Map.of(10L, List.of(2L, 3L)), filtered.getOrderMapping());
        assertFalse(service.checkIfNeededFilteringForRefined(filtered));
    }

    @Test
    void eachRestrictionTypeChecksTheLoggedInUser() {
        RestrictionService restrictions = TestHost.bean(RestrictionService.class);
        // Days are taken in UTC to match the UTC time zone of the calendars.
        String today = LocalDate.now(ZoneOffset.UTC).getDayOfWeek().name();
        String tomorrow = LocalDate.now(ZoneOffset.UTC).getDayOfWeek().plus(1).name();
        TestHost.db(db -> {
            // The working-time rows below refer to these three calendars as 1, 2 and 3, in insert
            // order.
            db.insertInto(AO_7A2604_CALENDAR, AO_7A2604_CALENDAR.NAME, AO_7A2604_CALENDAR.TIMEZONE).values("Open", "UTC").values("Closed", "UTC").values("Not today", "UTC").execute();
            // Calendar 1 works today with no start or end time, calendar 2 works today from 0 to
            // 0, and calendar 3 works only tomorrow.
            db.insertInto(AO_7A2604_WORKINGTIME, AO_7A2604_WORKINGTIME.CALENDAR_ID, AO_7A2604_WORKINGTIME.DAY, AO_7A2604_WORKINGTIME.DISABLED,
                    AO_7A2604_WORKINGTIME.START_TIME, AO_7A2604_WORKINGTIME.END_TIME)
                    .values(1, today, false, null, null).values(2, today, false, 0, 0).values(3, tomorrow, false, null, null).execute();
        });
        TestHost.login("dora");
        // dora passes TIMEZONE with a list containing UTC, and carl fails with Europe/Berlin
        // alone.
        assertTrue(restrictions.isPermittedRestriction(TIMEZONE, List.of("UTC", "Europe/Berlin"), 10000L));
        assertFalse(restrictions.isPermittedRestriction(ORGANIZATION, List.of(1), 10000L));
        TestHost.login("carl");
        assertFalse(restrictions.isPermittedRestriction(TIMEZONE, List.of("Europe/Berlin"), 10000L));
        assertTrue(restrictions.isPermittedRestriction(ORGANIZATION, List.of(1), 10000L));
        assertTrue(restrictions.isPermittedRestriction(ROLE, List.of(10100), 10001L));
        // The check is true when calendar 1 is listed after 2. It is false for 2, 3 and the
        // unknown id 9.
        assertTrue(restrictions.isPermittedRestriction(CALENDAR, List.of(2, 1), 10000L));
        assertFalse(restrictions.isPermittedRestriction(CALENDAR, List.of(2, 3, 9), 10000L));
        assertTrue(restrictions.isPermittedRestriction(JQL, List.of(Map.of("jql", "priority = High")), 10000L));
        // Neither JQL entry matches, so the JQL restriction fails.
        assertFalse(restrictions.isPermittedRestriction(JQL, List.of(Map.of("jql", "priority = Unknown"), Map.of("jql", "colour = red")), 10000L));
        LocalDate now = LocalDate.now(ZoneOffset.UTC);
        // A range from yesterday to today must pass, while a range that ended in the past must
        // fail.
        assertTrue(restrictions.isPermittedRestriction(DATE, List.of(Map.of("startDate", now.minusDays(1).toString(), "endDate", now.toString())), 10000L));
        assertFalse(restrictions.isPermittedRestriction(DATE, List.of(Map.of("startDate", "2020-01-01", "endDate", "2020-12-31")), 10000L));
    }

    @Test
    void validatorChecksTheShapeOfEachType() {
        RestrictionsValidatorService validator = TestHost.bean(RestrictionsValidatorService.class);
        // Shape rules per type: ROLE takes numbers, CALENDAR rejects strings, GROUP rejects
        // numbers and LANGUAGE takes strings. An empty list is accepted for ORGANIZATION but not
        // for DATE.
        assertTrue(validator.isRestrictionsDTOValid(new RestrictionsDTO(List.of(5)), ROLE));
        assertFalse(validator.isRestrictionsDTOValid(new RestrictionsDTO(List.of("5")), CALENDAR));
        assertTrue(validator.isRestrictionsDTOValid(new RestrictionsDTO(List.of()), ORGANIZATION));
        assertTrue(validator.isRestrictionsDTOValid(new RestrictionsDTO(List.of("de_DE")), LANGUAGE));
        assertFalse(validator.isRestrictionsDTOValid(new RestrictionsDTO(List.of(3)), GROUP));
        assertTrue(validator.isRestrictionsDTOValid(new RestrictionsDTO(List.of(Map.of("jql", "project = HELP"))), JQL));
        // JQL entries must be maps with a "jql" key. Any other key fails.
        assertFalse(validator.isRestrictionsDTOValid(new RestrictionsDTO(List.of(Map.of("query", "x"))), JQL));
        assertTrue(validator.isRestrictionsDTOValid(new RestrictionsDTO(List.of(Map.of("startDate", "2026-01-01", "endDate", "2026-02-01"))), DATE));
        assertFalse(validator.isRestrictionsDTOValid(new RestrictionsDTO(List.of()), DATE));
        assertTrue(validator.isRestrictionsGroupDTOValid(new RestrictionsGroupDTO(List.of(new RestrictionsDTO(List.of("UTC")))), TIMEZONE));
        // A group is valid only when every RestrictionsDTO in it is valid. Here the numeric entry
        // fails TIMEZONE.
        assertFalse(validator.isRestrictionsGroupDTOValid(new RestrictionsGroupDTO(List.of(new RestrictionsDTO(List.of("UTC")), new RestrictionsDTO(List.of(1)))), TIMEZONE));
    }
}
