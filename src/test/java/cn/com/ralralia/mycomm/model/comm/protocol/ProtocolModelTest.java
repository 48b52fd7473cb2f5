/*
 * Tests the protocol model's rules. Constructing a protocol whose class differs from the class its
 * type names throws IllegalArgumentException, and unknown or null type names map to UNKNOWN. A
 * login response also keeps its type, text fields and enum values through a round trip via
 * JsonProtocol.
 */
package cn.com.ralralia.mycomm.model.comm.protocol;

import static org.junit.Assert.assertEquals;

import cn.com.ralralia.common.model.json.AbstractProtocol;
import cn.com.ralralia.common.model.json.JsonProtocol;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.LoginResType;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.SsoGender;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.SsoLoginRequest;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.SsoLoginResponse;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.SsoProtocolType;

import org.junit.Test;

public class ProtocolModelTest {

    /** A subclass of a concrete protocol is not the class its type names. */
    static class OtherLoginRequest extends SsoLoginRequest {
    }

    @Test(expected = IllegalArgumentException.class)
    public void protocolOfAnotherClassThanItsTypeIsRefused() {
        // The inherited constructor passes REQ_LOGIN, whose class is SsoLoginRequest, so the
        // subclass is refused.
        new OtherLoginRequest();
    }

    @Test
    public void unknownTypeNamesGiveUnknown() {
        // Matching needs the exact name: the lower-case req_login gives UNKNOWN.
        assertEquals(SsoProtocolType.UNKNOWN, SsoProtocolType.fromValue("req_login"));
        // A null name also yields UNKNOWN instead of throwing.
        assertEquals(SsoProtocolType.UNKNOWN, SsoProtocolType.fromValue(null));
        assertEquals(BusProtocolType.UNKNOWN, BusProtocolType.fromValue("BUS_REQ_NOTHING"));
    }

    @Test
    public void protocolReadBackKeepsTypeFieldsAndEnums() {
        SsoLoginResponse resp = new SsoLoginResponse();
        resp.setAppCode("example");
        resp.setLoginName("alice");
        resp.setAppLoginName("alice_app");
        resp.setGender(SsoGender.FEMALE);
        resp.setTicketId("t1");
        // An enum value and non-ASCII error text are set, so the round trip covers both.
        resp.setLoginResType(LoginResType.USER_NOT_LINK);
        resp.setErrorInfo("未关联");

        // The JsonProtocol carries the type name, with the fields serialized into jsonStr.
        JsonProtocol p = resp.toJsonProtocol();
        assertEquals("RES_LOGIN", p.getType());
        SsoLoginResponse back = AbstractProtocol.newInstance(
                SsoProtocolType.fromValue(p.getType()).getClazz().asSubclass(SsoLoginResponse.class), p.getJsonStr());
        assertEquals("RES_LOGIN", back.getType());
        assertEquals("example", back.getAppCode());
        assertEquals("alice", back.getLoginName());
        assertEquals("alice_app", back.getAppLoginName());
        assertEquals(SsoGender.FEMALE, back.getGender());
        assertEquals("t1", back.getTicketId());
        assertEquals(LoginResType.USER_NOT_LINK, back.getLoginResType());
        assertEquals("未关联", back.getErrorInfo());
    }
}
