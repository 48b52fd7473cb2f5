/*
 * Handles bus posts for the example app. handle parses the JSON body into a JsonProtocol and the
 * busType and providerName query parameters into a ServiceRequestInfo. It then passes both, with
 * one shared manager, to the inherited handleComm. The manager's SsoTopicHandler only logs user
 * sync, logout and unlink topics, and the app answers no service request of its own. readProtocol
 * and readInfo are static so that BusTest's services can reuse the same parsing.
 */
package cn.com.ralralia.mycomm.example;

import cn.com.ralralia.common.model.json.AbstractProtocol;
import cn.com.ralralia.common.model.json.JsonProtocol;
import cn.com.ralralia.mycomm.manager.comm.BusCommHandleManager;
import cn.com.ralralia.mycomm.manager.comm.sso.AbstractSsoServiceHandleManager;
import cn.com.ralralia.mycomm.manager.comm.sso.SsoTopicHandler;
import cn.com.ralralia.mycomm.model.comm.protocol.BusType;
import cn.com.ralralia.mycomm.model.comm.protocol.ServiceRequestInfo;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.SsoLogoutTopic;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.SsoUserTopic;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.UserUnlinkTopic;
import cn.com.ralralia.mycomm.web.BaseServiceController;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 示例应用的总线入口(/bus): 请求体为JsonProtocol, busType与providerName为请求参数
 */
public class ExampleBusController extends BaseServiceController {

    private static final Logger logger = LoggerFactory.getLogger(ExampleBusController.class);

    /**
     * The handler passed to the constructor receives the three SSO topic types, and the overrides
     * below cover app requests and non-SSO topics.
     */
    private final BusCommHandleManager manager = new AbstractSsoServiceHandleManager(new SsoTopicHandler() {
        @Override
        public void handleUserTopic(SsoUserTopic t) {
            logger.info("用户同步: appCode={}, loginName={}, appLoginName={}, gender={}", t.getAppCode(),
                    t.getLoginName(), t.getAppLoginName(), t.getGender());
        }

        @Override
        public void handleLogoutTopic(SsoLogoutTopic t) {
            logger.info("用户注销: appCode={}, loginName={}, ticketId={}", t.getAppCode(), t.getLoginName(), t.getTicketId());
        }

        @Override
        public void handleUserUnlinkTopic(UserUnlinkTopic t) {
            logger.info("用户取消关联: appCode={}, loginName={}, appLoginName={}", t.getAppCode(), t.getLoginName(),
                    t.getAppLoginName());
        }
    }) {
        // 示例应用没有自己的协议
        @Override
        protected AbstractProtocol handleService(JsonProtocol p) {
            // Returning null means the app answers no request of its own; BusTest expects a 500
            // when a TEST_ECHO request reaches this endpoint.
            return null;
        }

        @Override
        protected void handleAppTopic(JsonProtocol p, ServiceRequestInfo info) {
            logger.info("应用主题: providerName={}, {}", info.getProviderName(), p);
        }
    };

    public void handle(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        // Java evaluates arguments left to right, so a malformed body fails before the query
        // parameters are parsed.
        handleComm(readProtocol(req), readInfo(req), manager, req, resp);
    }

    public static JsonProtocol readProtocol(HttpServletRequest req) throws IOException {
        // Reads directly from the request stream, which a servlet can consume only once.
        return JsonProtocol.MAPPER.readValue(req.getInputStream(), JsonProtocol.class);
    }

    public static ServiceRequestInfo readInfo(HttpServletRequest req) {
        ServiceRequestInfo info = new ServiceRequestInfo();
        // Enum.valueOf maps busType=REQUEST to BusType.REQUEST. It throws IllegalArgumentException
        // for an unknown name and NullPointerException when the parameter is missing.
        info.setBusType(BusType.valueOf(req.getParameter("busType")));
        info.setProviderName(req.getParameter("providerName"));
        return info;
    }
}
