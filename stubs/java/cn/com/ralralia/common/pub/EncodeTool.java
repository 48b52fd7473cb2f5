// Stand-in for the maker's common library, which cannot be had: only the members this project calls.
package cn.com.ralralia.common.pub;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * 编码工具
 */
public final class EncodeTool {

    private EncodeTool() {
    }

    /**
     * 字符串以UTF-8编码后再做base64编码
     */
    public static String encodeBase64UTF8(String str) {
        return Base64.getEncoder().encodeToString(str.getBytes(StandardCharsets.UTF_8));
    }
}
