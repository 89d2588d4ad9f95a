/*
 * Pairs a PayPal payment id with an intent string, and the only constructor sets both.
 */
package com.cyvavia.models.request_bodies;

import lombok.Data;

@Data
public class PayPalConfirmBody {
  String paymentId;
  String intent;

  public PayPalConfirmBody(String paymentId, String intent) {
    this.paymentId = paymentId;
    this.intent = intent;
  }
}
