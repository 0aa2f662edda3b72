/*
 * Paging factory for CustomerManageListModel.RecordsModel rows, keyed by Integer, that makes a new
 * CustomerManageListDataSource on each create and posts it to mLiveData for observers.
 */
package com.aldemex.sy.care.org.page.factory;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.aldemex.sy.care.org.model.CustomerManageListModel;
import com.aldemex.sy.care.org.page.source.CustomerManageListDataSource;

import java.util.Map;

public class CustomerManageListFactory extends DataSource.Factory<Integer, CustomerManageListModel.RecordsModel> {

    public MutableLiveData<CustomerManageListDataSource> mLiveData = new MutableLiveData<>();

    private Application mApplication;
    private Map<String, Object> mParams;

    /**
     * 构造方法
     *
     * @param application
     * @param params
     */
    public CustomerManageListFactory(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;
    }

    @Override
    public DataSource<Integer, CustomerManageListModel.RecordsModel> create() {
        CustomerManageListDataSource dataSource = new CustomerManageListDataSource(mApplication, mParams);
        // postValue is used so create may run on any thread; the latest source reaches observers
        // once it is dispatched.
        mLiveData.postValue(dataSource);
        return dataSource;
    }

}
