/*
 * Receives server upgrade info from a check, or null when ignored.
 */
package com.aldemex.plugin.update.impl;

import com.aldemex.plugin.update.module.UpdateServerInfo;

public interface MccCheckUpgradeListener {
    void onCheckUpgrade(UpdateServerInfo updateServerInfo);
}
