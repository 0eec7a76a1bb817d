package com.welrira.videojjsdk.base.fragment.five.personfragment;

import com.welrira.videojjsdk.Activity.PerSonActivity;

/**
 * The fans tab of a person's page: the fans of the user shown there.
 */
public class fansFragment extends myfansFragment {

    /**
     * Lists the fans of the user shown on the page rather than the signed-in user.
     */
    @Override
    protected String getUserId() {
        return ((PerSonActivity) getActivity()).getShownUserId();
    }
}
