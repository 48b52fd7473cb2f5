/*
 * Reply to an add-user request, tagged RES_ADD_USER, that holds the user fields of
 * AbstractUserInfo plus a result code and error text.
 */
package cn.com.ralralia.mycomm.model.comm.protocol.sso;

/**
 * 描述: 上线用户返回
 * 
 */
public class AddUserResponse extends AbstractUserInfo {
    public AddUserResponse() {
        super(SsoProtocolType.RES_ADD_USER);
    }
    /**
     * Builds the object from JSON with the two-argument AbstractUserInfo.newInstance, using this
     * class as the target type.
     */
    public static AddUserResponse newInstance(String json) {
        return AbstractUserInfo.newInstance(AddUserResponse.class, json);
    }
    
    /**
     * 错误信息
     */
    private String errorInfo;
    /**
     * 结果类型
     */
    private AddUserResType resType;
    
    public String getErrorInfo() {
        return errorInfo;
    }
    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
    public AddUserResType getResType() {
        return resType;
    }
    /**
     * Nothing here ties resType to errorInfo; both stay null until set.
     */
    public void setResType(AddUserResType resType) {
        this.resType = resType;
    }
}
