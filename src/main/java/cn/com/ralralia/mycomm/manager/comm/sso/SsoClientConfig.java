/*
 * Loads the SSO client settings from a classpath properties file and derives the SSO URLs from the
 * configured prefix and app code. newInstance is the only way to build one; the getters then
 * expose the values, and isIngore uses the normalized prefix list to decide whether a URI is
 * exempt.
 */
package cn.com.ralralia.mycomm.manager.comm.sso;

import cn.com.ralralia.common.manager.AbstractManager;
import cn.com.ralralia.mycomm.web.sso.filter.SsoAuthFilter;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * SSO CLIEN相关配置
 * 
 */
public final class SsoClientConfig extends AbstractManager {

    // 请求的ticket存放在web端
    public static final String TICKET_ID = "sso_ticket_id";

    public static final String SSO_LOGOUT_TAG = "sso_logout_tag";

    // sso的根URL
    private String ssoUrlPrefix;
    // sso的lib处理URL
    private String ssoUrl;
    // sso的host url(包括protocol和host,端口非80时才加)
    private String ssoHostWithProtocol;
    // sso的登录url
    private String ssoLoginUrl;
    // sso退出登录的url
    private String ssoLogoutUrl;
    // sso登录失败的跳转url,用于goto参数
    private String ssoFailedUrl;
    // sso登录后的转向首页
    private String ssoIndexUrl;
    // 应用的运行编码
    private String appCode;
    // 应用的访问密码(并非登录密码)
    private String appPass;
    // 退出登录时URI,用于logout参数
    private String logoutUri;
    // sso的client协议处理类名
    private String handlerClassName;
    /**
     * getIngorePrefixes returns this list itself, so any change made through it also changes what
     * isIngore matches.
     */
    private List<String> ingorePrefixes = new ArrayList<String>();
    // 连接超时,毫秒
    private int connTimeout = 5000;
    // socket超时,毫秒
    private int soTimeout = 5000;

    /**
     * Private, so instances come only from newInstance.
     */
    private SsoClientConfig() {

    }

    public String getSsoLoginUrl() {
        return ssoLoginUrl;
    }

    public String getSsoHostWithProtocol() {
        return ssoHostWithProtocol;
    }

    public String getSsoFailedUrl() {
        return ssoFailedUrl;
    }

    public String getSsoUrl() {
        return ssoUrl;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getAppPass() {
        return appPass;
    }

    public String getHandlerClassName() {
        return handlerClassName;
    }

    public List<String> getIngorePrefixes() {
        return ingorePrefixes;
    }

    public int getConnTimeout() {
        return connTimeout;
    }

    public int getSoTimeout() {
        return soTimeout;
    }

    public String getSsoUrlPrefix() {
        return ssoUrlPrefix;
    }

    public String getLogoutUri() {
        return logoutUri;
    }

    public String getSsoLogoutUrl() {
        return ssoLogoutUrl;
    }

    public String getSsoIndexUrl() {
        return ssoIndexUrl;
    }

    /**
     * 是否忽略: uri为null,或以ingorePrefixes中的前缀开头
     * 
     * @param uri
     * @return
     */
    public boolean isIngore(String uri) {
        if (uri == null) {
            return true;
        }

        // 是否忽略
        for (String prefix : ingorePrefixes) {
            // A plain prefix test: "/static" also matches "/staticfile", so a trailing slash in
            // the property narrows the match.
            if (uri.startsWith(prefix)) {
                logger.debug("ingore URI:{}", uri);
                return true;
            }
        }
        return false;
    }

    public static SsoClientConfig newInstance(String file) {
        SsoClientConfig cfg = new SsoClientConfig();
        // The lookup is relative to SsoAuthFilter's class, so a name without a leading slash
        // resolves inside that class's package.
        InputStream input = SsoAuthFilter.class.getResourceAsStream(file);
        Properties prop = new Properties();
        try {
            prop.load(input);
            input.close();
            // 应用代码和应用密码
            cfg.appCode = prop.getProperty("app_code").trim();
            cfg.appPass = prop.getProperty("app_pass").trim();
            // 连接超时
            cfg.connTimeout = Integer.parseInt(prop.getProperty("conn_timeout").trim());
            cfg.soTimeout = Integer.parseInt(prop.getProperty("so_timeout").trim());
            // 客户端退出的URI
            cfg.logoutUri = prop.getProperty("logout_uri").trim();
            // Normalizes the value to a leading slash, so "logout" becomes "/logout".
            if (!cfg.logoutUri.startsWith("/")) {
                cfg.logoutUri = "/" + cfg.logoutUri;
            }
            // sso的前缀
            cfg.ssoUrlPrefix = prop.getProperty("sso_url_prefix").trim();
            // A prefix that cannot be parsed throws MalformedURLException, which is an
            // IOException, so it surfaces as the RuntimeException below.
            URL url_prefix = new URL(cfg.ssoUrlPrefix);
            // ssoHostWithProtocol
            cfg.ssoHostWithProtocol = url_prefix.getProtocol() + "://" + url_prefix.getHost();
            // 默认80端口不用加，否则直接加端口号
            if (url_prefix.getPort() > 0 && url_prefix.getPort() != 80) {
                cfg.ssoHostWithProtocol += ":" + url_prefix.getPort();
            }
            System.out.println("ssoHostWithProtocol=" + cfg.ssoHostWithProtocol);

            // service固定加
            cfg.ssoUrl = cfg.ssoUrlPrefix + "/app/comm/bus/" + cfg.appCode;
            cfg.ssoLoginUrl = cfg.ssoUrlPrefix + "/app/common/welcome?appCode=" + cfg.appCode;
            cfg.ssoLogoutUrl = cfg.ssoUrlPrefix + "/app/common/logout?appCode=" + cfg.appCode;
            // 登录失败时的跳转url,附带退出登录的URI
            cfg.ssoFailedUrl = cfg.ssoUrlPrefix + "/app/common/failed?appCode=" + cfg.appCode + "&logoutUri="
                    + cfg.logoutUri;
            cfg.ssoIndexUrl = cfg.ssoUrlPrefix + "/app/index?myMenuId=index&appCode=" + cfg.appCode;
            // 处理类
            cfg.handlerClassName = prop.getProperty("sso_handler").trim();
            // 忽略的URI前缀
            String[] prefixes = prop.getProperty("ingore_prefix").trim().split(",");
            // The whole value is trimmed and then split, so " a, ,/b" gives "a", "" and "/b"; the
            // empty entry is dropped and a slash is added where missing, giving [/a, /b]. An empty
            // property leaves the list empty.
            for (String p : prefixes) {
                p = p.trim();
                if (!p.equals("")) {
                    if (!p.startsWith("/")) {
                        p = "/" + p;
                    }
                    cfg.ingorePrefixes.add(p);
                }
            }

            System.out.println("ingorePrefixes=" + cfg.ingorePrefixes);

            return cfg;
        } catch (IOException e) {
            // Only IOException from reading the file or parsing the URL is wrapped here, and the
            // message names the classpath file.
            throw new RuntimeException("读取配置文件出错:classpath:" + file);
        }
    }

    /**
     * Standalone check that prints the protocol and the URI form of a fixed URL; newInstance does
     * not use it.
     */
    public static void main(String[] args) throws Exception {
        URL url = new URL("http://10.10.10.123/mycomm");
        System.out.println(url.getProtocol());
        System.out.println(url.toURI().toString());

    }
}
