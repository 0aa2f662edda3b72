/*
 * Backs a measurement screen with a paged list of measurement records driven by a params map, plus
 * create and edit requests that report "success" only when the server code is "00". Setting a map
 * on the params LiveData builds a new PageRepository and Page, and both the list and its loading
 * status follow the latest Page through switchMap. Every request drives the loading and error
 * LiveData from BaseViewModel, so one spinner covers paging, commit and edit.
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
import com.aldemex.sy.care.org.model.CommitMeasureBean;
import com.aldemex.sy.care.org.model.EditMeasureBean;
import com.aldemex.sy.care.org.model.MeasureModel;
import com.aldemex.sy.care.org.page.Page;
import com.aldemex.sy.care.org.page.PageRepository;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

public class MeasureViewModel extends BaseViewModel {

    private Application application;
    /**
     * Null until getMeasureLiveData first runs getMeasureList.
     */
    private LiveData<PagedList<MeasureModel.RecordsBean>> mMeasureListLD;
    /**
     * Each map set here rebuilds the paging source, even if it equals the previous map.
     */
    private MutableLiveData<Map<String, Object>> mParamsLiveData;
    /**
     * Receives "success" for each commit whose body parses to code "00"; server rejections appear
     * only as a toast, never here.
     */
    private MediatorLiveData<String> mCommitMeasureLD;
    private MediatorLiveData<String> mEditMeasureLD;

    public MeasureViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        mParamsLiveData = new MutableLiveData<>();
        mCommitMeasureLD = new MediatorLiveData<>();
        mEditMeasureLD = new MediatorLiveData<>();
    }

    /**
     * Builds the chain without loading anything; a request starts only once the list is observed
     * and a params map has been set.
     */
    public void getMeasureList() {
        LiveData<Page<MeasureModel.RecordsBean>> pageLiveData = Transformations.map(mParamsLiveData, new Function<Map<String, Object>, Page<MeasureModel.RecordsBean>>() {
            @Override
            public Page<MeasureModel.RecordsBean> apply(Map<String, Object> input) {
                // Each params map gets its own repository, so no paging state carries over from
                // the previous query.
                PageRepository repository = new PageRepository(application, input);
                return repository.getMeasureList();
            }
        });

        // Follows only the newest Page, so an old query's list stops reaching the observer once
        // the params change.
        mMeasureListLD = Transformations.switchMap(pageLiveData, new Function<Page<MeasureModel.RecordsBean>, LiveData<PagedList<MeasureModel.RecordsBean>>>() {
            @Override
            public LiveData<PagedList<MeasureModel.RecordsBean>> apply(Page<MeasureModel.RecordsBean> input) {
                return input.getListLiveData();
            }
        });

        // Reads status from the same Page as the list, which keeps the spinner and the shown data
        // in step.
        LiveData<DataLoadingStatus> loadingLiveData = Transformations.switchMap(pageLiveData, new Function<Page<MeasureModel.RecordsBean>, LiveData<DataLoadingStatus>>() {
            @Override
            public LiveData<DataLoadingStatus> apply(Page<MeasureModel.RecordsBean> input) {
                return input.getDataStatus();
            }
        });

        // LOADING sets the spinner, SUCCESS clears it, and any other status clears it and reports
        // the message as an error.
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
     * Creates a record from the body bean; the reply is taken as raw text so its code can be
     * checked before success is reported.
     */
    public void commitMeasureData(CommitMeasureBean params) {
        LiveData<DataLoadingStatus<String>> liveData = HttpRepository.getInstance()
                .requestByBody(ApiConstant.ADD_MEASURE, params, String.class, application);
        mCommitMeasureLD.addSource(liveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    SimpleBaseModel simpleBaseModel = JsonConvertUtil
                            .fromJson(dataLoadingStatus.data, SimpleBaseModel.class);
                    // Example: a body with code "00" posts "success", while code "01" with a msg
                    // shows that msg as a toast and leaves mCommitMeasureLD untouched.
                    if (simpleBaseModel.code.equals("00")) {
                        mCommitMeasureLD.setValue("success");
                    }else {
                        ToastUtils.showShort(simpleBaseModel.msg);
                    }
                    // Cleared in both outcomes, so a rejected commit does not leave the spinner
                    // running.
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Same flow as commitMeasureData but against the edit endpoint, reporting to mEditMeasureLD;
     * each call adds another source to it.
     */
    public void editMeasureData(EditMeasureBean params) {
        LiveData<DataLoadingStatus<String>> liveData = HttpRepository.getInstance()
                .requestByBody(ApiConstant.EDIT_MEASURE, params, String.class, application);
        mEditMeasureLD.addSource(liveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    SimpleBaseModel simpleBaseModel = JsonConvertUtil
                            .fromJson(dataLoadingStatus.data, SimpleBaseModel.class);
                    if (simpleBaseModel.code.equals("00")) {
                        mEditMeasureLD.setValue("success");
                    } else {
                        ToastUtils.showShort(simpleBaseModel.msg);
                    }
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Returns the commit result LiveData; the request itself is sent by commitMeasureData.
     */
    public MediatorLiveData<String> commitMeasure() {
        return mCommitMeasureLD;
    }

    /**
     * Returns the edit result LiveData; the request itself is sent by editMeasureData.
     */
    public MediatorLiveData<String> editMeasure() {
        return mEditMeasureLD;
    }

    public LiveData<PagedList<MeasureModel.RecordsBean>> getMeasureLiveData() {
        // The chain is built on the first call only; later calls return the same LiveData.
        if (mMeasureListLD == null) {
            getMeasureList();
        }
        return mMeasureListLD;
    }

    /**
     * Set a map here after observing getMeasureLiveData to load or reload the list.
     */
    public MutableLiveData<Map<String, Object>> getParamsLiveData() {
        return mParamsLiveData;
    }
}
