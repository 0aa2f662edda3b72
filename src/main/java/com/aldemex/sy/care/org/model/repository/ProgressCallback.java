/*
 * Result callback that also accepts upload progress values, which BaseRequest forwards.
 */
package com.aldemex.sy.care.org.model.repository;

import com.pridevel.corelibrary.http.Response2Callback;

public interface ProgressCallback extends Response2Callback {
    void onProgress(int progress);
}
