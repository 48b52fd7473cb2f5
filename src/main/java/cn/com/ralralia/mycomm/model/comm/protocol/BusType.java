/*
 * Kinds of bus service, each holding a description: plain proxied requests, asynchronous broadcast
 * topics, and real-time SSO requests.
 */
package cn.com.ralralia.mycomm.model.comm.protocol;

/**
 * 总线服务类型
 *
 */
public enum BusType {

    /**
     * 一般请求,总线进行代理
     */
    REQUEST("一般请求,总线进行代理") {},

    /**
     * 消息广播,总线会缓存并发送给定义好的接收者(异步)
     */
    TOPIC("消息广播,总线会缓存并发送给定义好的接收者(异步)") {},

    /**
     * SSO的实时请求,异步请求会通过TOPIC返回给APP
     */
    SSO("SSO的实时请求,异步请求会通过TOPIC返回给APP") {};


    private String value;


    BusType(String value) {
        this.value = value;
    }


    /**
     * @return 获取 value属性
     */
    public String getValue() {
        return value;
    }


}
