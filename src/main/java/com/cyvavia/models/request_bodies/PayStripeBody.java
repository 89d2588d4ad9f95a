/*
 * Carries a Stripe token and card reference together with a payment method name.
 */
package com.cyvavia.models.request_bodies;

import lombok.Data;

@Data
public class PayStripeBody {
  /**
   * Defaults to "stripe"; the constructor leaves it alone, but the Lombok setter can overwrite it.
   */
  String paymentMethod = "stripe";
  String token;
  String cardReference;

  public PayStripeBody(String token, String cardReference) {
    this.token = token;
    this.cardReference = cardReference;
  }
}
