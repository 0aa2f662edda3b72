// Stand-in for PictureSelector 2.x (com.luck.picture.lib): a small working replacement with only the members this app calls.
package com.luck.picture.lib.entity;

/**
 * One picked file: its local path, and whether compression was asked for it.
 */
public class LocalMedia {

    private final String path;
    private final boolean compressed;

    public LocalMedia(String path, boolean compressed) {
        this.path = path;
        this.compressed = compressed;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public String getPath() {
        return path;
    }
}
