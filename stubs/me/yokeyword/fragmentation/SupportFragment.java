// Stand-in for the Fragmentation library's SupportFragment (me.yokeyword.fragmentation), written from the app's callers:
// a support-library Fragment that keeps its host activity in _mActivity and answers back presses.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class SupportFragment extends Fragment {
    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    public boolean isSupportHidden() {
        return isHidden();
    }

    /**
     * Called by SupportActivity on a back press while this fragment is on top; true consumes it.
     */
    public boolean onBackPressedSupport() {
        return false;
    }
}
