/*
 * Wraps one jql string in a Lombok data class that can be built empty, with all arguments, or
 * through its builder.
 */
package com.quarenor.jsd.features.additionalfields.otherfields;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data 
@Builder
@AllArgsConstructor @NoArgsConstructor
@JsonAutoDetect
public class PositionInQueuePayloadDTO {
    
   private String jql;

}
