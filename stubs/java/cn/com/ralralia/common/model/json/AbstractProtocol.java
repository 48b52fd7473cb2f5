// Stand-in for the maker's common library, which cannot be had: only the members this project calls.
package cn.com.ralralia.common.model.json;

import java.io.IOException;

/**
 * 协议对象的基类, 以JsonProtocol的形式传输
 */
public abstract class AbstractProtocol {

    private final String type;

    protected AbstractProtocol(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * 封装为JsonProtocol, jsonStr为本对象的json
     */
    public JsonProtocol toJsonProtocol() {
        try {
            return new JsonProtocol(type, JsonProtocol.MAPPER.writeValueAsString(this));
        } catch (IOException e) {
            throw new IllegalStateException("协议转换json失败:" + type, e);
        }
    }

    /**
     * 从json生成协议对象, clazz为null时返回null, json错误时抛出IllegalArgumentException
     */
    public static <T extends AbstractProtocol> T newInstance(Class<T> clazz, String json) {
        if (clazz == null) {
            return null;
        }
        try {
            return JsonProtocol.MAPPER.readValue(json, clazz);
        } catch (IOException e) {
            throw new IllegalArgumentException("json无法转换为" + clazz.getName() + ":" + json, e);
        }
    }
}
