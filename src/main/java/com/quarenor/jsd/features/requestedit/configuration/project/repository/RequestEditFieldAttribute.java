/*
 * Active Objects entity holding one name and value pair, tied to the request edit field it
 * references.
 */
package com.quarenor.jsd.features.requestedit.configuration.project.repository;

import com.quarenor.jsd.features.common.repository.GenericEntity;

public interface RequestEditFieldAttribute extends GenericEntity {

    String getAttributeName();

    String getAttributeValue();

    RequestEditField getRequestEditField();
}
