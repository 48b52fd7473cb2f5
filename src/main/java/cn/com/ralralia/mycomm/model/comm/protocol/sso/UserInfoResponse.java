/*
 * Reply to a user-info lookup, tagged RES_USER_INFO, with the user fields of AbstractUserInfo plus
 * a result code.
 */
package cn.com.ralralia.mycomm.model.comm.protocol.sso;

/**
 * 描述: 用户信息返回
 * 
 */
public class UserInfoResponse extends AbstractUserInfo {
    public UserInfoResponse() {
        super(SsoProtocolType.RES_USER_INFO);
    } 
    /**
     * 返回类型
     */
    private UserInfoResType resType;

    public UserInfoResType getResType() {
        return resType;
    }

    public void setResType(UserInfoResType resType) {
        this.resType = resType;
    }
    
    public static UserInfoResponse newInstance(String json) {
        return newInstance(UserInfoResponse.class, json);
    }
}
