/*
 * Reply to a bus topic publish, with the type name BUS_RES_TOPIC, a success flag and a message for
 * the failure case; newInstance rebuilds it from JSON.
 */
package cn.com.ralralia.mycomm.model.comm.protocol;

import cn.com.ralralia.common.model.json.AbstractProtocol;

/**
 * 总线的消息发布返回
 *
 */
public class BusTopicResponse extends AbstractProtocol {

    /**
     * 是否发布成功
     */
    private boolean success;
    /**
     * 失败时的信息
     */
    private String msg;


    public BusTopicResponse() {
        // success starts false and msg starts null until they are set, so a fresh instance reads
        // as a failed publish with no message.
        super(BusProtocolType.BUS_RES_TOPIC.name());
    }


    /**
     * @return 获取 success属性
     */
    public boolean isSuccess() {
        return success;
    }


    /**
     * @return 获取 msg属性
     */
    public String getMsg() {
        return msg;
    }


    /**
     * 设置 success
     *
     * @param success
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }


    /**
     * 设置 msg
     *
     * @param msg
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }


    public static BusTopicResponse newInstance(String jsonStr) {
        // Delegates to the inherited generic parser, naming this class as the target.
        return newInstance(BusTopicResponse.class, jsonStr);
    }

}
