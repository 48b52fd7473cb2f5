/*
 * Lifecycle contract for SSO auth handlers, made of an init hook and a destory hook.
 */
package cn.com.ralralia.mycomm.manager.comm.sso;

public interface SsoAuthHandler {
    // 初始化
    public void init();

    // 销毁
    public void destory();

}
