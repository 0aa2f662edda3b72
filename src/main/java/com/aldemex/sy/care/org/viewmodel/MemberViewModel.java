/*
 * Turns a map of query parameters into a paged member list and a shared loading and error signal.
 * Each value set on the params LiveData builds a new PageRepository and Page. One switchMap
 * exposes that Page's PagedList, and another feeds the Page's load status into the inherited
 * loading and error LiveData. The chain runs only after parameters are posted through
 * getParamsLiveData, and only while something observes its output.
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
import com.aldemex.sy.care.org.model.MemberListBean;
import com.aldemex.sy.care.org.page.Page;
import com.aldemex.sy.care.org.page.PageRepository;

import java.util.Map;

public class MemberViewModel extends BaseViewModel {

    private LiveData<PagedList<MemberListBean.RecordsBean>> mRecordListLiveData;
    private MutableLiveData<Map<String, Object>> mParamsLiveData;

    public MemberViewModel(@NonNull Application application) {
        super(application);
        mParamsLiveData = new MutableLiveData<>();
        // map calls apply once for each params value, so posting the same filters again still
        // builds a new repository and a new Page.
        LiveData<Page<MemberListBean.RecordsBean>> pageLiveData = Transformations.map(mParamsLiveData, new Function<Map<String, Object>, Page<MemberListBean.RecordsBean>>() {
            @Override
            public Page<MemberListBean.RecordsBean> apply(Map<String, Object> input) {
                PageRepository pageRepository = new PageRepository(application, input);
                return pageRepository.getMemberList();
            }
        });
        // switchMap drops the previous Page's list and follows only the newest one, so results
        // from an older query stop reaching observers.
        mRecordListLiveData = Transformations.switchMap(pageLiveData, new Function<Page<MemberListBean.RecordsBean>, LiveData<PagedList<MemberListBean.RecordsBean>>>() {
            @Override
            public LiveData<PagedList<MemberListBean.RecordsBean>> apply(Page<MemberListBean.RecordsBean> input) {
                return input.getListLiveData();
            }
        });
        // Both switchMaps hang off the same pageLiveData, so the status reported here belongs to
        // the same Page whose list is shown.
        LiveData<DataLoadingStatus> loadingLiveData = Transformations.switchMap(pageLiveData, new Function<Page<MemberListBean.RecordsBean>, LiveData<DataLoadingStatus>>() {
            @Override
            public LiveData<DataLoadingStatus> apply(Page<MemberListBean.RecordsBean> input) {
                return input.getDataStatus();
            }
        });
        mLoadingLiveData.addSource(loadingLiveData, new Observer<DataLoadingStatus>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus dataLoadingStatus) {
                // LOADING raises the loading flag and SUCCESS clears it. Any other status also
                // clears it and forwards the status message to the inherited error LiveData.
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

    public LiveData<PagedList<MemberListBean.RecordsBean>> getRecordListLiveData() {
        return mRecordListLiveData;
    }

    public MutableLiveData<Map<String, Object>> getParamsLiveData() {
        return mParamsLiveData;
    }
}
