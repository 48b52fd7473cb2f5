/*
 * Servlet filter that puts requests behind single sign-on. init loads an SsoClientConfig from a
 * classpath properties file, builds and registers the client, and creates the local auth handler
 * by reflection; doFilter depends on both being set. Each request's normalized path is checked in
 * order: the logout path redirects to SSO logout, ignored paths and logged-in sessions pass
 * through, a ticket parameter triggers SSO login followed by local appLogin, and anything else is
 * redirected to the SSO login page. The SSO server's status is queried before a logout redirect
 * and before any ticket login or login redirect.
 */
package cn.com.ralralia.mycomm.web.sso.filter;

import cn.com.ralralia.common.pub.EncodeTool;
import cn.com.ralralia.mycomm.manager.comm.sso.ServletSsoAuthHandler;
import cn.com.ralralia.mycomm.manager.comm.sso.SsoClient;
import cn.com.ralralia.mycomm.manager.comm.sso.SsoClientConfig;
import cn.com.ralralia.mycomm.manager.comm.sso.SsoClientFactory;
import cn.com.ralralia.mycomm.manager.comm.sso.SsoClientImpl;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.SsoLoginRequest;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.SsoLoginResponse;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.SsoStatusRequest;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 单点登录过滤器
 */
public final class SsoAuthFilter implements Filter {

    private static Logger logger = LoggerFactory.getLogger(SsoAuthFilter.class);
    /**
     * Created in init from the class named in the config; it reports local login state and
     * performs local login after SSO success.
     */
    private ServletSsoAuthHandler authHandler;

    /**
     * Built in init; supplies the config and makes the status and ticket-login calls.
     */
    private SsoClient client;

    /**
     * Filled in by getUri on the first request and reused by every later one.
     */
    private String contextPath; // context path

    /**
     * sso登出处理，sso可用且未带登出标记时跳转到sso登出，否则继续执行
     */
    private void ssoLogout(String uri, HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        String logoutTag = request.getParameter(SsoClientConfig.SSO_LOGOUT_TAG);

        // With the tag "true", or with the SSO server down, the request goes on to the chain so
        // local logout handling runs instead of another redirect.
        if (isSsoOk() && !"true".equals(logoutTag)) {
            String ssoLogoutUrl = client.getConfig().getSsoLogoutUrl();
            // The logout URL must already carry a query string, since logoutUri is joined with "&"
            // rather than "?".
            response.sendRedirect(ssoLogoutUrl + "&logoutUri=" + URLEncoder.encode(uri, "UTF-8"));
        } else {
            chain.doFilter(request, response);
        }
    }

    /**
     * 过滤
     */
    @Override
    public void doFilter(ServletRequest p_request, ServletResponse p_response, FilterChain p_chain) throws IOException, ServletException {
        // The casts assume an HTTP container; other request types would throw ClassCastException.
        final HttpServletRequest myRequest = (HttpServletRequest) p_request;
        final HttpServletResponse myResponse = (HttpServletResponse) p_response;
        final SsoClientConfig config = client.getConfig();
        final String uri = getUri(myRequest, false);

        // Added before any branch, so redirects, pass-throughs and error pages all allow the SSO
        // host's origin.
        myResponse.addHeader("Access-Control-Allow-Origin", config.getSsoHostWithProtocol());

        // 登出uri处理
        if (uri.equals(config.getLogoutUri())) {
            this.ssoLogout(uri, myRequest, myResponse, p_chain);
            return;
        }

        // Ignored paths skip both hasLogin and the remote status call.
        if (config.isIngore(uri) || authHandler.hasLogin(myRequest)) {
            // 不需要登录过滤，或已经登录,直接到业务执行
            p_chain.doFilter(myRequest, myResponse);
            return;
        }

        if (!isSsoOk()) {
            authHandler.handleSsoError(myRequest, myResponse);
            return;
        }

        /*
         * 获取单点登录票据，有则进行登录
         * 无则跳转至sso服务平台登录,GET请求会带上lastURI以便登录后回跳
         */
        String ssoSessionId = myRequest.getParameter(SsoClientConfig.TICKET_ID);
        // An empty ticket counts as absent and falls through to the login redirect.
        if (ssoSessionId != null  && !ssoSessionId.equals("")) {
            // 执行单点登录
            SsoLoginResponse ssoResponse = client.login(new SsoLoginRequest(ssoSessionId));
            // Only SUCCESS goes on; every other result type takes the default branch.
            switch (ssoResponse.getLoginResType()) {
            case SUCCESS: {
                // sso登录系统成功
                boolean appLoginIsOk = authHandler.appLogin(ssoResponse, myRequest, myResponse);
                if (!appLoginIsOk) {
                    // 由appLogin的实现跳转到错误页面，不再执行业务
                    logger.info("本地登录失败，一般是本地用户被禁用等情况出现了,请在本地实现中使用response跳转到错误页面");
                    return;
                }
                // After appLogin returns true, hasLogin must also be true; otherwise a plain
                // message is written and the chain does not run.
                if (!authHandler.hasLogin(myRequest)) {
                    responseStr(myResponse, " 本地登录方法调用完成后hasLogin必须返回true");
                    return;
                }
                // 执行业务
                p_chain.doFilter(myRequest, myResponse);
                break;
            }
            // The error text is Base64-encoded into errorNote, and the failure URL must already
            // contain a query string.
            default: {
                // 跳转错误提示页面
                myResponse.sendRedirect(myResponse.encodeRedirectURL(config.getSsoFailedUrl()
                        + "&errorNote=" + EncodeTool.encodeBase64UTF8(ssoResponse.getErrorInfo())));
            }
            }

        } else {
            // 跳转sso登录
            if (myRequest.getMethod().equalsIgnoreCase("GET")) {
                // Only GET gets lastURI, because its parameters can be rebuilt into a URL; for
                // context "/app" and "/app//order?id=5" this is the encoded form of
                // "/order?id=5&".
                String lastURI = URLEncoder.encode(getUri(myRequest, true), "UTF-8");
                myResponse.sendRedirect(config.getSsoLoginUrl() + "&lastURI=" + lastURI);
            } else {
                myResponse.sendRedirect(config.getSsoLoginUrl());
            }
        }
    }

