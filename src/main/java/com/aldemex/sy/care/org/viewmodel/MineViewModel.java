/*
 * Runs account-related requests over HttpRepository and publishes each outcome on a mediator
 * dedicated to that action. Each action method starts one request and attaches it as a source of
 * its mediator. The observer maps LOADING, SUCCESS and failure onto the inherited loading flag,
 * the action's own result and the inherited error message. The string actions parse the response
 * body as a SimpleBaseModel and publish "success" only when its code is "00". Any other code shows
 * the server's msg as a short toast and leaves the mediator unchanged. Employee info is the
 * exception: it publishes the typed bean directly.
 */
package com.aldemex.sy.care.org.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.base.SimpleBaseModel;
import com.pridevel.corelibrary.http.DataLoadingStatus;
import com.pridevel.corelibrary.http.Status;
import com.pridevel.corelibrary.util.JsonConvertUtil;
import com.aldemex.sy.care.org.model.ChangePhoneBean;
import com.aldemex.sy.care.org.model.EmployeeInfoBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.SuggestionBean;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class MineViewModel extends BaseViewModel {

    private Application mApplication;
    /**
     * One result mediator per string action lets a screen tell which action succeeded; each of
     * them is only ever set to "success".
     */
    private MediatorLiveData<String> mSuggestionLD, mGetCodeLD, mCheckCodeLD, mUpdateInfoLD, mLogOutLD;
    private MediatorLiveData<EmployeeInfoBean> mEmployeeInfoLD;

    public MineViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;
        mSuggestionLD = new MediatorLiveData<>();
        mGetCodeLD = new MediatorLiveData<>();
        mCheckCodeLD = new MediatorLiveData<>();
        mEmployeeInfoLD = new MediatorLiveData<>();
        mUpdateInfoLD = new MediatorLiveData<>();
        mLogOutLD = new MediatorLiveData<>();
    }

    /**
     * Sends the bean as the request body rather than as query parameters. On success the string
     * payload is itself JSON and is parsed a second time into SimpleBaseModel.
     */
    public void commitSuggestion(SuggestionBean bean){
        LiveData<DataLoadingStatus<String>> suggestionLD = HttpRepository.getInstance().requestByBody(ApiConstant.COMMIT_SUGGESTION, bean, String.class, mApplication);
        mSuggestionLD.addSource(suggestionLD, new Observer<DataLoadingStatus<String>>(){

            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> suggestionBeanDataLoadingStatus) {
                if (suggestionBeanDataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (suggestionBeanDataLoadingStatus.status == Status.SUCCESS) {
                    SimpleBaseModel model = JsonConvertUtil.fromJson(suggestionBeanDataLoadingStatus.data, SimpleBaseModel.class);
                    // Only code "00" counts as success. Any other code toasts model.msg and leaves
                    // mSuggestionLD untouched, so observers see no new value.
                    if (model.code.equals("00")) {
                        mSuggestionLD.setValue("success");
                    } else {
                        ToastUtils.showShort((model.msg));
                    }
                    // The loading flag is cleared for both server outcomes, because the request
                    // itself has finished either way.
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(suggestionBeanDataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * params go to fetchData unchanged, so the caller must fill in every field the endpoint needs.
     */
    public void getCode(Map<String, Object> params) {

        LiveData<DataLoadingStatus<String>> getCode = HttpRepository.getInstance().fetchData("getCode", ApiConstant.GET_CODE, 1, params, mApplication, String.class);
        // Each call attaches a new source. An observer of mGetCodeLD receives "success" once for
        // each request that returns code "00".
        mGetCodeLD.addSource(getCode, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> getCodeBeanDataLoadingStatus) {
                if (getCodeBeanDataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (getCodeBeanDataLoadingStatus.status == Status.SUCCESS) {
                    SimpleBaseModel model = JsonConvertUtil.fromJson(getCodeBeanDataLoadingStatus.data, SimpleBaseModel.class);
                    if (model.code.equals("00")) {
                        mGetCodeLD.setValue("success");
                    } else {
                        ToastUtils.showShort((model.msg));
                    }
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(getCodeBeanDataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Follows the same flow as commitSuggestion, with a ChangePhoneBean as the body; success lands
     * in mCheckCodeLD.
     */
    public void checkCode(ChangePhoneBean phoneBean) {
        LiveData<DataLoadingStatus<String>> checkCode = HttpRepository.getInstance().requestByBody(ApiConstant.CHECK_CODE, phoneBean, String.class, mApplication);
        mCheckCodeLD.addSource(checkCode, new Observer<DataLoadingStatus<String>>(){

            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> suggestionBeanDataLoadingStatus) {
                if (suggestionBeanDataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (suggestionBeanDataLoadingStatus.status == Status.SUCCESS) {
                    SimpleBaseModel model = JsonConvertUtil.fromJson(suggestionBeanDataLoadingStatus.data, SimpleBaseModel.class);
                    if (model.code.equals("00")) {
                        mCheckCodeLD.setValue("success");
                    } else {
                        ToastUtils.showShort((model.msg));
                    }
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(suggestionBeanDataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * The id is appended to the endpoint path, so employeeId 42 requests ApiConstant.EMPLOYEE_INFO
     * followed by "42"; the params map stays empty.
     */
    public void getEmployeeInfo(int employeeId) {
        Map<String, Object> params = new WeakHashMap<>();
        LiveData<DataLoadingStatus<EmployeeInfoBean>> employeeInfoLD = HttpRepository.getInstance().fetchData("employeeInfo", ApiConstant.EMPLOYEE_INFO + employeeId, 1, params, mApplication, EmployeeInfoBean.class);
        mEmployeeInfoLD.addSource(employeeInfoLD, new Observer<DataLoadingStatus<EmployeeInfoBean>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<EmployeeInfoBean> employeeInfoBeanDataLoadingStatus) {
                if (employeeInfoBeanDataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (employeeInfoBeanDataLoadingStatus.status == Status.SUCCESS) {
                    // The body is already typed as EmployeeInfoBean and is published as-is, with
                    // no code check.
                    EmployeeInfoBean bean = employeeInfoBeanDataLoadingStatus.data;
                    if(bean != null){
                        mEmployeeInfoLD.setValue(bean);
                    }else{
                        // A SUCCESS without data triggers the event only when the message equals
                        // this exact text. Any other message is dropped, though the loading flag
                        // below is still cleared.
                        if(employeeInfoBeanDataLoadingStatus.message.equals("用户未登录")){
                            // 32: event code for a lost login session
                            EventModel<String> flushModel = new EventModel<String>(32, "");
                            // Posting on the default EventBus lets any subscriber registered for
                            // this event react, without this ViewModel knowing who handles it.
                            EventBus.getDefault().post(flushModel);
                        }
                    }
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(employeeInfoBeanDataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    public void updateInfo(Map<String, Object> params){
        // Passes 2 as the third fetchData argument where every other fetchData call in this class
        // passes 1. The result handling matches the other string actions.
        LiveData<DataLoadingStatus<String>> updateInfo = HttpRepository.getInstance().fetchData("updateEmployeeInfo", ApiConstant.UPDATE_EMPLOYEE_INFO, 2, params, mApplication, String.class);
        mUpdateInfoLD.addSource(updateInfo, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> updateInfoBeanDataLoadingStatus) {
                if (updateInfoBeanDataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (updateInfoBeanDataLoadingStatus.status == Status.SUCCESS) {
                    SimpleBaseModel model = JsonConvertUtil.fromJson(updateInfoBeanDataLoadingStatus.data, SimpleBaseModel.class);
                    if (model.code.equals("00")) {
                        mUpdateInfoLD.setValue("success");
                    } else {
                        ToastUtils.showShort((model.msg));
                    }
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(updateInfoBeanDataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * This method changes nothing besides the LiveData values. mLogOutLD gets "success" only when
     * the server answers code "00".
     */
    public void logOut(Map<String, Object> params){
        LiveData<DataLoadingStatus<String>> logOutLD = HttpRepository.getInstance().fetchData("logOutTag", ApiConstant.LOGOUT, 1, params, mApplication, String.class);
        mLogOutLD.addSource(logOutLD, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> logOutBeanDataLoadingStatus) {
                if (logOutBeanDataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (logOutBeanDataLoadingStatus.status == Status.SUCCESS) {
                    SimpleBaseModel model = JsonConvertUtil.fromJson(logOutBeanDataLoadingStatus.data, SimpleBaseModel.class);
                    if (model.code.equals("00")) {
                        mLogOutLD.setValue("success");
                    } else {
                        ToastUtils.showShort((model.msg));
                    }
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(logOutBeanDataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * The getters hand out the mediators themselves, so observers attach directly to the values
     * the action methods write.
     */
    public MediatorLiveData<String> getSuggestionLD() {
        return mSuggestionLD;
    }

    public MediatorLiveData<String> getCodeLD() {
        return mGetCodeLD;
    }

    public MediatorLiveData<String> checkCodeLD() {
        return mCheckCodeLD;
    }

    public MediatorLiveData<String> updateInfoLD() {
        return mUpdateInfoLD;
    }

    public MediatorLiveData<String> logOutLD() {
        return mLogOutLD;
    }

    public MediatorLiveData<EmployeeInfoBean> getEmployeeInfoLD() {
        return mEmployeeInfoLD;
    }
}
