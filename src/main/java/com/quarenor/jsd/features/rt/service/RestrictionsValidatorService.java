/*
 * Checks that restriction values sent for a restriction type have the expected shape by
 * serializing them to JSON with Jackson and reading them back as an untyped list. Role, calendar
 * and organization values must all read as Integer, and group, language and timezone values as
 * String. JQL and date values are checked by converting only the first entry into JqlDTO or
 * DateDTO. Any other type, and any read or conversion failure it catches, counts as invalid.
 */
package com.quarenor.jsd.features.rt.service;

import static com.quarenor.jsd.features.rt.model.RestrictionTypeEnum.CALENDAR;
import static com.quarenor.jsd.features.rt.model.RestrictionTypeEnum.DATE;
import static com.quarenor.jsd.features.rt.model.RestrictionTypeEnum.GROUP;
import static com.quarenor.jsd.features.rt.model.RestrictionTypeEnum.JQL;
import static com.quarenor.jsd.features.rt.model.RestrictionTypeEnum.LANGUAGE;
import static com.quarenor.jsd.features.rt.model.RestrictionTypeEnum.ORGANIZATION;
import static com.quarenor.jsd.features.rt.model.RestrictionTypeEnum.ROLE;
import static com.quarenor.jsd.features.rt.model.RestrictionTypeEnum.TIMEZONE;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableList;
import com.quarenor.jsd.features.rt.model.RestrictionTypeEnum;
import com.quarenor.jsd.features.rt.model.dto.RestrictionsDTO;
import com.quarenor.jsd.features.rt.model.dto.RestrictionsGroupDTO;
import com.quarenor.jsd.features.rt.model.dto.service.DateDTO;
import com.quarenor.jsd.features.rt.model.dto.service.JqlDTO;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class RestrictionsValidatorService {

    private static final List<RestrictionTypeEnum> INTEGER_TYPES =
            ImmutableList.of(ROLE, CALENDAR, ORGANIZATION);

    private static final List<RestrictionTypeEnum> STRING_TYPES =
            ImmutableList.of(GROUP, LANGUAGE, TIMEZONE);

    private static final List<RestrictionTypeEnum> JQL_TYPE =
            ImmutableList.of(JQL);

    private static final List<RestrictionTypeEnum> DATE_TYPE =
            ImmutableList.of(DATE);

    /**
     * One mapper serves both serialization and reading back; it is created here, and Lombok's
     * constructor skips it because the final field is already initialized.
     */
    private final ObjectMapper mapper = new ObjectMapper();

    public boolean isRestrictionsDTOValid(RestrictionsDTO restrictions, RestrictionTypeEnum restrictionType) {
        return isRestrictionsValid(restrictions.getRestrictions(), restrictionType);
    }

    /**
     * Every group must be valid; an empty group list is valid because allMatch on an empty stream
     * is true.
     */
    public boolean isRestrictionsGroupDTOValid(RestrictionsGroupDTO restrictionsGroup, RestrictionTypeEnum restrictionType) {
        return restrictionsGroup.getRestrictionsGroup()
                .stream()
                .allMatch(restrictions -> isRestrictionsValid(restrictions.getRestrictions(), restrictionType));
    }

    private boolean isRestrictionsValid(Object restrictionsObject, RestrictionTypeEnum restrictionType) {
        try {
            // The round trip turns whatever object the DTO holds into plain JSON types, so the
            // checks below see Integer, String or Map regardless of the original class.
            String restrictionsString = mapper.writeValueAsString(restrictionsObject);

            boolean isCorrect = true;
            if (INTEGER_TYPES.contains(restrictionType)) {
                // Jackson reads a whole JSON number that fits in an int as Integer and larger ones
                // as Long, so 5 passes while 3000000000 or 1.5 fails.
                List restrictions = readValueToList(restrictionsString);
                // Every element is checked; an empty list is valid.
                if (!restrictions.stream().allMatch(restriction -> restriction instanceof Integer)) {
                    isCorrect = false;
                }
            } else if (STRING_TYPES.contains(restrictionType)) {
                List restrictions = readValueToList(restrictionsString);
                // A JSON number such as 5 reads as Integer, not String, so [5] fails for these
                // types while ["5"] passes.
                if (!restrictions.stream().allMatch(restriction -> restriction instanceof String)) {
                    isCorrect = false;
                }
            } else if (JQL_TYPE.contains(restrictionType)) {
                // An empty list throws IndexOutOfBoundsException here and a failed conversion
                // throws IllegalArgumentException; both land below as invalid.
                List<Map<String, Object>> jqls = readValueToList(restrictionsString);
                // the conversion checks the structure of the first entry
                mapper.convertValue(jqls.get(0), JqlDTO.class);
            } else if (DATE_TYPE.contains(restrictionType)) {
                List<Map<String, Object>> dates = readValueToList(restrictionsString);
                // the conversion checks the structure of the first entry
                mapper.convertValue(dates.get(0), DateDTO.class);
            } else {
                // Types outside the four lists are rejected without reading the value.
                return false;
            }

            return isCorrect;
        } catch (IOException | IllegalArgumentException | IndexOutOfBoundsException e) {
            // JSON that is not an array cannot be read as a List, and that failure lands here as
            // invalid, as do an empty JQL or date list and a first entry of the wrong shape.
            return false;
        }
    }

    /**
     * The raw List target lets Jackson pick element types itself, which the instanceof checks rely
     * on.
     */
    private List readValueToList(String restrictionsString) throws IOException {
        return mapper.readValue(restrictionsString, List.class);
    }
}
