package com.renvadex.payment.skpay.model;

import java.io.Serializable;

/**
 * The settings pages that openSettingMenu can open (see PaymentWebFragment for their page ids).
 */
public enum PageType implements Serializable {
    HOME,
    ADD_PAYMENT_METHOD,
    ADD_PAYMENT_METHOD_CARD_ONLY,
    ADD_PAYMENT_METHOD_PHONE_ONLY,
    ADD_PAYMENT_METHOD_BANK_ONLY,
    ADD_PAYMENT_METHOD_ZERO_PAY_ONLY,
    ADD_PAYMENT_METHOD_MONEY_ONLY,
    RESET_PIN,
    CHANGE_PHONE_NUMBER,
    MANAGE_PAYMENT_METHOD
}
