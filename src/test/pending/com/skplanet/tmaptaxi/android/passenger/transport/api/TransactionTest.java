package com.skplanet.tmaptaxi.android.passenger.transport.api;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.UserInfoData;

import org.junit.Test;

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
}
