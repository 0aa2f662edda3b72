/*
 * Builds one AssessPreDataSource per create() call for the paging library, each constructed from
 * the application and parameter map captured by the constructor.
 */
package com.aldemex.sy.care.org.viewmodel.factory;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.aldemex.sy.care.org.model.AssessPreviewModel;
import com.aldemex.sy.care.org.page.source.AssessPreDataSource;

import java.util.Map;

public class AssessPreFactory extends DataSource.Factory<Integer, AssessPreviewModel.RecordsBean> {

    public MutableLiveData<AssessPreDataSource> mLiveData=new MutableLiveData<>();

    private Application mApplication;

    private Map<String, Object> mParams;

    public AssessPreFactory(Application application,Map<String, Object> params){
        mApplication=application;
        mParams=params;
    }

    @Override
    public DataSource<Integer, AssessPreviewModel.RecordsBean> create() {
        AssessPreDataSource source=new AssessPreDataSource(mApplication,mParams);
        // Each new source is announced on mLiveData so that holders of the factory can reach the
        // source currently in use.
        mLiveData.postValue(source);
        return source;
    }
}
