package com.quarenor.jsd.features.rt.model;

import com.quarenor.jsd.Utils;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * The kinds of restriction a request type can carry; the ids are Utils' DRT_* numbers where they
 * exist.
 */
@Getter
@AllArgsConstructor
public enum RestrictionTypeEnum {
    ROLE(Utils.DRT_ROLES),
    GROUP(Utils.DRT_GROUPS),
    LANGUAGE(Utils.DRT_LANGS),
    TIMEZONE(Utils.DRT_TIMEZONES),
    CALENDAR(Utils.DRT_CALENDAR),
    JQL(Utils.DRT_JQL),
    ORGANIZATION(7),
    DATE(8);

    private final Integer id;
}
