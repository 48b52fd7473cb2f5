/*
 * Routes one JSON request by the bus type in its ServiceRequestInfo: TOPIC hands the body to the
 * manager's handleTopic, REQUEST goes to the inherited handleJsonComm with the same servlet
 * request and response. The two overloads differ only by manager type, and the HTTP variant also
 * passes the servlet request into handleTopic.
 */
package cn.com.ralralia.mycomm.web;

import cn.com.ralralia.common.model.json.JsonProtocol;
import cn.com.ralralia.common.web.BaseJsonCommController;
import cn.com.ralralia.mycomm.manager.comm.BusCommHandleManager;
import cn.com.ralralia.mycomm.manager.comm.HttpBusCommHandleManager;
import cn.com.ralralia.mycomm.model.comm.protocol.ServiceRequestInfo;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 为了支持 topic，对 BaseJsonCommController 进行了扩展
 * 使用时一定注意处理 topic 数据的逻辑
 */
public abstract class BaseServiceController extends BaseJsonCommController{

    protected final void handleComm(JsonProtocol requestBody, ServiceRequestInfo serviceInfo, BusCommHandleManager handleManager, HttpServletRequest request,
                                    HttpServletResponse response) throws IOException {
        // Only TOPIC and REQUEST are handled; any other bus type matches neither case and the
        // method returns without writing a response.
        switch (serviceInfo.getBusType()) {
            case TOPIC:
                // The response is not handed to handleTopic, so this branch itself writes nothing
                // back to the caller.
                handleManager.handleTopic(requestBody, serviceInfo);
                break;
            case REQUEST:
                super.handleJsonComm(requestBody, handleManager, request, response);
                break;
        }
    }

    protected final void handleComm(JsonProtocol requestBody, ServiceRequestInfo serviceInfo, HttpBusCommHandleManager handleManager, HttpServletRequest request,
                                    HttpServletResponse response) throws IOException {
        switch (serviceInfo.getBusType()) {
            case TOPIC:
                // Unlike the other overload, the servlet request is passed along so the topic
                // handler can read it.
                handleManager.handleTopic(requestBody, serviceInfo, request);
                break;
            case REQUEST:
                super.handleJsonComm(requestBody, handleManager, request, response);
                break;
        }
    }


}
