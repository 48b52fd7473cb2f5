// Stand-in for the maker's common library, which cannot be had: only the members this project calls.
package cn.com.ralralia.common.web;

import cn.com.ralralia.common.manager.net.http.HttpJsonCommHandleManager;
import cn.com.ralralia.common.manager.net.http.JsonCommHandleManager;
import cn.com.ralralia.common.model.json.JsonProtocol;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * json通信的控制器: 交给处理类, 将返回的JsonProtocol写为json应答
 */
public abstract class BaseJsonCommController {

    protected void handleJsonComm(JsonProtocol p, JsonCommHandleManager manager, HttpServletRequest req,
            HttpServletResponse resp) throws IOException {
        writeJson(manager.handleComm(p), resp);
    }

    protected void handleJsonComm(JsonProtocol p, HttpJsonCommHandleManager manager, HttpServletRequest req,
            HttpServletResponse resp) throws IOException {
        writeJson(manager.handleComm(p, req), resp);
    }

    private void writeJson(JsonProtocol p, HttpServletResponse resp) throws IOException {
        resp.setContentType("application/json;charset=UTF-8");
        resp.getWriter().write(JsonProtocol.MAPPER.writeValueAsString(p));
    }
}
