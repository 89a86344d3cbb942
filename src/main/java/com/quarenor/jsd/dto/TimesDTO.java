package com.quarenor.jsd.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * An entry of the issue view enhancer container's times list, written as an empty JSON object.
 */
@JsonAutoDetect
public class TimesDTO {
}
