/*
 * Pages employee records: each map set on the params LiveData builds a PageRepository, whose Page
 * supplies the PagedList and a status stream that drives the shared loading and error LiveData.
 * The whole chain is built in the constructor, so getRecordListLiveData never returns null and no
 * setup call is needed before observing.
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
import com.aldemex.sy.care.org.model.EmployeeBean;
import com.aldemex.sy.care.org.page.Page;
import com.aldemex.sy.care.org.page.PageRepository;

import java.util.Map;

public class EmployeeViewModel extends BaseViewModel {

    /**
     * Query parameters; each new map starts a new employee query while the list or loading
     * LiveData is observed.
     */
    private MutableLiveData<Map<String, Object>> mParamsLiveData;
    private LiveData<PagedList<EmployeeBean.RecordsBean>> mRecordListLiveData;

    public EmployeeViewModel(@NonNull Application application) {
        super(application);
        mParamsLiveData = new MutableLiveData<>();
        // The constructor's application parameter is captured by the anonymous class, so no field
        // is kept for it.
        LiveData<Page<EmployeeBean.RecordsBean>> pageLiveData = Transformations.map(mParamsLiveData, new Function<Map<String, Object>, Page<EmployeeBean.RecordsBean>>() {
            @Override
            public Page<EmployeeBean.RecordsBean> apply(Map<String, Object> params) {
                // map calls this once per params emission, and both switchMaps below share the
                // resulting Page.
                PageRepository repository = new PageRepository(application, params);
                return repository.getEmployeeList();
            }
        });

        // When new params arrive, switchMap drops the previous Page's list LiveData and follows
        // the new one.
        mRecordListLiveData = Transformations.switchMap(pageLiveData, new Function<Page<EmployeeBean.RecordsBean>, LiveData<PagedList<EmployeeBean.RecordsBean>>>() {
            @Override
            public LiveData<PagedList<EmployeeBean.RecordsBean>> apply(Page<EmployeeBean.RecordsBean> input) {
                return input.getListLiveData();
            }
        });

        // Reads the same pageLiveData as the list, so the status always belongs to the Page
        // currently shown.
        LiveData<DataLoadingStatus> loadingLiveData = Transformations.switchMap(pageLiveData, new Function<Page<EmployeeBean.RecordsBean>, LiveData<DataLoadingStatus>>() {
            @Override
            public LiveData<DataLoadingStatus> apply(Page<EmployeeBean.RecordsBean> input) {
                return input.getDataStatus();
            }
        });

        // LOADING shows the loading flag, SUCCESS hides it, and any other status hides it and
        // publishes the message as an error.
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
     * Returns the same LiveData for the life of the view model; new params change its contents,
     * not the instance.
     */
    public LiveData<PagedList<EmployeeBean.RecordsBean>> getRecordListLiveData() {
        return mRecordListLiveData;
    }

    public MutableLiveData<Map<String, Object>> getParamsLiveData() {
        return mParamsLiveData;
    }
}
