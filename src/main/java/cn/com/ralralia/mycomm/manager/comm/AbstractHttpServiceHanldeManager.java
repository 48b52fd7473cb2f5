/*
 * Entry point for a JSON protocol arriving over HTTP: handleComm validates it, sends BUS_-prefixed
 * types to the built-in bus handling and all others to the subclass's handleService, then turns
 * the result back into a JsonProtocol. The servlet request is passed along so subclass handlers
 * can read it.
 */
package cn.com.ralralia.mycomm.manager.comm;

import cn.com.ralralia.common.model.json.AbstractProtocol;
import cn.com.ralralia.common.model.json.JsonProtocol;
import cn.com.ralralia.mycomm.model.comm.protocol.BusProtocolType;
import cn.com.ralralia.mycomm.model.comm.protocol.BusStatusRequest;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/**
 * 抽象业务服务处理类 http协议处理流程:1.从http para中获取protocol,2.从protocol的type中确定处理类型,处理参数存放在json字段中
 * 
 * 
 */
public abstract class AbstractHttpServiceHanldeManager extends AbstractBaseServiceHandleManager implements
        HttpBusCommHandleManager {

    /**
     * 处理从总线过来的请求
     * 
     * @param p
     * @param req
     * @return
     * @throws IOException
     */
    public final JsonProtocol handleComm(JsonProtocol p, HttpServletRequest req) throws IOException {
        checkProtocol(p);
        // handleBus only knows BUS_REQ_STATUS, so any other BUS_ type comes back null here.
        AbstractProtocol ap = isBusProtocol(p) ? handleBus(p, req) : handleService(p, req);
        // A null result from either branch means the type is unhandled, and it becomes an
        // IOException naming that type.
        if (ap == null) {
            throw new IOException("还未实现该协议的处理:" + p.getType());
        }
        return ap.toJsonProtocol();
    }

    /**
     * 处理总线的请求
     * 
     * @param p
     * @return
     * @throws IOException
     */
    private final AbstractProtocol handleBus(JsonProtocol p, HttpServletRequest req) throws IOException {
        BusProtocolType type = BusProtocolType.fromValue(p.getType());
        // The JSON text is turned into an object of the class that the protocol type names, which
        // the switch then casts.
        AbstractProtocol ap = AbstractProtocol.newInstance(type.getClazz(),
                p.getJsonStr());
        switch (type) {
        case BUS_REQ_STATUS:
            return this.handleBusStatus((BusStatusRequest) ap);
        }
        // 返回NULL或抛异常二选一
        return null;
    }

    /**
     * 处理业务服务的请求
     * 
     * @param p
     * @return
     * @throws IOException
     */
    protected abstract AbstractProtocol handleService(JsonProtocol p, HttpServletRequest req) throws IOException;

}
