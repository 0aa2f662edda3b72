/*
 * Package environment kinds; the three ENV_ values are marked deprecated.
 */
package com.aldemex.plugin.update.util;

/**
 * 打包类型
 */
public enum PackageEnvType {
    @Deprecated ENV_DEV,
    @Deprecated ENV_TEST,
    @Deprecated ENV_RELEASE,
    PACKAGE_DEV,
    PACKAGE_TEST,
    PACKAGE_RELEASE
}
