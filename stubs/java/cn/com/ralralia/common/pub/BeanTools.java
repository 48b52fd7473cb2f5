// Stand-in for the maker's common library, which cannot be had: only the members this project calls.
package cn.com.ralralia.common.pub;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * bean工具
 */
public final class BeanTools {

    private BeanTools() {
    }

    /**
     * 将from的可读属性复制到to的同名可写属性
     */
    public static void copyProperties(Object from, Object to) {
        try {
            PropertyUtils.copyProperties(to, from);
        } catch (Exception e) {
            throw new IllegalArgumentException("复制属性失败", e);
        }
    }
}
