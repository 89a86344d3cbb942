/*
 * Removes request types the current user may not see from lists shown on recent, search and
 * refined views, using dynamic request type configuration from the synchronizer. Forbidden ids
 * come from processForbiddenRecords. It first scans the configuration to record, per request type
 * id, which restriction types are configured and which of them RestrictionService passes. It then
 * scans again to collect every id whose passed set is missing or smaller than its configured set.
 * Recent and search filtering fetch configuration per portal id taken from the items, while
 * refined filtering uses configuration for all existing projects and compares ids as Long.
 */
package com.quarenor.jsd.features.rt.service;

import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.servicedesk.api.ServiceDeskManager;
import com.quarenor.jsd.features.portal.service.PortalVisibilityService;
import com.quarenor.jsd.features.rt.model.dto.filter.PermittedPortalsDTO;
import com.quarenor.jsd.features.rt.model.dto.filter.PermittedRequestTypesDTO;
import com.quarenor.jsd.features.rt.model.dto.filter.RecentRequestDTO;
import com.quarenor.jsd.features.rt.model.dto.filter.RecentRequestDTO.RecentRequestType;
import com.quarenor.jsd.features.rt.model.dto.filter.RequestTypesCounterDTO;
import com.quarenor.jsd.features.rt.model.dto.service.DynamicRequestTypeDTO;
import com.quarenor.jsd.features.rt.model.dto.service.DynamicRequestTypeDTO.DynamicRequestTypeRestrictionDTO;
import com.quarenor.jsd.features.visibilitymanagment.RefinedRequestTypesDTO;
import com.quarenor.jsd.features.visibilitymanagment.dto.SearchRequestTypesDTO;
import com.quarenor.jsd.features.visibilitymanagment.dto.SearchRequestTypesDTO.SearchRequestType;
import com.quarenor.jsd.features.visibilitymanagment.service.RestrictionService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.apache.commons.collections.keyvalue.DefaultMapEntry;
import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor(onConstructor = @__(@Autowired))
public class RequestTypesVisibilityService {
    private final DynamicRequestTypeServiceSynchronizer dynamicRequestTypeService;

    private final PortalVisibilityService portalVisibilityService;

    private final RestrictionService restrictionService;

    /**
     * Forbidden ids are gathered for every portal in the list before filtering, so the second
     * filter always finds a set for the item's cvId. The portal cache starts empty on each call,
     * so portal visibility is resolved at most once per cvId within a call.
     */
    public List<RecentRequestType> getFilteredRecentRequestTypesForPortals(RecentRequestDTO request) {
        Map<Integer, Set<Integer>> forbiddenRtIds = getForbiddenRequestTypesIdsForRecentPortals(request);
        PermittedPortalsDTO permittedPortals = new PermittedPortalsDTO();

        return request.getRecentRequestTypes().stream()
                .filter(requestType -> isPortalPermitted(requestType, permittedPortals))
                .filter(requestType -> !isContainingForbiddenRequestType(forbiddenRtIds, requestType))
                .collect(Collectors.toList());
    }

    private boolean isPortalPermitted(RecentRequestType requestType, PermittedPortalsDTO permittedPortals) {
        // A missing entry means this cvId has not been resolved yet in this call; the stored
        // Boolean is then reused for later items of the same portal.
        if (Objects.isNull(permittedPortals.getPermittedPortals().get(requestType.getCvId()))) {

            ServiceDeskManager serviceDeskManager = ComponentAccessor
                    .getOSGiComponentInstanceOfType(ServiceDeskManager.class);
            // The cvId is used as a service desk id, and portal visibility is decided by that
            // desk's project.
            long projectId = serviceDeskManager.getServiceDeskById(requestType.getCvId()).getProjectId();

            permittedPortals.getPermittedPortals().put(requestType.getCvId(),
                    portalVisibilityService.isPortalPermittedByProjectId(projectId));
        }

        return permittedPortals.getPermittedPortals().get(requestType.getCvId());
    }

