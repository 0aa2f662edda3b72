/*
 * Paging factory for EmployeeBean.RecordsBean rows that builds a fresh EmployeeDataSource with the
 * stored params on each call and posts it to mLiveData.
 */
package com.aldemex.sy.care.org.page.factory;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.aldemex.sy.care.org.model.EmployeeBean;
import com.aldemex.sy.care.org.page.source.EmployeeDataSource;

import java.util.Map;

public class EmployeeFactory extends DataSource.Factory<Integer, EmployeeBean.RecordsBean> {

    public MutableLiveData<EmployeeDataSource> mLiveData = new MutableLiveData<>();

    private Application mApplication;
    private Map<String, Object> mParams;

    /**
     * 构造方法
     *
     * @param application
     * @param params
     */
    public EmployeeFactory(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;
    }

    @Override
    public DataSource<Integer, EmployeeBean.RecordsBean> create() {
        EmployeeDataSource dataSource = new EmployeeDataSource(mApplication, mParams);
        // Posting instead of setting tolerates a background caller; observers see this source
        // after dispatch.
        mLiveData.postValue(dataSource);
        return dataSource;
    }

}
