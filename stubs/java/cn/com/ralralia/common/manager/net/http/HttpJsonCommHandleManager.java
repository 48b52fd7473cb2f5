// Stand-in for the maker's common library, which cannot be had: only the members this project calls.
package cn.com.ralralia.common.manager.net.http;

import cn.com.ralralia.common.model.json.JsonProtocol;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/**
 * json请求的处理(带http请求)
 */
public interface HttpJsonCommHandleManager {

    JsonProtocol handleComm(JsonProtocol p, HttpServletRequest req) throws IOException;
}
