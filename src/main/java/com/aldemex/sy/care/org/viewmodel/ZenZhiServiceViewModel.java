/*
 * Drives the value-added service screens. It loads paged lists of elders and of service projects,
 * fetches the service types for the stored organisation, and sends create, edit and cancel
 * requests, reporting each outcome through LiveData. While observed, both paged lists are rebuilt
 * from the one parameter map in mParamsLD, so each map posted through getParamsLiveData starts a
 * fresh PageRepository query for every list chain already created. Request progress funnels into
 * the inherited mLoadingLiveData flag and failures into mErrorLiveData. Call getOlderList or
 * getServiceProjectList before reading the matching list getter, because those calls replace the
 * list fields.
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

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.base.SimpleBaseModel;
import com.pridevel.corelibrary.http.DataLoadingStatus;
import com.pridevel.corelibrary.http.Status;
import com.pridevel.corelibrary.util.JsonConvertUtil;
import com.aldemex.sy.care.org.model.CommitNewAddServiceModel;
import com.aldemex.sy.care.org.model.EditServiceModel;
import com.aldemex.sy.care.org.model.SelectOlderModel;
import com.aldemex.sy.care.org.model.ServiceProjectListModel;
import com.aldemex.sy.care.org.model.ServiceProjectTypeModel;
import com.aldemex.sy.care.org.page.Page;
import com.aldemex.sy.care.org.page.PageRepository;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * @Desc: 增值服务的ViewModel
 */

public class ZenZhiServiceViewModel extends BaseViewModel {

    /**
     * Kept to build PageRepository and HttpRepository requests, which all take the Application.
     */
    private Application mApplication;

    /**
     * Receives "success" from both editData and commitNewAddService, so an observer cannot tell
     * which request finished; rejected or failed requests never reach it.
     */
    private MediatorLiveData<String> mEditServiceLiveData;//修改增值服务
    /**
     * Set to "success" only after cancelData gets code "00" back.
     */
    private MediatorLiveData<String> mCancelServiceLiveData;//删除增值服务
    /**
     * Starts as an empty placeholder that nothing in this class feeds; getOlderList swaps in the
     * real switchMap chain, so observers attached earlier stay on the placeholder.
     */
    private LiveData<PagedList<SelectOlderModel.RecordsBean>> mOlderListLD;//老人列表
    /**
     * Shared query input for both paged lists; each new map rebuilds the Page of every observed
     * list chain built from it.
     */
    private MutableLiveData<Map<String, Object>> mParamsLD;//入参
    /**
     * Holds the type records from the latest successful getServiceProjectType call; each call adds
     * one more request source.
     */
    private MediatorLiveData<List<ServiceProjectTypeModel.RecordsBean>> mServiceProjectTypeLD;//服务类型
    /**
     * Placeholder until getServiceProjectList replaces it, the same way as the elder list.
     */
    private LiveData<PagedList<ServiceProjectListModel.RecordsBean>> mServiceProjectListLD;//服务项目列表


