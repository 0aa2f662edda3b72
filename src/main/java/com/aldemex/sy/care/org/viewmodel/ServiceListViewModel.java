/*
 * Turns each search-parameter map set on the params LiveData into a paged service list and a
 * loading flag. A new map goes through Transformations.map to a fresh PageRepository Page. Two
 * switchMaps then take that Page's PagedList LiveData and its status LiveData, so both come from
 * the same Page. The status drives the inherited loading and error LiveData. Nothing is fetched
 * until a map is set and an output is observed.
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
import com.aldemex.sy.care.org.model.ServiceListModel;
import com.aldemex.sy.care.org.page.Page;
import com.aldemex.sy.care.org.page.PageRepository;

import java.util.Map;

public class ServiceListViewModel extends BaseViewModel {
  /**
   * Input of the chain; every setValue builds a new Page, even when the map equals the previous
   * one.
   */
  private MutableLiveData<Map<String, Object>> mParamsLiveData;
  private LiveData<PagedList<ServiceListModel.RecordsBean>> mOrgListLiveData;

  public ServiceListViewModel(@NonNull Application application) {
    super(application);
    mParamsLiveData = new MutableLiveData<>();

    // The map function runs once per params value although two switchMaps observe it, because the
    // mediator it returns hands one result to both.
    LiveData<Page<ServiceListModel.RecordsBean>> pageLiveData =
        Transformations.map(
            mParamsLiveData,
            new Function<Map<String, Object>, Page<ServiceListModel.RecordsBean>>() {
              @Override
              public Page<ServiceListModel.RecordsBean> apply(Map<String, Object> params) {
                return new PageRepository(application, params).getServiceList();
              }
            });

    // switchMap drops the previous Page's list LiveData when a new Page arrives, so pages from an
    // older query stop reaching observers.
    mOrgListLiveData =
        Transformations.switchMap(
            pageLiveData,
            new Function<Page<ServiceListModel.RecordsBean>, LiveData<PagedList<ServiceListModel.RecordsBean>>>() {
              @Override
              public LiveData<PagedList<ServiceListModel.RecordsBean>> apply(
                  Page<ServiceListModel.RecordsBean> input) {
                return input.getListLiveData();
              }
            });

    LiveData<DataLoadingStatus> loadingLiveData =
        Transformations.switchMap(
            pageLiveData,
            new Function<Page<ServiceListModel.RecordsBean>, LiveData<DataLoadingStatus>>() {
              @Override
              public LiveData<DataLoadingStatus> apply(Page<ServiceListModel.RecordsBean> input) {
                return input.getDataStatus();
              }
            });

    // LOADING sets the flag true and SUCCESS sets it false; any other status sets it false and
    // passes its message to the error LiveData.
    mLoadingLiveData.addSource(
        loadingLiveData,
        new Observer<DataLoadingStatus>() {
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

  public LiveData<PagedList<ServiceListModel.RecordsBean>> getServiceListLiveData() {
    return mOrgListLiveData;
  }

  /**
   * Callers set a map here to start or restart loading; the map is passed to PageRepository as it
   * stands.
   */
  public MutableLiveData<Map<String, Object>> getParamsLiveData() {
    return mParamsLiveData;
  }
}
