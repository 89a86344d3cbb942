/*
 * Calls the issue-related REST endpoints through TestHost.http as a chosen user and checks the
 * JSON, body or status code that comes back. The json helper checks for status 200 before parsing,
 * so a failed call is reported with its body rather than as a parse error. The checks cover status
 * ids, field values, issue properties, create and edit metadata, custom field contexts and label
 * suggestions.
 */
package com.quarenor.jsd.features.common.rest;

import static com.quarenor.jsd.TestHost.http;
import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.http.HttpResponse;
import java.util.List;

import org.junit.jupiter.api.Test;

class IssueEndpointsTest {

    /**
     * The body is the assertion message, so a non-200 failure shows what the server replied.
     */
    private static JsonNode json(HttpResponse<String> response) throws Exception {
        assertEquals(200, response.statusCode(), response.body());
        return new ObjectMapper().readTree(response.body());
    }

    @Test
    void statusIdOfAnIssue() throws Exception {
        assertEquals(3, json(http("GET", "issue/status/10101", "carl", null)).asInt());
    }

    @Test
    void systemAndCustomFieldValuesOfAnIssue() throws Exception {
        // The request asks for summary twice and for a resolution that has no value.
        JsonNode fields = json(http("POST", "issue/fields", "carl",
                "{\"issueKey\":\"HELP-1\",\"fields\":[\"summary\",\"customfield_10100\",\"priority\",\"customfield_10104\",\"issuelinks\",\"subtasks\",\"resolution\",\"summary\"]}"));
        // Results come back as an array in request order. The duplicate summary is kept, the empty
        // resolution is null, and multi-user, link and subtask fields are given as lists.
        assertEquals("[{\"id\":\"summary\",\"value\":\"Printer jams\"},{\"id\":\"customfield_10100\",\"value\":\"Floor 2\"},"
                + "{\"id\":\"priority\",\"value\":\"High\"},{\"id\":\"customfield_10104\",\"value\":[\"Ada Admin\",\"Carl Customer\"]},"
                + "{\"id\":\"issuelinks\",\"value\":[\"IT-1\"]},{\"id\":\"subtasks\",\"value\":[\"HELP-3\"]},"
                + "{\"id\":\"resolution\",\"value\":null},{\"id\":\"summary\",\"value\":\"Printer jams\"}]", fields.toString());

        // This endpoint returns a fields map rather than an array. Fields with no value, such as
        // resolution, and unknown ids, such as colour, are left out.
        JsonNode issue = json(http("POST", "issue", "carl", "{\"issueKey\":\"HELP-1\",\"fields\":[\"reporter\",\"customfield_10105\",\"labels\",\"resolution\",\"colour\"]}"));
        assertEquals("10100", issue.get("id").asText());
        assertEquals("HELP-1", issue.get("key").asText());
        assertEquals(new ObjectMapper().readTree("{\"reporter\":\"Carl Customer\",\"customfield_10105\":\"Ada Admin\",\"labels\":[\"printer\"]}"), issue.get("fields"));
        // Unlike issue/fields, this endpoint must answer 500 when a field id is repeated.
        assertEquals(500, http("POST", "issue", "carl", "{\"issueKey\":\"HELP-1\",\"fields\":[\"summary\",\"summary\"]}").statusCode());
    }

    @Test
    void propertySetByPutIsReadBackAndAbsentOneHasNoContent() throws Exception {
        // A property that has not been set answers 204 with no content.
        assertEquals(204, http("GET", "issue/HELP-2/properties/colour?user=admin", "admin", null).statusCode());
        // The property value is a JSON string whose content is itself JSON.
        assertEquals(200, http("PUT", "issue/HELP-2/properties/colour?user=admin", "admin", "{\"value\":\"{\\\"name\\\":\\\"blue\\\"}\"}").statusCode());
        JsonNode property = json(http("GET", "issue/HELP-2/properties/colour?user=admin", "admin", null));
        assertEquals("colour", property.get("key").asText());
        assertEquals("{\"name\":\"blue\"}", property.get("value").asText());

        // The status of this PUT is not checked. Because the blue value is still read back
        // afterwards, a value that is not JSON must not replace the stored one.
        http("PUT", "issue/HELP-2/properties/colour?user=admin", "admin", "{\"value\":\"not json\"}");
        assertEquals("{\"name\":\"blue\"}", json(http("GET", "issue/HELP-2/properties/colour?user=admin", "admin", null)).get("value").asText());
    }

    @Test
    void createAndEditScreensWithAndWithoutAllowedValues() throws Exception {
        JsonNode create = json(http("GET", "issue/HELP-1/createmeta", "admin", null));
        // The fields come in screen order. Free-text summary gets an empty allowedValues array,
        // and each choice field lists its options.
        assertEquals(List.of("summary", "priority", "customfield_10100", "issuetype"), create.findValuesAsText("fieldId"));
        assertEquals("[\"High\",\"Low\"]", create.get(1).get("allowedValues").toString());
        assertEquals("[\"Floor 1\",\"Floor 2\"]", create.get(2).get("allowedValues").toString());
        assertEquals("select", create.get(2).get("custom").asText());
        assertEquals("[\"Service request\",\"Incident\"]", create.get(3).get("allowedValues").toString());
        assertEquals("[]", create.get(0).get("allowedValues").toString());

        // The project and issue-type variant returns the same four fields, but with null
        // allowedValues.
        JsonNode withoutValues = json(http("GET", "issue/createmeta/10000/issuetypes/10001", "admin", null));
        assertEquals(4, withoutValues.size());
        assertTrue(withoutValues.get(1).get("allowedValues").isNull());
        assertEquals("Description", json(http("GET", "issue/HELP-1/editmeta", "admin", null)).get(1).get("name").asText());
        // Edit metadata for the project and issue type holds only two fields.
        assertEquals(2, json(http("GET", "issue/editmeta/10000/issuetypes/10001", "admin", null)).size());
    }

    @Test
    void contextOfACustomFieldForAProject() throws Exception {
        assertEquals(10200, json(http("GET", "field/context/customfield_10100/10000", "admin", null)).asLong());
        assertEquals(10201, json(http("GET", "field/context/customfield_10101/10001", "admin", null)).asLong());
        // When the field has no context in that project, the body is empty rather than JSON, so
        // the raw body is compared instead of using json.
        assertEquals("", http("GET", "field/context/customfield_10100/10001", "admin", null).body());
    }

    @Test
    void suggestedLabelsLeaveOutThoseOfTheIssue() throws Exception {
        // Issue 10100 is HELP-1, whose own label is printer, so printer is never suggested. An
        // empty token returns every other label in alphabetical order.
        assertEquals("[\"toner\"]", json(http("GET", "labels/10100/?token=t", "carl", null)).toString());
        assertEquals("[\"mail\",\"toner\",\"urgent\"]", json(http("GET", "labels/10100/?token=", "carl", null)).toString());
    }
}
