/*
 * Handles login and permission loading. login sends the credentials map and, on a non-null result,
 * copies the token, account, ids, names and business type into the "syyl" preferences before
 * publishing the result, so other requests can read them from there. getPermissions reads the
 * orgId saved there and publishes the raw permissions text. Both calls drive the shared loading
 * and error LiveData from BaseViewModel, and each call adds a fresh source to its result
 * MediatorLiveData.
 */
package com.aldemex.sy.care.org.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.http.DataLoadingStatus;
import com.pridevel.corelibrary.http.Status;
import com.aldemex.sy.care.org.model.LoginResultModel;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.HashMap;
import java.util.Map;

public class LoginViewModel extends BaseViewModel {

    /**
     * Holds the last successful login result; it never receives null, because null data takes the
     * toast branch instead.
     */
    private MediatorLiveData<LoginResultModel> mResultLiveData;
    private MediatorLiveData<String> mPermissionData;
    private Application mApplication;

    public LoginViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;
        mResultLiveData = new MediatorLiveData<>();
        mPermissionData = new MediatorLiveData<>();
    }

    public void login(Map<String, Object> params) {

        // Uses request mode 2 of fetchData, while the other requests in these view models pass 1.
        LiveData<DataLoadingStatus<LoginResultModel>> liveData = HttpRepository.getInstance().fetchData("loginTag",
                ApiConstant.LOGIN,
                2,
                params,
                mApplication,
                LoginResultModel.class);

        mResultLiveData.addSource(liveData, new Observer<DataLoadingStatus<LoginResultModel>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<LoginResultModel> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    LoginResultModel resultEntity = dataLoadingStatus.data;
                    // A successful transport with null data counts as a rejected login: a fixed
                    // toast is shown, mResultLiveData is left unchanged, and the spinner is still
                    // hidden below.
                    if (resultEntity != null) {
                        //将数据保存到SP
                        SPUtils.getInstance("syyl").put("token", resultEntity.getToken());
                        SPUtils.getInstance("syyl").put("account", resultEntity.getAccount());
                        SPUtils.getInstance("syyl").put("id", resultEntity.getId());
                        SPUtils.getInstance("syyl").put("realName", resultEntity.getRealname());
                        SPUtils.getInstance("syyl").put("orgId", resultEntity.getOrgId());
                        SPUtils.getInstance("syyl").put("employeeId", resultEntity.getEmployeeId());
                        SPUtils.getInstance("syyl").put("businessType", resultEntity.getBusinessType());

                        if (!TextUtils.isEmpty(resultEntity.getOrgName())) {
                            SPUtils.getInstance("syyl").put("orgName", resultEntity.getOrgName());
                        } else {//空时，从orgIdList中查找
                            // Fallback when orgName is empty: the loop has no break, so the last
                            // matching entry wins, and if no entry matches, whatever orgName was
                            // stored before stays. For example, orgId 5 with list ids [3, 5, 5]
                            // stores the third entry's name.
                            if (resultEntity.getOrgIdList() != null && resultEntity.getOrgIdList().size() > 0) {
                                for (int i = 0; i < resultEntity.getOrgIdList().size(); i++) {
                                    if (resultEntity.getOrgIdList().get(i).getOrgId() == resultEntity.getOrgId()) {
                                        SPUtils.getInstance("syyl").put("orgName", resultEntity.getOrgIdList().get(i).getOrgName());
                                    }
                                }
                            }
                        }
                        // Published only after every put, so an observer reacting to it can
                        // already read the token and orgId from preferences.
                        mResultLiveData.setValue(dataLoadingStatus.data);
                    }else {
                        ToastUtils.showShort("账号或密码错误");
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
     * 获取登录的LiveData
     */
    public MediatorLiveData<LoginResultModel> getResultLiveData() {
        return mResultLiveData;
    }

    /**
     * Relies on the orgId written by login; the response is published as raw text with no code
     * check, and parsing is left to the observer.
     */
    public void getPermissions() {
        Map<String, Object> parma = new HashMap<>();
        parma.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        LiveData<DataLoadingStatus<String>> liveData = HttpRepository.getInstance().fetchData("permissionsTag",
                ApiConstant.APP_PERMISSIONS, 1, parma, mApplication, String.class);
        mPermissionData.addSource(liveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> listDataLoadingStatus) {
                Status status = listDataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    String data = listDataLoadingStatus.data;
                    mPermissionData.setValue(data);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(listDataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    public MediatorLiveData<String> getPermissionLD() {
        return mPermissionData;
    }

}
