// Stand-in for Novate 1.5.x (com.tamic.novate): a small working replacement with only the members this app calls.
package com.tamic.novate.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.ResponseBody;

/**
 * Saves the response body as destFileDir/destFileName, reporting progress on the main thread,
 * then delivers the saved file.
 */
public abstract class RxFileCallBack extends ResponseCallback<File, ResponseBody> {

    private final String destFileDir;
    private final String destFileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RxFileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void onNext(Object tag, File file);

    public abstract void onProgress(Object tag, float progress, long downloaded, long total);

    @Override
    public File onHandleResponse(ResponseBody response) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录: " + destFileDir);
        }
        File file = new File(dir, destFileName);
        final long total = response.contentLength();
        long downloaded = 0;
        byte[] buffer = new byte[8192];
        InputStream in = response.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                downloaded += read;
                final long done = downloaded;
                final float progress = total > 0 ? done * 100f / total : 0f;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onProgress(tag, progress, done, total);
                    }
                });
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
        return file;
    }

    @Override
    public void onNext(Object tag, Call call, File file) {
        onNext(tag, file);
    }
}
