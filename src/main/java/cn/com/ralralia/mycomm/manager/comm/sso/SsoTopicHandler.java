package cn.com.ralralia.mycomm.manager.comm.sso;

import cn.com.ralralia.mycomm.model.comm.protocol.sso.SsoLogoutTopic;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.SsoUserTopic;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.UserUnlinkTopic;

/**
 * SSO异步消息处理接口
 *
 */
public interface SsoTopicHandler {

    /**
     * 用户同步
     *
     * @param userTopic
     */
    public abstract void handleUserTopic(SsoUserTopic userTopic);


    /**
     * 用户注销
     *
     * @param logoutTopic
     */
    public abstract void handleLogoutTopic(SsoLogoutTopic logoutTopic);


    /**
     * 用户取消关联
     *
     * @param userUnlinkTopic
     */
    public abstract void handleUserUnlinkTopic(UserUnlinkTopic userUnlinkTopic);
}
