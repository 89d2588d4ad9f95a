/*
 * Names two users and a last viewed listing id; @Data gives the package-private fields public
 * accessors.
 */
package com.cyvavia.models.request_bodies;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class CreateConversationBody {
    String userOne;
    String userTwo;
    String lastViewedListingId;
}
