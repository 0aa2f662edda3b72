/*
 * Fetches apartment measurement data over HTTP and gives each kind of response its own
 * MediatorLiveData for the view to observe. Each request method gets a LiveData of
 * DataLoadingStatus from HttpRepository and adds it as a source of the matching mediator. The
 * observer turns LOADING into a true loading flag. It turns SUCCESS into a new mediator value, or
 * into a "success" string for the add call, and any other status into an error message; both of
 * these clear the loading flag. The loading and error LiveData come from BaseViewModel and are
 * shared by all six requests, so whichever status arrives last decides what they show.
 */
package com.aldemex.sy.care.org.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.base.SimpleBaseModel;
import com.pridevel.corelibrary.http.DataLoadingStatus;
import com.pridevel.corelibrary.http.Status;
import com.pridevel.corelibrary.util.JsonConvertUtil;
import com.aldemex.sy.care.org.model.ApartmentMeasureBean;
import com.aldemex.sy.care.org.model.ApartmentMeasureMoreBean;
import com.aldemex.sy.care.org.model.ApartmentOlderMeasureBean;
import com.aldemex.sy.care.org.model.ApartmentOlderMeasureDescBean;
import com.aldemex.sy.care.org.model.MeasureConditionBean;
import com.aldemex.sy.care.org.model.StatisticSO;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;
import java.util.WeakHashMap;

public class ApartmentMeasureViewModel extends BaseViewModel {

    /**
     * Kept only to hand a context to HttpRepository on each request.
     */
    private Application mApplication;
    private MutableLiveData<Map<String, Object>> mParamsLiveData;
    /**
     * Each mediator keeps the last successful result of one request. Because MediatorLiveData
     * observes its sources only while it has an active observer, the view must observe a mediator,
     * or no status for that request is handled, not even LOADING.
     */
    private MediatorLiveData<ApartmentMeasureBean> mMeasureListLD;
    private MediatorLiveData<ApartmentMeasureMoreBean> mMeasureMoreLD;
    private MediatorLiveData<MeasureConditionBean> mMeasureConditionsLD;
    private MediatorLiveData<ApartmentOlderMeasureDescBean> mOlderMeasureDescLD;
    private MediatorLiveData<ApartmentOlderMeasureBean> mOlderAllMeasureLD;
    private MediatorLiveData<String> mResultLD;

