/*
 * SSO login request protocol with the type REQ_LOGIN; its only own field is the ticket id.
 */
package cn.com.ralralia.mycomm.model.comm.protocol.sso;

/**
 * 描述: Sso登录请求
 * 
 */
public class SsoLoginRequest extends AbstractAppProtocol {
    public SsoLoginRequest() {
        // The no-argument form leaves ticketId null until it is set.
        this(null);
    }
    
    public SsoLoginRequest(String ticketId) {
        super(SsoProtocolType.REQ_LOGIN);
        this.ticketId = ticketId;
    }
    
    public static SsoLoginRequest newInstance(String json) {
        // Parses json into this class.
        return newInstance(SsoLoginRequest.class, json);
    }

    /**
     * 票据标识
     */
    private String ticketId;

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }
}
