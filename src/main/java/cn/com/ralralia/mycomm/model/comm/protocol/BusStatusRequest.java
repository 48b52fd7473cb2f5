/*
 * Bus status request whose check time defaults to the moment the object is created, with its
 * protocol type fixed to BUS_REQ_STATUS.
 */
package cn.com.ralralia.mycomm.model.comm.protocol;

import cn.com.ralralia.common.model.json.AbstractProtocol;

import java.util.Calendar;

/**
 * 总线状态请求
 *
 */
public class BusStatusRequest extends AbstractProtocol {

    /**
     * 检测时间
     */
    private Calendar checkTime = Calendar.getInstance();


    public BusStatusRequest() {
        super(BusProtocolType.BUS_REQ_STATUS.name());
    }


    /**
     * @return 获取 checkTime属性
     */
    public Calendar getCheckTime() {
        // Returns the stored Calendar itself, so changes a caller makes to it change this request.
        return checkTime;
    }


    /**
     * 设置 checkTime
     *
     * @param checkTime
     */
    public void setCheckTime(Calendar checkTime) {
        this.checkTime = checkTime;
    }


    public static BusStatusRequest newInstance(String jsonStr) {
        return newInstance(BusStatusRequest.class, jsonStr);
    }



}