    private boolean isContainingForbiddenRequestType(Map<Integer, Set<Integer>> forbiddenRequestTypesIdsForPortals,
                                                     RecentRequestType requestType) {
        // Only the item's own portal set is checked, so a request type id forbidden in another
        // portal does not remove it here.
        return forbiddenRequestTypesIdsForPortals.get(requestType.getCvId()).contains(requestType.getId());
    }

    /**
     * Collectors.toMap throws IllegalStateException on a repeated key without a merge function,
     * and several recent items can share a portal; the value function still runs for each item, so
     * configuration is fetched once per item, not once per portal.
     */
    private Map<Integer, Set<Integer>> getForbiddenRequestTypesIdsForRecentPortals(RecentRequestDTO request) {
        return request.getRecentRequestTypes().stream()
                .collect(
                        Collectors.toMap(
                                RecentRequestType::getCvId,
                                recentRequestType -> getForbiddenRequestTypesIdsForUser(recentRequestType.getCvId()),
                                // request types of the same portal share one set of forbidden ids
                                (first, second) -> first));
    }

    /**
     * Widened to Long because the refined order mapping holds Long ids, and Set.contains never
     * matches an Integer against a Long.
     */
    private Set<Long> getForbiddenRequestTypesIdsForRefinedPortals() {
        Set<Integer> integers = getForbiddenRequestTypesIdsForUser();
        return asLongs(integers);
    }

    private Set<Long> asLongs(Set<Integer> integers) {
        return integers.stream()
                .map(Long::valueOf)
                .collect(Collectors.toSet());
    }

    /**
     * Configuration here covers a single service desk; the no-argument overload covers all
     * existing projects.
     */
    public Set<Integer> getForbiddenRequestTypesIdsForUser(long serviceDeskId) {
        List<DynamicRequestTypeDTO> configuration = dynamicRequestTypeService.getDynamicRequestTypes(serviceDeskId);
        return processForbiddenRecords(configuration);
    }

    public Set<Integer> processForbiddenRecords(List<DynamicRequestTypeDTO> configuration) {
        // Null or empty configuration yields an empty, mutable set, meaning nothing is forbidden.
        if (CollectionUtils.isEmpty(configuration)) {
            return new HashSet<>();
        }

        RequestTypesCounterDTO requestTypesCounter = new RequestTypesCounterDTO();
        PermittedRequestTypesDTO permittedRequestTypes = new PermittedRequestTypesDTO();

        // Both maps must be complete before any id is judged, because one request type's
        // restriction types can be spread over several configuration entries.
        fillPermittedRequestTypesAndCounter(configuration, requestTypesCounter, permittedRequestTypes);
        return getForbiddenRequestTypesIds(configuration, requestTypesCounter, permittedRequestTypes);
    }

    public Set<Integer> getForbiddenRequestTypesIdsForUser() {
        List<DynamicRequestTypeDTO> configuration = dynamicRequestTypeService.getDynamicRequestTypesForExistingProjects();
        return processForbiddenRecords(configuration);
    }

    /**
     * Records, per request type id, the ids of every restriction type configured for it; the set
     * collapses repeats, so two entries of the same type count once.
     */
    private void fillRequestTypesCounter(RequestTypesCounterDTO requestTypesCounter,
                                         DynamicRequestTypeDTO requestType,
                                         DynamicRequestTypeRestrictionDTO restriction) {
        if (!requestTypesCounter.getCounter().containsKey(restriction.getRequestTypeId())) {
            requestTypesCounter.getCounter().put(restriction.getRequestTypeId(), new LinkedHashSet<>());
        }
        requestTypesCounter.getCounter().get(restriction.getRequestTypeId())
                .add(requestType.getRestrictionType().getId());
    }

    private void fillPermittedRequestTypesAndCounter(List<DynamicRequestTypeDTO> configuration,
                                                     RequestTypesCounterDTO requestTypesCounter,
                                                     PermittedRequestTypesDTO permittedRequestTypes) {
        configuration.forEach(requestType -> {
            requestType.getRestrictions().forEach(restriction -> {
                fillRequestTypesCounter(requestTypesCounter, requestType, restriction);
                fillPermittedRequestTypes(requestType, restriction, permittedRequestTypes);
            });
        });
    }

