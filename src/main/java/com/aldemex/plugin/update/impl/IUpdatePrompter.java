/*
 * Receives a version check's outcome: update with server info, or ignore.
 */
package com.aldemex.plugin.update.impl;

import com.aldemex.plugin.update.module.UpdateServerInfo;

public interface IUpdatePrompter {

    void update(UpdateServerInfo info);

    void ignore();
}
