/*
 * Supplies the paging library with ShiftReportDataSource instances built from one Application and
 * one params map. Each source that create() builds is also published on mLiveData, so observers
 * can reach whichever source is current and read its state.
 */
package com.aldemex.sy.care.org.page.factory;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.aldemex.sy.care.org.model.ShiftReportBean;
import com.aldemex.sy.care.org.page.source.ShiftReportDataSource;

import java.util.Map;

public class ShiftReportFactory extends DataSource.Factory<Integer, ShiftReportBean.RecordsBean> {

    public MutableLiveData<ShiftReportDataSource> mLiveData = new MutableLiveData<>();
    private Application mApplication;
    /**
     * The same map reference goes to every source this factory builds, so any change a source
     * makes to it carries over to the next one, such as the one built after invalidation.
     */
    private Map<String, Object> mParams;

    public ShiftReportFactory(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;
    }

    @Override
    public DataSource<Integer, ShiftReportBean.RecordsBean> create() {
        ShiftReportDataSource dataSource = new ShiftReportDataSource(mApplication, mParams);
        // postValue is used because create() may be called off the main thread, where setValue is
        // not allowed.
        mLiveData.postValue(dataSource);
        return dataSource;
    }

}
