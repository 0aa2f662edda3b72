package com.pridevel.corelibrary.manager;

import android.content.Context;
import android.os.Environment;

import com.pridevel.corelibrary.base.BaseApplication;

import java.io.File;

/**
 * Folders of the app. The photo folder is the app's own external pictures folder (internal
 * storage when no external storage is mounted); it is created when missing.
 */
public class FolderManager {

    public static File getPhotoFolder() {
        Context context = BaseApplication.sContext;
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) {
            folder = new File(context.getFilesDir(), "photo");
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }
}
