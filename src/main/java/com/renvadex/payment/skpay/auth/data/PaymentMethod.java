/*
 * Gson model of one payment method as the server describes it, including brand, provider, masked
 * account number, limit, balance and a nested availability object.
 */
package com.renvadex.payment.skpay.auth.data;

import com.google.gson.annotations.SerializedName;

public class PaymentMethod {
  @SerializedName("brandIdentifier")
  public String brandIdentifier;

  @SerializedName("primary")
  public boolean primary;

  @SerializedName("alternateName")
  public String alternateName;

  @SerializedName("identifier")
  public String identifier;

  @SerializedName("category")
  public String category;

  @SerializedName("registered")
  public String registered;

  @SerializedName("type")
  public String type;

  @SerializedName("lastPaid")
  public boolean lastPaid;

  @SerializedName("name")
  public String name;

  /**
   * Primitive int and boolean fields become 0 or false when the key is missing, so absence cannot
   * be told apart from an explicit zero or false.
   */
  @SerializedName("floorLimit")
  public int floorLimit;

  @SerializedName("providerIdentifier")
  public String providerIdentifier;

  /**
   * Boxed, so a missing key leaves null, distinct from an explicit false.
   */
  @SerializedName("secondAuth")
  public Boolean secondAuth;

  @SerializedName("providerName")
  public String providerName;

  @SerializedName("paymentStatusCode")
  public String paymentStatusCode;

  @SerializedName("balance")
  public int balance;

  @SerializedName("maskedPrimaryAccountNumber")
  public String maskedPrimaryAccountNumber;

  @SerializedName("availability")
  public Availability availability;

  public static class Availability {
    @SerializedName("identifier")
    public String identifier;
    @SerializedName("description")
    public String description;
  }
}
