/*
 * HTTP service handler that splits incoming topics: topics the request info marks as provided by
 * SSO go to a SsoProtocolHandler built from the given SsoTopicHandler, and all others go to the
 * subclass's handleAppTopic.
 */
package cn.com.ralralia.mycomm.manager.comm.sso;

import cn.com.ralralia.common.model.json.JsonProtocol;
import cn.com.ralralia.mycomm.manager.comm.AbstractHttpServiceHanldeManager;
import cn.com.ralralia.mycomm.model.comm.protocol.ServiceRequestInfo;

import javax.servlet.http.HttpServletRequest;

public abstract class AbstractHttpSsoServiceHandleManager extends AbstractHttpServiceHanldeManager {

    private final SsoProtocolHandler handler;

    protected AbstractHttpSsoServiceHandleManager(SsoTopicHandler topicHandler) {
        handler = new SsoProtocolHandler(topicHandler);
    }

    @Override
    public final void handleTopic(JsonProtocol p, ServiceRequestInfo info, HttpServletRequest req) {
        // 先处理SSO的主题
        if (info.isProvideBySso()) {
            // The servlet request and the info are not passed on; SSO topics are handled from the
            // protocol alone.
            handler.handleTopic(p);
        } else {
            handleAppTopic(p, info, req);
        }
    }

    /**
     * 处理用户在应用提供的协议(非SSO)
     * 
     * @param p
     * @param info
     * @param req
     */
    protected abstract void handleAppTopic(JsonProtocol p, ServiceRequestInfo info, HttpServletRequest req);

}
