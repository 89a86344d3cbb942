package com.quarenor.jsd.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * An entry of the issue view enhancer container's subtask list, written as an empty JSON object.
 */
@JsonAutoDetect
public class SubtaskDTO {
}
