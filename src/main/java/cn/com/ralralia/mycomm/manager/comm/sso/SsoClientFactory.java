/*
 * Static holder for one SsoClient: initClient stores it and getSsoClient hands it out, so
 * initClient must run first.
 */
package cn.com.ralralia.mycomm.manager.comm.sso;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SsoClientFactory {

    protected static Logger logger = LoggerFactory.getLogger(SsoClientFactory.class);

    private static SsoClient ssoClient;

    /**
     * 初始化SSO的客户端
     * 
     * @param client
     */
    public static void initClient(SsoClient client) {
        ssoClient = client;
    }

    /**
     * 获取已初始化的SSO客户端
     * 
     * @return
     */
    public static SsoClient getSsoClient() {
        // This also throws after initClient(null), because a null client is stored as given.
        if (ssoClient == null) {
            throw new RuntimeException("sso client has not been initialized.");
        }
        return ssoClient;
    }
}
