/*
 * Outcomes of an SSO login, each with a Chinese label. The names, not the labels, are what valueOf
 * matches, and each constant is an anonymous subclass because of its empty body.
 */
package cn.com.ralralia.mycomm.model.comm.protocol.sso;

/**
 * 描述: 登陆结果类型
 * 
 */
public enum LoginResType {
    /**
     * 成功
     */
    SUCCESS("成功") {},
    /**
     * 应用未在SSO服务器注册
     */
    APP_NOT_REG("应用未在SSO服务器注册") {},
    /**
     * 应用状态错误
     */
    APP_STATUS_ERROR("应用状态错误") {},
    /**
     * 用户未与应用进行关联
     */
    USER_NOT_LINK("用户未与应用进行关联") {},
    /**
     * 用户自动关联失败
     */
    USER_AUTO_LINK_FAILED("用户自动关联失败") {},
    /**
     * 票据错误
     */
    TICKET_ERROR("票据错误") {};
    private String value;
    
    private LoginResType(String value) {
        this.value = value;
    }
    
    public String getValue() {
        return value;
    }
}
