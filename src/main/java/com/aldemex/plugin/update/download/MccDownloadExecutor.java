/*
 * Downloads remote files to local paths over HTTP, optionally resuming from bytes already on disk,
 * through one background thread that feeds OkHttp's asynchronous queue. Callers add tasks with
 * addDownloadFile, which builds the request and its Call, then pushes the task onto waitQueue and
 * notifies the waiting consumer thread on the same monitor. The consumer hands each task to
 * OkHttp; a 200 or 206 response is streamed to disk by FileIOUtils, with progress reported through
 * FileCallback. Every failure reports a code to onError (1 size mismatch, 2 bad status, 3
 * exception while handling, 4 request failure); a true result re-adds the same task after one
 * second with retryCount raised. The instance, its client and its thread are created lazily on the
 * first getInstance call.
 */
package com.aldemex.plugin.update.download;

import com.aldemex.plugin.update.net.FileCallback;
import com.aldemex.plugin.update.net.SSLSocketClient;
import com.aldemex.plugin.update.util.FileIOUtils;

import java.io.File;
import java.io.IOException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MccDownloadExecutor {

    /**
     * Shared by the adding threads and the consumer thread; its own monitor carries the
     * wait/notify handshake, so additions must happen inside synchronized (waitQueue).
     */
    private Queue<DownFileInfo> waitQueue = new ConcurrentLinkedQueue<>();

    private OkHttpClient okHttpClient;

    private MccDownloadExecutor() {
        // Every download uses the socket factory and hostname verifier supplied by
        // SSLSocketClient.
        okHttpClient = new OkHttpClient.Builder()
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory())
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .build();

        // The single consumer thread starts with the instance and never ends, since expenseTask
        // loops forever.
        new Thread() {
            @Override
            public void run() {
                expenseTask();
            }
        }.start();
    }

    /**
     * The JVM initializes DownloadHolder on first access, so the executor is built once, on the
     * first getInstance call, under class-initialization locking.
     */
    private static class DownloadHolder {
        private static MccDownloadExecutor holder = new MccDownloadExecutor();
    }

    public static MccDownloadExecutor getInstance() {
        return DownloadHolder.holder;
    }

    private void expenseTask() {
        while (true) {
            DownFileInfo downFileInfo;
            synchronized (waitQueue) {
                try {
                    // Looping rather than a single if re-checks the queue after a spurious wakeup.
                    while (waitQueue.isEmpty()) {
                        waitQueue.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                downFileInfo = waitQueue.poll();
            }
            // Runs outside the lock so adders are not blocked; enqueue returns at once, so the
            // loop goes straight back to waiting for the next task.
            downloadFileAsynchronous(downFileInfo);
        }
    }

    /**
     * A remoteFileSize of 0 or less is treated as unknown: the Range header is left open-ended,
     * and a 0 is later filled from Content-Length.
     */
    public void addDownloadFile(boolean resume, String remoteUrl, long remoteFileSize, String localPath, FileCallback fileCallback) {
        DownFileInfo downFileInfo = new DownFileInfo();
        downFileInfo.fileCallback = fileCallback;
        downFileInfo.localPath = localPath;
        downFileInfo.remoteUrl = remoteUrl;
        downFileInfo.remoteFileSize = remoteFileSize;
        downFileInfo.useResume = resume;

        addDownloadFile(downFileInfo);
    }

    /**
     * Also the retry path: the callbacks pass the same DownFileInfo back here, so retryCount and
     * the sizes carry over.
     */
    private void addDownloadFile(DownFileInfo downFileInfo) {

        if (downFileInfo == null) {
            return;
        }

        // An OkHttp Call can run only once, so any earlier call is cancelled and replaced by a
        // fresh one built from the same info.
        if (downFileInfo.call != null) {
            // 如果断点记录有数据，说明当前任务已经存在，需要先取消任务，然后重新下载
            downFileInfo.call.cancel();
            downFileInfo.call = null;
        }

        // 加载断点下载
        Request.Builder builder = new Request.Builder().url(downFileInfo.remoteUrl);
        if (downFileInfo.useResume) {
            File file = new File(downFileInfo.localPath);
            if (file.exists() && file.length() > 0) {
                // Set only when the file exists and is non-empty; otherwise it keeps its earlier
                // value, which is 0 for a new task.
                downFileInfo.lacalFileSize = file.length();
                // Example: 400 bytes on disk and a remote size of 1000 give "bytes=400-1000"; with
                // the remote size unknown it is "bytes=400-".
                builder.addHeader("Range", "bytes=" + downFileInfo.lacalFileSize + "-" + (downFileInfo.remoteFileSize > 0 ? String.valueOf(downFileInfo.remoteFileSize) : ""));
            }
        }
        Request request = builder.build();

        downFileInfo.call = okHttpClient.newCall(request);

        synchronized (waitQueue) {
            waitQueue.add(downFileInfo);
            waitQueue.notify();
        }
    }

    /**
     * beforeDownload runs on the consumer thread; every other callback runs on OkHttp's dispatcher
     * threads.
     */
    private void downloadFileAsynchronous(DownFileInfo downFileInfo) {

        if (downFileInfo.fileCallback != null) {
            downFileInfo.fileCallback.beforeDownload();
        }

        downFileInfo.call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // Code 4 means no response arrived; without a callback there is no retry and the
                // task ends here.
                boolean retry = false;
                if (downFileInfo.fileCallback != null) {
                    retry = downFileInfo.fileCallback.onError(4, downFileInfo.retryCount, e);
                }

                if (retry) {
                    // 重试
                    downFileInfo.retryCount += 1;
                    try {
                        //休眠等待时长1秒
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    // The one-second sleep blocks this OkHttp callback thread before the task goes
                    // back onto the queue.
                    addDownloadFile(downFileInfo);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                ResponseBody body = null;
                boolean retry = false;
                try {
                    // 200 is a full body and 206 a partial one answering the Range header; either
                    // success resets the retry count.
                    if (response.code() == 200 || response.code() == 206) {
                        downFileInfo.retryCount = 0;

                        // 续传时检查响应长度是否与剩余大小一致
                        boolean checkDownloadCompleted = true;
                        body = response.body();
                        // Example: remote 1000 and local 400 require a body length of 600; OkHttp
                        // reports -1 for an unknown length, which also fails this check and leads
                        // to error 1.
                        if (downFileInfo.useResume && downFileInfo.lacalFileSize > 0 && body.contentLength() != downFileInfo.remoteFileSize - downFileInfo.lacalFileSize) {
                            checkDownloadCompleted = false;
                        }

                        if (checkDownloadCompleted) {

                            // An unknown size is read from Content-Length; a missing or unparsable
                            // header is printed and leaves it 0.
                            if (downFileInfo.remoteFileSize == 0) {
                                try {
                                    downFileInfo.remoteFileSize = Long.parseLong(response.headers().get("Content-Length"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            if (downFileInfo.fileCallback != null) {
                                downFileInfo.fileCallback.onStart();
                            }
                            // 写文件
                            FileIOUtils.writeInputStream(downFileInfo.useResume, downFileInfo.remoteFileSize, body.byteStream(), downFileInfo.localPath, downFileInfo.fileCallback);

                            if (downFileInfo.fileCallback != null) {
                                downFileInfo.fileCallback.onSuccess(response);
                            }
                        } else {
                            if (downFileInfo.fileCallback != null) {
                                retry = downFileInfo.fileCallback.onError(1, downFileInfo.retryCount, new Exception("要读取的文件大小和实际大小不一致 读取的大小：" + (downFileInfo.remoteFileSize - downFileInfo.lacalFileSize) + " 实际大小：" + body.contentLength()));
                            }
                        }
                    } else {
                        body = response.body();
                        if (downFileInfo.fileCallback != null) {
                            retry = downFileInfo.fileCallback.onError(2, downFileInfo.retryCount, new Exception("响应失败 responseCode:" + response.code()));
                        }
                    }
                } catch (Exception e) {
                    if (downFileInfo.fileCallback != null) {
                        retry = downFileInfo.fileCallback.onError(3, downFileInfo.retryCount, e);
                    }
                } finally {
                    // The body is closed whatever the outcome, before any retry sleep, so the
                    // connection is released first.
                    if (body != null) {
                        body.close();
                    }

                    if (retry) {
                        // 重试
                        downFileInfo.retryCount += 1;
                        try {
                            //休眠等待时长1秒
                            Thread.sleep(1000);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                        addDownloadFile(downFileInfo);
                    }
                }
            }
        });
    }

    /**
     * One download task; the same object is reused across retries.
     */
    private class DownFileInfo {
        private String remoteUrl;
        private long remoteFileSize;
        private String localPath;
        private boolean useResume;

        private FileCallback fileCallback;
        private Call call;
        /**
         * Passed to onError so the callback can decide when to stop retrying; cleared on a 200 or
         * 206.
         */
        private int retryCount = 0;
        /**
         * Bytes already on disk when the request was built, used for the Range start and the
         * length check.
         */
        private long lacalFileSize;

        @Override
        public boolean equals(Object obj) {
            if (obj != null && obj instanceof DownFileInfo) {
                // Two tasks are equal when their remote URLs match, whatever their local paths or
                // sizes.
                return remoteUrl.equals(((DownFileInfo) obj).remoteUrl);
            }
            return false;
        }
    }
}
