package cn.com.ralralia.mycomm.manager.comm.sso;

import cn.com.ralralia.mycomm.model.comm.protocol.sso.SsoLoginResponse;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Adds servlet-bound steps to the init/destory lifecycle: a login check on a request, an app login
 * from an SSO login response, and SSO error handling, each given the request and response.
 */
public interface ServletSsoAuthHandler extends SsoAuthHandler {
    /**
     * 获取servlet context
     * 
     * @return
     */
    ServletContext getServletContext();

    /**
     * 是否已登录
     * 
     * @param req
     * @return
     */
    boolean hasLogin(HttpServletRequest req);

    /**
     * 应用内部登录
     * 
     * @param loginResp
     * @param req
     * @param resp
     * @return
     * @throws IOException
     * @throws ServletException
     */
    boolean appLogin(SsoLoginResponse loginResp, HttpServletRequest req, HttpServletResponse resp)
            throws IOException, ServletException;

    /**
     * sso错误处理
     * 
     * @param req
     * @param resp
     * @throws IOException
     * @throws ServletException
     */
    void handleSsoError(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException;
}
