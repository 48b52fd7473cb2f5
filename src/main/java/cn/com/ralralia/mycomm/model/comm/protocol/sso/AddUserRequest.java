/*
 * Add-user request protocol with the type REQ_ADD_USER, carrying the shared user fields.
 */
package cn.com.ralralia.mycomm.model.comm.protocol.sso;

/**
 * 描述: 增加用户请求
 * 
 */
public class AddUserRequest extends CommonUserInfo {
    public AddUserRequest() {
        super(SsoProtocolType.REQ_ADD_USER);
    }
    
    public static AddUserRequest newInstance(String json) {
        // Parses json into this class.
        return AbstractUserInfo.newInstance(AddUserRequest.class, json);
    }
}
