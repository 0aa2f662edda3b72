// Stand-in for Novate 1.5.x (com.tamic.novate): a small working replacement with only the members this app calls.
package com.tamic.novate.download;

/**
 * Upload progress: progress in percent, the bytes written so far, and whether the body is done.
 */
public interface UpLoadCallback {
    void onProgress(Object tag, int progress, long bytesWritten, boolean done);
}
