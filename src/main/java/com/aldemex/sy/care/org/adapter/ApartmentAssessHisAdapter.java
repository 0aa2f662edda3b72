/*
 * Fills one quick-adapter row per assessment history record with its date, assessor, number,
 * assessment kind and level. The level is looked up through KeyMapUtil with the stored context.
 * Records of type 4 show a result row, and all other types hide it.
 */
package com.aldemex.sy.care.org.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.ApartmentAssessHistroyBean;
import com.aldemex.sy.care.org.util.KeyMapUtil;

import java.util.List;

public class ApartmentAssessHisAdapter extends BaseQuickAdapter<ApartmentAssessHistroyBean.RecordsBean, BaseViewHolder> {
    /**
     * Kept for the KeyMapUtil level lookup in convert and supplied by the caller.
     */
    private Context context;

    public ApartmentAssessHisAdapter(int layoutResId, @Nullable List<ApartmentAssessHistroyBean.RecordsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApartmentAssessHistroyBean.RecordsBean item) {
        helper.setText(R.id.assessDate, item.getEvaluationDate());
        helper.setText(R.id.assessPerson, item.getEvaluationName());
        helper.setText(R.id.assessNum, item.getEvaluationNumber());
        // The assessItem, olderSex and olderId views get fixed caption text here, not record data,
        // so go by what is set, not by the id names.
        helper.setText(R.id.assessItem, "评估事项");
        helper.setText(R.id.olderSex, "评估类型");
        // A type of 2 gives the periodic label, and any other value, such as 1 or 0, gives the
        // immediate label.
        helper.setText(R.id.assessLevel, item.getEvaluationLx() == 2 ? "定期评估" : "即时评估");
        helper.setText(R.id.olderId, "评估等级");
        helper.setText(R.id.serviceLevel, KeyMapUtil.getAssessLevel(context).get(item.getJudgmentLevelResult()));
        // Both branches set the visibility of result and assessResult because rows are reused. A
        // type-4 row rebound to another type must be hidden again.
        if (item.getEvaluationType() == 4) {
            helper.setText(R.id.assessType, "公寓入住评估");
            helper.setVisible(R.id.result, true);
            helper.setVisible(R.id.assessResult, true);
            // A null result clears the text. A result of 1 shows pass, and any other value shows
            // fail.
            if (item.getEvaluationResult() != null) {
                helper.setText(R.id.assessResult, item.getEvaluationResult() == 1 ? "通过" : "不通过");
            } else {
                helper.setText(R.id.assessResult, "");
            }
        } else {
            helper.setText(R.id.assessType, "公寓在住评估");
            helper.getView(R.id.result).setVisibility(View.GONE);
            helper.getView(R.id.assessResult).setVisibility(View.GONE);
        }
    }
}
