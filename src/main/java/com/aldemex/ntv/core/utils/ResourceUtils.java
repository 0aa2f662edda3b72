/*
 * Thin wrapper over Resources.getIdentifier; note that it takes the package first, while
 * getIdentifier takes name, type, package.
 */
package com.aldemex.ntv.core.utils;

import android.content.Context;

/**
 * 按名称查找资源 id。
 */
public class ResourceUtils {

    /**
     * @return 资源 id，找不到时为 0
     */
    public static int getIdByName(Context context, String packageName, String type, String name) {
        return context.getResources().getIdentifier(name, type, packageName);
    }
}
