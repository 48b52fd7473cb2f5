/*
 * Generic boolean SSO reply with the type RES_BOOL; newInstance rebuilds it from JSON.
 */
package cn.com.ralralia.mycomm.model.comm.protocol.sso;

/**
 * 描述: 通用的boolean返回
 * 
 */
public class BoolResponse extends AbstractAppProtocol {
    public BoolResponse() {
        // Without an argument, the result defaults to false.
        this(false);
    }
    
    public BoolResponse(boolean result) {
        super(SsoProtocolType.RES_BOOL);
        this.result = result;
    }
    
    public static BoolResponse newInstance(String json) {
        // Parses json into this class through the inherited generic parser.
        return newInstance(BoolResponse.class, json);
    }

    /**
     * 结果
     */
    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
