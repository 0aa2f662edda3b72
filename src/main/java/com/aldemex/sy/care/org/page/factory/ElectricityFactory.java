/*
 * Paging factory for QueryElectricityListBean.RecordsBean rows: each create yields a new
 * ElectricityDataSource built with the stored params, which is also published in mLiveData.
 */
package com.aldemex.sy.care.org.page.factory;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.aldemex.sy.care.org.model.QueryElectricityListBean;
import com.aldemex.sy.care.org.page.source.ElectricityDataSource;

import java.util.Map;

public class ElectricityFactory extends DataSource.Factory<Integer, QueryElectricityListBean.RecordsBean> {

    public MutableLiveData<ElectricityDataSource> mLiveData = new MutableLiveData<>();

    private Application mApplication;
    private Map<String, Object> mParams;

    /**
     * 构造方法
     *
     * @param application
     * @param params
     */
    public ElectricityFactory(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;
    }

    @Override
    public DataSource<Integer, QueryElectricityListBean.RecordsBean> create() {
        ElectricityDataSource dataSource = new ElectricityDataSource(mApplication, mParams);
        // postValue lets create run on a background thread; the source becomes visible to
        // observers once it is delivered.
        mLiveData.postValue(dataSource);
        return dataSource;
    }

}
