/*
 * Opens the PictureSelector gallery from a fragment to pick several images, never video, with
 * preview and compression on and camera, crop and GIFs off. The picked images come back to that
 * fragment as an activity result with request code 188, which its result handler must check.
 */
package com.aldemex.sy.care.org.util;

import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectorConfig {


    /**
     * maxTotal caps how many images can be picked. With a minimum of 0 the user may confirm with
     * nothing chosen, so the result handler must accept an empty list.
     */
    public static void initMultiConfig(Fragment activity, int maxTotal) {
        /**
         * 最大图片选择数量
         */
        int maxSelectNum = maxTotal;
        /**
         * 图片或视频
         */
        int mimeType = PictureMimeType.ofImage();
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .maxSelectNum(maxSelectNum)
                        // 最小选择数量
                .minSelectNum(0)
                        // 每行显示个数
                .imageSpanCount(3)
                        // 多选
                .selectionMode(2)
                        // 是否预览图片
                .previewImage(true)
                        // 是否预览视频
                .previewVideo(false)
                .enablePreviewAudio(false)
                        // 是否显示拍照按钮
                .isCamera(false)
                .enableCrop(false)
                .compress(true)
                .isGif(false)
                        // layout display style of circular
                .circleDimmedLayer(false)
                        // enable selector click sound
                .openClickSound(false)
                        // whether need eggs play
                .previewEggs(true)
                .forResult(188);
    }

}
