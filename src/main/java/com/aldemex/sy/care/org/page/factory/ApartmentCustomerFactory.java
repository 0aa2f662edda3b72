/*
 * Paging factory that builds a new ApartmentCustomerDataSource, keyed by Integer, for
 * ApartmentCustomerBean.RecordsBean rows each time the paging library asks. It publishes each new
 * source through mLiveData.
 */
package com.aldemex.sy.care.org.page.factory;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.aldemex.sy.care.org.model.ApartmentCustomerBean;
import com.aldemex.sy.care.org.page.source.ApartmentCustomerDataSource;

import java.util.Map;

public class ApartmentCustomerFactory extends DataSource.Factory<Integer, ApartmentCustomerBean.RecordsBean> {

    public MutableLiveData<ApartmentCustomerDataSource> mLiveData = new MutableLiveData<>();

    private Application mApplication;
    private Map<String, Object> mParams;

    /**
     * 构造方法
     *
     * @param application
     * @param params
     */
    public ApartmentCustomerFactory(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;
    }

    @Override
    public DataSource<Integer, ApartmentCustomerBean.RecordsBean> create() {
        ApartmentCustomerDataSource dataSource = new ApartmentCustomerDataSource(mApplication, mParams);
        // postValue allows create to run off the main thread; observers of mLiveData see the
        // newest source once the value is delivered.
        mLiveData.postValue(dataSource);
        return dataSource;
    }

}
