/*
 * Reserved bus protocol types, each holding a description and the AbstractProtocol class used for
 * its payload. The constant name itself is the protocol type string, since BusProxyResponse and
 * BusStatusRequest pass name() to their super constructors. fromValue converts an incoming type
 * string back to a constant.
 */
package cn.com.ralralia.mycomm.model.comm.protocol;

import cn.com.ralralia.common.model.json.AbstractProtocol;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 总线协议类型
 *
 */
public enum BusProtocolType {

    /**
     * 总线的状态请求,BUS_开头的协议是总线保留协议
     */
    BUS_REQ_STATUS("总线的状态请求", BusStatusRequest.class) {},
    /**
     * 总线的状态返回,BUS_开头的协议是总线保留协议
     */
    BUS_RES_STATUS("总线的状态返回", BusStatusResponse.class) {},

    /**
     * 总线的代理返回,BUS_开头的协议是总线保留协议
     */
    BUS_RES_PROXY("总线的代理返回", BusProxyResponse.class) {},
    
    /**
     * 总线的消息发布返回,BUS_开头的协议是总线保留协议
     */
    BUS_RES_TOPIC("总线的消息发布返回", BusTopicResponse.class) {}, 
    
    
    /**
     * 未知协议
     */
    UNKNOWN("未知协议", null) {};

    protected static Logger logger = LoggerFactory.getLogger(BusProtocolType.class);


    /**
     * Matches the exact constant name, so "BUS_RES_PROXY" gives BUS_RES_PROXY while
     * "bus_res_proxy" or null makes valueOf throw; the error is logged and UNKNOWN is returned.
     */
    public static BusProtocolType fromValue(String value) {
        try {
            return valueOf(value);
        } catch (Exception e) {
            logger.error("({}) can not convert to {}'s type", value, BusProtocolType.class.getName());
            return UNKNOWN;
        }
    }

    private String value;
    /**
     * Null for UNKNOWN, so callers must check before using it to build a payload.
     */
    private Class<? extends AbstractProtocol> clazz;


    BusProtocolType(String value, Class<? extends AbstractProtocol> clazz) {
        this.value = value;
        this.clazz = clazz;
    }


    /**
     * @return 获取 value属性
     */
    public String getValue() {
        return value;
    }


    /**
     * @return 获取 clazz属性
     */
    public Class<? extends AbstractProtocol> getClazz() {
        return clazz;
    }



}
