/*
 * Request that checks whether an SSO login name is already taken. It is tagged
 * REQ_LOGIN_NAME_EXIST and can be built empty or with the name.
 */
package cn.com.ralralia.mycomm.model.comm.protocol.sso;

/**
 * 描述: 平台验证登陆名是否存在
 * 
 */
public class LoginNameExistRequest extends AbstractAppProtocol {
    /**
     * Chains to the one-argument constructor, so the type check still runs and loginName starts as
     * null.
     */
    public LoginNameExistRequest() {
        this(null);
    }
    
    public LoginNameExistRequest(String loginName) {
        super(SsoProtocolType.REQ_LOGIN_NAME_EXIST);
        this.loginName = loginName;
    }
    
    public static LoginNameExistRequest newInstance(String json) {
        return newInstance(LoginNameExistRequest.class, json);
    }
    /**
     * 登陆名
     */
    private String loginName;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
