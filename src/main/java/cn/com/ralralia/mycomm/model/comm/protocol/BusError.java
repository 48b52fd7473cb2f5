/*
 * Bus error codes, each pairing a numeric code with a fixed message. Codes 1001 to 1004 describe
 * service lookup and availability failures, and 2001 marks an illegal protocol.
 * BusProxyResponse.fromProxyError copies both the code and the message into a reply.
 */
package cn.com.ralralia.mycomm.model.comm.protocol;

/**
 * 总线错误
 *
 */
public enum BusError {
    /**
     * 总线中未注册该服务
     */
    SERVICE_NOT_FOUNT(1001, "总线中未注册该服务") {},
    /**
     * 服务已经停用
     */
    SERVICE_HAS_CLOSED(1002, "服务已经停用") {},
    /**
     * 服务当前不可用
     */
    SERVICE_NOT_RUNNING(1003, "服务当前不可用") {},
    /**
     * 请求服务失败
     */
    SERVICE_REQUEST_ERROR(1004, "请求服务失败") {},

    /**
     * 协议非法(BUS_开头的协议是总线保留协议)
     */
    PROTOCOL_ILLEGAL(2001, "协议非法(BUS_开头的协议是总线保留协议)") {};

    private int code;
    private String msg;


    BusError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }


    /**
     * @return 获取 code属性
     */
    public int getCode() {
        return code;
    }


    /**
     * @return 获取 msg属性
     */
    public String getMsg() {
        return msg;
    }
}
