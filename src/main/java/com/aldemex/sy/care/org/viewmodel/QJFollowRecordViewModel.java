/*
 * Provides a paged list of follow-up records, driven by a map of query parameters. Setting a map
 * on getParamsLiveData builds a fresh Page. That Page's list LiveData becomes the record list, and
 * its status LiveData drives the inherited loading and error LiveData. Nothing loads until
 * parameters are set and the chain is observed.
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
import com.aldemex.sy.care.org.model.FollowQJReacordBean;
import com.aldemex.sy.care.org.page.Page;
import com.aldemex.sy.care.org.page.PageRepository;

import java.util.Map;

public class QJFollowRecordViewModel extends BaseViewModel {

    private MutableLiveData<Map<String, Object>> mParamsLiveData;
    private LiveData<PagedList<FollowQJReacordBean.RecordsBean>> mRecordListLiveData;

    public QJFollowRecordViewModel(@NonNull Application application) {
        super(application);
        mParamsLiveData = new MutableLiveData<>();
        // Each new set of params builds a new page source
        LiveData<Page<FollowQJReacordBean.RecordsBean>> page = Transformations.map( mParamsLiveData, new Function<Map<String, Object>, Page<FollowQJReacordBean.RecordsBean>>() {
            @Override
            public Page<FollowQJReacordBean.RecordsBean> apply(Map<String, Object> input) {
                // The repository is built from the map just set, so each Page reflects only that
                // set of parameters.
                PageRepository repository = new PageRepository(application,input);
                return repository.getQJFollowRecordList();
            }
        });
        // When a new Page arrives, switchMap drops the previous Page's list, so observers see only
        // results for the latest parameters.
        mRecordListLiveData = Transformations.switchMap(page, new Function<Page<FollowQJReacordBean.RecordsBean>, LiveData<PagedList<FollowQJReacordBean.RecordsBean>>>() {
            @Override
            public LiveData<PagedList<FollowQJReacordBean.RecordsBean>> apply(Page<FollowQJReacordBean.RecordsBean> input) {
                return input.getListLiveData();
            }
        });

        // A second switchMap over the same page follows the status of whichever Page is current,
        // so an older load can no longer change the loading flag.
        LiveData<DataLoadingStatus> statusLiveData = Transformations.switchMap(page, new Function<Page<FollowQJReacordBean.RecordsBean>, LiveData<DataLoadingStatus>>() {
            @Override
            public LiveData<DataLoadingStatus> apply(Page<FollowQJReacordBean.RecordsBean> input) {
                return input.getDataStatus();
            }
        });
        // Here mLoadingLiveData acts as a MediatorLiveData, and it only observes this source while
        // it has an active observer. Status errors therefore reach mErrorLiveData only while
        // loading is being observed.
        mLoadingLiveData.addSource(statusLiveData, new Observer<DataLoadingStatus>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if(status == Status.LOADING){
                    mLoadingLiveData.setValue(true);
                }else if(status == Status.SUCCESS){
                    mLoadingLiveData.setValue(false);
                }else{
                    mLoadingLiveData.setValue(false);
                    // Loading is cleared first, then the failure message is published.
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                }
            }
        });
    }


    public LiveData<PagedList<FollowQJReacordBean.RecordsBean>> getRecordListLiveData() {
        return mRecordListLiveData;
    }

    /**
     * Setting any map here, even the same map object again, rebuilds the repository and restarts
     * paging, because map forwards every value without comparing it.
     */
    public MutableLiveData<Map<String, Object>> getParamsLiveData() {
        return mParamsLiveData;
    }
}
