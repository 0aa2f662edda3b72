/*
 * Update server kinds; the three MCC_ values are marked deprecated.
 */
package com.aldemex.plugin.update.util;

public enum UpdateServerType {
    @Deprecated
    MCC_TEST,
    @Deprecated
    MCC_RELEASE,
    @Deprecated
    MCC_PREP,
    SERVER_TEST,
    SERVER_PREP,
    SERVER_RELEASE
}
