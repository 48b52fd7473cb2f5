package cn.com.ralralia.mycomm.manager.comm.sso;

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
 * SSO服务客户端
 * 
 * 
 */
public interface SsoClient {
    // 获取CLIENT的环境配置(包括appCode,appPass等)
    public SsoClientConfig getConfig();

    // 用户登录认证
    public SsoLoginResponse login(SsoLoginRequest req) throws IOException;

    // 状态检测
    public BoolResponse status(SsoStatusRequest req) throws IOException;

    // 用户是否存在
    public BoolResponse appUserExist(AppUserExistRequest req) throws IOException;

    // 登录名是否存在
    public BoolResponse loginNameExist(LoginNameExistRequest req) throws IOException;

    // 获取用户的最新信息
    public UserInfoResponse userInfo(UserInfoRequest req) throws IOException;

    // 添加用户
    public AddUserResponse addUser(AddUserRequest req) throws IOException;

    // 编辑用户信息
    public EditUserResponse editUser(EditUserRequest req) throws IOException;

}
