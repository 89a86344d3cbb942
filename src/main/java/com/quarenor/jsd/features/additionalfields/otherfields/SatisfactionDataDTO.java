/*
 * Groups a reporter, a satisfaction value and participants, all untyped Objects, with a user key
 * and a permission flag.
 */
package com.quarenor.jsd.features.additionalfields.otherfields;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data 
@Builder @AllArgsConstructor
@JsonAutoDetect
public class SatisfactionDataDTO {
    
   private Object reporter;
   private Object satisfactionValue;
   private Object participants;
   private String currentUserKey;
   /**
    * Being a boxed Boolean, it can be null, and Lombok names its getter
    * getIsOrganizationPermitted.
    */
   private Boolean isOrganizationPermitted;

}
