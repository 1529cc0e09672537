/*
 * Shows a course category's description, passed as an HTML string argument, inside a web view.
 * `newInstance` stores the string, `onCreate` reads it back, and `onViewCreated` loads it once the
 * bound view exists.
 */
package com.melnelio.dwjx.ui.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.melnelio.dwjx.BaseCompatFragment;
import com.melnelio.dwjx.R;

public class CategoryBriefFragment extends BaseCompatFragment {

    private static final String ARG_BRIEF = "brief";

    @BindView(R.id.webview)
    WebView mWebView;

    /**
     * Stays null when the fragment has no arguments, and then nothing is loaded.
     */
    private String brief;


    public CategoryBriefFragment() {
        // Required empty public constructor
    }


    public static CategoryBriefFragment newInstance(String brief) {
        CategoryBriefFragment fragment = new CategoryBriefFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BRIEF, brief);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            brief = getArguments().getString(ARG_BRIEF);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_category_brief, container, false);
        super.onCreateView(inflater, view, savedInstanceState);

        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (null != brief) {
            WebSettings settings = mWebView.getSettings();
            // Lets page scripts open windows and loads images without waiting for a user action.
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setLoadsImagesAutomatically(true);
            // A null base URL means relative links in the HTML have no base to resolve against.
            // The content is given as UTF-8 HTML.
            mWebView.loadDataWithBaseURL(null, brief, "text/html", "utf-8", null);
        }
    }
}
