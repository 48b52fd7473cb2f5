/*
 * Adds topic handling to the plain JSON handler contract; implementations receive the protocol and
 * the request info that carries its header, but no servlet request.
 */
package cn.com.ralralia.mycomm.manager.comm;

import cn.com.ralralia.common.manager.net.http.JsonCommHandleManager;
import cn.com.ralralia.common.model.json.JsonProtocol;
import cn.com.ralralia.mycomm.model.comm.protocol.ServiceRequestInfo;

public interface BusCommHandleManager extends JsonCommHandleManager {
    /**
     * 处理主题协议
     * 
     * @param p
     * @param info
     *            请求单据的info，包含了协议头
     */
    public abstract void handleTopic(JsonProtocol p, ServiceRequestInfo info);
}
