package com.quarenor.jsd.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * An entry of the issue view enhancer's container; it carries no values of its own yet.
 */
@JsonAutoDetect
public class TimesDTO {
}
