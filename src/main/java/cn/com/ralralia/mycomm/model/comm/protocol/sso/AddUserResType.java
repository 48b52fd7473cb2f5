/*
 * Result codes for adding a user, each paired with a Chinese label that getValue returns. Each
 * constant has an empty body, so its getClass() is a subclass of the enum; compare constants with
 * ==.
 */
package cn.com.ralralia.mycomm.model.comm.protocol.sso;

/**
 * 描述: 人员上线结果
 * 
 */
public enum AddUserResType {
    /**
     * 成功
     */
    SUCCESS("成功") {},
    /**
     * 应用不允许主动增加用户
     */
    APP_NOT_ALLOW("应用不允许主动增加用户") {},
    /**
     * APP指定的用户已经存在
     */
    APP_USER_EXIST("APP指定的用户已经存在") {},
    /**
     * 登陆名已经被使用
     */
    LOGIN_NAME_EXIST("登陆名已经被使用") {},
    /**
     * 其他错误
     */
    OHTER("其他错误") {};
    private String value;
    
    private AddUserResType(String value) {
        this.value = value;
    }
    
    public String getValue() {
        return value;
    }
}
