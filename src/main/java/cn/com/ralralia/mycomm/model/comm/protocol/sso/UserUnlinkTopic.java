/*
 * Notice that a user has been unlinked from an application. It is tagged TOPIC_USER_UNLINK and
 * names both the SSO login name and the application login name.
 */
package cn.com.ralralia.mycomm.model.comm.protocol.sso;

/**
 * 描述: 通知主题：用户与APP取消关联
 * 
 */
public class UserUnlinkTopic extends AbstractAppProtocol {
    /**
     * Chains to the two-argument constructor so the protocol-type check runs once; both names
     * start as null.
     */
    public UserUnlinkTopic() {
        this(null, null);
    }
    
    /**
     * The SSO login name comes first and the application login name second. Swapping them still
     * compiles, because both are Strings.
     */
    public UserUnlinkTopic(String loginName, String appLoginName) {
        super(SsoProtocolType.TOPIC_USER_UNLINK);
        this.loginName = loginName;
        this.appLoginName = appLoginName;
    }

    /**
     * SSO登陆用户
     */
    private String loginName;
    /**
     * APP用户登陆名
     */
    private String appLoginName;

    public String getAppLoginName() {
        return appLoginName;
    }

    public void setAppLoginName(String appLoginName) {
        this.appLoginName = appLoginName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
    
    /**
     * Calls the inherited two-argument newInstance with this class as the target type.
     */
    public static UserUnlinkTopic newInstance(String json) {
        return newInstance(UserUnlinkTopic.class, json);
    }
}
