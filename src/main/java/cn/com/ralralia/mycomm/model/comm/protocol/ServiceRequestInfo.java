/*
 * Request routing information that records which bus service type applies and which provider
 * handles it. The provider name "_SSO" marks a request provided by SSO.
 */
package cn.com.ralralia.mycomm.model.comm.protocol;

import cn.com.ralralia.common.model.BaseModel;

/**
 * 总线的请求信息
 *
 */
public class ServiceRequestInfo extends BaseModel {

    /**
     * SSO的名称(默认)
     */
    public static final String SSO_NAME = "_SSO";


    /**
     * Defaults to REQUEST, so an unset bus type means an ordinary proxied request.
     */
    private BusType busType = BusType.REQUEST;

    private String providerName;


    /**
     * @return 获取 busType属性
     */
    public BusType getBusType() {
        return busType;
    }


    /**
     * @return 获取 providerName属性
     */
    public String getProviderName() {
        return providerName;
    }


    /**
     * 设置 busType
     *
     * @param busType
     */
    public void setBusType(BusType busType) {
        this.busType = busType;
    }


    /**
     * 设置 providerName
     *
     * @param providerName
     */
    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }


    /**
     * True only when providerName equals "_SSO" exactly; a null or differently cased name returns
     * false.
     */
    public boolean isProvideBySso() {
        return SSO_NAME.equals(providerName);
    }


}
