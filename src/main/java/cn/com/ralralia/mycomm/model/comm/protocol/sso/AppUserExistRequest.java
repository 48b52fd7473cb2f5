/*
 * Request that asks whether a user exists in an application, keyed by that application's login
 * name, and is tagged REQ_APP_USER_EXIST.
 */
package cn.com.ralralia.mycomm.model.comm.protocol.sso;

/**
 * 描述: 平台判断APP应用的某个用户是否存在
 * 
 */
public class AppUserExistRequest extends AbstractAppProtocol {
    /**
     * Chains to the one-argument constructor so the protocol-type check runs on this path too;
     * appLoginName starts as null.
     */
    public AppUserExistRequest() {
        this(null);
    }
    
    public AppUserExistRequest(String appLoginName) {
        super(SsoProtocolType.REQ_APP_USER_EXIST);
        this.appLoginName = appLoginName;
    }
    
    /**
     * Calls the inherited two-argument newInstance with this class as the target type.
     */
    public static AppUserExistRequest newInstance(String json) {
        return newInstance(AppUserExistRequest.class, json);
    }

    /**
     * APP应用登陆名
     */
    private String appLoginName;

    public String getAppLoginName() {
        return appLoginName;
    }

    public void setAppLoginName(String appLoginName) {
        this.appLoginName = appLoginName;
    }
}
