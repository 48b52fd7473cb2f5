// Stand-in for the maker's common library, which cannot be had: only the members this project calls.
package cn.com.ralralia.common.model;

import java.io.Serializable;

/**
 * 模型的基类
 */
public class BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
