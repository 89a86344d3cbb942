/*
 * Holds a queue position and a queue size as nullable Integers, built through the Lombok builder
 * or all-args constructor.
 */
package com.quarenor.jsd.features.additionalfields.otherfields;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data 
@Builder @AllArgsConstructor
@JsonAutoDetect
public class PositionInQueueDataDTO {
    
   private Integer positionInQueueValue;
   private Integer queueSizeValue;

}
