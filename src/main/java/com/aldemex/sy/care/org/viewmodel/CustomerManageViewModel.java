/*
 * Builds a paged customer list that reloads whenever a new map of query parameters is set on
 * getParamsLiveData. Each map becomes one Page from PageRepository.getCustomerManageList. One
 * switchMap exposes that page's PagedList, and a second follows its loading status, which drives
 * the inherited loading and error LiveData. Nothing is fetched until a map has been set and
 * something observes the list or the loading flag.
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
import com.aldemex.sy.care.org.model.CustomerManageListModel;
import com.aldemex.sy.care.org.page.Page;
import com.aldemex.sy.care.org.page.PageRepository;

import java.util.Map;

public class CustomerManageViewModel extends BaseViewModel {
    private LiveData<PagedList<CustomerManageListModel.RecordsModel>> mOrgListLiveData;
    /**
     * Setting a new map here starts a fresh query, and each value set builds a new repository and
     * page.
     */
    private MutableLiveData<Map<String, Object>> mParamsLiveData = new MutableLiveData<>();

    public CustomerManageViewModel(@NonNull Application application) {
        super(application);
        // map calls apply once per parameter value and shares the result, so both switchMaps below
        // see the same Page instance.
        LiveData<Page<CustomerManageListModel.RecordsModel>> pageLiveData = Transformations.map(mParamsLiveData, new Function<Map<String, Object>, Page<CustomerManageListModel.RecordsModel>>() {
            @Override
            public Page<CustomerManageListModel.RecordsModel> apply(Map<String, Object> input) {
                return new PageRepository(application, input).getCustomerManageList();
            }
        });

        // switchMap stops following the previous page's list when new parameters arrive, so an old
        // page no longer reaches observers.
        mOrgListLiveData = Transformations.switchMap(pageLiveData, new Function<Page<CustomerManageListModel.RecordsModel>, LiveData<PagedList<CustomerManageListModel.RecordsModel>>>() {
            @Override
            public LiveData<PagedList<CustomerManageListModel.RecordsModel>> apply(Page<CustomerManageListModel.RecordsModel> page) {
                return page.getListLiveData();
            }
        });

        LiveData<DataLoadingStatus> statusLiveData = Transformations.switchMap(pageLiveData, new Function<Page<CustomerManageListModel.RecordsModel>, LiveData<DataLoadingStatus>>() {
            @Override
            public LiveData<DataLoadingStatus> apply(Page<CustomerManageListModel.RecordsModel> input) {
                return input.getDataStatus();
            }
        });

        // The status is attached to mLoadingLiveData itself, so it is followed only while the
        // loading flag is observed. Any status other than LOADING or SUCCESS clears the flag and
        // then forwards its message as an error.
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

    public LiveData<PagedList<CustomerManageListModel.RecordsModel>> getOrgListLiveData() {
        return mOrgListLiveData;
    }

    public MutableLiveData<Map<String, Object>> getParamsLiveData() {
        return mParamsLiveData;
    }
}
