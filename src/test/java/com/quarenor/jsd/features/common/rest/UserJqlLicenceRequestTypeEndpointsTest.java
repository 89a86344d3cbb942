/*
 * Calls the user, JQL, licence and request-type REST endpoints over HTTP and mostly compares raw
 * response bodies. validate builds its JSON by string concatenation, so the values passed to it
 * must not contain quotes. names reads user names out of a JSON array with a regular expression
 * instead of parsing it.
 */
package com.quarenor.jsd.features.common.rest;

import static com.quarenor.jsd.TestHost.http;
import static com.quarenor.jsd.sql.Tables.AO_54307E_VIEWPORT;
import static org.junit.jupiter.api.Assertions.*;

import com.quarenor.jsd.TestHost;
import com.quarenor.jsd.api.IJsdSpeak;

import java.util.List;

import org.junit.jupiter.api.Test;

class UserJqlLicenceRequestTypeEndpointsTest {

    /**
     * Checks one field of HELP-1 as if operationUser were making the change. The body is empty
     * when every user passes, and otherwise maps the field id to the refused values.
     */
    private static String validate(String operationUser, String fieldId, String value) {
        return http("POST", "user/validate", "admin", "{\"issueKey\":\"HELP-1\",\"operationUserKey\":\"" + operationUser
                + "\",\"users\":[{\"fieldId\":\"" + fieldId + "\",\"value\":\"" + value + "\"}]}").body();
    }

    @Test
    void pickerListsMatchingUsersWithOrWithoutAddress() {
        // The query NE finds the lowercase login ned, so matching has to ignore case.
        assertEquals(List.of("dora", "ned"), names(http("GET", "user/picker?query=NE", "carl", null).body()));
    }

    /**
     * Each match runs lazily up to a "name":"…" pair and then on to the next "{". Each match is
     * replaced by the captured name and a comma, and split drops the trailing empty entry. For
     * example, [{"name":"dora","x":1},{"name":"ned"}] becomes "dora,ned," and then [dora, ned].
     */
    private static List<String> names(String json) {
        return List.of(json.replaceAll(".*?\"name\":\"([^\"]+)\"[^{]*", "$1,").split(","));
    }

    @Test
    void validatorReportsUnknownAndRefusedReportersAndUnknownPickedUsers() {
        // dora may be set as reporter when ann acts. An unknown name comes back as refused.
        assertEquals("", validate("ann", "reporter", "dora"));
        assertEquals("{\"reporter\":[\"nobody\"]}", validate("ann", "reporter", "nobody"));
        // The same reporter value is refused when carl is the acting user, so the result depends
        // on operationUserKey.
        assertEquals("{\"reporter\":[\"dora\"]}", validate("carl", "reporter", "dora"));
        // The list is comma-separated. The empty entry after the trailing comma is not reported,
        // and only the unknown name ghost is.
        assertEquals("{\"customfield_10104\":[\"ghost\"]}", validate("ann", "customfield_10104", "Ada Admin, dora, ghost, "));
        assertEquals("", validate("ann", "customfield_10105", "dora@example.org"));
        // For this field an email address passes, while a display name is refused.
        assertEquals("{\"customfield_10105\":[\"Carl Customer\"]}", validate("ann", "customfield_10105", "Carl Customer"));
    }

    @Test
    void localeAndOrganizationsOfTheLoggedInUser() {
        // These endpoints answer in plain text, not JSON.
        assertEquals("de_DE", http("GET", "user/locale", "dora", null).body());
        assertEquals("true", http("GET", "user/organization/permission/HELP-1", "carl", null).body());
        assertEquals("false", http("GET", "user/organization/permission/HELP-1", "dora", null).body());
    }

    @Test
    void issueIsMatchedAgainstEachJql() {
        // The result maps each JQL to true or false in request order. A query on an unknown field
        // gives false rather than an error.
        assertEquals("{\"priority = High\":true,\"project = IT\":false,\"colour = red\":false}",
                http("POST", "jql", "carl", "{\"issueKey\":\"HELP-1\",\"jqls\":[\"priority = High\",\"project = IT\",\"colour = red\"]}").body());
        assertEquals("{\"project = IT\":true}", http("POST", "jql", "carl", "{\"issueKey\":\"IT-1\",\"jqls\":[\"project = IT\"]}").body());
        // The same issue and query give true for carl and false for dora, so matching depends on
        // the logged-in user.
        assertEquals("{\"project = IT\":false}", http("POST", "jql", "dora", "{\"issueKey\":\"IT-1\",\"jqls\":[\"project = IT\"]}").body());
    }

    @Test
    void licencesAreNotValid() {
        assertEquals("false", http("GET", "license/plugin", "admin", null).body());
        assertEquals("false", http("GET", "license/servicedesk", "admin", null).body());
    }

    @Test
    void requestTypesOfADeskAndTheirFields() {
        // Empties the JSD tables and adds two viewports, so the request types below start from a
        // known state.
        TestHost.clearJsdTables();
        TestHost.db(db -> db.insertInto(AO_54307E_VIEWPORT, AO_54307E_VIEWPORT.PROJECT_ID, AO_54307E_VIEWPORT.KEY).values(10000L, "help").values(10001L, "it").execute());
        IJsdSpeak jsd = TestHost.bean(IJsdSpeak.class);
        // The second argument of createRequestType is the value that request-types/1 reports for
        // each generated id.
        Integer printer = jsd.createRequestType(1, 10001L, "p", "Printer", "d", "h", 1L).getId();
        Integer outage = jsd.createRequestType(1, 10002L, "o", "Outage", "d", "h", 1L).getId();
        jsd.createField(printer, "customfield_10100", "select", "Which", true, "Printer", 1, true);

        // Request type ids are generated, so the expected JSON is assembled from them.
        // request-types/2 has none.
        assertEquals("{\"" + printer + "\":10001,\"" + outage + "\":10002}", http("GET", "request-types/1", "admin", null).body());
        assertEquals("{}", http("GET", "request-types/2", "admin", null).body());
        // Changing the first path segment from 1 to 2 turns the field list into an empty array.
        String fields = http("GET", "request-types/1/10000/" + printer + "/admin", "admin", null).body();
        assertTrue(fields.contains("\"fieldId\":\"customfield_10100\"") && fields.contains("\"fieldName\":\"Printer\""), fields);
        assertEquals("[]", http("GET", "request-types/2/10001/" + printer + "/admin", "admin", null).body());
    }
}
