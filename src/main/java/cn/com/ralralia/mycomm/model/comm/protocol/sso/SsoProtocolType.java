/*
 * Catalogue of SSO message kinds. Each constant pairs a Chinese label with the message class that
 * must carry it, and AbstractAppProtocol checks that pairing at construction. Messages record the
 * constant's name, and fromValue turns such a name back into a constant. Labels are not unique
 * (TOPIC_USER and RES_LOGIN share one), so lookups must go by name.
 */
package cn.com.ralralia.mycomm.model.comm.protocol.sso;

import cn.com.ralralia.common.model.json.AbstractProtocol;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SSO 协议类型
 */
public enum SsoProtocolType {
    /**
     * 登录请求
     */
    REQ_LOGIN("用户登录请求", SsoLoginRequest.class) {

    },
    /**
     * 登录返回
     */
    RES_LOGIN("用户登录返回", SsoLoginResponse.class) {

    },
    /**
     * 状态检测请求
     */
    REQ_STATUS("状态检测请求", SsoStatusRequest.class) {

    },
    /**
     * 通用的boolean返回
     */
    RES_BOOL("通用的boolean返回", BoolResponse.class) {

    },
    /**
     * 本地应用检测用户是否存在
     */
    REQ_APP_USER_EXIST("应用检测用户是否存在", AppUserExistRequest.class) {

    },
    /**
     * 判断登陆名是否存在
     */
    REQ_LOGIN_NAME_EXIST("登陆名是否存在", LoginNameExistRequest.class) {

    },
    /**
     * 主动增加用户请求
     */
    REQ_ADD_USER("增加用户请求", AddUserRequest.class) {

    },
    /**
     * 主动增加用户返回
     */
    RES_ADD_USER("增加用户返回", AddUserResponse.class) {

    },
    /**
     * 主动修改用户请求
     */
    REQ_EDIT_USER("修改用户请求", EditUserRequest.class) {

    },
    /**
     * 主动修改用户返回
     */
    RES_EDIT_USER("修改用户返回", EditUserResponse.class) {

    },
    /**
     * 用户信息请求
     */
    REQ_USER_INFO("用户信息请求", UserInfoRequest.class) {

    },
    /**
     * 用户信息返回
     */
    RES_USER_INFO("用户信息返回", UserInfoResponse.class) {

    },
    
    /**
     * 用户登录返回的主题
     */
    TOPIC_USER("用户登录返回", SsoUserTopic.class) {

    },
    /**
     * 用户登出
     */
    TOPIC_LOGOUT("用户登出通知", SsoLogoutTopic.class) {

    },
    /**
     * 用户与APP取消关联的通知主题
     */
    TOPIC_USER_UNLINK("用户与APP取消关联的通知", UserUnlinkTopic.class) {

    },
    /**
     * 未知协议
     */
    UNKNOWN("未知协议", null) {

    };

    /**
     * 日志
     */
    protected static Logger logger = LoggerFactory.getLogger(SsoProtocolType.class);

    /**
     * 从字符串中获取协议终端类型
     * 
     * @param value
     *            字符串
     * @return 协议终端类型
     */
    public static SsoProtocolType fromValue(String value) {
        // valueOf matches constant names exactly. fromValue("REQ_LOGIN") gives REQ_LOGIN, but a
        // label such as "用户登录请求" or a lowercase name throws, and so does null
        // (NullPointerException); each such case is logged and gives UNKNOWN.
        try {
            return SsoProtocolType.valueOf(value);
        } catch (Exception e) {
            logger.error("({}) can not convert to {}'s type", value, SsoProtocolType.class.getName());
        }
        return UNKNOWN;
    }

    private String value;
    /**
     * Null only for UNKNOWN, so any use of getClazz must allow for that case.
     */
    private Class<? extends AbstractProtocol> clazz;

    private SsoProtocolType(String value, Class<? extends AbstractProtocol> clazz) {
        this.value = value;
        this.clazz = clazz;
    }

    public String getValue() {
        return value;
    }

    public Class<? extends AbstractProtocol> getClazz() {
        return clazz;
    }
}
