/*
 * Describes a service desk for JSON: its id, key, name and description, and the id of its project
 * in pid.
 */
package com.quarenor.jsd.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonAutoDetect
public class ServiceDeskDTO {
    private Integer id;
    private String description;
    private String key;
    private String name;
    private Long pid;
}
