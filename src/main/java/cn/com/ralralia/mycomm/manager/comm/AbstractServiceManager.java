/*
 * Base for managers that call a business service through the bus: requestHttpPost posts a protocol
 * with REQUEST and BUS_PROXY parameters and the stored timeout, and preHandle turns a
 * BUS_RES_PROXY reply into an IOException.
 */
package cn.com.ralralia.mycomm.manager.comm;

import cn.com.ralralia.common.manager.net.http.JsonProtocolPreHandler;
import cn.com.ralralia.common.model.json.AbstractProtocol;
import cn.com.ralralia.common.model.json.JsonProtocol;
import cn.com.ralralia.mycomm.model.comm.protocol.BusProtocolType;
import cn.com.ralralia.mycomm.model.comm.protocol.BusProxyResponse;

import java.io.IOException;

/**
 * 抽象业务服务管理类
 * 
 * 
 */
public abstract class AbstractServiceManager extends AbstractBusManager implements JsonProtocolPreHandler {

    protected AbstractServiceManager(String busUrl, String serviceName) {
        super(busUrl, serviceName);
    }

    /**
     * 类型收到BUS_RES_PROXY协议时,即认为已经异常
     */
    public void preHandle(JsonProtocol p) throws IOException {
        // The type is matched by exact name, and the reply's message and error code go into the
        // exception text, for example "timeout,errorCode:E1".
        if (p.getType().equals(BusProtocolType.BUS_RES_PROXY.name())) {
            BusProxyResponse resp = BusProxyResponse.newInstance(p.getJsonStr());
            throw new IOException(resp.getMsg() + ",errorCode:" + resp.getErrorCode());
        }
    }

    /**
     * http请求总线
     * 
     * @param clazz
     * @param url
     * @param ap
     * @return
     * @throws IOException
     */
    protected <T extends AbstractProtocol> T requestHttpPost(Class<T> clazz, String url,
            AbstractProtocol ap) throws IOException {
        // The URL comes from the caller, not from getUrl, and this manager is passed in the
        // argument where httpPost takes its pre-handler.
        return super.httpPost(clazz, url, getConnTimeout(), ap, this, newRequestParas());
    }

}
