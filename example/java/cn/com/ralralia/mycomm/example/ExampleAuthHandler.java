/*
 * Keeps the example app's local login in the HTTP session under the appLoginName attribute. The
 * SSO base class asks hasLogin whether a user is known, stores the app login name through
 * appLogin, and turns platform failures into a 503 through handleSsoError.
 */
package cn.com.ralralia.mycomm.example;

import cn.com.ralralia.mycomm.manager.comm.sso.AbstractServletSsoAuthHandler;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.SsoLoginResponse;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * 示例应用的本地认证: 登录用户存放在session中
 */
public class ExampleAuthHandler extends AbstractServletSsoAuthHandler {

    /**
     * Session key that ExampleApp's home servlet also reads to show the current user.
     */
    public static final String APP_LOGIN_NAME = "appLoginName";

    public ExampleAuthHandler(ServletContext servletContext) {
        super(servletContext);
    }

    @Override
    public boolean hasLogin(HttpServletRequest req) {
        HttpSession session = req.getSession(false);
        // Checking never creates a session, and a session without the attribute counts as logged
        // out.
        return session != null && session.getAttribute(APP_LOGIN_NAME) != null;
    }

    @Override
    public boolean appLogin(SsoLoginResponse loginResp, HttpServletRequest req, HttpServletResponse resp) {
        // getSession() creates the session when needed, and returning true accepts every login
        // response.
        req.getSession().setAttribute(APP_LOGIN_NAME, loginResp.getAppLoginName());
        return true;
    }

    @Override
    public void handleSsoError(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        resp.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE, "SSO平台不可用");
    }
}
