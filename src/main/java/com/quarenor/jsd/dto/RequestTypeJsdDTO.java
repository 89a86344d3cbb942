/*
 * Describes a request type by its ids, name, key, texts, issue type, groups, fields and icon, as a
 * Lombok data holder.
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
public class RequestTypeJsdDTO {

	/**
	 * Boxed Long ids stay null when absent rather than defaulting to zero.
	 */
	private Long id;
	private Long serviceDeskId;
	private String name;
	private String key;
	private String description;
	private String helpText;
	private List<GroupDTO> groups;
	private Long issueTypeId;
	private String issueTypeName;
	private List<FieldDTO> fields;
	private Long iconId;
}
