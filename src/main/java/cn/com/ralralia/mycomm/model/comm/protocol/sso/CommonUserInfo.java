/*
 * Abstract base for user info that an app submits; it only forwards the protocol type to
 * AbstractUserInfo.
 */
package cn.com.ralralia.mycomm.model.comm.protocol.sso;

/**
 * 描述: 应用提交的用户信息(增加、修改用户请求)
 * 
 */
public abstract class CommonUserInfo extends AbstractUserInfo {
    protected CommonUserInfo(SsoProtocolType type) {
        super(type);
    }
}
