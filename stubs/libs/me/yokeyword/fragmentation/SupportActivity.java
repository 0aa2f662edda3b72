// Stand-in for Fragmentation (me.yokeyword.fragmentation 1.3.x): a small working replacement with only the members this app calls.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

/**
 * Host of the fragment stack. Back goes first to the shown fragment (then its parents) through
 * onBackPressedSupport; if none takes it, the innermost stack with steps is popped; otherwise the
 * activity handles it as usual.
 */
public class SupportActivity extends AppCompatActivity {

    /** Clears the back stack and puts the fragment alone into the container. */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        fm.beginTransaction()
                .replace(containerId, toFragment, toFragment.getClass().getName())
                .commitNow();
    }

    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportFragment.findIn(getSupportFragmentManager(), fragmentClass);
    }

    @Override
    public void onBackPressed() {
        SupportFragment top = SupportFragment.topOf(getSupportFragmentManager());
        for (Fragment f = top; f != null; f = f.getParentFragment()) {
            if (f instanceof SupportFragment && ((SupportFragment) f).onBackPressedSupport()) {
                return;
            }
        }
        for (Fragment f = top; f != null; f = f.getParentFragment()) {
            FragmentManager fm = f.getFragmentManager();
            if (fm != null && fm.getBackStackEntryCount() > 0) {
                SupportFragment.popStack(fm, -1, 0);
                return;
            }
        }
        super.onBackPressed();
    }
}
