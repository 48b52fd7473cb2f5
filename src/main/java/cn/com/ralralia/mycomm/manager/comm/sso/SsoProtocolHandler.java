/*
 * Dispatches an incoming SSO message to the matching SsoTopicHandler callback. The message's type
 * string selects an SsoProtocolType, whose payload class is used to parse the message JSON. The
 * switch then casts the parsed object and calls the handler method for that type. Types without a
 * case are logged as errors and dropped.
 */
package cn.com.ralralia.mycomm.manager.comm.sso;

import cn.com.ralralia.common.manager.AbstractManager;
import cn.com.ralralia.common.model.json.AbstractProtocol;
import cn.com.ralralia.common.model.json.JsonProtocol;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.SsoLogoutTopic;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.SsoProtocolType;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.SsoUserTopic;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.UserUnlinkTopic;

/**
 * SSO消息处理器
 *
 */
public class SsoProtocolHandler extends AbstractManager {

    private final SsoTopicHandler topicHandler;


    public SsoProtocolHandler(SsoTopicHandler topicHandler) {
        this.topicHandler = topicHandler;
    }


    /**
     * Declared final so subclasses cannot change how messages are routed to the topic handler.
     */
    public final void handleTopic(JsonProtocol protocol) {
        SsoProtocolType type = SsoProtocolType.fromValue(protocol.getType());
        // The payload is parsed before the switch, so even a type that ends up unhandled is parsed
        // first.
        AbstractProtocol ap =
                        AbstractProtocol.newInstance(type.getClazz(), protocol.getJsonStr());

        switch (type) {
            case TOPIC_USER:
                topicHandler.handleUserTopic((SsoUserTopic) ap);
                break;
            case TOPIC_LOGOUT:
                topicHandler.handleLogoutTopic((SsoLogoutTopic) ap);
                break;
            case TOPIC_USER_UNLINK:
                topicHandler.handleUserUnlinkTopic((UserUnlinkTopic) ap);
                break;
            default:
                logger.error("未处理协议:{}", type);
                break;
        }
    }
}
