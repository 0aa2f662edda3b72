/*
 * Supplies QingJiaDataSource instances keyed by Integer pages; each create() call builds one from
 * the stored application and parameters and posts it on mLiveData before returning it.
 */
package com.aldemex.sy.care.org.viewmodel.factory;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.aldemex.sy.care.org.model.QingJiaBean;
import com.aldemex.sy.care.org.page.source.QingJiaDataSource;

import java.util.Map;

public class QingJiaFactory extends DataSource.Factory<Integer, QingJiaBean.RecordsBean> {

    public MutableLiveData<QingJiaDataSource> mLiveData=new MutableLiveData<>();

    private Application mApplication;

    private Map<String, Object> mParams;

    public QingJiaFactory(Application application,Map<String, Object> params){
        mApplication=application;
        mParams=params;
    }

    @Override
    public DataSource<Integer, QingJiaBean.RecordsBean> create() {
        QingJiaDataSource source=new QingJiaDataSource(mApplication,mParams);
        // postValue may be called off the main thread, which matters because the paging library
        // can invoke create() on a background executor.
        mLiveData.postValue(source);
        return source;
    }
}
