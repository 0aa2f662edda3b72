// Stand-in for CJT2325 CameraView (com.cjt2325.cameralibrary): a small working replacement with only the members this app calls.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
