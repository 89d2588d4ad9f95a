/*
 * Carries the chosen payment method name and is built through its one-argument constructor.
 */
package com.cyvavia.models.request_bodies;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class StartPaymentBody {
    String paymentMethod;
}
