/*
 * Pairs a paged list LiveData with a LiveData of its loading status, so a screen can observe both.
 * It only holds the two references given to its constructor and exposes them through getters.
 */
package com.aldemex.sy.care.org.page;

import android.arch.lifecycle.LiveData;
import android.arch.paging.PagedList;

import com.pridevel.corelibrary.http.DataLoadingStatus;

/**
 * 封装page返回实体，方便ui层监听数据的加载状态
 * @param <T>
 */
public class Page<T> {

    private LiveData<DataLoadingStatus> dataStatus;
    private LiveData<PagedList<T>> listLiveData;

    /**
     * 构造方法
     * @param status
     * @param list
     */
    public Page(LiveData<DataLoadingStatus> status, LiveData<PagedList<T>> list) {
        dataStatus = status;
        listLiveData = list;
    }

    public LiveData<DataLoadingStatus> getDataStatus() {
        return dataStatus;
    }

    public LiveData<PagedList<T>> getListLiveData() {
        return listLiveData;
    }
}
