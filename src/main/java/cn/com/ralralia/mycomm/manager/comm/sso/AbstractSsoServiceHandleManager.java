/*
 * Non-HTTP twin of the HTTP SSO handler: the final handleTopic sends SSO-provided topics to an
 * internal SsoProtocolHandler and other topics to handleAppTopic.
 */
package cn.com.ralralia.mycomm.manager.comm.sso;

import cn.com.ralralia.common.model.json.JsonProtocol;
import cn.com.ralralia.mycomm.manager.comm.AbstractServiceHanldeManager;
import cn.com.ralralia.mycomm.model.comm.protocol.ServiceRequestInfo;

public abstract class AbstractSsoServiceHandleManager extends AbstractServiceHanldeManager {
    private final SsoProtocolHandler handler;

    protected AbstractSsoServiceHandleManager(SsoTopicHandler topicHandler) {
        // Each manager owns its own SsoProtocolHandler wrapping the given topic handler, and
        // subclasses cannot replace it.
        handler = new SsoProtocolHandler(topicHandler);
    }

    @Override
    public final void handleTopic(JsonProtocol p, ServiceRequestInfo info) {
        // 先处理SSO的主题
        if (info.isProvideBySso()) {
            handler.handleTopic(p);
        } else {
            handleAppTopic(p, info);
        }
    }

    /**
     * 处理用户在应用提供的协议(非SSO)
     * 
     * @param p
     * @param info
     */
    protected abstract void handleAppTopic(JsonProtocol p, ServiceRequestInfo info);
}
