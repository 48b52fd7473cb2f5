// Stand-in for the maker's common library, which cannot be had: only the members this project calls.
package cn.com.ralralia.common.manager.net.http;

import cn.com.ralralia.common.model.json.JsonProtocol;

import java.io.IOException;

/**
 * 返回的协议转换为目标类之前的预处理
 */
public interface JsonProtocolPreHandler {

    void preHandle(JsonProtocol p) throws IOException;
}