    /**
     * Writes the message as the response body in UTF-8 with caching disabled; no content type is
     * set.
     */
    private void responseStr(HttpServletResponse p_response, String msg) throws IOException {
        p_response.setCharacterEncoding("UTF-8");
        p_response.setHeader("Cache-Control", "no-cache");
        p_response.getWriter().println(msg);
    }

    /**
     * One remote status request per call; an IOException is logged and treated as SSO being
     * unavailable.
     */
    private boolean isSsoOk() {
        try {
            return this.client.status(new SsoStatusRequest()).isResult();
        } catch (IOException e) {
            logger.error(e.getMessage());
            return false;
        }
    }

    /**
     * 初始化
     * @throws ServletException
     */
    @Override
    public synchronized void init(FilterConfig filterConfig) throws ServletException {

        final ServletContext servletContext = filterConfig.getServletContext();

        /*
         * 初始化Client
         */
        SsoClientConfig config = SsoClientConfig.newInstance("/sso_client.properties");
        client = new SsoClientImpl(config);
        SsoClientFactory.initClient(client);

        // 初始化本地认证处理器
        String handlerClassName = config.getHandlerClassName();
        try {

            // The handler class needs a public constructor taking a ServletContext; a class that
            // does not implement ServletSsoAuthHandler fails the cast below.
            Class<?> cls = Class.forName(handlerClassName);
            Constructor<?> ctor = cls.getConstructor(ServletContext.class);
            this.authHandler = (ServletSsoAuthHandler) ctor.newInstance(servletContext);
            this.authHandler.init();

        } catch (ClassNotFoundException e) {
            throw new ServletException("无法找到类:" + handlerClassName, e);
        } catch (ClassCastException e) {
            throw new ServletException(handlerClassName + " 没有实现(" + ServletSsoAuthHandler.class.getName() + ")接口", e);
        } catch (Exception e) {
            // Also wraps any exception thrown by the handler's constructor or its init call.
            throw new ServletException("实例化 " + handlerClassName + " 失败", e);
        }

        logger.info("Init SsoAuthFilter:{}", servletContext != null);
    }

    @Override
    public void destroy() {
        // authHandler stays null if init failed before creating it.
        if (authHandler != null) {
            authHandler.destory();
        }
        logger.info("destory SsoAuthFilter success");
    }

    /**
     * Matches runs of two or more slashes, so "//a///b" becomes "/a/b".
     */
    private Pattern SLASH_PATTERN = Pattern.compile("/{2,}");

    /**
     * 除掉重复的斜杠，hasParams为true时在后面附加请求参数
     */
    private String getUri(HttpServletRequest p_request, boolean hasParams) {
        if (this.contextPath == null) {
            this.contextPath = p_request.getContextPath() + "";
        }

        String path = p_request.getRequestURI();

        // contextPath is used as a regex and its first match is removed; for context "/app",
        // "/app/list" becomes "/list".
        if (!this.contextPath.equals("/")) {
            path = path.replaceFirst(this.contextPath, "");
        }

        path = SLASH_PATTERN.matcher(path).replaceAll("/");

        if (!hasParams) {
            return path;
        }

        // For a=[1,2] and b=[3] on "/p" this gives "/p?a=1&a=2&b=3&"; the trailing "&" stays, and
        // with no parameters the result is "/p?".
        StringBuilder uri = new StringBuilder(path).append("?");

        Set<Map.Entry<String, String[]>> entrys = p_request.getParameterMap().entrySet();

        for (Map.Entry<String, String[]> entry : entrys) {
            String[] values = entry.getValue();
            // Parameters with no values add nothing to the rebuilt query.
            if (values == null || values.length == 0) {
                continue;
            }

            for (String value : values) {
                // Keys and values are appended unencoded; the whole string is URL-encoded by the
                // caller.
                uri.append(entry.getKey()).append("=").append(value).append("&");
            }

        }

        return uri.toString();
    }

}
