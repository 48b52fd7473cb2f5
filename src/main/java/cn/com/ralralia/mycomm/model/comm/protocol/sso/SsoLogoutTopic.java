/*
 * Logout notification topic with the type TOPIC_LOGOUT, carrying the SSO login name and the ticket
 * id. Receivers get it through SsoTopicHandler.handleLogoutTopic, as ExampleBusController and
 * BusTest do.
 */
package cn.com.ralralia.mycomm.model.comm.protocol.sso;

/**
 * 描述: 通知主题：用户登出
 * 
 */
public class SsoLogoutTopic extends AbstractAppProtocol {
    public SsoLogoutTopic() {
        // Both fields start null until they are set.
        this(null, null);
    }
    
    public SsoLogoutTopic(String loginName, String ticketId) {
        super(SsoProtocolType.TOPIC_LOGOUT);
        this.loginName = loginName;
        this.ticketId = ticketId;
    }

    /**
     * SSO登陆用户
     */
    private String loginName;
    /**
     * 票据标识
     */
    private String ticketId;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }
    
    public static SsoLogoutTopic newInstance(String json) {
        // Parses json into this class through the inherited generic parser.
        return newInstance(SsoLogoutTopic.class, json);
    }
}
