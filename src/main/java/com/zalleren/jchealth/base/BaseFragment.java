/*
 * Gives fragments shared helpers to launch an activity, show a short toast, and show or dismiss
 * one progress dialog. The dialog is built on first show and then reused. The two show methods set
 * opposite cancel rules on that dialog, so whichever ran last decides whether the user can close
 * it.
 */
package com.zalleren.jchealth.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    /**
     * Created with the hosting activity as context and kept, so one dismiss call closes whatever
     * either show method displayed.
     */
    private ProgressDialog progressDialog;

    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";


    /**
     * requireActivity throws when the fragment is detached, so call this only while attached.
     */
    protected void startActivity(Class activityClass) {
        startActivity(new Intent(requireActivity(), activityClass));
    }

    public void showToast(final String content) {


        Toast.makeText(requireActivity(), content, Toast.LENGTH_SHORT).show();


    }

    public void showProgressDialog(String content) {
        if(requireActivity().isDestroyed()) return ;
        if (requireActivity() == null || requireActivity().isDestroyed()) {
            return;
        }
        if (progressDialog == null)
            progressDialog = new ProgressDialog(requireActivity());
        // Set on every call because the shared dialog may still carry the non-cancelable flags
        // from the other show method.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        // The flags above are already applied when this returns early.
        if (requireActivity().isFinishing()) {
            return;
        }
        progressDialog.setMessage(content);

        progressDialog.show();
    }

    public void showProgressDialogNotcancle(String content) {
        if(requireActivity().isDestroyed()) {
            return ;
        }
        if (getActivity() == null || requireActivity().isDestroyed()) {
          return;
        }
        if (progressDialog == null)
            progressDialog = new ProgressDialog(getActivity());
        // Both cancel routes are turned off, so only a dismiss call closes this dialog.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(content);

        progressDialog.show();
    }

    /**
     * getActivity is tested before requireActivity, so a detached fragment returns here without an
     * exception.
     */
    protected void disMissProgressDialog() {
        if(getActivity() != null && getActivity().isDestroyed()) return ;
        if (getActivity() == null || requireActivity().isDestroyed()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

}
