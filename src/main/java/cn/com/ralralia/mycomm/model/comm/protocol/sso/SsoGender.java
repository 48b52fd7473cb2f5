/*
 * Gender of an SSO user, with a Chinese label for each value. The constants have empty bodies, so
 * compare them with == rather than by getClass().
 */
package cn.com.ralralia.mycomm.model.comm.protocol.sso;

/**
 * 描述: SSO用户性别
 * 
 */
public enum SsoGender {
    /**
     * 男
     */
    MALE("男") {},
    /**
     * 女
     */
    FEMALE("女") {},
    /**
     * 不确定
     */
    UNKNOWN("") {};

    private String value;

    private SsoGender(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
