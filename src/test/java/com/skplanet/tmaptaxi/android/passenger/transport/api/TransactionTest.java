package com.skplanet.tmaptaxi.android.passenger.transport.api;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.UserInfoData;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class TransactionTest extends BackendTestBase {
    @Test
    public void signedInCallsCarryTheTokenAndAnExpiredOneIsRefreshed() throws Exception {
        signIn("01055550001");
        assertEquals("01055550001", send(Restful.getCommonServiceApi().getUserInfo()).getData().getMdn());

        server.state.expireTokens();
        ResponseDto<UserInfoData> again = send(Restful.getCommonServiceApi().getUserInfo());

        assertEquals("01055550001", again.getData().getMdn());
    }

    @Test
    public void headersCarryTheSavedTokenAndPassengerId() throws Exception {
        signIn("01055550007");

        Map<String, String> headers = NetworkHeaderUtil.INSTANCE.buildHeaders();

        assertEquals(server.state.accountsByMdn.get("01055550007").accessToken, headers.get("accessToken"));
        assertEquals(String.valueOf(server.state.accountsByMdn.get("01055550007").passengerId), headers.get("passengerId"));
    }
}
