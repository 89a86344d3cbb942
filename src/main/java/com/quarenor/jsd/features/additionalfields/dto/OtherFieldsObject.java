package com.quarenor.jsd.features.additionalfields.dto;

import lombok.NoArgsConstructor;

/**
 * A panel object whose value the panel computes from the issue instead of reading a field.
 */
@NoArgsConstructor
public abstract class OtherFieldsObject extends AbstractObjectDTO {
}
