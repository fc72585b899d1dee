package com.renvadex.payment.skpay.model;

import com.renvadex.payment.skpay.state.SkPayStateHolder;

/**
 * Addresses of the payment web pages by page id (the req types and setting pages of
 * PaymentWebFragment), on the host of the environment that SkPayStateHolder holds (numbered as in
 * AuthUrlInfo: 0 dev, 1 dev QA, 2 production, 3 production ready).
 */
public class PageUrl {
    private static final String[] HOSTS = {
            "https://dev.wallet.example", "https://stage.wallet.example",
            "https://pay.wallet.example", "https://alpha.wallet.example"};

    public static String getPageUrl(int pageId) {
        String path;
        switch (pageId) {
            case 0: path = "/auth/signin"; break;
            case 1: path = "/agent/auth"; break;
            case 2: path = "/setting/home"; break;
            case 3: path = "/setting/methods/add?type=card"; break;
            case 4: path = "/agent/setting"; break;
            case 5: path = "/agent/service"; break;
            case 6: path = "/agent/service/auth"; break;
            case 14: path = "/setting/methods/add"; break;
            case 17: path = "/auth/signup"; break;
            case 18: path = "/setting/methods"; break;
            case 20: path = "/setting/pin/reset"; break;
            case 21: path = "/setting/methods/add?type=phone"; break;
            case 22: path = "/setting/phone"; break;
            case 23: path = "/setting/guest"; break;
            case 24: path = "/setting/methods/add?type=bank"; break;
            case 25: path = "/auth/pinless"; break;
            case 26: path = "/setting/methods/add?type=zeropay"; break;
            case 27: path = "/setting/methods/add?type=money"; break;
            default: throw new RuntimeException("Not found page type.");
        }
        return HOSTS[SkPayStateHolder.getValue()] + path;
    }
}