    private void fillPermittedRequestTypes(DynamicRequestTypeDTO requestType,
                                           DynamicRequestTypeRestrictionDTO restriction,
                                           PermittedRequestTypesDTO permittedRequestTypes) {
        // Only restrictions the restriction service accepts are recorded, so a request type whose
        // restrictions all fail gets no entry in the permitted map at all.
        if (restrictionService.isPermittedRestriction(requestType.getRestrictionType(), restriction.getRestrictions(),
                requestType.getProjectId())) {
            addPermittedRequestType(permittedRequestTypes, restriction.getRequestTypeId(),
                    getRestrictionTypeName(requestType));
        }
    }

    /**
     * Stores type names rather than ids, but only the set's size is later compared with the
     * counter, so each side must hold each restriction type once.
     */
    private void addPermittedRequestType(PermittedRequestTypesDTO permittedRequestTypes, Integer requestTypeId,
                                         String type) {
        if (!permittedRequestTypes.getIds().containsKey(requestTypeId)) {
            permittedRequestTypes.getIds().put(requestTypeId, new HashSet<>());
        }
        permittedRequestTypes.getIds().get(requestTypeId).add(type);
    }

    private String getRestrictionTypeName(DynamicRequestTypeDTO requestType) {
        return requestType.getRestrictionType().name().toLowerCase();
    }

    private Set<Integer> getForbiddenRequestTypesIds(List<DynamicRequestTypeDTO> configuration,
                                                     RequestTypesCounterDTO requestTypesCounter,
                                                     PermittedRequestTypesDTO permittedRequestTypes) {
        // Every restriction of every entry is checked, so a request type listed under several
        // entries is judged more than once; the set keeps one copy of each forbidden id.
        return configuration.stream()
                .flatMap(requestType -> requestType.getRestrictions().stream())
                .filter(restriction -> isRestrictionForbidden(requestTypesCounter, permittedRequestTypes, restriction))
                .map(DynamicRequestTypeRestrictionDTO::getRequestTypeId)
                .collect(Collectors.toSet());
    }

    private boolean isRestrictionForbidden(RequestTypesCounterDTO requestTypesCounter,
                                           PermittedRequestTypesDTO permittedRequestTypes,
                                           DynamicRequestTypeRestrictionDTO restriction) {
        // The null check runs first and short-circuits, because isAllRequestTypesPermitted would
        // throw NullPointerException for an id with no permitted entry. Example: id 7 configured
        // under GROUP and ROLE with only GROUP passing has permitted size 1 against counter size
        // 2, so it is forbidden; if both pass, sizes are 2 and 2 and it stays visible.
        return !isRequestTypePermitted(permittedRequestTypes, restriction) || !isAllRequestTypesPermitted(permittedRequestTypes, requestTypesCounter, restriction);
    }

    private boolean isAllRequestTypesPermitted(PermittedRequestTypesDTO permittedRequestTypes, RequestTypesCounterDTO requestTypesCounter, DynamicRequestTypeRestrictionDTO restriction) {
        // Because only sizes are compared, a restriction type with two entries for the same id
        // counts as passed when either entry passes.
        return permittedRequestTypes.getIds().get(restriction.getRequestTypeId()).size() == requestTypesCounter.getCounter().get(restriction.getRequestTypeId()).size();
    }

    private boolean isRequestTypePermitted(PermittedRequestTypesDTO permittedRequestTypes, DynamicRequestTypeRestrictionDTO restriction) {
        return Objects.nonNull(permittedRequestTypes.getIds().get(restriction.getRequestTypeId()));
    }