    public ApartmentMeasureViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;
        mParamsLiveData = new MutableLiveData<>();
        mMeasureListLD = new MediatorLiveData<>();
        mMeasureMoreLD = new MediatorLiveData<>();
        mMeasureConditionsLD = new MediatorLiveData<>();
        mOlderMeasureDescLD = new MediatorLiveData<>();
        mOlderAllMeasureLD = new MediatorLiveData<>();
        mResultLD = new MediatorLiveData<>();
    }

    /**
     * 获取仟检人数列表并赋值给mMeasureListLD
     * @param body 请求参数对象
     */
    public void getApartmentMeasureList(StatisticSO body){
        // The URL is a fixed constant here, and all filter values travel in the StatisticSO body.
        String url = ApiConstant.APARTMENT_MEASURE_LIST;
        LiveData<DataLoadingStatus<ApartmentMeasureBean>> resultLD =
            HttpRepository.getInstance().requestByBody(url, body,
                ApartmentMeasureBean.class, mApplication.getApplicationContext());
        // Each call adds a new source, and nothing here ever removes one, so an earlier request's
        // LiveData stays attached and any later update from it still reaches this mediator.
        mMeasureListLD.addSource(resultLD, new Observer<DataLoadingStatus<ApartmentMeasureBean>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<ApartmentMeasureBean> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                // LOADING raises the shared spinner flag. SUCCESS stores the data before lowering
                // the flag. Every other status copies the message into mErrorLiveData and leaves
                // mMeasureListLD holding its previous value.
                if(status == Status.LOADING){
                    mLoadingLiveData.setValue(true);
                }else if(status == Status.SUCCESS){
                    mMeasureListLD.setValue(dataLoadingStatus.data);
                    mLoadingLiveData.setValue(false);
                }else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Holds the latest successful list, or null until the first SUCCESS arrives.
     */
    public MediatorLiveData<ApartmentMeasureBean> getMeasureListLD(){
        return mMeasureListLD;
    }

    /**
     * 获取楼栋筛选框
     */
    public void getMeasureConditions(){
        Map<String, Object> mparams = new WeakHashMap<>();
        // orgId is read from the "syyl" preferences twice, once as a parameter and once for the
        // path. For example, orgId 12 gives the conditions URL constant followed by "12", plus
        // params {orgId=12}.
        mparams.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        String url = ApiConstant.APARTMENT_MEASURE_CONDITIOONS+SPUtils.getInstance("syyl").getInt("orgId");
        LiveData<DataLoadingStatus<MeasureConditionBean>> resultLD =
            HttpRepository.getInstance().fetchData("apartmentMeasureConditionsTag",
                url, 1, mparams, mApplication.getApplicationContext(),
                MeasureConditionBean.class);
        // Handled the same way as the list request: on SUCCESS the filter conditions replace the
        // previous value, and on an error the old value stays.
        mMeasureConditionsLD.addSource(resultLD, new Observer<DataLoadingStatus<MeasureConditionBean>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<MeasureConditionBean> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if(status == Status.LOADING){
                    mLoadingLiveData.setValue(true);
                }else if(status == Status.SUCCESS){
                    mMeasureConditionsLD.setValue(dataLoadingStatus.data);
                    mLoadingLiveData.setValue(false);
                }else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    public MediatorLiveData<MeasureConditionBean> getMeasureConditionsLD(){
        return mMeasureConditionsLD;
    }

    /**
     * 获取长者测量详情
     * @param id 测量记录id
     * @param businessType 业务类型
     */
    public void getOlderMeasureDetail(int id,int businessType){
        Map<String, Object> mparams = new WeakHashMap<>();
        // The record id goes into the URL path, while orgId and businessType go in the params. For
        // example, id 35 and businessType 2 produce a URL ending in "35" and params {orgId=<stored
        // id>, businessType=2}.
        mparams.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        mparams.put("businessType",businessType);
        String url = ApiConstant.APARTMENT_OLDERMEASURE_DESC+id;
        LiveData<DataLoadingStatus<ApartmentOlderMeasureDescBean>> resultLD =
                HttpRepository.getInstance().fetchData("olderMeasureDetail",
                        url,1,mparams,mApplication.getApplicationContext(),
                        ApartmentOlderMeasureDescBean.class);
        // A second call for another record adds another source. Whichever response reaches SUCCESS
        // last becomes the value the detail screen sees.
        mOlderMeasureDescLD.addSource(resultLD, new Observer<DataLoadingStatus<ApartmentOlderMeasureDescBean>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<ApartmentOlderMeasureDescBean> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if(status == Status.LOADING){
                    mLoadingLiveData.setValue(true);
                }else if(status == Status.SUCCESS){
                    mOlderMeasureDescLD.setValue(dataLoadingStatus.data);
                    mLoadingLiveData.setValue(false);
                }else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    public MediatorLiveData<ApartmentOlderMeasureDescBean> getOlderMeasureDescLD(){
        return mOlderMeasureDescLD;
    }

    //仟检测量列表里查询长者测量详情
    public void getOlderMeasureInfo(Map<String, Object> params){
        // The caller's params are sent unchanged, so the caller must supply every key this
        // endpoint needs.
        String url = ApiConstant.APARTMENT_OLDER_MEASUREALLINFO;
        LiveData<DataLoadingStatus<ApartmentOlderMeasureBean>> olderMeasureLD =
                HttpRepository.getInstance().fetchData("olderMeasureAllInfo",
                        url,1,params,mApplication,
                        ApartmentOlderMeasureBean.class);
        // On SUCCESS the whole measurement record for one elder replaces the previous value.
        mOlderAllMeasureLD.addSource(olderMeasureLD, new Observer<DataLoadingStatus<ApartmentOlderMeasureBean>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<ApartmentOlderMeasureBean> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if(status == Status.LOADING){
                    mLoadingLiveData.setValue(true);
                }else if(status == Status.SUCCESS){

                    mOlderAllMeasureLD.setValue(dataLoadingStatus.data);
                    mLoadingLiveData.setValue(false);
                }else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }

        });
    }

    public MediatorLiveData<ApartmentOlderMeasureBean> getOlderAllMeasureLiveData(){
        return mOlderAllMeasureLD;
    }

    /**
     * 获取选中长者的量表列表
     * @param body 请求参数对象
     */
    public void getOlderMeasureMoreList(StatisticSO body,String url){

        // The caller supplies the URL, so responses from different endpoints all land in
        // mMeasureMoreLD and must share the ApartmentMeasureMoreBean shape.
        LiveData<DataLoadingStatus<ApartmentMeasureMoreBean>> resultLD =
                HttpRepository.getInstance().requestByBody(url, body,
                        ApartmentMeasureMoreBean.class, mApplication.getApplicationContext());
        mMeasureMoreLD.addSource(resultLD, new Observer<DataLoadingStatus<ApartmentMeasureMoreBean>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<ApartmentMeasureMoreBean> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if(status == Status.LOADING){
                    mLoadingLiveData.setValue(true);
                }else if(status == Status.SUCCESS){
                    mMeasureMoreLD.setValue(dataLoadingStatus.data);
                    mLoadingLiveData.setValue(false);
                }else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    public MediatorLiveData<ApartmentMeasureMoreBean> getOlderMeasureMoreLD(){
        return mMeasureMoreLD;
    }

    //新增长者测量结果
    public void addOlderMeasureInfo(ApartmentMeasureMoreBean.MeasureInfoBean body, String url){
        // The response is requested as a raw String so that its business code can be checked here
        // instead of being mapped to a bean.
        LiveData<DataLoadingStatus<String>> resultLD =
                HttpRepository.getInstance().requestByBody(url, body,
                        String.class, mApplication.getApplicationContext());
        mResultLD.addSource(resultLD, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if(status == Status.LOADING){
                    mLoadingLiveData.setValue(true);
                }else if(status == Status.SUCCESS){
                    String jsonStr = dataLoadingStatus.data;
                    SimpleBaseModel simpleBaseModel = JsonConvertUtil.fromJson(jsonStr, SimpleBaseModel.class);
                    // Code "00" posts "success". Any other code only shows the server's msg as a
                    // toast and leaves mResultLD unchanged, so the view gets no callback for a
                    // rejected submission. Loading is cleared in both cases.
                    if(simpleBaseModel.code.equals("00")){
                       mResultLD.setValue("success");
                    }else {
                       ToastUtils.showShort(simpleBaseModel.msg);
                    }
                    mLoadingLiveData.setValue(false);
                }else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Only ever carries "success". Server rejections appear as toasts, and network failures appear
     * through the inherited error LiveData.
     */
    public MediatorLiveData<String> getAddMeasureInfoResult(){
        return mResultLD;
    }
}
