/*
 * Bus status reply protocol with the type name BUS_RES_STATUS and one result flag, rebuilt from
 * JSON through newInstance.
 */
package cn.com.ralralia.mycomm.model.comm.protocol;

import cn.com.ralralia.common.model.json.AbstractProtocol;

/**
 * 总线状态返回
 *
 */
public class BusStatusResponse extends AbstractProtocol {

    /**
     * 检测结果
     */
    private boolean result;


    public BusStatusResponse() {
        // The result is false until it is set.
        this(false);
    }


    public BusStatusResponse(boolean result) {
        // The type string is the enum constant's name, so renaming BUS_RES_STATUS changes the wire
        // type.
        super(BusProtocolType.BUS_RES_STATUS.name());
        this.result = result;
    }


    /**
     * @return 获取 result属性
     */
    public boolean isResult() {
        return result;
    }


    /**
     * 设置 result
     *
     * @param result
     */
    public void setResult(boolean result) {
        this.result = result;
    }


    public static BusStatusResponse newInstance(String jsonStr) {
        // Delegates to the inherited generic parser, naming this class as the target.
        return newInstance(BusStatusResponse.class, jsonStr);
    }

}
