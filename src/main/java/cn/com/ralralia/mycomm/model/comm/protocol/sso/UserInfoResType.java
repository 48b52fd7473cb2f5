/*
 * Result codes for a user-info lookup, each with a Chinese label. The constants have empty bodies,
 * so compare them with == rather than by getClass().
 */
package cn.com.ralralia.mycomm.model.comm.protocol.sso;

/**
 * 描述: 人员信息返回类型
 * 
 */
public enum UserInfoResType {
    /**
     * 成功
     */
    SUCCESS("成功") {},
    /**
     * APP指定的用户不存在
     */
    APP_USER_NOT_EXIST("APP指定的用户不存在") {},
    /**
     * 其他错误
     */
    OHTER("其他错误") {};
    private String value;
    
    private UserInfoResType(String value) {
        this.value = value;
    }
    
    public String getValue() {
        return value;
    }
}
