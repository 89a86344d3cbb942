package com.quarenor.jsd.features.visibilitymanagment.service;

import com.atlassian.jira.project.Project;
import com.atlassian.jira.project.ProjectManager;
import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.security.groups.GroupManager;
import com.atlassian.jira.security.roles.ProjectRole;
import com.atlassian.jira.security.roles.ProjectRoleManager;
import com.atlassian.jira.timezone.TimeZoneManager;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.servicedesk.api.organization.OrganizationService;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.quarenor.jsd.Utils;
import com.quarenor.jsd.api.IJsdSpeak;
import com.quarenor.jsd.common.UserUtils;
import com.quarenor.jsd.features.rt.model.RestrictionTypeEnum;
import com.quarenor.jsd.features.rt.model.dto.service.DateDTO;
import com.quarenor.jsd.features.rt.model.dto.service.JqlDTO;
import com.quarenor.jsd.sql.tables.records.Ao_7a2604CalendarRecord;
import com.quarenor.jsd.sql.tables.records.Ao_7a2604WorkingtimeRecord;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Whether the logged-in user passes a restriction: one of its values must hold for them.
 */
@Service
@RequiredArgsConstructor(onConstructor_ = @Autowired)
public class RestrictionService {

    private final ObjectMapper mapper = new ObjectMapper();
    private final IJsdSpeak jsdSpeak;
    @ComponentImport
    private final ProjectManager projectManager;
    @ComponentImport
    private final ProjectRoleManager projectRoleManager;
    @ComponentImport
    private final GroupManager groupManager;
    @ComponentImport
    private final JiraAuthenticationContext authenticationContext;
    @ComponentImport
    private final TimeZoneManager timeZoneManager;
    @ComponentImport
    private final OrganizationService organizationService;

    /**
     * ROLE: a member of one of the project roles; GROUP: of one of the groups; LANGUAGE and
     * TIMEZONE: the user's locale or time zone is listed; CALENDAR: one of the calendars is in
     * working time now; ORGANIZATION: a member of one of the organizations; JQL: one of the
     * queries finds issues for the user; DATE: today, in the user's time zone, lies in one of the
     * ranges.
     */
    public boolean isPermittedRestriction(RestrictionTypeEnum type, List<Object> restrictions, Long projectId) {
        ApplicationUser user = UserUtils.getLoggedInUser();
        switch (type) {
            case ROLE:
                Project project = projectManager.getProjectObj(projectId);
                return restrictions.stream().anyMatch(id -> {
                    ProjectRole role = projectRoleManager.getProjectRole(Long.valueOf(id.toString()));
                    return role != null && projectRoleManager.isUserInProjectRole(user, role, project);
                });
            case GROUP:
                return restrictions.stream().anyMatch(group -> groupManager.isUserInGroup(user, group.toString()));
            case LANGUAGE:
                String locale = authenticationContext.getLocale().toString();
                return restrictions.stream().anyMatch(language -> language.toString().equals(locale));
            case TIMEZONE:
                String timeZone = timeZoneManager.getLoggedInUserTimeZone().getID();
                return restrictions.stream().anyMatch(zone -> zone.toString().equals(timeZone));
            case CALENDAR:
                return restrictions.stream().anyMatch(id -> isWorkingTimeNow(Integer.valueOf(id.toString())));
            case ORGANIZATION:
                Set<String> organizations = organizationService.getOrganizations(user).stream()
                        .map(organization -> organization.getId().toString())
                        .collect(Collectors.toSet());
                return restrictions.stream().anyMatch(id -> organizations.contains(id.toString()));
            case JQL:
                return restrictions.stream()
                        .map(entry -> mapper.convertValue(entry, JqlDTO.class).getJql())
                        .anyMatch(jql -> !Utils.getIssuesFromJQL(jql, user).isEmpty());
            default:
                LocalDate today = LocalDate.now(timeZoneManager.getLoggedInUserTimeZone().toZoneId());
                return restrictions.stream()
                        .map(entry -> mapper.convertValue(entry, DateDTO.class))
                        .anyMatch(range -> !today.isBefore(LocalDate.parse(range.getStartDate())) && !today.isAfter(LocalDate.parse(range.getEndDate())));
        }
    }

    /**
     * Whether now, in the calendar's time zone, lies in one of its enabled working times of
     * today; a working time without start or end is open on that side. An unknown calendar is
     * never working.
     */
    private boolean isWorkingTimeNow(Integer calendarId) {
        Ao_7a2604CalendarRecord calendar = jsdSpeak.getCalendar(calendarId);
        if (calendar == null) {
            return false;
        }
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of(calendar.getTimezone() == null ? "UTC" : calendar.getTimezone()));
        int minute = now.getHour() * 60 + now.getMinute();
        List<Ao_7a2604WorkingtimeRecord> workingTimes = jsdSpeak.getWorkingTimes(calendarId, now.getDayOfWeek().name());
        return workingTimes != null && workingTimes.stream().anyMatch(time -> (time.getStartTime() == null || minute >= time.getStartTime())
                && (time.getEndTime() == null || minute < time.getEndTime()));
    }
}
