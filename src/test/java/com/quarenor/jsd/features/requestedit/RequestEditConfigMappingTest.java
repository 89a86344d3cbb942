/*
 * Checks that RequestEditConfigDTO.fromRequestEditConfig maps configurations written by store.
 * store saves one config with two fields and three attributes on the first field, then reloads the
 * config by id. Groups and permissions are stored as JSON array strings. The tests pin down how
 * these become a list and a set, and that an unknown permission name makes the mapping fail.
 */
package com.quarenor.jsd.features.requestedit;

import static org.junit.jupiter.api.Assertions.*;

import com.quarenor.jsd.TestHost;
import com.quarenor.jsd.features.common.dto.RequestEditPermissionEnum;
import com.quarenor.jsd.features.common.repository.GenericRepository;
import com.quarenor.jsd.features.requestedit.configuration.project.dto.FieldAttributeDTO;
import com.quarenor.jsd.features.requestedit.configuration.project.dto.RequestEditConfigDTO;
import com.quarenor.jsd.features.requestedit.configuration.project.dto.RequestEditRestrictionEnum;
import com.quarenor.jsd.features.requestedit.configuration.project.repository.RequestEditConfig;
import com.quarenor.jsd.features.requestedit.configuration.project.repository.RequestEditField;
import com.quarenor.jsd.features.requestedit.configuration.project.repository.RequestEditFieldAttribute;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.java.ao.DBParam;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RequestEditConfigMappingTest {

    private final GenericRepository repository = TestHost.bean(GenericRepository.class);

    @BeforeEach
    void setUp() {
        // Attributes point at fields and fields point at a config, so tables are emptied starting
        // from the attributes.
        List.of(RequestEditFieldAttribute.class, RequestEditField.class, RequestEditConfig.class).forEach(repository::deleteAll);
    }

    /**
     * Passing null for groups leaves the GROUPS column unset, which gives the missing-groups case
     * below.
     */
    private RequestEditConfig store(String groups, String permissions) {
        List<DBParam> params = new ArrayList<>(List.of(new DBParam("PROJECT_ID", 10000), new DBParam("REQUEST_TYPE_ID", 3),
                new DBParam("COMMENT", true), new DBParam("JQL", "status = Open"), new DBParam("FORM_NAME", "Edit"),
                new DBParam("MAX_NUMBER_OF_EDITS", 2), new DBParam("RESTRICTION_APPLIED_TO", "REQUEST"), new DBParam("PERMISSIONS_LONG", permissions),
                new DBParam("USER_NAME", "admin")));
        if (groups != null) {
            params.add(new DBParam("GROUPS", groups));
        }
        RequestEditConfig config = repository.create(RequestEditConfig.class, params.toArray(new DBParam[0]));
        // summary has ORDER_ID 1 and the custom field has ORDER_ID 2. The test reads summary at
        // index 0.
        RequestEditField summary = repository.create(RequestEditField.class, new DBParam("REQUEST_EDIT_CONFIG_ID", config),
                new DBParam("FIELD_ID", "summary"), new DBParam("ORDER_ID", 1), new DBParam("DESCRIPTION", "Short"));
        // Attribute values are strings. "TRUE" must map to isPresetChecked true and "31" to
        // transitionStatus 31L.
        repository.create(RequestEditFieldAttribute.class, new DBParam("REQUEST_EDIT_FIELD_ID", summary), new DBParam("ATTRIBUTE_NAME", "isStatusPreset"), new DBParam("ATTRIBUTE_VALUE", "TRUE"));
        repository.create(RequestEditFieldAttribute.class, new DBParam("REQUEST_EDIT_FIELD_ID", summary), new DBParam("ATTRIBUTE_NAME", "transitionStatus"), new DBParam("ATTRIBUTE_VALUE", "31"));
        // The duplicate "1" in this array collapses, giving a set of two resolution ids.
        repository.create(RequestEditFieldAttribute.class, new DBParam("REQUEST_EDIT_FIELD_ID", summary), new DBParam("ATTRIBUTE_NAME", "allowedResolutionIds"), new DBParam("ATTRIBUTE_VALUE", "[\"1\",\"2\",\"1\"]"));
        // This field has no attribute rows, and its DTO attributes are expected to be null.
        repository.create(RequestEditField.class, new DBParam("REQUEST_EDIT_CONFIG_ID", config), new DBParam("FIELD_ID", "customfield_10100"), new DBParam("ORDER_ID", 2));
        // Reloading by id lets the returned entity include the child rows that were created after
        // it.
        return repository.get(RequestEditConfig.class, config.getID()).get();
    }

    @Test
    void storedConfigurationMapsWithGroupsPermissionsAndAttributes() {
        // The permission array repeats REPORTER, and the set holds it once. Groups keep their
        // order as a list.
        RequestEditConfigDTO dto = RequestEditConfigDTO.fromRequestEditConfig(store("[\"agents\",\"leads\"]", "[\"REPORTER\",\"ORGANIZATION\",\"REPORTER\"]"));

        assertEquals(10000, dto.getProjectId());
        assertEquals(3, dto.getRequestTypeId());
        assertTrue(dto.getComment());
        assertEquals("Edit", dto.getFormName());
        assertEquals("admin", dto.getUser());
        assertEquals(2, dto.getMaxNumberOfEdits());
        assertEquals(List.of("agents", "leads"), dto.getGroups());
        assertEquals(Set.of(RequestEditPermissionEnum.REPORTER, RequestEditPermissionEnum.ORGANIZATION), dto.getPermissions());
        assertEquals(RequestEditRestrictionEnum.REQUEST, dto.getRestrictionAppliedTo());
        assertEquals("summary", dto.getFields().get(0).getFieldId());
        assertEquals(FieldAttributeDTO.builder().isPresetChecked(true).transitionStatus(31L).allowedResolutionIds(Set.of("1", "2")).build(),
                dto.getFields().get(0).getAttributes());
        assertNull(dto.getFields().get(1).getAttributes());
    }

    @Test
    void missingGroupsGiveAnEmptyListAndUnknownPermissionsFail() {
        // A missing GROUPS value maps to an empty list, not null. An empty permission array maps
        // without error.
        assertEquals(List.of(), RequestEditConfigDTO.fromRequestEditConfig(store(null, "[]")).getGroups());
        // store runs outside the lambda, so only the mapping is expected to throw.
        RequestEditConfig unknown = store(null, "[\"EVERYONE\"]");
        // An unrecognised permission name fails the whole mapping with IllegalArgumentException
        // instead of being skipped.
        assertThrows(IllegalArgumentException.class, () -> RequestEditConfigDTO.fromRequestEditConfig(unknown));
    }
}
