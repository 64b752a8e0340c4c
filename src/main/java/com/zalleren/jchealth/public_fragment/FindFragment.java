/*
 * Shows the page at ZallelinApi.H5Urls in a WebView with JavaScript and DOM storage turned on,
 * creating the WebView with the fragment's view and destroying it with that view.
 */
package com.zalleren.jchealth.public_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseFragment;
import com.zalleren.jchealth.network.api.ZallelinApi;

/**
 * The discover tab: the H5 health pages in a web view. Links open inside it; MainUI's back key
 * walks web_view's history first.
 */
public class FindFragment extends BaseFragment {

    public WebView web_view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        web_view = view.findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setDomStorageEnabled(true);
        web_view.setWebViewClient(new WebViewClient());
        // Runs on every onCreateView, so a rebuilt tab starts again at this page.
        web_view.loadUrl(ZallelinApi.H5Urls);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // destroy frees the WebView and the field is then null, so anything still reading
        // web_view, such as a back-key check, must test for null.
        web_view.destroy();
        web_view = null;
    }
}
