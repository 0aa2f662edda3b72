// Stand-in for PictureSelector 2.x (com.luck.picture.lib): a small working replacement with only the members this app calls.
// The gallery is the system content picker; its result (data Uri and/or ClipData) is read back by
// obtainMultipleResult. file: Uris give their path, content: Uris are copied into the app's cache
// folder so that every LocalMedia has a readable local path.
package com.luck.picture.lib;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static final String TAG = "PictureSelector";

    /** The settings of the last forResult, applied when its result is read. */
    static PictureSelectionModel lastRequest;
    private static Context appContext;

    private final Fragment fragment;

    private PictureSelector(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        if (fragment.getContext() != null) {
            appContext = fragment.getContext().getApplicationContext();
        }
        return new PictureSelector(fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    void startForResult(Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        }
        if (data.getData() != null && !uris.contains(data.getData())) {
            uris.add(data.getData());
        }
        PictureSelectionModel request = lastRequest;
        boolean compress = request != null && request.compress;
        boolean gif = request == null || request.gif;
        // The library's picker screen stops the user at maxSelectNum, but this stub trims the
        // returned list instead. For example, 12 items picked in multiple mode with maxSelectNum 9
        // keep only the first 9. Single mode keeps 1, and with no forResult recorded nothing is
        // trimmed.
        int max = request != null && request.selectionMode == 2 ? request.maxSelectNum
                : request != null ? 1 : Integer.MAX_VALUE;
        for (Uri uri : uris) {
            if (result.size() >= max) {
                break;
            }
            String path = localPath(uri);
            if (path == null || (!gif && path.toLowerCase().endsWith(".gif"))) {
                continue;
            }
            // Only the compress flag is recorded here and nothing is compressed, unlike the
            // library, which compresses the picked image itself and exposes the compressed file's
            // path.
            result.add(new LocalMedia(path, compress));
        }
        return result;
    }

    private static String localPath(Uri uri) {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (appContext == null) {
            return null;
        }
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String name = uri.getLastPathSegment() == null ? "picked" : new File(uri.getLastPathSegment()).getName();
        File target = new File(dir, System.currentTimeMillis() + "_" + name);
        try {
            InputStream in = appContext.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
                in.close();
            }
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "读取所选文件失败: " + uri, e);
            return null;
        }
    }
}
