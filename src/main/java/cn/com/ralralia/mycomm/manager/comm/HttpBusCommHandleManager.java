/*
 * HTTP counterpart of BusCommHandleManager: the topic callback also receives the
 * HttpServletRequest, and the interface extends HttpJsonCommHandleManager instead of the plain
 * JSON handler.
 */
package cn.com.ralralia.mycomm.manager.comm;

import cn.com.ralralia.common.manager.net.http.HttpJsonCommHandleManager;
import cn.com.ralralia.common.model.json.JsonProtocol;
import cn.com.ralralia.mycomm.model.comm.protocol.ServiceRequestInfo;

import javax.servlet.http.HttpServletRequest;

public interface HttpBusCommHandleManager extends HttpJsonCommHandleManager {
    /**
     * 处理主题协议
     * 
     * @param p
     * @param info
     *            请求单据的info，包含了协议头
     * @param req
     */
    public abstract void handleTopic(JsonProtocol p, ServiceRequestInfo info, HttpServletRequest req);
}
