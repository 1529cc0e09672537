/*
 * Shows an information page of a course in a web view, with a like button and a "more" menu. Page
 * loading follows the same lazy or eager path as the game page: sync cookies, fit the page to the
 * width, add the common params for the course aid and load, then register on EventBus. The like
 * icon starts in the state given by the course detail. GameDataState events then drive navigation:
 * level 2 records the score and advances once, level 4 jumps to a step or to the end, level 3
 * advances without a score, and level 5 finishes the activity.
 */
package com.melnelio.dwjx.ui.course;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelio.dwjx.BaseWebViewFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.ApiConfig;
import com.melnelio.dwjx.base.util.AppLogger;
import com.melnelio.dwjx.holder.GameDataState;
import com.melnelio.dwjx.server.bean.course.CoursePageBean;
import com.melnelio.dwjx.ui.course.callback.CoursePageView;
import com.melnelio.dwjx.ui.course.callback.PageControlListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InformationFragment extends BaseWebViewFragment {
    CoursePageView listener;

    CoursePageBean pageBean;
    String url3;

    /**
     * The second argument is stored under "lazy_load"; true defers loading to onLazyLoad.
     */
    public static Fragment newInstance(CoursePageBean pageBean, boolean eagerLoadDisabled) {
        Fragment fragment = new InformationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("param", pageBean);
        bundle.putBoolean("lazy_load", eagerLoadDisabled);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CoursePageView) {
            listener = (CoursePageView) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement " +
                    "OnCourseFragmentListener");
        }
    }

    @OnClick(R.id.ll_praise)
    public void clickPraise(View view) {
        // Passes the first child of the tapped group to the host, which handles the like.
        listener.clickPraise(((ViewGroup) view).getChildAt(0));
    }


    @OnClick(R.id.ll_more)
    public void clickMore(View view) {
        // The offsets 0, 0 and the flag true are passed unchanged to the host's popup.
        listener.showActionPopup(view
                , 0
                , 0
                , true
                , new PageControlListener() {
                    @Override
                    public void onExitClicked(View view) {
                        // Exit asks whether to leave the course. Share adds nothing here.
                        listener.showExitDialog();

                    }

                    @Override
                    public void onSkipClicked(View view) {
                        // Skip on pages of subType 2 jumps to the end instead of the next page.
                        if (pageBean.getSubType() == 2)
                            listener.skipToEnd();
                        else {
                            listener.nextPage();
                        }
                    }

                    @Override
                    public void onShareClicked(View view) {
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_infomation, container, false);
        super.onCreateView(inflater, root, savedInstanceState);
        if (!lazyLoadEnabled) {
            loadInformationPage();
        }

        return root;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadInformationPage();
    }

    @BindView(R.id.iv_praise)
    ImageView mIvPraise;
    private void loadInformationPage() {
        // The like icon is selected only when isLike is 1.
        mIvPraise.setSelected(listener.getCourseDetail().getIsLike()==1);
        syncCookies(getContext(), ApiConfig.BASE_URL);
        // Lays the page out at a wide viewport, then zooms out to fit the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        url3 = prefixHttp(url3);
        url3 = appendCommonParams(url3, listener.getCourseDetail().getAid());
        AppLogger.d("loadingUrl=>" + url3);
        webView.loadUrl(url3);

        if (!EventBus.getDefault().isRegistered(InformationFragment.this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableZoom = false;
        lazyLoadEnabled = getArguments().getBoolean("lazy_load", false);
        pageBean = getArguments().getParcelable("param");

        // url3 is null when the bean has no address param.
        if (pageBean != null)
            url3 = pageBean.getAddressParam() != null ? pageBean.getAddressParam().url : null;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(InformationFragment.this))
            EventBus.getDefault().unregister(this);
        // The listener is cleared in onDestroy, not in onDetach.
        listener = null;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nextPage(GameDataState event)
    {
        if( event==null||event.getLevel()!= 2)return;
        // Unregistering stops all four GameDataState handlers, so level 3, 4 and 5 events that
        // come later are no longer received.
        EventBus.getDefault().unregister(this);
        listener.addPageScore(pageBean.getResultParam());
        listener.nextPage();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toPage(GameDataState gd)
    {
        if(gd==null)return;
        if(gd.getLevel()==4)
        {
            // The score field carries the target step here. A value of -1 skips to the end, and
            // any other value becomes the step index.
            int step = gd.getScore();
            if(step==-1)
            listener.skipToEnd();
            else
            listener.setStepIndex(step);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skipPage(GameDataState gd)
    {
        if(gd==null)return;
        // Level 3 moves to the next page without showing a result.
        if(gd.getLevel()==3)
        {
            listener.nextPage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitCourse(GameDataState gd)
    {
        if(gd.getLevel()==5)
        {
            getActivity().finish();
        }
    }
}
