/*
 * Loads and submits change applications: a paged list of applications, a paged list of older
 * members, single records for member detail, application detail, last assessment and service
 * level, and bed or service change requests. Each paged list runs a params map through
 * Transformations.map into a new PageRepository page, then switchMaps that page both to its
 * PagedList and to its load status. Each one-shot call hands its DataLoadingStatus stream to a
 * mediator. The mediator maps LOADING, SUCCESS and every other status onto mLoadingLiveData and
 * mErrorLiveData from BaseViewModel and, on success, onto its own result LiveData.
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
import com.aldemex.sy.care.org.model.ChangeApplyListBean;
import com.aldemex.sy.care.org.model.ChangeBedBean;
import com.aldemex.sy.care.org.model.ChangeInfoBean;
import com.aldemex.sy.care.org.model.ChangeServiceBean;
import com.aldemex.sy.care.org.model.LastAssessDescBean;
import com.aldemex.sy.care.org.model.OlderInfoBean;
import com.aldemex.sy.care.org.model.SelectOlderModel;
import com.aldemex.sy.care.org.model.ServiceLevelModel;
import com.aldemex.sy.care.org.page.Page;
import com.aldemex.sy.care.org.page.PageRepository;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;
import java.util.WeakHashMap;

public class ChangeApplyViewModel extends BaseViewModel {
    /**
     * Each mediator from here to mServiceLevelLiveData receives only the data of a successful
     * response, while loading and error states go to the shared base LiveData instead.
     */
    private MediatorLiveData<ChangeInfoBean> mChangeInfoLiveData;
    private MediatorLiveData<OlderInfoBean> mOlderInfoLiveData;
    private MediatorLiveData<String> mCommitBedLD;
    private MediatorLiveData<String> mCommitServiceLD;
    private MediatorLiveData<LastAssessDescBean> mLastAssessLD;
    private MediatorLiveData<ServiceLevelModel> mServiceLevelLiveData;
    /**
     * Stays null until getChangeLiveData first calls getChangeApplyList to build the chain.
     */
    private LiveData<PagedList<ChangeApplyListBean.RecordsBean>> mChangeApplyLD;
    /**
     * Feeds the change-application list: each map set here becomes a new PageRepository page once
     * the chain is observed.
     */
    private MutableLiveData<Map<String, Object>> mParamsLiveData;
    private Application application;

    public ChangeApplyViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        mParamsLiveData = new MutableLiveData<>();
        mOlderInfoLiveData = new MediatorLiveData<>();
        mChangeInfoLiveData = new MediatorLiveData<>();
        mCommitBedLD = new MediatorLiveData<>();
        mCommitServiceLD = new MediatorLiveData<>();
        mLastAssessLD = new MediatorLiveData<>();
        mServiceLevelLiveData = new MediatorLiveData<>();
        // mParamsLD and mOlderListLD are declared further down, and the mediator given to
        // mOlderListLD here is replaced each time getOlderList runs.
        mParamsLD = new MutableLiveData<>();
        mOlderListLD = new MediatorLiveData<>();
    }

    public void getChangeApplyList(){
        // Both switchMaps below observe this one mapped LiveData, so they read the same Page and
        // the list always matches the status it reports.
        LiveData<Page<ChangeApplyListBean.RecordsBean>> pageLiveData = Transformations.map(mParamsLiveData, new Function<Map<String, Object>, Page<ChangeApplyListBean.RecordsBean>>() {
            @Override
            public Page<ChangeApplyListBean.RecordsBean> apply(Map<String, Object> input) {
                return new PageRepository(application, input).getChangeApplyList();
            }
        });

        // When a new map produces a new page, switchMap stops forwarding the previous page's list.
        mChangeApplyLD = Transformations.switchMap(pageLiveData, new Function<Page<ChangeApplyListBean.RecordsBean>, LiveData<PagedList<ChangeApplyListBean.RecordsBean>>>() {
            @Override
            public LiveData<PagedList<ChangeApplyListBean.RecordsBean>> apply(Page<ChangeApplyListBean.RecordsBean> input) {
                return input.getListLiveData();
            }
        });

        LiveData<DataLoadingStatus> loadingLiveData = Transformations.switchMap(pageLiveData, new Function<Page<ChangeApplyListBean.RecordsBean>, LiveData<DataLoadingStatus>>() {
            @Override
            public LiveData<DataLoadingStatus> apply(Page<ChangeApplyListBean.RecordsBean> input) {
                return input.getDataStatus();
            }
        });

        // Each call adds a new status source to mLoadingLiveData, and any status other than
        // LOADING or SUCCESS counts as a failure and forwards its message to mErrorLiveData.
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

    public void getOlderInfoDetail(int memberId){
        // The org id is read from the SharedPreferences store named syyl at call time, so a change
        // there applies to the next request.
        int orgId = SPUtils.getInstance("syyl").getInt("orgId");
        // The path is prefix + orgId + "/" + memberId, so orgId 12 and memberId 345 give the
        // suffix "12/345".
        String url = ApiConstant.OLDER_INFO_DETAIL+orgId+"/"+ memberId;
        // Both ids travel in the path, so the query map is empty.
        LiveData<DataLoadingStatus<OlderInfoBean>> liveData = HttpRepository.getInstance().fetchData("olderInfoDetail",  url, 1, new WeakHashMap<String, Object>(), application, OlderInfoBean.class);
        // The source added here is not removed afterwards, so each earlier request can still push
        // its result into mOlderInfoLiveData when it finishes.
        mOlderInfoLiveData.addSource(liveData, new Observer<DataLoadingStatus<OlderInfoBean>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<OlderInfoBean> dataLoadingStatus) {
                if (dataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (dataLoadingStatus.status == Status.SUCCESS) {
                    // Only a SUCCESS replaces the member, and a failure leaves the last shown
                    // value in place.
                    mOlderInfoLiveData.setValue(dataLoadingStatus.data);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * The application id goes in the path and the org id goes in the query map.
     */
    public void getChangeInfoDetail(int id){
        Map<String , Object> param = new WeakHashMap<>();
        param.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        LiveData<DataLoadingStatus<ChangeInfoBean>> liveData = HttpRepository.getInstance().fetchData("changeApplyDescTag",  ApiConstant.CHANGE_APPLY_DESC+id, 1,
                param,
                application, ChangeInfoBean.class);

        mChangeInfoLiveData.addSource(liveData, new Observer<DataLoadingStatus<ChangeInfoBean>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<ChangeInfoBean> dataLoadingStatus) {
                if (dataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (dataLoadingStatus.status == Status.SUCCESS) {
                    mChangeInfoLiveData.setValue(dataLoadingStatus.data);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    public void getLastAssessDetail(int memberId){
        Map<String , Object> param = new WeakHashMap<>();
        param.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        // Unlike the member detail, this request sends both ids as query parameters against a
        // fixed URL.
        param.put("memberId", memberId);
        LiveData<DataLoadingStatus<LastAssessDescBean>> liveData = HttpRepository.getInstance().fetchData("lastAssessDescTag",  ApiConstant.LAST_ASSESS_DESC, 1,
                param,
                application, LastAssessDescBean.class);

        mLastAssessLD.addSource(liveData, new Observer<DataLoadingStatus<LastAssessDescBean>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<LastAssessDescBean> dataLoadingStatus) {
                if (dataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (dataLoadingStatus.status == Status.SUCCESS) {
                    mLastAssessLD.setValue(dataLoadingStatus.data);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Both commit methods post to the same endpoint and differ only in body type and in which
     * LiveData reports success, so a screen can tell a bed change from a service change.
     */
    public void commitBedData(ChangeBedBean params){
        LiveData<DataLoadingStatus<String>> liveData = HttpRepository.getInstance().requestByBody( ApiConstant.COMMIT_CHANGE_APPLY,
                      params, String.class, application);
        mCommitBedLD.addSource(liveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                if (dataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (dataLoadingStatus.status == Status.SUCCESS) {
                    // A transport SUCCESS still carries the server's own verdict: the raw string
                    // is parsed, and only code "00" counts as accepted.
                    SimpleBaseModel simpleBaseModel = JsonConvertUtil.fromJson(dataLoadingStatus.data, SimpleBaseModel.class);
                    // setValue notifies observers on every accepted commit even though the value
                    // is always "success", while a rejected commit only shows the server message
                    // in a toast and leaves mCommitBedLD unchanged.
                    if (simpleBaseModel.code.equals("00"))
                        mCommitBedLD.setValue("success");
                    else
                        ToastUtils.showShort(simpleBaseModel.msg);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Follows the same flow as commitBedData but sends a ChangeServiceBean body and reports
     * acceptance on mCommitServiceLD.
     */
    public void commitServiceData(ChangeServiceBean params){
        LiveData<DataLoadingStatus<String>> liveData = HttpRepository.getInstance().requestByBody( ApiConstant.COMMIT_CHANGE_APPLY,
               params,String.class, application);
        mCommitServiceLD.addSource(liveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                if (dataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (dataLoadingStatus.status == Status.SUCCESS) {
                    SimpleBaseModel simpleBaseModel = JsonConvertUtil.fromJson(dataLoadingStatus.data, SimpleBaseModel.class);
                    if (simpleBaseModel.code.equals("00"))
                        mCommitServiceLD.setValue("success");
                    else
                        ToastUtils.showShort(simpleBaseModel.msg);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * The caller's map is sent as is, and nothing is added here, not even the org id that the
     * other fetches read from preferences.
     */
    public void getServiceLevelInfo(Map<String , Object> params){
        LiveData<DataLoadingStatus<ServiceLevelModel>> liveData = HttpRepository.getInstance().fetchData("serviceLevel",  ApiConstant.SERVICE_LEVEL, 1,
                params,
              application, ServiceLevelModel.class);
        mServiceLevelLiveData.addSource(liveData, new Observer<DataLoadingStatus<ServiceLevelModel>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<ServiceLevelModel> dataLoadingStatus) {
                if (dataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (dataLoadingStatus.status == Status.SUCCESS) {
                    ServiceLevelModel serviceLevelModel = dataLoadingStatus.data;
                    mServiceLevelLiveData.setValue(serviceLevelModel);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * These hold the parameter stream and the list for the older-member picker, kept apart from
     * the change-application list above.
     */
    private MutableLiveData<Map<String, Object>> mParamsLD;
    private LiveData<PagedList<SelectOlderModel.RecordsBean>> mOlderListLD;
    public void getOlderList(){

        // Uses the same map-then-switchMap chain as getChangeApplyList, but each map builds an
        // older-member page.
        LiveData<Page<SelectOlderModel.RecordsBean>> pageLiveData = Transformations.map(mParamsLD, new Function<Map<String, Object>, Page<SelectOlderModel.RecordsBean>>() {
            @Override
            public Page<SelectOlderModel.RecordsBean> apply(Map<String, Object> input) {
                return new PageRepository(application, input).getOlderList();
            }
        });

        mOlderListLD = Transformations.switchMap(pageLiveData, new Function<Page<SelectOlderModel.RecordsBean>, LiveData<PagedList<SelectOlderModel.RecordsBean>>>() {
            @Override
            public LiveData<PagedList<SelectOlderModel.RecordsBean>> apply(Page<SelectOlderModel.RecordsBean> input) {
                return input.getListLiveData();
            }
        });

        LiveData<DataLoadingStatus> loadingLiveData = Transformations.switchMap(pageLiveData, new Function<Page<SelectOlderModel.RecordsBean>, LiveData<DataLoadingStatus>>() {
            @Override
            public LiveData<DataLoadingStatus> apply(Page<SelectOlderModel.RecordsBean> input) {
                return input.getDataStatus();
            }
        });
        // Runs on every rebuild, so each call leaves one more status source attached to
        // mLoadingLiveData.
        setLoadingStatus(loadingLiveData);
    }

    /**
     * Uses the same status mapping as the observer in getChangeApplyList: LOADING shows progress,
     * SUCCESS hides it, and anything else hides it and reports the message.
     */
    private void setLoadingStatus(LiveData<DataLoadingStatus> loadingLiveData){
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
     * Despite the similar name, this returns the older-member list's params, not the
     * change-application params returned by getParamsLiveData.
     */
    public MutableLiveData<Map<String, Object>> getParamLiveData(){
        return mParamsLD;
    }

    public MediatorLiveData<String> commitBed() {
        return mCommitBedLD;
    }

    /**
     * Emits "success" after each accepted service change, while bed changes report on commitBed
     * instead.
     */
    public MediatorLiveData<String> commitService() {
        return mCommitServiceLD;
    }

    public MediatorLiveData<OlderInfoBean> getOlderInfoLD(){
        return mOlderInfoLiveData;
    }

    public MediatorLiveData<ChangeInfoBean> getChangeInfoLD(){ return mChangeInfoLiveData; }

    public MediatorLiveData<LastAssessDescBean> getLastAssessLD(){ return mLastAssessLD; }

    public MediatorLiveData<ServiceLevelModel> getServiceLevelInfoLD() { return mServiceLevelLiveData; }

    /**
     * The chain is built on the first call only; later calls return the same LiveData, which
     * creates one PageRepository for each map.
     */
    public LiveData<PagedList<ChangeApplyListBean.RecordsBean>> getChangeLiveData(){
        if (mChangeApplyLD == null) {
            getChangeApplyList();
        }
        return mChangeApplyLD;
    }

    /**
     * A map pushed here before the list is observed is not lost, because LiveData keeps the latest
     * value and delivers it once the chain becomes active.
     */
    public MutableLiveData<Map<String, Object>> getParamsLiveData(){
        return mParamsLiveData;
    }

    /**
     * Rebuilds the older-member list chain, driven by mParamsLD, on every call: the constructor
     * already sets mOlderListLD, so a null check can't tell the first call.
     */
    public LiveData<PagedList<SelectOlderModel.RecordsBean>> getOlderListLiveData(){
        // Once observed, the fresh chain picks up the current map in mParamsLD and builds a new
        // page from it, so the last parameters load again.
        getOlderList();
        return mOlderListLD;
    }
}