    /**
     * Creates every holder up front so no getter returns null, even before the loading methods
     * run.
     */
    public ZenZhiServiceViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;
        mEditServiceLiveData = new MediatorLiveData<>();
        mCancelServiceLiveData = new MediatorLiveData<>();
        mOlderListLD = new MediatorLiveData<>();
        mParamsLD = new MutableLiveData<>();
        mServiceProjectTypeLD = new MediatorLiveData<>();
        mServiceProjectListLD = new MediatorLiveData<>();

    }

    /**
     * 获取老人列表
     */
    public void getOlderList() {
        // Transformations.map runs only while its result is observed, and then once per params
        // map: each new map creates a new PageRepository and an elder Page from it.
        LiveData<Page<SelectOlderModel.RecordsBean>> pageLiveData = Transformations.map(mParamsLD, new Function<Map<String, Object>, Page<SelectOlderModel.RecordsBean>>() {
            @Override
            public Page<SelectOlderModel.RecordsBean> apply( Map<String, Object> input) {
                return new PageRepository(mApplication, input).getOlderList();
            }
        });
        // switchMap drops the previous Page's list LiveData when a new Page arrives, so only the
        // latest query's PagedList reaches observers.
        mOlderListLD = Transformations.switchMap(pageLiveData, new Function<Page<SelectOlderModel.RecordsBean>, LiveData<PagedList<SelectOlderModel.RecordsBean>>>() {
            @Override
            public LiveData<PagedList<SelectOlderModel.RecordsBean>> apply( Page<SelectOlderModel.RecordsBean> input) {
                return input.getListLiveData();
            }
        });
        // A second switchMap off the same Page exposes its loading status, keeping progress in
        // step with the list currently shown.
        LiveData<DataLoadingStatus> loadingLiveData = Transformations.switchMap(pageLiveData, new Function<Page<SelectOlderModel.RecordsBean>, LiveData<DataLoadingStatus>>() {
            @Override
            public LiveData<DataLoadingStatus> apply( Page<SelectOlderModel
                    .RecordsBean> input) {
                return input.getDataStatus();
            }
        });

        // Each call adds another status source to mLoadingLiveData; earlier chains stay attached
        // and still react to new params.
        setLoadingStatus(loadingLiveData);
    }

    /**
     * 获取服务项目列表
     */
    public void getServiceProjectList() {
        // Builds a service-project Page from each params map; when both this and the elder chain
        // exist, one params value drives both.
        LiveData<Page<ServiceProjectListModel.RecordsBean>> pageLiveData = Transformations.map(mParamsLD, new Function<Map<String, Object>, Page<ServiceProjectListModel.RecordsBean>>() {
            @Override
            public Page<ServiceProjectListModel.RecordsBean> apply( Map<String, Object> input) {
                return new PageRepository(mApplication, input).getServiceProjectList();
            }
        });
        // As with the elder list, only the newest Page's PagedList is forwarded.
        mServiceProjectListLD = Transformations.switchMap(pageLiveData, new Function<Page<ServiceProjectListModel.RecordsBean>, LiveData<PagedList<ServiceProjectListModel.RecordsBean>>>() {
            @Override
            public LiveData<PagedList<ServiceProjectListModel.RecordsBean>> apply( Page<ServiceProjectListModel.RecordsBean> input) {
                return input.getListLiveData();
            }
        });
        LiveData<DataLoadingStatus> loadingLiveData = Transformations.switchMap(pageLiveData, new Function<Page<ServiceProjectListModel.RecordsBean>, LiveData<DataLoadingStatus>>() {
            @Override
            public LiveData<DataLoadingStatus> apply( Page<ServiceProjectListModel.RecordsBean> input) {
                return input.getDataStatus();
            }
        });

        setLoadingStatus(loadingLiveData);
    }

    /**
     * 获取所有服务类型
     */
    public void getServiceProjectType() {
        // Only orgId is sent, read from the "syyl" preferences store.
        Map<String, Object> params = new WeakHashMap<>();
        params.put("orgId", SPUtils.getInstance("syyl")
                .getInt("orgId"));
        // The "serviceProjectType" tag and the literal 1 are passed to HttpRepository as given;
        // the returned LiveData reports the request's status.
        LiveData<DataLoadingStatus<ServiceProjectTypeModel>> liveData = HttpRepository.getInstance().fetchData("serviceProjectType", ApiConstant.SERVICE_PROJECT_TYPE,
                1, params, mApplication, ServiceProjectTypeModel.class);
        // addSource delivers only while mServiceProjectTypeLD has an active observer, so the types
        // arrive only once getServiceProjectTypeLD is observed.
        mServiceProjectTypeLD.addSource(liveData, new Observer<DataLoadingStatus<ServiceProjectTypeModel>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<ServiceProjectTypeModel> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    ServiceProjectTypeModel data = dataLoadingStatus.data;
                    // Publishes the model's records, then clears the loading flag.
                    mServiceProjectTypeLD.setValue(data.getRecords());
                    mLoadingLiveData.setValue(false);
                } else {
                    // Any status other than LOADING or SUCCESS counts as failure: its message goes
                    // to mErrorLiveData and the flag is cleared.
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * 提交增值服务
     */
    public void commitNewAddService(List<CommitNewAddServiceModel> data) {

        // The whole list is sent as the request body, and the reply comes back as a raw JSON
        // string that is parsed below.
        LiveData<DataLoadingStatus<String>> liveData = HttpRepository.getInstance().requestByBody(ApiConstant.NEW_ADD_SERVICE, data,
                String.class, mApplication);
        mEditServiceLiveData.addSource(liveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    // The reply is parsed into SimpleBaseModel; code "00" means accepted, and any
                    // other code shows the server's msg as a toast without emitting success.
                    SimpleBaseModel simpleBaseModel = JsonConvertUtil.fromJson(dataLoadingStatus.data, SimpleBaseModel.class);
                    if (simpleBaseModel.code.equals("00")) {
                        mEditServiceLiveData.setValue("success");
                    } else {
                        ToastUtils.showShort(simpleBaseModel.msg);
                    }
                    // Cleared on both outcomes of a completed exchange, so the flag drops whether
                    // or not the server accepted the data.
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });


    }

    /**
     * 设置加载状态
     */
    private void setLoadingStatus(LiveData<DataLoadingStatus> loadingLiveData) {
        // Turns each Page status into the boolean flag: LOADING sets it, SUCCESS clears it, and
        // any other status clears it and forwards the message to mErrorLiveData.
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
     * Callers post the query map here; it feeds every list chain built by getOlderList and
     * getServiceProjectList.
     */
    public MutableLiveData<Map<String, Object>> getParamsLiveData() {
        return mParamsLD;
    }

    /**
     * Returns the field as it stands now, so read it after getOlderList; an earlier reference
     * keeps pointing at the empty placeholder.
     */
    public LiveData<PagedList<SelectOlderModel.RecordsBean>> getOlderListLiveData() {
        return mOlderListLD;
    }

    /**
     * Read after getServiceProjectList for the same reason as the elder list getter.
     */
    public LiveData<PagedList<ServiceProjectListModel.RecordsBean>> getServiceProjectLiveData() {
        return mServiceProjectListLD;
    }

    /**
     * Must be observed for getServiceProjectType results to be delivered.
     */
    public MediatorLiveData<List<ServiceProjectTypeModel.RecordsBean>> getServiceProjectTypeLD() {
        return mServiceProjectTypeLD;
    }

    /**
     * 删除增值服务
     */
    public void cancelData(int id, Map<String, Object> params) {
        // The id is appended to the CANCEL_SERVICE path, so id 42 gives CANCEL_SERVICE followed by
        // "42"; params and the literal 2 are passed through as given.
        LiveData<DataLoadingStatus<String>> liveData = HttpRepository.getInstance().fetchData("cancelService", ApiConstant.CANCEL_SERVICE + id,
                2, params, mApplication, String.class);
        mCancelServiceLiveData.addSource(liveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    SimpleBaseModel simpleBaseModel = JsonConvertUtil.fromJson(dataLoadingStatus.data,
                            SimpleBaseModel.class);
                    // Any code other than "00" shows the server's msg and clears the loading flag;
                    // mCancelServiceLiveData is not updated.
                    if (simpleBaseModel.code.equals("00")) {
                        mCancelServiceLiveData.setValue("success");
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
     * 修改增值服务
     */
    public void editData(EditServiceModel bean) {
        // The bean is sent as the request body, and the result goes to mEditServiceLiveData, the
        // same holder commitNewAddService uses.
        LiveData<DataLoadingStatus<String>> liveData = HttpRepository.getInstance().requestByBody(ApiConstant.EDIT_SERVICE, bean,
                String.class, mApplication);
        mEditServiceLiveData.addSource(liveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    SimpleBaseModel simpleBaseModel = JsonConvertUtil.fromJson(dataLoadingStatus.data, SimpleBaseModel.class);
                    if (simpleBaseModel.code.equals("00")) {
                        mEditServiceLiveData.setValue("success");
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
     * Observers see "success" both for a new-service commit and for an edit.
     */
    public MediatorLiveData<String> getEditServiceLiveData() {
        return mEditServiceLiveData;
    }

    /**
     * Emits only after a cancel returns code "00".
     */
    public MediatorLiveData<String> getCancelServiceLiveData() {
        return mCancelServiceLiveData;
    }
}
