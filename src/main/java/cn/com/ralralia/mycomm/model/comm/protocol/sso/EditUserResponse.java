/*
 * Reply to an edit-user request, tagged RES_EDIT_USER, with the user fields of AbstractUserInfo, a
 * result code and error text.
 */
package cn.com.ralralia.mycomm.model.comm.protocol.sso;

/**
 * 描述: 修改用户返回
 * 
 */
public class EditUserResponse extends AbstractUserInfo {
    public EditUserResponse() {
        super(SsoProtocolType.RES_EDIT_USER);
    }
    /**
     * Parses JSON through AbstractUserInfo.newInstance with this class as the target type.
     */
    public static EditUserResponse newInstance(String json) {
        return AbstractUserInfo.newInstance(EditUserResponse.class, json);
    }
    
    /**
     * 错误信息
     */
    private String errorInfo;
    /**
     * 结果类型
     */
    private EditUserResType resType;
    
    public String getErrorInfo() {
        return errorInfo;
    }
    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
    public EditUserResType getResType() {
        return resType;
    }
    /**
     * resType is null until set, and errorInfo is set on its own.
     */
    public void setResType(EditUserResType resType) {
        this.resType = resType;
    }
}
