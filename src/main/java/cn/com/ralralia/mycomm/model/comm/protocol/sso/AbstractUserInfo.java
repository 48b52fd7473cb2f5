/*
 * Base for SSO protocols that carry a user's SSO login name, app login name and gender on top of
 * the app protocol fields. Subclasses fix the protocol type by passing it to the protected
 * constructor.
 */
package cn.com.ralralia.mycomm.model.comm.protocol.sso;

/**
 * 描述: 抽象的SSO用户信息
 * 
 */
public abstract class AbstractUserInfo extends AbstractAppProtocol {
    /**
     * Each subclass passes its own type; for example, AddUserRequest passes REQ_ADD_USER.
     */
    protected AbstractUserInfo(SsoProtocolType type) {
        super(type);
    }

    /**
     * SSO登陆用户
     */
    private String loginName;
    /**
     * APP用户登陆名
     */
    private String appLoginName;
    /**
     * 性别
     */
    private SsoGender gender;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getAppLoginName() {
        return appLoginName;
    }

    public void setAppLoginName(String appLoginName) {
        this.appLoginName = appLoginName;
    }

    public SsoGender getGender() {
        return gender;
    }

    public void setGender(SsoGender gender) {
        this.gender = gender;
    }
}
