/*
 * Hosts one web-based game page of a course on top of the web view base fragment. onCreate reads
 * the page URL from the CoursePageBean argument. loadGameUrl adds a default gameid query and the
 * common params for the course aid, syncs cookies and loads the page, either from onCreateView or,
 * when lazy loading is on, from onLazyLoad. After loading it listens for GameDataState: level 1
 * scales the page's result score by the game percent and advances through the host's
 * CoursePageView, and level 5 finishes the activity. The page's background sound is paused through
 * JavaScript in onPause and resumed on the next onResume.
 */
package com.melnelio.dwjx.ui.course;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnelio.dwjx.BaseWebViewFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.ApiConfig;
import com.melnelio.dwjx.base.util.AppLogger;
import com.melnelio.dwjx.holder.GameDataState;
import com.melnelio.dwjx.server.bean.course.CoursePageBean;
import com.melnelio.dwjx.ui.course.callback.CoursePageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameFragment extends BaseWebViewFragment {


    CoursePageView listener;

    CoursePageBean pageBean;
    String url2;

    public static Fragment newInstance(CoursePageBean param, boolean lazyLoadEnabled) {
        Fragment fragment = new GameFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("param", param);
        bundle.putBoolean("lazy_load", lazyLoadEnabled);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set only in onPause, so the first onResume does not try to resume sound that was never
     * paused.
     */
    boolean resumePending;
    @Override
    public void onResume() {
        if(resumePending){
            resumeBackgroundMusic();
            resumePending=false;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        webView.loadUrl("javascript: pauseBgSound()");
        resumePending = true;
        super.onPause();
    }

    public void resumeBackgroundMusic() {
        // Resumes the sound only when the host's current page fragment is a GameFragment.
        if(listener.getFragment() instanceof GameFragment)
            webView.loadUrl("javascript: resumeBgSound()");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CoursePageView) {
            listener = (CoursePageView) context;
        } else {
            // The host activity must implement CoursePageView, because every page action goes
            // through it.
            throw new RuntimeException(context.toString() + " must implement " +
                    "OnCourseFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_game, container, false);
        super.onCreateView(inflater, root, savedInstanceState);
        if (!lazyLoadEnabled) {
            loadGameUrl();
        }
        return root;
    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadGameUrl();
    }


    private void loadGameUrl() {
        url2 = prefixHttp(url2);

        // An empty URL skips the query and the params but is still passed to loadUrl.
        if (!TextUtils.isEmpty(url2)) {
            // A URL that already has a query keeps it; a URL without one gets the default, so
            // "/game" becomes "/game?gameid=1".
            if (!url2.contains("?")) {
                url2 = url2 + "?gameid=1";
            }

            url2 = appendCommonParams(url2, listener.getCourseDetail().getAid());
        }

        AppLogger.d("webview load url=>" + url2);
        syncCookies(getContext(), ApiConfig.BASE_URL);
        webView.loadUrl(url2);
        // Counts one answered page each time the game page loads.
        listener.addAnsweredCount(1);

        // EventBus throws if the same subscriber registers twice, so a second load is guarded.
        if (!EventBus.getDefault().isRegistered(GameFragment.this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableZoom = true;
        // Without arguments, lazy loading is off.
        lazyLoadEnabled = getArguments() != null && getArguments().getBoolean("lazy_load", false);
        pageBean = getArguments().getParcelable("param");

        // url2 stays null when the bean has no address param.
        if (pageBean != null && pageBean.getAddressParam() != null)
            url2 = pageBean.getAddressParam().url;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(GameFragment.this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nextPage(GameDataState event)
    {
        // nextPage and exitCourse both subscribe to GameDataState, so each event reaches both of
        // them and each one filters by level.
        if(event.getLevel()!= 1)return;

        if(event.getGameData()==null)return;

        // Unregistering first means only the first level-1 event with data scores and advances;
        // after it, exitCourse receives nothing more either.
        EventBus.getDefault().unregister(this);

        // percent is out of 100. With percent 50 and a result score of 80, p is 0.5 and the stored
        // score becomes 40, and the int cast truncates any fraction.
        float p = event.getGameData().getPercent() / 100f;

        CoursePageBean.ResultParam resultParam = pageBean.getResultParam();
        // The bean's result param is changed in place, and that same object is then passed to
        // addPageScore.
        resultParam.score = (int) (p * resultParam.score);

        AppLogger.d("game score==>"+pageBean.getResultParam().score);
        listener.addPageScore(pageBean.getResultParam());

        listener.nextPage();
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
