// Stand-in for the maker's common library, which cannot be had: only the members this project calls.
package cn.com.ralralia.common.manager.net.http;

import cn.com.ralralia.common.manager.AbstractManager;
import cn.com.ralralia.common.model.json.AbstractProtocol;

import java.io.IOException;

import org.apache.http.NameValuePair;

/**
 * 以json协议通信的管理类, socket超时与连接超时相同
 */
public abstract class AbstractJsonCommManager extends AbstractManager {

    protected <T extends AbstractProtocol> T httpPost(Class<T> clazz, String url, int connTimeout,
            AbstractProtocol ap, JsonProtocolPreHandler preHandler, NameValuePair... paras) throws IOException {
        return JsonCommHelper.httpPost(clazz, url, connTimeout, ap, connTimeout, preHandler, paras);
    }
}
