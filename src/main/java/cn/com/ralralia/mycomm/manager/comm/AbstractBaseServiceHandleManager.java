/*
 * Shared base for the bus-facing handlers: checkProtocol rejects a request whose JSON text is
 * empty, isBusProtocol sends types starting with BUS_ to the bus path, and handleBusStatus answers
 * the connectivity check.
 */
package cn.com.ralralia.mycomm.manager.comm;

import cn.com.ralralia.common.manager.AbstractManager;
import cn.com.ralralia.common.model.json.JsonProtocol;
import cn.com.ralralia.mycomm.model.comm.protocol.BusStatusRequest;
import cn.com.ralralia.mycomm.model.comm.protocol.BusStatusResponse;

import java.io.IOException;

/**
 * 抽象业务服务处理类
 * 
 * 
 */
public abstract class AbstractBaseServiceHandleManager extends AbstractManager {

    /**
     * 到通信总线的检测(测试连通性)
     * 
     * @param request
     * @return
     */
    protected BusStatusResponse handleBusStatus(BusStatusRequest request) {
        // Always answers true and never reads the request's contents.
        return new BusStatusResponse(true);
    }

    protected void checkProtocol(JsonProtocol p) throws IOException {
        logger.debug("JSON comm handle:{}", p);
        // Runs before any dispatch, so an empty body fails here with the protocol type in the
        // message.
        if (!hasText(p.getJsonStr())) {
            throw new IOException("请求的json字符串不能为空:" + p.getType());
        }
    }

    /**
     * 定义父class内部使用的协议名称均以BUS_开头
     * 
     * @param p
     * @return
     */
    protected boolean isBusProtocol(JsonProtocol p) {
        // The prefix test is case-sensitive: BUS_REQ_STATUS matches, bus_status does not.
        return p.getType().startsWith("BUS_");
    }

}
