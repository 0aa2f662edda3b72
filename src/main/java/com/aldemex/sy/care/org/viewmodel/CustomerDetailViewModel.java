/*
 * Loads four kinds of customer detail and sends two change requests, each through
 * HttpRepository.fetchData, and gives each outcome its own MediatorLiveData for the screen to
 * observe. Each request method adds the returned status LiveData as a source of one result
 * LiveData. Its observer raises the inherited loading flag on LOADING, stores the data on SUCCESS,
 * and passes the message to the inherited error LiveData on any other status. The two change calls
 * also parse the reply body and publish the literal "success" only when its code is "00". A
 * MediatorLiveData follows its sources only while it has an active observer, so a reply, including
 * its loading and error updates, is handled only once the matching getter's LiveData is observed.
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
import com.aldemex.sy.care.org.model.CustomerAdvisoryDetailModel;
import com.aldemex.sy.care.org.model.CustomerReservationModel;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;
import java.util.WeakHashMap;

public class CustomerDetailViewModel extends BaseViewModel {
    /**
     * Holds the advisory detail from getCustomerAdvisoryDetail; it is exposed through
     * getResultLiveData, not through a getter named after advisories.
     */
    private MediatorLiveData<CustomerAdvisoryDetailModel> mAdvisoryLiveData;
    /**
     * Holds the customer record from getCustomerDetail; it shares its model type with
     * mAdvisoryLiveData but is filled by a different endpoint, so neither overwrites the other.
     */
    private MediatorLiveData<CustomerAdvisoryDetailModel> mCustomerLD;
    /**
     * Reservation from getCustomerBookDetail, which sends the id as a parameter.
     */
    private MediatorLiveData<CustomerReservationModel> mBookLiveData;
    /**
     * Receives only the literal "success"; a refused change leaves it untouched and shows a toast
     * instead.
     */
    private MediatorLiveData<String> mChangeAssessLiveData;
    private MediatorLiveData<String> mChangeLiveLiveData;
    /**
     * Reservation from getBookingDetail, which puts the id in the request path.
     */
    private MediatorLiveData<CustomerReservationModel> mBooingDescLD;
    /**
     * Kept so that detail loads can pass the application context and change calls can pass the
     * Application itself to the repository.
     */
    private Application mApplication;

    public CustomerDetailViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;
        mAdvisoryLiveData = new MediatorLiveData<>();
        mBookLiveData = new MediatorLiveData<>();
        mChangeAssessLiveData = new MediatorLiveData<>();
        mChangeLiveLiveData = new MediatorLiveData<>();
        mBooingDescLD = new MediatorLiveData<>();
        mCustomerLD = new MediatorLiveData<>();
    }

    /**
     * Requests a reservation with the id appended to ApiConstant.BOOING_DESC, so id 42 gives that
     * constant followed by "42", with an empty parameter map, and routes the result into
     * mBooingDescLD.
     */
    public void getBookingDetail(int id) {
        LiveData<DataLoadingStatus<CustomerReservationModel>> recommendTaskLiveData =
                HttpRepository.getInstance().fetchData("bookingDetail",
                        ApiConstant.BOOING_DESC + id, 1,
                        new WeakHashMap<String, Object>(), mApplication.getApplicationContext(), CustomerReservationModel.class);
        mBooingDescLD.addSource(recommendTaskLiveData, new Observer<DataLoadingStatus<CustomerReservationModel>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<CustomerReservationModel> customerAdvisoryDetailModelDataLoadingStatus) {
                // The loading flag is shared with every other request in this class, so whichever
                // request reaches SUCCESS or failure first turns it off, even if another request
                // is still loading.
                if (customerAdvisoryDetailModelDataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (customerAdvisoryDetailModelDataLoadingStatus.status == Status.SUCCESS) {
                    // The data is published exactly as received, so a SUCCESS that carries null
                    // data sets null on mBooingDescLD.
                    mBooingDescLD.setValue(customerAdvisoryDetailModelDataLoadingStatus.data);
                    mLoadingLiveData.setValue(false);
                } else {
                    // Any status other than LOADING or SUCCESS is treated as a failure, and its
                    // message goes to the inherited error LiveData.
                    mErrorLiveData.setValue(customerAdvisoryDetailModelDataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Follows the same flow as getBookingDetail, but appends the id to
     * ApiConstant.CUSTOMER_ADVISORY_DETAIL and publishes the model to mAdvisoryLiveData.
     */
    public void getCustomerAdvisoryDetail(int id) {
        LiveData<DataLoadingStatus<CustomerAdvisoryDetailModel>> recommendTaskLiveData =
                HttpRepository.getInstance().fetchData("customerAdvisoryDetail",
                        ApiConstant.CUSTOMER_ADVISORY_DETAIL + id, 1,
                        new WeakHashMap<String, Object>(), mApplication.getApplicationContext(), CustomerAdvisoryDetailModel.class);
        mAdvisoryLiveData.addSource(recommendTaskLiveData, new Observer<DataLoadingStatus<CustomerAdvisoryDetailModel>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<CustomerAdvisoryDetailModel> customerAdvisoryDetailModelDataLoadingStatus) {
                if (customerAdvisoryDetailModelDataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (customerAdvisoryDetailModelDataLoadingStatus.status == Status.SUCCESS) {
                    mAdvisoryLiveData.setValue(customerAdvisoryDetailModelDataLoadingStatus.data);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(customerAdvisoryDetailModelDataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Unlike getBookingDetail, this method sends the id as the "id" entry of the parameter map
     * rather than in the path, and publishes the reservation to mBookLiveData.
     */
    public void getCustomerBookDetail(int id) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("id", id);
        LiveData<DataLoadingStatus<CustomerReservationModel>> recommendTaskLiveData =
                HttpRepository.getInstance().fetchData("customerBookDetail",
                        ApiConstant.CUSTOMER_BOOK_DETAIL, 1, params, mApplication.getApplicationContext(), CustomerReservationModel.class);
        mBookLiveData.addSource(recommendTaskLiveData, new Observer<DataLoadingStatus<CustomerReservationModel>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<CustomerReservationModel> customerReservationModelDataLoadingStatus) {
                if (customerReservationModelDataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (customerReservationModelDataLoadingStatus.status == Status.SUCCESS) {
                    mBookLiveData.setValue(customerReservationModelDataLoadingStatus.data);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(customerReservationModelDataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Fetches customer info by passing customerId as a parameter to ApiConstant.CUSTOMER_INFO. The
     * result lands in mCustomerLD, kept apart from the advisory detail even though the model type
     * is the same.
     */
    public void getCustomerDetail(int customerId) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("customerId", customerId);
        LiveData<DataLoadingStatus<CustomerAdvisoryDetailModel>> recommendTaskLiveData =
                HttpRepository.getInstance().fetchData("customerDetail",
                        ApiConstant.CUSTOMER_INFO, 1, params, mApplication.getApplicationContext(), CustomerAdvisoryDetailModel.class);
        mCustomerLD.addSource(recommendTaskLiveData, new Observer<DataLoadingStatus<CustomerAdvisoryDetailModel>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<CustomerAdvisoryDetailModel> customerAdvisoryDetailModelDataLoadingStatus) {
                if (customerAdvisoryDetailModelDataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (customerAdvisoryDetailModelDataLoadingStatus.status == Status.SUCCESS) {
                    mCustomerLD.setValue(customerAdvisoryDetailModelDataLoadingStatus.data);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(customerAdvisoryDetailModelDataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Sends the caller's map as given to ApiConstant.CHANGE_ASSESS and asks for the raw reply as a
     * String, which this method parses instead of the repository.
     */
    public void changeAssess(Map<String, Object> params) {
        LiveData<DataLoadingStatus<String>> loginLiveData =
                HttpRepository.getInstance().fetchData("changeAssess",
                        ApiConstant.CHANGE_ASSESS, 2, params, mApplication, String.class);
        mChangeAssessLiveData.addSource(loginLiveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> stringDataLoadingStatus) {
                if (stringDataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (stringDataLoadingStatus.status == Status.SUCCESS) {
                    // A transport-level SUCCESS does not mean the change was accepted, so the body
                    // is parsed into SimpleBaseModel to read its code.
                    SimpleBaseModel baseModel = JsonConvertUtil.fromJson(stringDataLoadingStatus.data, SimpleBaseModel.class);
                    // Only code "00" publishes "success". Any other code shows the server's msg as
                    // a short toast and emits nothing here. A second accepted change sets
                    // "success" again, and LiveData dispatches it even though the value is equal.
                    if (baseModel.code.equals("00")) {
                        mChangeAssessLiveData.setValue("success");
                    } else {
                        ToastUtils.showShort(baseModel.msg);
                    }
                    // Loading is cleared whether the server accepted or refused the change.
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(stringDataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Works like changeAssess but posts to ApiConstant.CHANGE_LIVE and publishes to
     * mChangeLiveLiveData.
     */
    public void changeLive(Map<String, Object> params) {
        LiveData<DataLoadingStatus<String>> loginLiveData =
                HttpRepository.getInstance().fetchData("changeLive",
                        ApiConstant.CHANGE_LIVE, 2, params, mApplication, String.class);
        mChangeLiveLiveData.addSource(loginLiveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> stringDataLoadingStatus) {
                if (stringDataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (stringDataLoadingStatus.status == Status.SUCCESS) {
                    SimpleBaseModel baseModel = JsonConvertUtil.fromJson(stringDataLoadingStatus.data, SimpleBaseModel.class);
                    if (baseModel.code.equals("00")) {
                        mChangeLiveLiveData.setValue("success");
                    } else {
                        ToastUtils.showShort(baseModel.msg);
                    }
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(stringDataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Returns the advisory detail filled by getCustomerAdvisoryDetail.
     */
    public MediatorLiveData<CustomerAdvisoryDetailModel> getResultLiveData() {
        return mAdvisoryLiveData;
    }

    /**
     * Filled by getCustomerBookDetail; getBooingDescLiveData holds the path-based reservation
     * lookup instead.
     */
    public MediatorLiveData<CustomerReservationModel> getBookLiveData() {
        return mBookLiveData;
    }

    public MediatorLiveData<String> getAssessLiveData() {
        return mChangeAssessLiveData;
    }

    public MediatorLiveData<String> getLiveLiveData() {
        return mChangeLiveLiveData;
    }

    /**
     * Filled by getBookingDetail, not by getCustomerBookDetail.
     */
    public MediatorLiveData<CustomerReservationModel> getBooingDescLiveData() {
        return mBooingDescLD;
    }

    /**
     * Filled by getCustomerDetail.
     */
    public MediatorLiveData<CustomerAdvisoryDetailModel> getCustomerLiveData() {
        return mCustomerLD;
    }
}
