/*
 * Posts a topic acknowledgement to the bus at getUrl with TOPIC parameters that name this service,
 * and throws when the bus reply is not successful.
 */
package cn.com.ralralia.mycomm.manager.comm;

import cn.com.ralralia.common.model.json.AbstractProtocol;
import cn.com.ralralia.mycomm.model.comm.protocol.BusTopicResponse;

import java.io.IOException;

public abstract class AbstractTopicManager extends AbstractBusManager {

    protected AbstractTopicManager(String busUrl, String serviceName) {
        super(busUrl, serviceName);
    }

    /**
     * http请求总线,仅提交topic签收协议，不做其它处理
     * 
     * @param ap
     * @throws IOException
     */
    protected void topicHttpPost(AbstractProtocol ap) throws IOException {
        // No pre-handler is given, so isSuccess alone decides the outcome, and the reply's message
        // becomes the exception text.
        BusTopicResponse resp = super.httpPost(BusTopicResponse.class, getUrl(), getConnTimeout(),
                ap, null, newTopicParas(serviceName));
        if (!resp.isSuccess()) {
            throw new IOException(resp.getMsg());
        }
    }

}
