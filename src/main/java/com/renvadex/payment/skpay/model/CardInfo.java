package com.renvadex.payment.skpay.model;

/**
 * A card scan result as the page reads it: the number in four groups, the expiry and a status
 * (0 scanned, otherwise the failure status).
 */
public class CardInfo {
    public String cardNumber1;
    public String cardNumber2;
    public String cardNumber3;
    public String cardNumber4;
    public String expiryMonth;
    public String expiryYear;
    public int status;

    public CardInfo(String cardNumber1, String cardNumber2, String cardNumber3, String cardNumber4,
                    String expiryMonth, String expiryYear, int status) {
        this.cardNumber1 = cardNumber1;
        this.cardNumber2 = cardNumber2;
        this.cardNumber3 = cardNumber3;
        this.cardNumber4 = cardNumber4;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.status = status;
    }
}
