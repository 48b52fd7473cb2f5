/*
 * Gives SSO auth handlers a logger named after the concrete class, plus empty init and destory
 * hooks.
 */
package cn.com.ralralia.mycomm.manager.comm.sso;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractSsoAuthHandler implements SsoAuthHandler {
    protected Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    public void init() {

    }

    @Override
    public void destory() {

    }
}
