// Stand-in for the host's customer request: an issue of a desk's portal.
package com.atlassian.servicedesk.api.request;

public interface CustomerRequest {

    Integer getRequestTypeId();
}
