/*
 * Exercises SsoClientImpl against the platform stub from AbstractPlatformTest, configured from
 * /sso_client.properties. One test adds carol, then runs the existence checks, an info lookup and
 * an edit. The other test covers the refusals for a login name already taken and for an unknown
 * app user. The user and userInfo helpers build the request objects, so each assertion names only
 * the fields under test.
 */
package cn.com.ralralia.mycomm.manager.comm.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.ralralia.mycomm.AbstractPlatformTest;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.AddUserRequest;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.AddUserResType;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.AppUserExistRequest;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.EditUserRequest;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.EditUserResType;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.LoginNameExistRequest;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.SsoGender;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.UserInfoRequest;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.UserInfoResType;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.UserInfoResponse;

import java.io.IOException;

import org.junit.Test;

public class SsoClientImplTest extends AbstractPlatformTest {

    /**
     * Built from the same properties file as SsoClientConfigTest, so requests reach the stub under
     * appCode example.
     */
    private final SsoClient client = new SsoClientImpl(SsoClientConfig.newInstance("/sso_client.properties"));

    private static AddUserRequest user(String loginName, String appLoginName, SsoGender gender) {
        AddUserRequest user = new AddUserRequest();
        user.setLoginName(loginName);
        user.setAppLoginName(appLoginName);
        user.setGender(gender);
        return user;
    }

    private UserInfoResponse userInfo(String appLoginName) throws IOException {
        UserInfoRequest req = new UserInfoRequest();
        req.setAppLoginName(appLoginName);
        return client.userInfo(req);
    }

    @Test
    public void addedUserIsFoundAndEdited() throws IOException {
        // Only alice is registered when the stub starts, so adding carol succeeds.
        assertEquals(AddUserResType.SUCCESS, client.addUser(user("carol", "carol_app", SsoGender.FEMALE)).getResType());
        assertTrue(client.appUserExist(new AppUserExistRequest("carol_app")).isResult());
        assertTrue(client.loginNameExist(new LoginNameExistRequest("carol")).isResult());

        UserInfoResponse info = userInfo("carol_app");
        assertEquals(UserInfoResType.SUCCESS, info.getResType());
        assertEquals("carol", info.getLoginName());
        assertEquals(SsoGender.FEMALE, info.getGender());
        // The app code comes back as example, the code set in the client's configuration.
        assertEquals("example", info.getAppCode());

        EditUserRequest edit = new EditUserRequest();
        edit.setLoginName("carol");
        edit.setAppLoginName("carol_app");
        // Only the gender changes, and the lookup that follows reads the stored value back.
        edit.setGender(SsoGender.MALE);
        assertEquals(EditUserResType.SUCCESS, client.editUser(edit).getResType());
        assertEquals(SsoGender.MALE, userInfo("carol_app").getGender());
    }

    @Test
    public void takenLoginNameAndUnknownUserAreReported() throws IOException {
        // alice is registered when the stub starts, so reusing her login name with a new app login
        // name is refused.
        assertEquals(AddUserResType.LOGIN_NAME_EXIST,
                client.addUser(user("alice", "alice_2", SsoGender.UNKNOWN)).getResType());
        // nobody was never added, so the lookup reports APP_USER_NOT_EXIST.
        assertEquals(UserInfoResType.APP_USER_NOT_EXIST, userInfo("nobody").getResType());
    }
}
