/*
 * Topic message, tagged TOPIC_USER, that carries user fields, with a JSON factory and a factory
 * that builds it from other user info.
 */
package cn.com.ralralia.mycomm.model.comm.protocol.sso;

import cn.com.ralralia.common.pub.BeanTools;

/**
 * 描述: SSO的返回用户Topic，如果业务应用监听到这个Topic则进行相应操作
 * 
 */
public class SsoUserTopic extends AbstractUserInfo {
    public SsoUserTopic() {
        super(SsoProtocolType.TOPIC_USER);
    }
    
    public static SsoUserTopic newInstance(String json) {
        return newInstance(SsoUserTopic.class, json);
    }

    /**
     * The topic is built first, so its type is TOPIC_USER before info and the new topic go to
     * BeanTools.copyProperties.
     */
    public static SsoUserTopic fromUserInfo(AbstractUserInfo info) {
        SsoUserTopic userTopic = new SsoUserTopic();
        BeanTools.copyProperties(info, userTopic);
        return userTopic;
    }
}
