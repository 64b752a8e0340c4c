/*
 * Subclasses supply a layout id; onCreateView inflates it and onViewCreated passes the finished
 * view and saved state to initArgument, then runs initListener, so listeners can rely on what
 * initArgument set up.
 */
package com.hyphenate.easeim.section.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Inflates getLayoutId, then runs initArgument with the new view and initListener.
 */
public abstract class BaseInitFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initArgument(view, savedInstanceState);
        initListener();
    }

    protected abstract int getLayoutId();

    protected void initArgument(View view, Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    public void showToast(String message) {
        // requireContext throws when the fragment is not attached, e.g. after it is removed.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }
}
