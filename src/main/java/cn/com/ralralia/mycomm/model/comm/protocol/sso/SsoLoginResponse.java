/*
 * Login reply, tagged RES_LOGIN, that adds a ticket id, a login result code and error text to the
 * user fields of AbstractUserInfo.
 */
package cn.com.ralralia.mycomm.model.comm.protocol.sso;

/**
 * 描述: Sso登录返回
 * 
 */
public class SsoLoginResponse extends AbstractUserInfo {
    /**
     * RES_LOGIN maps to this class; the constructor passes it to AbstractUserInfo along with the
     * type.
     */
    public SsoLoginResponse() {
        super(SsoProtocolType.RES_LOGIN);
    }

    /**
     * 错误信息
     */
    private String errorInfo;
    /**
     * 票据标识
     */
    private String ticketId;
    /**
     * 登陆返回类型
     */
    private LoginResType loginResType;

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public LoginResType getLoginResType() {
        return loginResType;
    }

    public void setLoginResType(LoginResType loginResType) {
        this.loginResType = loginResType;
    }
}
