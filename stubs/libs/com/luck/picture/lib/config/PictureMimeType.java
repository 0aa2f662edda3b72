// Stand-in for PictureSelector 2.x (com.luck.picture.lib): a small working replacement with only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
