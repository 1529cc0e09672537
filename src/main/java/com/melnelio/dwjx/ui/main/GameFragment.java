/*
 * Shows a web-based game in a WebView inside a course flow, with the host activity supplying the
 * course and current page through CourseFragmentListener. onCreate reads the page URL and lazy
 * flag from the arguments. Loading happens either in onCreateView or later in onLazyLoad, and it
 * also registers for EventBus so that a FinishEvent can close the host. onPause and onResume drive
 * the game's background music through JavaScript calls, linked by the pausedByUser flag.
 */
package com.melnelio.dwjx.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnelio.dwjx.BaseWebViewFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.util.AppLogger;
import com.melnelio.dwjx.base.util.FileUtil;
import com.melnelio.dwjx.event.FinishEvent;
import com.melnelio.dwjx.server.bean.course.CoursePageBean;
import com.melnelio.dwjx.ui.course.listener.CourseFragmentListener;
import com.melnelio.dwjx.util.ScreenUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏页面
 */

public class GameFragment extends BaseWebViewFragment {
    CourseFragmentListener listener;
    String url;
    /**
     * Set by every onPause so the next onResume knows to ask the page to restart its music.
     */
    boolean pausedByUser;
    boolean isCreated;

    /**
     * lazyLoad decides whether onCreateView loads the game immediately or leaves it to onLazyLoad.
     */
    public static Fragment newInstance(CoursePageBean coursePageBean, boolean lazyLoad) {
        Fragment fragment = new GameFragment();
        Bundle args = new Bundle();
        args.putParcelable("param", coursePageBean);
        args.putBoolean("lazy_load", lazyLoad);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        // The first resume after creation finds the flag false and leaves the sound alone; later
        // resumes follow a pause.
        if (pausedByUser) {
            resumeBackgroundSound();
            pausedByUser = false;
        }
        super.onResume();
    }

    /***
     * 暂停时调用JS暂停背景音乐
     */
    @Override
    public void onPause() {
        webView.loadUrl("javascript: pauseBgSound()");
        pausedByUser = true;
        super.onPause();
    }

    /**
     * Music restarts only when the host's current fragment is the course package's GameFragment;
     * with any other current page the game stays silent.
     */
    public void resumeBackgroundSound() {
        // 只有当前是游戏才恢复背景音乐
        if (listener.getCurrentFragment() instanceof com.melnelio.dwjx.ui.course.GameFragment) {
            webView.loadUrl("javascript: resumeBgSound()");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, because loadGame and resumeBackgroundSound both
        // read course and page data through it.
        if (context instanceof CourseFragmentListener) {
            listener = (CourseFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnCourseFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_game, container, false);
        super.onCreateView(inflater, view, savedInstanceState);
        if (!lazyLoadEnabled) {
            loadGame();
        }
        return view;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadGame();
    }

    /**
     * Forces landscape, then appends the course aid. A URL that already has a query gets "&aid="
     * plus the aid, and one without gets "?gameid=1&aid=" plus the aid: with aid 7, a URL ending
     * "index.html" ends "index.html?gameid=1&aid=7". An empty URL gets no parameters but is still
     * loaded.
     */
    private void loadGame() {
        ScreenUtils.setOrientationLandscape(getActivity());
        url = prefixHttp(url);
        if (!TextUtils.isEmpty(url)){
            if (url.contains("?")){
                url +="&aid="+listener.getCourse().getAid();
            }else {
                url +="?gameid=1&aid="+listener.getCourse().getAid();
            }
        }
        AppLogger.d("webview load url=>" + url);
        setupWebView();
        webView.loadUrl(url);
        // The check keeps repeated loads from registering the fragment twice.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
        // Missing arguments mean eager loading. The page bean comes from the same arguments, and
        // without an address the url stays null.
        lazyLoadEnabled = getArguments() != null && getArguments().getBoolean("lazy_load", false);
        CoursePageBean coursePageBean = getArguments().getParcelable("param");
        if (coursePageBean != null && coursePageBean.getAddressParam() != null) {
            url = coursePageBean.getAddressParam().url;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters only if loadGame registered, since a lazily loaded game may never have
        // loaded.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void complete(FinishEvent event) {
        // Only type 1 events that carry data finish the host activity; a detached fragment ignores
        // the event.
        if (event.getType() == 1
                && event.getData() != null
                && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Copies every archive entry into the external "test" directory, 8 KB at a time. Entries whose
     * canonical path does not lie under that directory are skipped. Any exception is printed and
     * stops the remaining entries.
     */
    private void extractZip(File file) {
        try {
            ZipFile zipFile = new ZipFile(file);
            Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
            while (enumeration.hasMoreElements()) {
                ZipEntry zipEntry = enumeration.nextElement();
                InputStream inputStream = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                File outFile = new File(FileUtil.getExternalPath(getActivity(), "test") + "/" + zipEntry.getName());
                String targetDir = new File(FileUtil.getExternalPath(getActivity(), "test") + "/").getCanonicalPath();
                if (!outFile.getCanonicalPath().startsWith(targetDir + File.separator)) {
                    continue;
                }
                FileOutputStream outputStream = new FileOutputStream(outFile);

                int buffer = 8 * 1024;
                byte[] readContent = new byte[buffer];
                int readCount = -1;

                while ((readCount = inputStream.read(readContent, 0, readContent.length)) != -1) {
                    outputStream.write(readContent, 0, readCount);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
