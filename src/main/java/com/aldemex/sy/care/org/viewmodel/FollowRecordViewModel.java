/*
 * Builds a paged follow-record list whose query comes from a params map. Unlike EventViewModel,
 * the whole chain is wired in the constructor: each map set on mParamsLiveData creates a new
 * PageRepository Page, and switchMaps move both the PagedList and the loading status to that Page.
 * Loading and error values go to the shared LiveData from BaseViewModel.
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
import com.aldemex.sy.care.org.model.FollowRecordModel;
import com.aldemex.sy.care.org.page.Page;
import com.aldemex.sy.care.org.page.PageRepository;

import java.util.Map;

public class FollowRecordViewModel extends BaseViewModel {

    /**
     * Setting a value here is what triggers a new Page. Nothing loads until the first map is set.
     */
    private MutableLiveData<Map<String, Object>> mParamsLiveData;
    private LiveData<PagedList<FollowRecordModel.RecordsBean>> mOrgListLiveData;

    public FollowRecordViewModel(@NonNull Application application) {
        super(application);
        mParamsLiveData = new MutableLiveData<>();
        // The application constructor parameter is captured by the anonymous Function, so it has
        // to stay effectively final. Each map value builds a new PageRepository.
        LiveData<Page<FollowRecordModel.RecordsBean>> pageLiveData =
                Transformations.map(mParamsLiveData, new Function<Map<String, Object>, Page<FollowRecordModel.RecordsBean>>() {
                    @Override
                    public Page<FollowRecordModel.RecordsBean> apply(Map<String, Object> input) {
                        return new PageRepository(application, input).getFollowRecordList();
                    }
                });
        // When a new Page arrives, switchMap drops the previous Page's list, so results from an
        // older params map stop reaching observers.
        mOrgListLiveData = Transformations.switchMap(pageLiveData, new Function<Page<FollowRecordModel.RecordsBean>, LiveData<PagedList<FollowRecordModel.RecordsBean>>>() {
            @Override
            public LiveData<PagedList<FollowRecordModel.RecordsBean>> apply(Page<FollowRecordModel.RecordsBean> input) {
                return input.getListLiveData();
            }
        });

        // This reads the same pageLiveData value as the list switchMap, so the loading status
        // always belongs to the Page being shown.
        LiveData<DataLoadingStatus> loadingLiveData = Transformations.switchMap(pageLiveData, new Function<Page<FollowRecordModel.RecordsBean>, LiveData<DataLoadingStatus>>() {
            @Override
            public LiveData<DataLoadingStatus> apply(Page<FollowRecordModel.RecordsBean> input) {
                return input.getDataStatus();
            }
        });

        // LOADING sets loading to true and SUCCESS clears it. Any other status clears loading and
        // posts the status message as an error.
        mLoadingLiveData.addSource(loadingLiveData, new Observer<DataLoadingStatus>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    mLoadingLiveData.setValue(false);
                } else {
                    mLoadingLiveData.setValue(false);
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                }
            }
        });

    }

    /**
     * Emits nothing until a params map has been set, and after that follows the most recent Page.
     */
    public LiveData<PagedList<FollowRecordModel.RecordsBean>> getOrgListLiveData() {
        return mOrgListLiveData;
    }

    public MutableLiveData<Map<String, Object>> getParamsLiveData() {
        return mParamsLiveData;
    }
}
