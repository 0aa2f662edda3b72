// Stand-in for Fragmentation (me.yokeyword.fragmentation 1.3.x): a small working replacement with only the members this app calls.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * Fragment of a single-activity stack kept on the support FragmentManager.
 *
 * <p>start adds the new fragment to the container of this fragment, in the FragmentManager that
 * holds this fragment, hides this one and records the step on the back stack under the class name
 * of the new fragment; pop and popTo undo those steps. loadMultipleRootFragment and
 * showHideFragment work on the child FragmentManager (tabs). After a view is created,
 * onEnterAnimationEnd is called once from the main loop; the fragment is then "visible" while it
 * is resumed, not hidden, the current page of its pager (user-visible hint) and its parent is
 * visible: the first time it calls onLazyInitView, every time onSupportVisible. A fragment started for a result hands its result (RESULT_CANCELED and no
 * data unless setFragmentResult was called) to onFragmentResult of the starter when it is popped.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Above 0 while a pop runs: the fragments shown on the way out are not reported visible. */
    private static int sPopping;

    protected FragmentActivity _mActivity;

    private Bundle mSavedState;
    private boolean mEnterDone;
    private boolean mLazyDone;
    private boolean mSupportVisible;

    private SupportFragment mResultTarget;
    private int mRequestCode;
    private int mResultCode = Activity.RESULT_CANCELED;
    private Bundle mResultData;

    /** Where this fragment was when it popped itself: a start that follows the pop adds there. */
    private FragmentManager mPoppedFrom;
    private int mPoppedContainer;
    /** This fragment asked for a pop that has not run yet: a start it makes waits for it. */
    private boolean mPopPending;

    @Override
    public void onAttach(Context context) {
        _mActivity = getActivity();
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSavedState = savedInstanceState;
        mEnterDone = false;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (getView() != view || mEnterDone || !isAdded()) {
                    return;
                }
                mEnterDone = true;
                onEnterAnimationEnd(mSavedState);
                updateVisibility();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    /**
     * A page of a ViewPager is visible only while it is the current page (the pager sets the hint).
     * The change is reported from the main loop, once the pager has told its listeners the new page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    updateVisibility();
                }
            }
        });
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public boolean onBackPressedSupport() {
        return false;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    public void start(final SupportFragment toFragment) {
        if (mPopPending) {
            // The pop asked for before runs first, as in the library's queue.
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    start(toFragment);
                }
            });
            return;
        }
        FragmentManager fm = getFragmentManager();
        String tag = toFragment.getClass().getName();
        FragmentTransaction ft = fm != null ? fm.beginTransaction().add(getId(), toFragment, tag).hide(this)
                : (fm = mPoppedFrom).beginTransaction().add(mPoppedContainer, toFragment, tag);
        ft.addToBackStack(tag).commit();
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException e) {
            // Called while this FragmentManager runs its transactions: the commit runs in that pass.
            // Anything else (e.g. a view binding that fails) is the caller's fault and goes on.
            String message = String.valueOf(e.getMessage());
            if (!message.contains("Recursive") && !message.contains("already executing")) {
                throw e;
            }
        }
    }

    public void startForResult(SupportFragment toFragment, int requestCode) {
        toFragment.mResultTarget = this;
        toFragment.mRequestCode = requestCode;
        start(toFragment);
    }

    /**
     * Pops the top step of the stack that holds this fragment. Like the library, it runs from the
     * main loop, so a pop asked for while a pop runs (e.g. from onDestroy) waits for that one.
     */
    public void pop() {
        final FragmentManager fm = getFragmentManager();
        if (fm == null) {
            // Already off its stack: nothing to pop.
            return;
        }
        mPoppedFrom = fm;
        mPoppedContainer = getId();
        mPopPending = true;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                mPopPending = false;
                popStack(fm, -1, 0);
            }
        });
    }

    /**
     * Pops back to the newest fragment of the class in the stack that holds this fragment, removing
     * it too when includeTargetFragment is true. Does nothing when the stack has no such fragment.
     * Like the library, it runs from the main loop, after the caller's code (which may still read
     * its views) has returned.
     */
    public void popTo(final Class<?> targetFragmentClass, final boolean includeTargetFragment) {
        final FragmentManager fm = getFragmentManager();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                popTo(fm, targetFragmentClass, includeTargetFragment);
            }
        });
    }

    private static void popTo(FragmentManager fm, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        String name = targetFragmentClass.getName();
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(i);
            if (name.equals(entry.getName())) {
                popStack(fm, entry.getId(), includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
                return;
            }
        }
        // Not started onto the stack: a root, under every step of the back stack.
        if (fm.findFragmentByTag(name) != null && fm.getBackStackEntryCount() > 0) {
            popStack(fm, fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            ft.add(containerId, toFragments[i], toFragments[i].getClass().getName());
            if (i != showPosition) {
                ft.hide(toFragments[i]);
            }
        }
        ft.commitNow();
    }

    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction().show(showFragment);
        if (hideFragment != null && hideFragment != showFragment) {
            ft.hide(hideFragment);
        }
        ft.commitNow();
    }

    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return findIn(getChildFragmentManager(), fragmentClass);
    }

    protected void hideSoftInput() {
        View view = getView();
        if (_mActivity != null && view != null) {
            InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    private void updateVisibility() {
        if (sPopping > 0) {
            return;
        }
        boolean visible = mEnterDone && isAdded() && !isHidden() && getUserVisibleHint() && isResumed()
                && getView() != null && parentVisible();
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyDone) {
                mLazyDone = true;
                onLazyInitView(mSavedState);
            }
            onSupportVisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateVisibility();
                }
            }
        }
    }

    private boolean parentVisible() {
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).mSupportVisible;
        }
        return !parent.isHidden() && parent.isResumed();
    }

    private void deliverResult() {
        SupportFragment target = mResultTarget;
        mResultTarget = null;
        if (target != null && target.isAdded()) {
            target.onFragmentResult(mRequestCode, mResultCode, mResultData);
        }
    }

    /**
     * Pops the top step (id &lt; 0) or back to the step with the id, at once, updates which fragments
     * are visible, then hands the results of the removed fragments that were started for one to
     * their starters.
     */
    static void popStack(FragmentManager fm, int id, int flags) {
        List<Fragment> before = fm.getFragments();
        sPopping++;
        try {
            if (id < 0) {
                fm.popBackStackImmediate();
            } else {
                fm.popBackStackImmediate(id, flags);
            }
        } finally {
            sPopping--;
        }
        for (Fragment f : fm.getFragments()) {
            if (f instanceof SupportFragment) {
                ((SupportFragment) f).updateVisibility();
            }
        }
        for (Fragment f : before) {
            if (f instanceof SupportFragment && !f.isAdded()) {
                ((SupportFragment) f).deliverResult();
            }
        }
    }

    static <T extends SupportFragment> T findIn(FragmentManager fm, Class<T> fragmentClass) {
        Fragment f = fm.findFragmentByTag(fragmentClass.getName());
        return f != null && f.getClass() == fragmentClass && f.isAdded() ? fragmentClass.cast(f) : null;
    }

    /** The shown fragment of the stack, followed down through the shown child fragments. */
    static SupportFragment topOf(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden()) {
                SupportFragment child = topOf(f.getChildFragmentManager());
                return child != null ? child : (SupportFragment) f;
            }
        }
        return null;
    }
}
