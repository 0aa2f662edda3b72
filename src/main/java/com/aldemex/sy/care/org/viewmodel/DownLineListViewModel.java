/*
 * Serves a paged down-line list whose query comes from maps of parameters set on
 * getParamsLiveData. Each map yields one Page from PageRepository.getDownLineList. The list
 * LiveData and a status LiveData both switch to that page, and the status becomes the inherited
 * loading and error signals. Setting a new map replaces the previous page for all observers.
 */
package com.aldemex.sy.care.org.viewmodel;

import android.app.Application;
import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.arch.paging.PagedList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pridevel.corelibrary.http.DataLoadingStatus;
import com.pridevel.corelibrary.http.Status;
import com.aldemex.sy.care.org.model.DownLineModel;
import com.aldemex.sy.care.org.page.Page;
import com.aldemex.sy.care.org.page.PageRepository;

import java.util.Map;

public class DownLineListViewModel extends BaseViewModel {
    private LiveData<PagedList<DownLineModel.RecordsBean>> mOrgListLiveData;
    /**
     * Starts with no value, so the list stays empty until the first map is set.
     */
    private MutableLiveData<Map<String, Object>> mParamsLiveData = new MutableLiveData<>();

    public DownLineListViewModel(@NonNull Application application) {
        super(application);
        // Transformations.map shares one mapped value, so the list and status switchMaps follow
        // the same Page rather than each building their own.
        LiveData<Page<DownLineModel.RecordsBean>> pageLiveData = Transformations.map(mParamsLiveData, new Function<Map<String, Object>, Page<DownLineModel.RecordsBean>>() {
            @Override
            public Page<DownLineModel.RecordsBean> apply(Map<String, Object> input) {
                return new PageRepository(application, input).getDownLineList();
            }
        });

        // When the page changes, switchMap detaches the old page's PagedList and forwards the new
        // one.
        mOrgListLiveData = Transformations.switchMap(pageLiveData, new Function<Page<DownLineModel.RecordsBean>, LiveData<PagedList<DownLineModel.RecordsBean>>>() {
            @Override
            public LiveData<PagedList<DownLineModel.RecordsBean>> apply(Page<DownLineModel.RecordsBean> page) {
                return page.getListLiveData();
            }
        });

        LiveData<DataLoadingStatus> statusLiveData = Transformations.switchMap(pageLiveData, new Function<Page<DownLineModel.RecordsBean>, LiveData<DataLoadingStatus>>() {
            @Override
            public LiveData<DataLoadingStatus> apply(Page<DownLineModel.RecordsBean> input) {
                return input.getDataStatus();
            }
        });

        // The status is followed only while mLoadingLiveData is observed. In the failure branch
        // the flag is cleared before the error is set, so an error observer already sees loading
        // as false.
        mLoadingLiveData.addSource(statusLiveData, new Observer<DataLoadingStatus>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus dataLoadingStatus) {
                if (dataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (dataLoadingStatus.status == Status.SUCCESS) {
                    mLoadingLiveData.setValue(false);
                } else {
                    mLoadingLiveData.setValue(false);
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                }
            }
        });
    }

    public LiveData<PagedList<DownLineModel.RecordsBean>> getOrgListLiveData() {
        return mOrgListLiveData;
    }

    public MutableLiveData<Map<String, Object>> getParamsLiveData() {
        return mParamsLiveData;
    }
}
