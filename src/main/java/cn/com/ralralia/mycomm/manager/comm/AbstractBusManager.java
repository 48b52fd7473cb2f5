/*
 * Holds the bus base URL, the service name and a connection timeout that the topic and service
 * managers share.
 */
package cn.com.ralralia.mycomm.manager.comm;

public abstract class AbstractBusManager extends AbstractCommManager {

    protected final String busUrl;
    // 业务服务的提供者NAME
    protected final String serviceName;
    // 与总线的连接超时时间(毫秒)
    protected int connTimeout = 5000;
    // 与总线请求的url
    private String url;

    protected AbstractBusManager(String busUrl, String serviceName) {
        this.busUrl = busUrl;
        this.serviceName = serviceName;
    }

    public int getConnTimeout() {
        return connTimeout;
    }

    public void setConnTimeout(int connTimeout) {
        this.connTimeout = connTimeout;
    }

    protected String getUrl() {
        // Built once on first use and then cached; a bus base "bus" with service "orders" gives
        // "bus/orders", and both parts are final so the cache cannot go stale.
        if (url == null) {
            url = busUrl + "/" + serviceName;
        }
        return url;
    }

}