    /**
     * Each distinct portal's configuration is fetched once, tracked in portalIds, and all
     * forbidden ids go into one list, so an id forbidden in one portal is removed from items of
     * every portal in the request.
     */
    public List<SearchRequestType> getFilteredRequestTypesForSearch(SearchRequestTypesDTO searchRequestTypes) {
        List<Integer> invalidRequestTypesIds = new ArrayList<>();
        List<Integer> portalIds = new ArrayList<>();

        searchRequestTypes.getRequestTypes().forEach(requestType -> {
            Integer portalId = requestType.getCvId();
            if (!portalIds.contains(portalId)) {
                portalIds.add(portalId);

                Set<Integer> forbiddenRequestTypesIdsForUser = getForbiddenRequestTypesIdsForUser(portalId);
                invalidRequestTypesIds.addAll(forbiddenRequestTypesIdsForUser);
            }
        });

        // Returns null, not the unchanged list, when no listed portal forbids anything, so callers
        // must tell this apart from an empty result.
        if (invalidRequestTypesIds.isEmpty()) {
            return null;
        }

        return getFilteredRequestTypesForSearch(searchRequestTypes, invalidRequestTypesIds);
    }

    private List<SearchRequestType> getFilteredRequestTypesForSearch(SearchRequestTypesDTO searchRequestTypes,
                                                                     List<Integer> invalidRequestTypesIds) {

        return searchRequestTypes.getRequestTypes().stream()
                .filter(requestType -> !invalidRequestTypesIds
                        .contains(requestType.getId()))
                .collect(Collectors.toList());
    }

    /**
     * Mutates and returns the same DTO: result items with forbidden ids are dropped and each order
     * mapping list loses those ids, while every key is kept even if its list becomes empty.
     */
    public RefinedRequestTypesDTO getFilteredRequestTypesForRefined(RefinedRequestTypesDTO request) {
        Set<Long> forbiddenRtIds = getForbiddenRequestTypesIdsForRefinedPortals();

        request.setResult(request.getResult()
                .stream()
                .filter(requestType -> !forbiddenRtIds.contains(requestType.getRequestType().getId()))
                .collect(Collectors.toList()));

        request.setOrderMapping(request.getOrderMapping().entrySet()
                .stream()
                .map(entry -> (Map.Entry<Long, List<Long>>) new DefaultMapEntry(entry.getKey(), entry.getValue()
                        .stream()
                        .filter(rtId -> !forbiddenRtIds.contains(rtId))
                        .collect(Collectors.toList())))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue)));

        return request;
    }

    /**
     * Same filter as the DTO overload, applied to a bare list and returning a new list; no order
     * mapping is involved.
     */
    public List<RefinedRequestTypesDTO.SearchRequestType> getFilteredRequestTypesForRefined(List<RefinedRequestTypesDTO.SearchRequestType> request) {
        Set<Long> forbiddenRtIds = getForbiddenRequestTypesIdsForRefinedPortals();

        return request
                .stream()
                .filter(requestType -> !forbiddenRtIds.contains(requestType.getRequestType().getId()))
                .collect(Collectors.toList());
    }

    /**
     * Each call recomputes forbidden ids from the full configuration, so checking and then
     * filtering fetches it twice.
     */
    public boolean checkIfNeededFilteringForRefined(RefinedRequestTypesDTO refinedRequestTypesDTO) {
        Set<Long> forbiddenRtIds = getForbiddenRequestTypesIdsForRefinedPortals();

        return refinedRequestTypesDTO.getResult()
                .stream()
                .anyMatch(requestType -> forbiddenRtIds.contains(requestType.getRequestType().getId()));
    }

    /**
     * True as soon as one item has a forbidden id; an empty list gives false.
     */
    public boolean checkIfNeededFilteringForRefined(List<RefinedRequestTypesDTO.SearchRequestType> searchRequestTypes) {
        Set<Long> forbiddenRtIds = getForbiddenRequestTypesIdsForRefinedPortals();

        return searchRequestTypes
                .stream()
                .anyMatch(requestType -> forbiddenRtIds.contains(requestType.getRequestType().getId()));
    }
}
