/*
 * Backs a screen that pages through dynamic records, deletes one by id and submits a new
 * CommitDynamicBean. Each params map set on mParamsLiveData builds a PageRepository whose Page
 * supplies both the PagedList stream and a DataLoadingStatus stream, and that status drives the
 * inherited loading and error LiveData. Delete and commit each start a request through the
 * HttpRepository singleton, fold its status into the same loading and error LiveData, and emit
 * "success" on their own mediator when the server code is "00". The paging chain is built lazily
 * by getDynamicListLiveData and only queries while the list or loading LiveData is observed.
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
import com.aldemex.sy.care.org.model.CommitDynamicBean;
import com.aldemex.sy.care.org.model.DynamicListBean;
import com.aldemex.sy.care.org.page.Page;
import com.aldemex.sy.care.org.page.PageRepository;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.HashMap;
import java.util.Map;

public class DynamicViewModel extends BaseViewModel {

    private Application mApplication;
    /**
     * Stays null until getDynamicList builds the chain.
     */
    private LiveData<PagedList<DynamicListBean.RecordsBean>> mDynamicListLD;
    /**
     * Query parameters for the list; each new map set here leads to a new PageRepository and a
     * fresh paged list.
     */
    private MutableLiveData<Map<String, Object>> mParamsLiveData;
    /**
     * Only ever holds "success", set after a delete whose response code is "00".
     */
    private MediatorLiveData<String> deleteData;
    /**
     * Only ever holds "success", set after a commit whose response code is "00".
     */
    private MediatorLiveData<String> commitDataLD;

    public DynamicViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;
        mParamsLiveData = new MutableLiveData<>();
        deleteData = new MediatorLiveData<>();
        commitDataLD = new MediatorLiveData<>();
    }


    /**
     * Both switchMaps read the same pageLiveData, so the list and its loading status always come
     * from the same Page; when new params arrive, switchMap drops the previous Page's LiveData and
     * follows the new one.
     */
    public void getDynamicList() {
        LiveData<Page<DynamicListBean.RecordsBean>> pageLiveData = Transformations.map(mParamsLiveData, new Function<Map<String, Object>, Page<DynamicListBean.RecordsBean>>() {
            @Override
            public Page<DynamicListBean.RecordsBean> apply(Map<String, Object> params) {
                // map calls this once per params emission, and both switchMaps below share the
                // resulting Page, so one request setup serves list and status.
                PageRepository repository = new PageRepository(mApplication, params);
                return repository.getDynamicList();
            }
        });
        mDynamicListLD = Transformations.switchMap(pageLiveData, new Function<Page<DynamicListBean.RecordsBean>, LiveData<PagedList<DynamicListBean.RecordsBean>>>() {
            @Override
            public LiveData<PagedList<DynamicListBean.RecordsBean>> apply(Page<DynamicListBean.RecordsBean> input) {
                return input.getListLiveData();
            }
        });

        LiveData<DataLoadingStatus> loadingLiveData = Transformations.switchMap(pageLiveData, new Function<Page<DynamicListBean.RecordsBean>, LiveData<DataLoadingStatus>>() {
            @Override
            public LiveData<DataLoadingStatus> apply(Page<DynamicListBean.RecordsBean> input) {
                return input.getDataStatus();
            }
        });

        // Maps the page status onto the shared flags: LOADING shows loading, SUCCESS hides it, and
        // any other status hides it and publishes the message as an error.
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
     * 删除一条记录
     *
     * @param id
     */
    public void deleteData(int id) {
        Map<String, Object> params = new HashMap<>();
        // The record id is appended to the DELETE_DYNAMIC path, e.g. id 42 gives the constant
        // followed by "42"; the params map stays empty.
        LiveData<DataLoadingStatus<String>> liveData = HttpRepository.getInstance().fetchData(
                "deleteDynamicTag",
                ApiConstant.DELETE_DYNAMIC + id,
                1,
                params,
                mApplication,
                String.class);

        // The result is emitted only when the response code is "00". Any other code shows the
        // server's msg, clears loading and leaves deleteData unchanged.
        deleteData.addSource(liveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                if (dataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (dataLoadingStatus.status == Status.SUCCESS) {
                    // The body arrives as a raw String and is parsed here into SimpleBaseModel
                    // only to read its code and msg.
                    SimpleBaseModel model = JsonConvertUtil.fromJson(dataLoadingStatus.data, SimpleBaseModel.class);
                    if (model.code.equals("00")) {
                        deleteData.setValue("success");
                    } else {
                        ToastUtils.showShort(model.msg);
                    }
                    // Loading is cleared after the result is set, so an observer of deleteData
                    // receives "success" while loading still reads true.
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });

    }

    /**
     * 提交工作日志
     *
     * @param params CommitDynamicBean
     */
    public void commitData(CommitDynamicBean params) {
        // Sends the CommitDynamicBean as the request body to ADD_DYNAMIC; the raw response comes
        // back as a String.
        LiveData<DataLoadingStatus<String>> liveData = HttpRepository.getInstance().requestByBody(
                ApiConstant.ADD_DYNAMIC,
                params,
                String.class,
                mApplication);

        commitDataLD.addSource(liveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                if (dataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (dataLoadingStatus.status == Status.SUCCESS) {
                    SimpleBaseModel model = JsonConvertUtil.fromJson(dataLoadingStatus.data, SimpleBaseModel.class);
                    // Only "00" counts as success; any other code shows the server msg in a toast
                    // and commitDataLD keeps its previous value.
                    if (model.code.equals("00")) {
                        commitDataLD.setValue("success");
                    } else {
                        ToastUtils.showShort(model.msg);
                    }
                    mLoadingLiveData.setValue(false);
                } else {
                    // A status other than LOADING or SUCCESS sends its message to the shared error
                    // LiveData rather than a toast.
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * The chain is built on the first call only; later calls return the same LiveData.
     */
    public LiveData<PagedList<DynamicListBean.RecordsBean>> getDynamicListLiveData() {
        if (mDynamicListLD == null) {
            getDynamicList();
        }
        return mDynamicListLD;
    }

    /**
     * Setting a map here starts a new query, but the repository is only called while the list or
     * shared loading LiveData has an active observer.
     */
    public MutableLiveData<Map<String, Object>> getParamsLiveData() {
        return mParamsLiveData;
    }

    public MediatorLiveData<String> getDeleteData() {
        return deleteData;
    }

    /**
     * Only returns the result LiveData; commitData is what sends the request.
     */
    public MediatorLiveData<String> getCommitData() {
        return commitDataLD;
    }
}
