/*
 * Edit-user request, tagged REQ_EDIT_USER, that carries the user fields of CommonUserInfo and has
 * a JSON factory.
 */
package cn.com.ralralia.mycomm.model.comm.protocol.sso;

/**
 * 描述: 修改用户请求
 * 
 */
public class EditUserRequest extends CommonUserInfo {
    public EditUserRequest() {
        super(SsoProtocolType.REQ_EDIT_USER);
    }
    
    public static EditUserRequest newInstance(String json) {
        return AbstractUserInfo.newInstance(EditUserRequest.class, json);
    }
}
