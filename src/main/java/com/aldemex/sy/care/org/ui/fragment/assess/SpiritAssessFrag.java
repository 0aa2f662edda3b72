/*
 * Hosts an assessment screen on the daily-life layout with the base navigation bar hidden, binding
 * its list, result tab, submit area and buttons, and relabelling the go-next button. Its score
 * mapping turns a total into a judgement level kept in mJudgement, plus the matching text from the
 * instruction1 string array.
 */
package com.aldemex.sy.care.org.ui.fragment.assess;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.NewAbilityJudgeBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;

import java.util.Map;

/**
 * 精神评估表
 */
public class SpiritAssessFrag extends BaseFrag {
    @BindView(R.id.listView)
    ExpandableListView mListView;
    private Unbinder mBinder;
    private Map<Integer, NewAbilityJudgeBean.TypeListBean.ItemListBean.ScoreListBean> mMap = new ArrayMap<>();
    /**
     * Stays -1 until calculateAbilityLevel sets a level from 1 to 4.
     */
    private int mJudgement = -1;
    private NewAbilityJudgeBean mInfo;

    @BindView(R.id.tabResult)
    TextView mTabResult;

    @BindView(R.id.submitContainer)
    View mSubmitContainer;

    @BindView(R.id.check)
    TextView mCheckView;

    @BindView(R.id.go_next)
    TextView next;

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hides the base fragment's navigation container for this screen.
        mNavContainer.setVisibility(View.GONE);
        View rootView = inflater.inflate(R.layout.frag_daily_life, container, false);
        mBinder = ButterKnife.bind(this, rootView);
        // Relabels the shared layout's go-next button as the submit action.
        next.setText("提交");
        return rootView;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

    }


    @OnClick(R.id.showInstruction)
    void lookHelp() {
    }

    @OnClick(R.id.go_next)
    void goNext() {
    }

    /**
     * Ranges are checked top-down: 27 to 30 gives level 1 and array entry 0, 21 to 26 gives 2 and
     * entry 1, 10 to 20 gives 3 and entry 2, and every other value, including anything below 10 or
     * above 30, gives 4 and entry 3. For example, 25 sets mJudgement to 2 and returns
     * instruction1[1]. The array needs at least four entries.
     */
    private String calculateAbilityLevel(int i) {
        String ret;
        if (i >= 27 && i <= 30) {
            mJudgement = 1;
            ret = ResourceUtil.getStringArray(R.array.instruction1, _mActivity)[0];
        } else if (i >= 21 && i <= 26) {
            mJudgement = 2;
            ret = ResourceUtil.getStringArray(R.array.instruction1, _mActivity)[1];
        } else if (i >= 10 && i <= 20) {
            mJudgement = 3;
            ret = ResourceUtil.getStringArray(R.array.instruction1, _mActivity)[2];
        } else {
            mJudgement = 4;
            ret = ResourceUtil.getStringArray(R.array.instruction1, _mActivity)[3];
        }
        return ret;
    }

    @OnClick(R.id.check)
    void onCheck() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", mInfo);
        bundle.putInt("from", 2);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in initChildView.
        mBinder.unbind();
    }
}
