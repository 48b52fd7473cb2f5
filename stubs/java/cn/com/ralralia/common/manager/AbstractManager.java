// Stand-in for the maker's common library, which cannot be had: only the members this project calls.
package cn.com.ralralia.common.manager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 管理类的基类
 */
public abstract class AbstractManager {

    protected Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * 字符串非null且含有非空白字符
     */
    protected boolean hasText(String str) {
        return str != null && !str.trim().isEmpty();
    }
}
