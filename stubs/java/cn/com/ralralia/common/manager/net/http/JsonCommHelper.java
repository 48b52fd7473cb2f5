// Stand-in for the maker's common library, which cannot be had: only the members this project calls.
package cn.com.ralralia.common.manager.net.http;

import cn.com.ralralia.common.model.json.AbstractProtocol;
import cn.com.ralralia.common.model.json.JsonProtocol;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Arrays;

import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * 以http POST发送json协议
 */
public final class JsonCommHelper {

    private JsonCommHelper() {
    }

    /**
     * POST协议的JsonProtocol到url(paras为query参数), 返回状态非200时抛出IOException;
     * preHandler非null时先处理返回的JsonProtocol, 再转换为clazz
     */
    public static <T extends AbstractProtocol> T httpPost(Class<T> clazz, String url, int connTimeout,
            AbstractProtocol ap, int soTimeout, JsonProtocolPreHandler preHandler, NameValuePair[] paras)
            throws IOException {
        HttpPost post;
        try {
            post = new HttpPost(new URIBuilder(url).addParameters(Arrays.asList(paras)).build());
        } catch (URISyntaxException e) {
            throw new IOException("url错误:" + url, e);
        }
        post.setConfig(RequestConfig.custom().setConnectTimeout(connTimeout).setSocketTimeout(soTimeout).build());
        post.setEntity(new StringEntity(JsonProtocol.MAPPER.writeValueAsString(ap.toJsonProtocol()),
                ContentType.APPLICATION_JSON));
        try (CloseableHttpClient client = HttpClients.createDefault();
                CloseableHttpResponse resp = client.execute(post)) {
            int status = resp.getStatusLine().getStatusCode();
            String body = EntityUtils.toString(resp.getEntity(), "UTF-8");
            if (status != 200) {
                throw new IOException("http请求失败,状态:" + status + ",url:" + url);
            }
            JsonProtocol p = JsonProtocol.MAPPER.readValue(body, JsonProtocol.class);
            if (preHandler != null) {
                preHandler.preHandle(p);
            }
            return AbstractProtocol.newInstance(clazz, p.getJsonStr());
        }
    }
}
