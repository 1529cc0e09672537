/*
 * Hosts the course search screen: a text field on top and two fragments stacked in one container.
 * The history and hot-tag fragment is shown first, and the result fragment is shown after a
 * search. Pressing Enter or tapping a tag both lead to search, which hands the text to the result
 * fragment, records it in history and swaps which fragment is visible. Both fragment fields are
 * set in onCreate, before any search can run.
 */
package com.melnelio.dwjx.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.util.ActivityUtils;

/**
 * 搜索课程页
 */
public class CourseSearchActivity extends BaseCompatActivity implements View.OnKeyListener, CourseSearchHistoryFragment.OnTagItemClickListener {
    @BindView(R.id.et_input)
    EditText mEtInput;

    public static void start(Context context) {
        Intent intent = new Intent(context, CourseSearchActivity.class);
        context.startActivity(intent);
    }

    CourseSearchHistoryFragment historyFragment;
    CourseSearchResultFragment resultFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_search);

        mEtInput.setOnKeyListener(this);

        // After recreation the FragmentManager has already re-added both fragments, so they are
        // found again here instead of being added a second time into fl_content.
        if (savedInstanceState != null) {
            for (Object fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof CourseSearchHistoryFragment) {
                    historyFragment = (CourseSearchHistoryFragment) fragment;
                } else if (fragment instanceof CourseSearchResultFragment) {
                    resultFragment = (CourseSearchResultFragment) fragment;
                }
            }
        }
        if (historyFragment == null) {
            historyFragment =  CourseSearchHistoryFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), historyFragment, R.id.fl_content);
        }
        if (resultFragment == null) {
            resultFragment =  CourseSearchResultFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), resultFragment, R.id.fl_content);
        }
        // Runs on every create, including restores, so the screen always reopens on the history
        // view.
        setHistoryVisible(true);
    }

    @OnClick(R.id.tv_cancel)
    public void clickCancel(View view) {
        finish();
    }

    @Override
    public void onTagItemClick(String tag) {
        mEtInput.setText(tag);
        // Puts the cursor after the inserted tag before the search runs.
        mEtInput.setSelection(mEtInput.getText().length());
        search();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key release is handled; the ACTION_DOWN of Enter falls through and returns
        // false.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    // search always returns true, so the Enter release is consumed.
                    return search();
                default:
                    break;
            }
        }
        return false;
    }

    private boolean search() {
        hideSoftInput(mEtInput);

        String name = mEtInput.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showLongToast("请输入搜索内容");
        }

        resultFragment.setSearchName(name);
        historyFragment.addHistory(name);
        setHistoryVisible(false);

        return true;
    }

    /**
     * Both fragments share one container, so showing one is always paired with hiding the other.
     */
    private void setHistoryVisible(boolean visible) {
        if(visible) {
            ActivityUtils.showFragment(getSupportFragmentManager(), historyFragment);
            ActivityUtils.hideFragment(getSupportFragmentManager(), resultFragment);
        }else{
            ActivityUtils.showFragment(getSupportFragmentManager(), resultFragment);
            ActivityUtils.hideFragment(getSupportFragmentManager(), historyFragment);
        }
    }
}
