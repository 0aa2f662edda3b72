/*
 * Wires the AddAssessFrag layout into the fragment. The constructor looks up each view by id in
 * the given root and stores it into the fragment's fields. It also attaches click handlers that
 * forward to the fragment's selection and start methods. The five clickable views are kept here
 * too, so that unbind can detach their listeners. The constructor must run on the UI thread after
 * the layout is inflated. unbind must run only once, and afterwards every view field set here is
 * null.
 */
package com.aldemex.sy.care.org.ui.fragment.assess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.sy.care.org.R;

public class AddAssessFrag_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views; it is nulled by unbind, which is how a second unbind call
     * is detected.
     */
    private AddAssessFrag target;

    /**
     * Clickable views, held so unbind can clear their listeners after the fragment's own fields
     * have already been nulled.
     */
    private View personResultView;

    private View typeResultView;

    private View dateResultView;

    private View standardRtView;

    private View assessBtnView;

    @UiThread
    public AddAssessFrag_ViewBinding(final AddAssessFrag target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // type, and the quoted text names the field in that error.
        target.mOlderName = Utils.findRequiredViewAsType(source, R.id.olderName, "field 'mOlderName'", TextView.class);
        target.mNameResult = Utils.findRequiredViewAsType(source, R.id.nameResult, "field 'mNameResult'", TextView.class);
        target.mOlderAge = Utils.findRequiredViewAsType(source, R.id.olderAge, "field 'mOlderAge'", TextView.class);
        target.mAgeResult = Utils.findRequiredViewAsType(source, R.id.ageResult, "field 'mAgeResult'", TextView.class);
        target.mOlderSex = Utils.findRequiredViewAsType(source, R.id.olderSex, "field 'mOlderSex'", TextView.class);
        target.mSexResult = Utils.findRequiredViewAsType(source, R.id.sexResult, "field 'mSexResult'", TextView.class);
        target.mOlderId = Utils.findRequiredViewAsType(source, R.id.olderId, "field 'mOlderId'", TextView.class);
        target.mIdResult = Utils.findRequiredViewAsType(source, R.id.idResult, "field 'mIdResult'", TextView.class);
        target.mOlderBirthday = Utils.findRequiredViewAsType(source, R.id.olderBirthday, "field 'mOlderBirthday'", TextView.class);
        target.mBirthdayResult = Utils.findRequiredViewAsType(source, R.id.birthdayResult, "field 'mBirthdayResult'", TextView.class);
        target.mDividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'mDividerView'");
        target.mDecorationView = Utils.findRequiredView(source, R.id.decorationView, "field 'mDecorationView'");
        target.mOrgInfo = Utils.findRequiredViewAsType(source, R.id.orgInfo, "field 'mOrgInfo'", TextView.class);
        target.mDivider2 = Utils.findRequiredView(source, R.id.divider2, "field 'mDivider2'");
        target.mAssessType = Utils.findRequiredViewAsType(source, R.id.assessType, "field 'mAssessType'", TextView.class);

        // A clickable view is fetched once, cast into the fragment field, remembered here and
        // given a listener; the description names both field and method, so a missing id points at
        // both.
        View view = Utils.findRequiredView(source, R.id.typeResult, "field 'mTypeResult' and method 'selectAssessType'");
        target.mTypeResult = Utils.castView(view, R.id.typeResult, "field 'mTypeResult'", TextView.class);
        typeResultView = view;
        // The debouncing listener ignores clicks that arrive before the main thread has run its
        // re-enable step, across every such listener, so a quick double tap calls selectAssessType
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAssessType();
            }
        });

        target.mDivider3 = Utils.findRequiredView(source, R.id.divider3, "field 'mDivider3'");
        target.mAssessSt = Utils.findRequiredViewAsType(source, R.id.assessSt, "field 'mAssessSt'", TextView.class);

        view = Utils.findRequiredView(source, R.id.standardRt, "field 'mStandardRt' and method 'selectAssessStandard'");
        target.mStandardRt = Utils.castView(view, R.id.standardRt, "field 'mStandardRt'", TextView.class);
        standardRtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAssessStandard();
            }
        });

        target.mDivider4 = Utils.findRequiredView(source, R.id.divider4, "field 'mDivider4'");
        target.mAssessDate = Utils.findRequiredViewAsType(source, R.id.assessDate, "field 'mAssessDate'", TextView.class);

        view = Utils.findRequiredView(source, R.id.dateResult, "field 'mDateResult' and method 'selectAssessDate'");
        target.mDateResult = Utils.castView(view, R.id.dateResult, "field 'mDateResult'", TextView.class);
        dateResultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Only this handler passes the clicked view through, because selectAssessDate
                // takes it as an argument.
                target.selectAssessDate(p0);
            }
        });

        target.mDivider5 = Utils.findRequiredView(source, R.id.divider5, "field 'mDivider5'");
        target.mAssessPerson = Utils.findRequiredViewAsType(source, R.id.assessPerson, "field 'mAssessPerson'", TextView.class);

        view = Utils.findRequiredView(source, R.id.personResult, "field 'mPersonRt' and method 'selectPerson'");
        target.mPersonRt = Utils.castView(view, R.id.personResult, "field 'mPersonRt'", TextView.class);
        personResultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectPerson();
            }
        });

        target.mDivider6 = Utils.findRequiredView(source, R.id.divider6, "field 'mDivider6'");

        view = Utils.findRequiredView(source, R.id.assessBtn, "field 'mAssessBtn' and method 'beginAssess'");
        target.mAssessBtn = Utils.castView(view, R.id.assessBtn, "field 'mAssessBtn'", TextView.class);
        assessBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.beginAssess();
            }
        });

        // Looked up as an ImageView rather than a TextView, so a view of another type under this
        // id fails the lookup.
        target.iv_assessor = Utils.findRequiredViewAsType(source, R.id.iv_assessor, "field 'iv_assessor'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAssessFrag target = this.target;
        // A second unbind fails here instead of clearing the views twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the guard above trips on any later call.
        this.target = null;

        target.mOlderName = null;
        target.mNameResult = null;
        target.mOlderAge = null;
        target.mAgeResult = null;
        target.mOlderSex = null;
        target.mSexResult = null;
        target.mOlderId = null;
        target.mIdResult = null;
        target.mOlderBirthday = null;
        target.mBirthdayResult = null;
        target.mDividerView = null;
        target.mDecorationView = null;
        target.mOrgInfo = null;
        target.mDivider2 = null;
        target.mAssessType = null;
        target.mTypeResult = null;
        target.mDivider3 = null;
        target.mAssessSt = null;
        target.mStandardRt = null;
        target.mDivider4 = null;
        target.mAssessDate = null;
        target.mDateResult = null;
        target.mDivider5 = null;
        target.mAssessPerson = null;
        target.mPersonRt = null;
        target.mDivider6 = null;
        target.mAssessBtn = null;
        target.iv_assessor = null;

        // Each anonymous listener captures the fragment, so removing the listeners drops that link
        // from the views.
        typeResultView.setOnClickListener(null);
        typeResultView = null;
        standardRtView.setOnClickListener(null);
        standardRtView = null;
        dateResultView.setOnClickListener(null);
        dateResultView = null;
        personResultView.setOnClickListener(null);
        personResultView = null;
        assessBtnView.setOnClickListener(null);
        assessBtnView = null;
    }
}
