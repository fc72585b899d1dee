package com.renvadex.payment.skpay.auth.data;

import com.renvadex.payment.thirdparty.json.binding.mapping.annotation.JsonField;

/**
 * This holds one payment method bound from server JSON. The primitive fields stay false or 0 when
 * not set, so absent and zero look the same.
 */
public class PaymentMethod {
  @JsonField(name = "brandIdentifier")
  public String brandIdentifier;

  @JsonField(name = "primary")
  public boolean primary;

  @JsonField(name = "alternateName")
  public String alternateName;

  @JsonField(name = "identifier")
  public String identifier;

  @JsonField(name = "category")
  public String category;

  @JsonField(name = "registered")
  public String registered;

  @JsonField(name = "type")
  public String type;

  @JsonField(name = "lastPaid")
  public boolean lastPaid;

  @JsonField(name = "name")
  public String name;

  /**
   * floorLimit and balance are int, so they cannot hold values above 2147483647.
   */
  @JsonField(name = "floorLimit")
  public int floorLimit;

  @JsonField(name = "providerIdentifier")
  public String providerIdentifier;

  /**
   * This is boxed, unlike primary and lastPaid, so a missing value stays null.
   */
  @JsonField(name = "secondAuth")
  public Boolean secondAuth;

  @JsonField(name = "providerName")
  public String providerName;

  @JsonField(name = "paymentStatusCode")
  public String paymentStatusCode;

  @JsonField(name = "balance")
  public int balance;

  @JsonField(name = "maskedPrimaryAccountNumber")
  public String maskedPrimaryAccountNumber;

  @JsonField(name = "availability")
  public Availability availability;

  public static class Availability {
    @JsonField(name = "identifier")
    public String identifier;
    @JsonField(name = "description")
    public String description;
  }
}
