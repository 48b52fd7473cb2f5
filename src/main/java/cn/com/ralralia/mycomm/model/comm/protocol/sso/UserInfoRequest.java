/*
 * Request to look up a user by application login name, tagged REQ_USER_INFO, with a JSON factory.
 */
package cn.com.ralralia.mycomm.model.comm.protocol.sso;

/**
 * 描述: 检索用户信息请求
 * 
 */
public class UserInfoRequest extends AbstractAppProtocol {
    /**
     * No constructor takes the name, so appLoginName is null until setAppLoginName is called.
     */
    public UserInfoRequest() {
        super(SsoProtocolType.REQ_USER_INFO);
    }

    /**
     * APP应用的用户名
     */
    private String appLoginName;

    public String getAppLoginName() {
        return appLoginName;
    }

    public void setAppLoginName(String appLoginName) {
        this.appLoginName = appLoginName;
    }
    
    public static UserInfoRequest newInstance(String json) {
        return newInstance(UserInfoRequest.class, json);
    }
}
