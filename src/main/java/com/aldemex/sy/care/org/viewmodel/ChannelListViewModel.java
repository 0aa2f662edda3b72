/*
 * Supplies a paged list of channel records filtered by a parameter map. The constructor wires the
 * chain once: each map set on getParamsLiveData becomes a new PageRepository page. That page's
 * PagedList is exposed by getOrgListLiveData, and its load status drives the shared loading and
 * error LiveData from BaseViewModel. No page is built until a map has been set and either the list
 * or the loading LiveData is observed.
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
import com.aldemex.sy.care.org.model.ChannelListModel;
import com.aldemex.sy.care.org.page.Page;
import com.aldemex.sy.care.org.page.PageRepository;

import java.util.Map;

public class ChannelListViewModel extends BaseViewModel {
    private LiveData<PagedList<ChannelListModel.RecordsBean>> mOrgListLiveData;
    private MutableLiveData<Map<String, Object>> mParamsLiveData;

    public ChannelListViewModel(@NonNull Application application) {
        super(application);
        mParamsLiveData = new MutableLiveData<>();

        // Both switchMaps below observe this one mapped LiveData, so they share the same page.
        LiveData<Page<ChannelListModel.RecordsBean>> pageLiveData = Transformations.map(mParamsLiveData, new Function<Map<String, Object>, Page<ChannelListModel.RecordsBean>>() {
            @Override
            public Page<ChannelListModel.RecordsBean> apply(Map<String, Object> input) {
                return new PageRepository(application, input).getChannelList();
            }
        });

        // A new map swaps in the new page's list, and the previous page's list is no longer
        // forwarded.
        mOrgListLiveData = Transformations.switchMap(pageLiveData, new Function<Page<ChannelListModel.RecordsBean>, LiveData<PagedList<ChannelListModel.RecordsBean>>>() {
            @Override
            public LiveData<PagedList<ChannelListModel.RecordsBean>> apply(Page<ChannelListModel.RecordsBean> input) {
                return input.getListLiveData();
            }
        });


        LiveData<DataLoadingStatus> loadingLiveData = Transformations.switchMap(pageLiveData, new Function<Page<ChannelListModel.RecordsBean>, LiveData<DataLoadingStatus>>() {
            @Override
            public LiveData<DataLoadingStatus> apply(Page<ChannelListModel.RecordsBean> input) {
                return input.getDataStatus();
            }
        });

        // Statuses other than LOADING and SUCCESS clear the loading flag and forward their message
        // as an error.
        mLoadingLiveData.addSource(loadingLiveData, new Observer<DataLoadingStatus>() {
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

    /**
     * The list is ready from construction, so observers may subscribe before any map is set.
     */
    public LiveData<PagedList<ChannelListModel.RecordsBean>> getOrgListLiveData(){
        return mOrgListLiveData;
    }

    public MutableLiveData<Map<String, Object>> getParamsLiveData(){
        return mParamsLiveData;
    }
}
