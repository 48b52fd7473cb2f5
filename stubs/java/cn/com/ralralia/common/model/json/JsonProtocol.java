// Stand-in for the maker's common library, which cannot be had: only the members this project calls.
package cn.com.ralralia.common.model.json;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 通信的json协议封装: type为协议类型, jsonStr为协议对象的json
 */
public class JsonProtocol {

    /**
     * 所有json读写共用的ObjectMapper(忽略未知字段)
     */
    public static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private String type;
    private String jsonStr;

    public JsonProtocol() {
    }

    public JsonProtocol(String type, String jsonStr) {
        this.type = type;
        this.jsonStr = jsonStr;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    @Override
    public String toString() {
        return "JsonProtocol[type=" + type + ", jsonStr=" + jsonStr + "]";
    }
}
