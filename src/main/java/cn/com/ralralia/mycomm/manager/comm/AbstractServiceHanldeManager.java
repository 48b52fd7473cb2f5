/*
 * Same dispatch as the HTTP variant but without a servlet request: handleComm checks the protocol,
 * routes BUS_ types to handleBus and the rest to handleService, and serializes the result with
 * toJsonProtocol.
 */
package cn.com.ralralia.mycomm.manager.comm;

import cn.com.ralralia.common.model.json.AbstractProtocol;
import cn.com.ralralia.common.model.json.JsonProtocol;
import cn.com.ralralia.mycomm.model.comm.protocol.BusProtocolType;
import cn.com.ralralia.mycomm.model.comm.protocol.BusStatusRequest;

import java.io.IOException;

/**
 * 抽象业务服务处理类
 * 
 * 
 */
public abstract class AbstractServiceHanldeManager extends AbstractBaseServiceHandleManager implements
        BusCommHandleManager {

    /**
     * 处理从总线过来的请求
     * 
     * @param p
     * @return
     * @throws IOException
     */
    public final JsonProtocol handleComm(JsonProtocol p) throws IOException {
        checkProtocol(p);
        // handleComm is final, so subclasses add behaviour only through handleService and the
        // handleTopic method of BusCommHandleManager.
        AbstractProtocol ap = isBusProtocol(p) ? handleBus(p) : handleService(p);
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
    private final AbstractProtocol handleBus(JsonProtocol p) throws IOException {
        BusProtocolType type = BusProtocolType.fromValue(p.getType());
        AbstractProtocol ap = AbstractProtocol.newInstance(type.getClazz(),
                p.getJsonStr());
        // Only BUS_REQ_STATUS has a case; every other bus type falls through to null, which
        // handleComm reports as an unimplemented protocol.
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
    protected abstract AbstractProtocol handleService(JsonProtocol p) throws IOException;

}
