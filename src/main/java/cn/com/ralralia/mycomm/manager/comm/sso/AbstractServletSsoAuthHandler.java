/*
 * Adds a fixed ServletContext to the SSO auth handler base; it is supplied once at construction
 * and returned unchanged by the final getServletContext.
 */
package cn.com.ralralia.mycomm.manager.comm.sso;

import javax.servlet.ServletContext;

public abstract class AbstractServletSsoAuthHandler extends AbstractSsoAuthHandler implements ServletSsoAuthHandler {

    protected final ServletContext servletContext;

    protected AbstractServletSsoAuthHandler(ServletContext servletContext) {
        this.servletContext = servletContext;
    }

    @Override
    public final ServletContext getServletContext() {
        return servletContext;
    }

}
