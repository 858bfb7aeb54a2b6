/*
 * Shows short toasts through the host activity and drops them while the fragment is detached and
 * getActivity() returns null.
 */
package com.privomex.sujataro.util;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    public void showToastMessage(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
