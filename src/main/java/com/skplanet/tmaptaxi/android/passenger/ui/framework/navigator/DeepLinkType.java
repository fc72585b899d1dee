package com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator;

public enum DeepLinkType {
    HOME("home"),                                              //홈
    SEARCH("search"),
    SEARCH_DESTINATION("search_destin_place"),
    SEARCH_START("search_start_place"),
    NOTICE("notice"),                                          //공지사항 화면
    EVENT("event"),                                            //이벤트 화면
    RIDING_HISTORY("riding_history"),                          //운행 이력 화면
    SETTING("setting"),                                        //설정 홈 화면
    SETTING_PLACE("setting_place"),                            //설정 - 장소 관리 화면
    SETTING_ALARM("setting_alarm"),                            //설정 - 알림 설정
    SETTING_EASY_MESSAGE("setting_safe_message"),
    TERMS("terms"),                                            //설정 - 약관
    VERSION("version"),                                        //설정 - 버전 정보
    CUSTOMER_CENTER("customer_center"),                        //설정 - 고객 센터
    CUSTOMER_CENTER_BOARD("customer_center_board"),            //설정 - 고객 센터 이용 내역 목록
    WEB_IN_APP("web_in_app"),                                  //IN APP WEBVIEW
    WEBVIEW("webview"),                                        //IN APP WEBVIEW
    WEB_IN_BROWSER("web_in_browser"),                          //기본 BROWSER
    TAXI_CALL("taxicall"),                                     //호출 화면
    HISTORY("history"),
    STAMP("stamp"),
    PAYMENT("payment"),
    PAYMENT_REGISTER_WIZARD("apppay_guide"),                   //결제 수단 등록

    LAUNCH("launch"),                                          //LAUNCH ACTIVITY로 진입
    COMMON_INFO("common_info"),
    //정보 동기화 정보를 갱신하는 용도로 사용
    NONE("none");

    private final String host;

    DeepLinkType(String host) {
        this.host = host;
    }

    public static DeepLinkType fromHost(String host) {
        for (DeepLinkType type : values()) {
            if (type.host.equals(host)) {
                return type;
            }
        }

        return NONE;
    }
}
