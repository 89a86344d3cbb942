/*
 * Lombok-built data holder for a link's id, URL, label and rtIds strings, mapped by Jackson.
 */
package com.quarenor.jsd.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonAutoDetect
public class LinkDTO {

    private Integer id;
    private String url;
    private String urlLabel;
    /**
     * The builder leaves this null unless set.
     */
    private List<String> rtIds;
}
