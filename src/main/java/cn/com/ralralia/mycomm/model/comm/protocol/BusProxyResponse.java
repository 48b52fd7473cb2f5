/*
 * Reply a bus sends when it cannot proxy a request normally, carrying an error code and a message,
 * with its protocol type fixed to BUS_RES_PROXY.
 */
package cn.com.ralralia.mycomm.model.comm.protocol;

import cn.com.ralralia.common.model.json.AbstractProtocol;

/**
 * 代理返回(代理非常规的返回)
 *
 */
public class BusProxyResponse extends AbstractProtocol {

    /**
     * 错误码
     *
     * @see BusError#getCode()
     */
    private int errorCode;
    /**
     * 错误信息
     *
     * @see BusError#getMsg()
     */
    private String msg;


    public BusProxyResponse() {
        super(BusProtocolType.BUS_RES_PROXY.name());
    }


    /**
     * @return 获取 errorCode属性
     */
    public int getErrorCode() {
        return errorCode;
    }


    /**
     * @return 获取 msg属性
     */
    public String getMsg() {
        return msg;
    }


    /**
     * 设置 errorCode
     *
     * @param errorCode
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }


    /**
     * 设置 msg
     *
     * @param msg
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }




    /**
     * Parses JSON into this class through the inherited generic newInstance.
     */
    public static BusProxyResponse newInstance(String jsonStr) {
        return newInstance(BusProxyResponse.class, jsonStr);
    }


    /**
     * For example, SERVICE_NOT_RUNNING with detail "x" gives code 1003 and msg "服务当前不可用:x"; a null
     * detail gives the text "null" after the colon.
     */
    public static BusProxyResponse fromProxyError(BusError error, String detail) {
        BusProxyResponse response = new BusProxyResponse();
        response.setErrorCode(error.getCode());
        response.setMsg(error.getMsg() + ":" + detail);
        return response;
    }



}
