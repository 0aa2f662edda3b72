/*
 * Sends booking create and edit requests and serves a paged booking list, both through LiveData
 * that the UI observes. commitData picks an endpoint from its type and watches the HTTP LiveData
 * through mResultLiveData. It mirrors LOADING into the inherited mLoadingLiveData, emits "success"
 * when the parsed code is "00", and shows the server message otherwise. The list is driven by
 * mParamsLiveData: each new parameter map builds a PageRepository, whose Page supplies both the
 * PagedList LiveData and its loading status. getBookingLiveData builds that chain lazily, and no
 * page loads until a map is set through getParamsLiveData.
 */
package com.aldemex.sy.care.org.viewmodel;

import android.app.Application;
import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.arch.paging.PagedList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.base.SimpleBaseModel;
import com.pridevel.corelibrary.http.DataLoadingStatus;
import com.pridevel.corelibrary.http.Status;
import com.pridevel.corelibrary.util.JsonConvertUtil;
import com.aldemex.sy.care.org.model.BookingBean;
import com.aldemex.sy.care.org.model.BookingModel;
import com.aldemex.sy.care.org.page.Page;
import com.aldemex.sy.care.org.page.PageRepository;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

public class AddBookingViewModel extends BaseViewModel {

    private Application mApplication;
    /**
     * Each commitData call adds its request LiveData as a source here and removes it once the
     * request reaches SUCCESS or failure, so finished requests stop delivering callbacks.
     */
    private MediatorLiveData<String> mResultLiveData;
    /**
     * Input of the list chain; every value set here creates a fresh PageRepository and so a new
     * Page.
     */
    private MutableLiveData<Map<String, Object>> mParamsLiveData;

    public AddBookingViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;

        mResultLiveData = new MediatorLiveData<>();
        mParamsLiveData = new MutableLiveData<>();
    }

    //预约、参观-操作上报（新增，编辑）
    public void commitData(BookingModel params,int type) {
        String url;
        // Only 1 selects the add endpoint; any other value, such as 0 or 2, selects the edit
        // endpoint.
        if (type == 1) {
            url = ApiConstant.ADD_BOOKING;
        } else {
            url = ApiConstant.EDIT_BOOKING_INFO;
        }

        final LiveData<DataLoadingStatus<String>> liveData = HttpRepository.getInstance()
                .requestByBody(url, params, String.class, mApplication);
        // A MediatorLiveData observes its sources only while it has an active observer, so this
        // callback runs only while something observes getResultLiveData.
        mResultLiveData.addSource(liveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    // Removing the source on a terminal status keeps repeated commits from piling
                    // up observers on old requests.
                    mResultLiveData.removeSource(liveData);
                    SimpleBaseModel simpleBaseModel = JsonConvertUtil.fromJson(dataLoadingStatus.data, SimpleBaseModel.class);
                    // Only code "00" counts as success; for example, a reply with code "01" toasts
                    // its msg and leaves mResultLiveData unchanged, so observers see no "success".
                    if (simpleBaseModel.code.equals("00")) {
                        mResultLiveData.setValue("success");
                    } else {
                        ToastUtils.showShort(simpleBaseModel.msg);
                    }
                    // Loading is cleared whether or not the server accepted the data.
                    mLoadingLiveData.setValue(false);
                } else {
                    // Every status other than LOADING and SUCCESS is treated as a failure, whose
                    // message goes to mErrorLiveData.
                    mResultLiveData.removeSource(liveData);
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    //获取预约列表
    public void getBookingList() {
        // The map function runs once per new params value, so both switchMaps below share the same
        // Page instance.
        LiveData<Page<BookingBean.RecordsBean>> pageLiveData = Transformations.map(mParamsLiveData, new Function<Map<String, Object>, Page<BookingBean.RecordsBean>>() {
            @Override
            public Page<BookingBean.RecordsBean> apply(Map<String, Object> input) {
                PageRepository pageRepository = new PageRepository(mApplication, input);
                return pageRepository.getBookingList();
            }
        });
        // switchMap drops the previous Page's list when new params arrive, so observers see only
        // the list for the latest params.
        mBookingLD = Transformations.switchMap(pageLiveData, new Function<Page<BookingBean.RecordsBean>, LiveData<PagedList<BookingBean.RecordsBean>>>() {
            @Override
            public LiveData<PagedList<BookingBean.RecordsBean>> apply(Page<BookingBean.RecordsBean> input) {
                return input.getListLiveData();
            }
        });
        // Built from the same pageLiveData, so the loading status always belongs to the Page whose
        // list is shown.
        LiveData<DataLoadingStatus> loadingLiveData = Transformations.switchMap(pageLiveData, new Function<Page<BookingBean.RecordsBean>, LiveData<DataLoadingStatus>>() {
            @Override
            public LiveData<DataLoadingStatus> apply(Page<BookingBean.RecordsBean> input) {
                return input.getDataStatus();
            }
        });
        // This status chain runs only while mLoadingLiveData is observed, because it is attached
        // as a mediator source.
        mLoadingLiveData.addSource(loadingLiveData, new Observer<DataLoadingStatus>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    mLoadingLiveData.setValue(false);
                } else {
                    // Loading is switched off before the error message is set.
                    mLoadingLiveData.setValue(false);
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                }
            }
        });
    }

    /**
     * Stays null until getBookingList runs; getBookingLiveData treats null as "chain not built
     * yet".
     */
    private LiveData<PagedList<BookingBean.RecordsBean>> mBookingLD;

    public MediatorLiveData<String> getResultLiveData() {
        return mResultLiveData;
    }

    public LiveData<PagedList<BookingBean.RecordsBean>> getBookingLiveData() {
        // The chain is built on the first call only, so later calls return the same LiveData and
        // add no further loading source.
        if (mBookingLD == null) {
            getBookingList();
        }
        return mBookingLD;
    }

    /**
     * Setting a new map here reloads the list from its first page through a new PageRepository.
     */
    public MutableLiveData<Map<String, Object>> getParamsLiveData() {
        return mParamsLiveData;
    }
}
