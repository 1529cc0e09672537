/*
 * Web page fragment that loads one address, given as a full URL or as a path relative to the app's
 * web base. onCreateView turns the path into a full URL with the common parameters added. The page
 * loads on lazyLoad and again each time the fragment is shown. url4 is held only in a field and is
 * not stored in the arguments.
 */
package com.melnelio.dwjx.ui.custom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnelio.dwjx.BaseCompatFragment;
import com.melnelio.dwjx.BaseWebViewFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.ApiConfig;

public class LearnMoreFragment extends BaseWebViewFragment {
    String url4;

    public static BaseCompatFragment newInstance(String url4) {
        LearnMoreFragment fragment = new LearnMoreFragment();
        fragment.url4 = url4;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_game, container, false);

        super.onCreateView(inflater, view, savedInstanceState);
        if(url4 != null){
            // A value such as "knowMore/index.html" gets WEB_BASE_URL put in front; values
            // starting with "http" are used as they are.
            if(!url4.startsWith("http")){
                url4 = ApiConfig.WEB_BASE_URL + url4;
            }
            // Runs once per view creation, after the base URL is added, and passes 0L as the
            // second argument.
            url4 = appendCommonParams(url4, 0L);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public void loadCurrentUrl() {
        webView.loadUrl(url4);
    }

    @Override
    protected void lazyLoad() {
        loadCurrentUrl();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The page reloads every time the fragment comes back into view, for example on each
        // return to its tab.
        if(!hidden) {
            loadCurrentUrl();
        }
    }
}
