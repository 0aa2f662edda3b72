/*
 * FileProvider subclass that adds nothing; all its behavior comes from FileProvider itself.
 */
package com.aldemex.plugin.update.provider;

import android.support.v4.content.FileProvider;

public class MccUpdateProvider extends FileProvider {
}
