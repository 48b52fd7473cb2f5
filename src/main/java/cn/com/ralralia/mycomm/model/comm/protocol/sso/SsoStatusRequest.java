/*
 * Status check request, tagged REQ_STATUS, that carries only the application code inherited from
 * AbstractAppProtocol.
 */
package cn.com.ralralia.mycomm.model.comm.protocol.sso;

/**
 * 描述: SSO状态请求
 * 
 */
public class SsoStatusRequest extends AbstractAppProtocol {
    public SsoStatusRequest() {
        super(SsoProtocolType.REQ_STATUS);
    }
    
    public static SsoStatusRequest newInstance(String json) {
        return newInstance(SsoStatusRequest.class, json);
    }
}
