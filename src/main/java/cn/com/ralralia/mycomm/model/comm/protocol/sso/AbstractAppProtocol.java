/*
 * Base for SSO messages that carry an application code. Each subclass passes the SsoProtocolType
 * constant whose registered class is exactly its own, and the constructor rejects any mismatch.
 */
package cn.com.ralralia.mycomm.model.comm.protocol.sso;

import cn.com.ralralia.common.model.json.AbstractProtocol;

/**
 * 描述: 抽象的带有应用编码的协议
 * 
 */
public abstract class AbstractAppProtocol extends AbstractProtocol {
    protected AbstractAppProtocol(SsoProtocolType type) {
        // The constant's name, such as "REQ_STATUS", is what reaches AbstractProtocol, and
        // SsoProtocolType.fromValue maps that name back to the constant.
        super(type.name());
        // Exact match only: a subclass of a registered class fails this check. UNKNOWN has a null
        // class, so passing it throws NullPointerException here.
        if(!type.getClazz().equals(getClass())) {
            throw new IllegalArgumentException("协议指定的类型与真实类型不匹配,协议类型:" + type.getClass().getName());
        }
    }
    /**
     * 应用编码
     */
    protected String appCode;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }
}
