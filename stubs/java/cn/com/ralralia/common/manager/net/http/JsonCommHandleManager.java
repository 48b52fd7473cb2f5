// Stand-in for the maker's common library, which cannot be had: only the members this project calls.
package cn.com.ralralia.common.manager.net.http;

import cn.com.ralralia.common.model.json.JsonProtocol;

import java.io.IOException;

/**
 * json请求的处理
 */
public interface JsonCommHandleManager {

    JsonProtocol handleComm(JsonProtocol p) throws IOException;
}
