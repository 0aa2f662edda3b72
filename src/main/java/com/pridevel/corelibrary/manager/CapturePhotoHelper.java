package com.pridevel.corelibrary.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Holds the file a camera capture writes to. createPhotoFile makes an empty jpg in the folder;
 * getPhoto returns it once the camera has written it.
 */
public class CapturePhotoHelper {

    private Activity mActivity;
    private File mFolder;
    public File mPhotoFile;

    public CapturePhotoHelper(Activity activity, File photoFolder) {
        this.mActivity = activity;
        this.mFolder = photoFolder;
    }

    /**
     * True when the device has a camera and an app answers the capture intent.
     */
    public boolean hasCamera() {
        PackageManager pm = mActivity.getPackageManager();
        boolean feature = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        return feature && intent.resolveActivity(pm) != null;
    }

    /**
     * Sets mPhotoFile to a new empty file, or to null when it cannot be created.
     */
    public void createPhotoFile() {
        mPhotoFile = null;
        if (mFolder == null) {
            return;
        }
        if (!mFolder.exists() && !mFolder.mkdirs()) {
            return;
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        File file = new File(mFolder, name);
        try {
            if (file.exists() || file.createNewFile()) {
                mPhotoFile = file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The captured photo, or null when nothing was written to it.
     */
    public File getPhoto() {
        if (mPhotoFile != null && mPhotoFile.exists() && mPhotoFile.length() > 0) {
            return mPhotoFile;
        }
        return null;
    }
}
