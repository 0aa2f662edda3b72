/*
 * Detail screen for a single measure record, which arrives as a Parcelable under "model" in the
 * fragment arguments and is read in onAttach. initChildView inflates the layout, binds the
 * annotated views with ButterKnife and sets up the title bar. onDestroy releases the binding, so
 * it relies on initChildView having run first.
 */
package com.aldemex.sy.care.org.ui.fragment.measure;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.MeasureFilterModel;
import com.aldemex.sy.care.org.model.MeasureModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;

import java.util.ArrayList;
import java.util.List;

public class MeasureDescFrag extends BaseFrag {
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sex)
    ImageView sex;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.idCard)
    TextView idCard;
    @BindView(R.id.bed)
    TextView bed;
    @BindView(R.id.empName)
    TextView empName;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private Unbinder unbinder;
    private MeasureModel.RecordsBean model;
    private BaseQuickAdapter<MeasureFilterModel, BaseViewHolder> adapter;
    private List<MeasureFilterModel> mData = new ArrayList<>();

    /**
     * Callers pass the record in the bundle under "model"; the bundle is attached as arguments so
     * onAttach can read it back.
     */
    public static MeasureDescFrag getInstance(Bundle bundle) {
        MeasureDescFrag descFrag = new MeasureDescFrag();
        descFrag.setArguments(bundle);
        return descFrag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();

        if (bundle != null) {
            // Without arguments, model stays null.
            model = bundle.getParcelable("model");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_measure_desc, container, false);
        // The Unbinder is kept so onDestroy can release the views bound here.
        unbinder = ButterKnife.bind(this, view);
        setTitle("详情", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mUnderLine.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
    }

    @Override
    protected boolean isCanSwipeBack() {
        // Returning true lets the user leave this screen with a swipe-back gesture.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Needs unbinder to have been set by initChildView, which means the view must have been
        // created before destruction.
        unbinder.unbind();
    }
}
