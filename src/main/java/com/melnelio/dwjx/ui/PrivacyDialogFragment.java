/*
 * Shows a consent dialog that cannot be cancelled, whose text turns three bracketed titles into
 * links to local HTML pages opened in WebViewActivity. Accepting saves the privacy status and then
 * calls the optional OnAcceptListener before dismissing, while rejecting exits the app. The Back
 * key is swallowed, so the user must press one of the two buttons.
 */
package com.melnelio.dwjx.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melnelio.dwjx.LsgApplication;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.util.Preference;

public class PrivacyDialogFragment extends DialogFragment {

    /**
     * Pages bundled in the app's assets, so the links work offline.
     */
    public static final String PRIVACY_URL = "file:///android_asset/protocol/privacy.html";
    public static final String SERVER_PROTOCOL_URL = "file:///android_asset/protocol/server_protocol.html";
    public static final String CHILDREN_PRIVACY_URL = "file:///android_asset/protocol/children_privacy.html";


    /**
     * Optional, and only called on accept; it stays null unless setListener is called.
     */
    PrivacyDialogFragment.OnAcceptListener listener;

    public static PrivacyDialogFragment newInstance() {
        return new PrivacyDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.MineDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Blocks cancelling by outside touch or Back through the fragment; the key listener below
        // also swallows Back at dialog level.
        setCancelable(false);
        return inflater.inflate(R.layout.fragment_privacy_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        TextView tv = view.findViewById(R.id.tv);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        // The privacy text is formatted with the app name and must contain each bracketed title,
        // since its index sets where the span starts.
        String content = getResources().getString(R.string.privacy_content, getResources().getString(R.string.app_name));
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        final String serverProtocol = "《用户协议》";
        int position = content.indexOf(serverProtocol);
        // The end is exclusive: a title of 6 characters found at index 10 is styled over
        // characters 10 to 15.
        int end = position + serverProtocol.length();
        // The colour span and the clickable span share one range, so the coloured text is exactly
        // the part that can be tapped.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_text_39bbfb)), position, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.startWithUrlAndRefresh(getContext(), SERVER_PROTOCOL_URL, false);
            }
        }, position, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        final String privacy = "《隐私政策》";
        // position and end are reused for each title, so each pair of spans must be set before the
        // next search.
        position = content.indexOf(privacy);
        end = position + privacy.length();
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_text_39bbfb)), position, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.startWithUrlAndRefresh(getContext(), PRIVACY_URL, false);
            }
        }, position, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        final String childrenPrivacy = "《儿童隐私政策》";
        position = content.indexOf(childrenPrivacy);
        end = position + childrenPrivacy.length();
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_text_39bbfb)), position, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.startWithUrlAndRefresh(getContext(), CHILDREN_PRIVACY_URL, false);
            }
        }, position, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(ssb);

        Button accept = view.findViewById(R.id.btn_accept);
        Button reject = view.findViewById(R.id.btn_reject);

        accept.setOnClickListener(v -> {
            // The status is saved before the listener runs, so the listener already sees consent
            // as given.
            Preference.getInstance().savePrivacyStatus(true);
            if (listener != null) {
                listener.onAccept();
            }
            dismiss();
        });

        reject.setOnClickListener(v -> {
            // The app exits before the dialog is dismissed; nothing is saved on reject, so the
            // dialog can appear again later.
            LsgApplication.getInstance().exitApp();
            dismiss();
        });
        // 屏蔽返回键，必须选择同意或拒绝
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    public interface OnAcceptListener {
        void onAccept();
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void setListener(OnAcceptListener listener) {
        this.listener = listener;
    }
}
