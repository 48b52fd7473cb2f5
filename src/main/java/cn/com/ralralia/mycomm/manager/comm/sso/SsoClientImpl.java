/*
 * Sends each SSO operation as a JSON HTTP POST to the configured SSO URL and returns the response
 * parsed into the type that operation expects. Every public operation delegates to the private
 * httpPost. That method stamps the configured app code onto the request before sending. It then
 * copies the code onto the response whenever the response is an app protocol. The config is fixed
 * at construction and read on every call, so the operations need no particular call order.
 */
package cn.com.ralralia.mycomm.manager.comm.sso;

import cn.com.ralralia.common.manager.net.http.JsonCommHelper;
import cn.com.ralralia.common.model.json.AbstractProtocol;
import cn.com.ralralia.mycomm.manager.comm.AbstractCommManager;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.AbstractAppProtocol;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.AddUserRequest;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.AddUserResponse;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.AppUserExistRequest;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.BoolResponse;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.EditUserRequest;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.EditUserResponse;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.LoginNameExistRequest;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.SsoLoginRequest;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.SsoLoginResponse;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.SsoStatusRequest;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.UserInfoRequest;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.UserInfoResponse;

import java.io.IOException;

/**
 * SSO客户端实现
 *
 */
public final class SsoClientImpl extends AbstractCommManager implements SsoClient {

    /**
     * Supplies the app code, SSO URL, connect timeout and socket timeout for every request; a null
     * config only fails later, with a NullPointerException at the first call.
     */
    private final SsoClientConfig config;

    public SsoClientImpl(SsoClientConfig config) {
        this.config = config;
    }


    @Override
    public SsoLoginResponse login(SsoLoginRequest request) throws IOException {
        return httpPost(SsoLoginResponse.class, request);
    }


    @Override
    public BoolResponse status(SsoStatusRequest request) throws IOException {
        // Status, app-user-exist and login-name-exist checks all parse into the same BoolResponse,
        // so the meaning of the boolean depends on which method was called.
        return httpPost(BoolResponse.class, request);
    }


    @Override
    public BoolResponse appUserExist(AppUserExistRequest request) throws IOException {
        return httpPost(BoolResponse.class, request);
    }


    @Override
    public BoolResponse loginNameExist(LoginNameExistRequest request) throws IOException {
        return httpPost(BoolResponse.class, request);
    }


    @Override
    public UserInfoResponse userInfo(UserInfoRequest request) throws IOException {
        return httpPost(UserInfoResponse.class, request);
    }


    @Override
    public AddUserResponse addUser(AddUserRequest request) throws IOException {
        return httpPost(AddUserResponse.class, request);
    }


    @Override
    public EditUserResponse editUser(EditUserRequest request) throws IOException {
        return httpPost(EditUserResponse.class, request);
    }




    /**
     * Any IOException from the HTTP exchange propagates unchanged to the caller of the public
     * method.
     */
    private <T extends AbstractProtocol> T httpPost(Class<T> responseClass,
                    AbstractAppProtocol protocol) throws IOException {
        // Overwrites whatever app code the caller set, so the caller's request object is modified
        // as a side effect of the call.
        protocol.setAppCode(config.getAppCode());
        // The connect timeout is passed before the request body and the socket timeout after it;
        // the last argument comes from newSsoParas.
        T response =
                        JsonCommHelper.httpPost(responseClass, config.getSsoUrl(),
                                        config.getConnTimeout(), protocol, config.getSoTimeout(),
                                        null, newSsoParas());

        // Only responses whose class extends AbstractAppProtocol get the app code copied back; a
        // null response fails the instanceof test and is returned as null.
        if (response instanceof AbstractAppProtocol) {
            ((AbstractAppProtocol) response).setAppCode(protocol.getAppCode());
        }

        return response;
    }


    @Override
    public SsoClientConfig getConfig() {
        return config;
    }


}
