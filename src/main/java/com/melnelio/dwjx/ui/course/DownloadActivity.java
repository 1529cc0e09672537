/*
 * Downloads every uncached media file that a course needs and then opens the course screen,
 * showing overall progress while it works. The course arrives either as a parcelable extra or is
 * fetched by id through CourseApi, with the reply handled in onCourseDetailResponse.
 * onCourseDetailLoaded builds one FileDownloader task per missing URL and runs the tasks as a
 * sequential queue. The queue's listener moves the progress bar, reveals the failure panel, or
 * opens CourseDetailActivity two seconds after everything completes. Lifecycle callbacks and a
 * connectivity receiver pause unfinished tasks and rebuild the queue, and pendingStart and
 * pendingLoad defer a step to onResume when its dialog could not be shown.
 */
package com.melnelio.dwjx.ui.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rey.material.widget.ProgressView;
import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.util.FileUtil;
import com.melnelio.dwjx.base.util.SystemUtil;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.base.widget.LoadingViewHolder;
import com.melnelio.dwjx.server.CourseApi;
import com.melnelio.dwjx.server.bean.course.CoursePageBean;
import com.melnelio.dwjx.server.bean.course.req.ReqCourseDetail;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourseDetail;
import com.melnelio.dwjx.ui.course.callback.CourseDownloadListener;
import com.melnelio.dwjx.util.UIHelper;
import com.melnelio.dwjx.widget.dialog.TipsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own View.OnClickListener, so the loading holder's reload actions and the file-reload
 * button all arrive in onClick.
 */
public class DownloadActivity extends BaseCompatActivity implements View.OnClickListener {

    @BindView(R.id.pv)
    ProgressView mProgressView;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.loading_container)
    View mLoadingView;
    @BindView(R.id.layout_download_fail)
    LinearLayout mFail;
    @BindView(R.id.btn_file_reload)
    Button mReload;
    LoadingViewHolder loadingViewHolder;

    /**
     * Created once and reused for every new queue. It is handed the downloadTasks field's list,
     * which buildDownloadTasks clears and refills in place rather than replacing, so it keeps
     * seeing the current tasks.
     */
    com.liulishuo.filedownloader.FileDownloadListener downloadListener;
    com.liulishuo.filedownloader.FileDownloadQueueSet downloadQueue;
    /**
     * Each task's tag is a 1-based index in build order.
     */
    List<com.liulishuo.filedownloader.BaseDownloadTask> downloadTasks = new ArrayList<>();

    RspCourseDetail courseDetail;
    long courseId;
    int position;
    int categoryPosition;
    int courseType;
    boolean isReviewCourse;
    boolean tryMode;
    int fromPage;

    /**
     * Set in onPause and consumed in onResume to rebuild and restart the downloads.
     */
    private boolean paused;
    /**
     * Set when the mobile-network dialog could not be shown, so onResume retries the start.
     */
    boolean pendingStart;
    boolean pendingLoad;    //是否需要重新加载

    /**
     * Starts as the Wi-Fi state, but the receiver sets it true on any connection and false on
     * none. For example, opening on mobile data leaves it false, so the first connected broadcast
     * restarts the downloads.
     */
    boolean isWifiConnected;

    private Handler handler = new Handler();
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored until a queue has been configured.
            if (downloadQueue == null)
                return;
            if (!SystemUtil.isNetworkConnected()) {
                isWifiConnected = false;
                showShortToast(getString(R.string.main_disable_network));
            } else {
                // Only a change from disconnected to connected restarts the downloads; repeated
                // connected broadcasts do nothing.
                if (!isWifiConnected) {
                    restartDownloads();
                }
                isWifiConnected = true;
            }
        }
    };
    TipsDialog mobileTipsDialog;
    boolean isMobileTipsShowing;
    TipsDialog retryDialog;

    /**
     * Each start overload packs extras that readIntentExtras reads back; any extra not passed
     * falls back to that method's defaults.
     */
    public static void start(Context context, RspCourseDetail courseDetail, int position, int courseType, boolean isPortrait) {
        Intent intent = new Intent(context, DownloadActivity.class);
        intent.putExtra("param", courseDetail);
        intent.putExtra("position", position);
        intent.putExtra("course_type", courseType);
        intent.putExtra("IS_PORTRAIT ", isPortrait);
        context.startActivity(intent);
    }

    public static void start(Context context, long courseId) {
        Intent intent = new Intent(context, DownloadActivity.class);
        intent.putExtra("id", courseId);
        context.startActivity(intent);

    }

    public static void start(Context context, RspCourseDetail courseDetail) {
        Intent intent = new Intent(context, DownloadActivity.class);
        intent.putExtra("param", courseDetail);
        context.startActivity(intent);
    }

    public static void start(Context context, RspCourseDetail courseDetail, int position, int courseType, boolean isReviewCourse, boolean isPortrait) {
        Intent intent = new Intent(context, DownloadActivity.class);
        intent.putExtra("param", courseDetail);
        intent.putExtra("position", position);
        intent.putExtra("course_type", courseType);
        intent.putExtra("is_review_course", isReviewCourse);
        intent.putExtra("IS_PORTRAIT ", isPortrait);
        // A review course overrides from_page with 5.
        if (isReviewCourse) {
            intent.putExtra("from_page", 5);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, RspCourseDetail courseDetail, int fromPage, boolean isLandscape) {
        Intent intent = new Intent(context, DownloadActivity.class);
        intent.putExtra("param", courseDetail);
        intent.putExtra("from_page", fromPage);
        intent.putExtra("IS_PORTRAIT ", isLandscape);
        context.startActivity(intent);

    }

    public static void start(Context context, RspCourseDetail courseDetail, int categoryPosition, int position, int courseType, int fromPage, boolean isReviewCourse, boolean isLandscape) {
        Intent intent = new Intent(context, DownloadActivity.class);
        intent.putExtra("param", courseDetail);
        intent.putExtra("category_position", categoryPosition);
        intent.putExtra("position", position);
        intent.putExtra("course_type", courseType);
        intent.putExtra("from_page", fromPage);
        intent.putExtra("IS_PORTRAIT ", isLandscape);
        intent.putExtra("IS_PORTRAIT ", isLandscape);
        // Here isReviewCourse only sets from_page to 5; no is_review_course extra is written, so
        // readIntentExtras reads false for it.
        if (isReviewCourse) {
            intent.putExtra("from_page", 5);
        }
        context.startActivity(intent);

    }

    public static void startWithType(Context context, long courseId, int position, int courseType) {
        Intent intent = new Intent(context, DownloadActivity.class);
        intent.putExtra("id", courseId);
        intent.putExtra("position", position);
        intent.putExtra("course_type", courseType);
        context.startActivity(intent);
    }

    public static void start(Context context, long courseId, boolean isTry, boolean isPortrait) {
        Intent intent = new Intent(context, DownloadActivity.class);
        intent.putExtra("id", courseId);
        intent.putExtra("try", isTry);
        intent.putExtra("IS_PORTRAIT ", isPortrait);
        context.startActivity(intent);
    }

    /**
     * Rebuilding skips files cached since the last build, so only the files still missing are
     * queued again.
     */
    private void restartDownloads() {
        buildDownloadTasks();
        startDownloadTasks(downloadTasks);

    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        pauseUnfinishedDownloads();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs in this order: the deferred start, then the deferred course request, then the
        // restart after a pause.
        if (pendingStart) {
            pendingStart = false;
            restartDownloads();
        }

        if (pendingLoad) {
            pendingLoad = false;
            loadCourseDetail(courseId);
        }
        if (paused) {
            restartDownloads();
            paused = false;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be chosen before the fields are used, since LoadingViewHolder and
        // mReload rely on the bound views.
        if (isPortrait) {
            setContentView(R.layout.activity_portrait_download);
        } else {
            setContentView(R.layout.activity_download);
        }
        loadingViewHolder = new LoadingViewHolder(mLlContent, mLoadingView, this, this);
        mReload.setOnClickListener(this);
        // This may start downloads at once, before the network receiver is registered.
        readIntentExtras();
        registerNetworkReceiver();
    }


    private void registerNetworkReceiver() {
        // 注册网络连接状态改变的广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Supplying a broadcast permission limits delivery to senders that hold it; the null
        // scheduler makes onReceive run on the main thread.
        registerReceiver(networkReceiver, filter,
                "com.younkeeyounkee.broadcast", null);
    }

    @Override
    protected void onDestroy() {
        // Stops unfinished transfers and drops a pending delayed navigation, so
        // CourseDetailActivity is not launched after this screen is gone.
        pauseUnfinishedDownloads();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * 暂停未完成的下载任务
     */
    private void pauseUnfinishedDownloads() {
        if (downloadTasks != null && !downloadTasks.isEmpty()) {
            for (com.liulishuo.filedownloader.BaseDownloadTask task : downloadTasks) {
                // Tasks that have already completed are left alone.
                if (task.getStatus() != com.liulishuo.filedownloader.model.FileDownloadStatus.completed)
                    task.pause();
            }
        }

    }

    /**
     * read intent extras
     */
    private void readIntentExtras() {
        // Missing extras default to id 0, positions and type -1, flags false and fromPage 0.
        courseId = getIntent().getLongExtra("id", 0);
        courseDetail = getIntent().getParcelableExtra("param");
        position = getIntent().getIntExtra("position", -1);
        categoryPosition = getIntent().getIntExtra("category_position", -1);
        courseType = getIntent().getIntExtra("course_type", -1);
        isReviewCourse = getIntent().getBooleanExtra("is_review_course", false);
        tryMode = getIntent().getBooleanExtra("try", false);
        fromPage = getIntent().getIntExtra("from_page", 0);

        isWifiConnected = SystemUtil.isWifiConnected();
        // A parcelled course is used directly without a network request; otherwise the course is
        // fetched by id.
        if (courseDetail != null) {

            onCourseDetailLoaded(courseDetail);
        } else {
            loadCourseDetail(courseId);
        }
    }

    /**
     * load course detail, on failure offer a retry dialog
     */
    void loadCourseDetail(long courseId) {

        // The response handler is created with this activity and the id, which matches the
        // parameters onCourseDetailResponse takes.
        CourseApi.getCourseDetail(new ReqCourseDetail(courseId), CourseDetailResponseHandler.create(this, courseId));
    }

    void onCourseDetailResponse(long courseId, RspCourseDetail result, ApiError error) {
            // Nothing happens while loadingViewHolder is null, that is, before onCreate has
            // created it.
            if (error == null) {
                if (loadingViewHolder != null) {
                    onCourseDetailLoaded(result);
                }
            } else if (loadingViewHolder != null) {
                // The retry dialog is built once. Its left button finishes the screen, and its
                // right button requests the same course id again.
                if (retryDialog == null) {
                    retryDialog = TipsDialog.newInstance();
                    retryDialog.setMsg("\u8bfe\u7a0b\u83b7\u53d6\u5931\u8d25,\u70b9\u51fb\u91cd\u8bd5")
                            .setCanceledOnTouchOutside(false).setBtnLeftText("\u53d6\u6d88").setBtnRightText("\u786e\u5b9a")
                            .setOnClickLeftBtnListener(v -> finish()).setOnClickRightBtnListener(v -> loadCourseDetail(courseId));
                }
                try {
                    UIHelper.showDialogAllowingStateLoss(this, retryDialog, "tip_dialog");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Showing can throw (for example, after the state has been saved), so the
                    // request is redone in onResume instead.
                    pendingLoad = true;
                }
            }

    }

    /**
     * after course detail loaded
     */
    private void onCourseDetailLoaded(RspCourseDetail courseDetail) {
        // A null course or an empty page list ends the screen with a toast.
        if (courseDetail == null || courseDetail.getList().size() == 0) {
            XLTToast.makeText(this, R.string.course_not_exist).show();
            finish();
            return;
        }
        this.courseDetail = courseDetail;
        //初始化生成下载任务
        buildDownloadTasks();
        // With every file already cached there is nothing to download, so the screen goes straight
        // to the delayed navigation.
        if (downloadTasks.size() == 0)
            navigateToCourseDetailDelayed();
        else
            startDownloadTasks(downloadTasks);
    }

    /**
     * 生成下载任务,跳过已有缓存的文件以及类型为2、4的页面
     */
    private void buildDownloadTasks() {

        if (courseDetail != null) {
            // Old tasks are paused before the list is cleared, so a previous queue does not keep
            // downloading alongside the new one.
            if (!downloadTasks.isEmpty()) {
                pauseUnfinishedDownloads();
                downloadTasks.clear();
            }

            // For example, if page 0 has an uncached answering URL and address URL, they get tags
            // 1 and 2, and the next queued file on any later page gets 3.
            int callbackIndex = 1;
            for (int i = 0; i < courseDetail.getList().size(); i++) {
                CoursePageBean coursePageBean = courseDetail.getList().get(i);
                // Pages of type 2 or 4 contribute no downloads at all.
                if (coursePageBean.getType() == 2 || coursePageBean.getType() == 4)
                    continue;
                // Every URL below is queued only if it is non-empty and not already in the
                // download cache.
                if (!TextUtils.isEmpty(coursePageBean.getAnsweringUrl()) && (!FileUtil.haveCacheDownloadFileByUrl(this, coursePageBean.getAnsweringUrl())))
                    downloadTasks.add(com.liulishuo.filedownloader.FileDownloader.getImpl().create(coursePageBean.getAnsweringUrl()).setTag(callbackIndex++));

                CoursePageBean.AddressParam addressParam = coursePageBean.getAddressParam();
                CoursePageBean.ShowParam showParam = coursePageBean.getShowParam();
                if (addressParam != null && !TextUtils.isEmpty(addressParam.url) && !FileUtil.haveCacheDownloadFileByUrl(this, addressParam.url))
                    downloadTasks.add(com.liulishuo.filedownloader.FileDownloader.getImpl().create(addressParam.url).setTag(callbackIndex++));

                if (showParam != null) {
                    if (showParam.question != null && !TextUtils.isEmpty(showParam.question.audioUrl) && (!FileUtil.haveCacheDownloadFileByUrl(this, showParam.question.audioUrl))) {
                        downloadTasks.add(com.liulishuo.filedownloader.FileDownloader.getImpl().create(showParam.question.audioUrl).setTag(callbackIndex++));  //问题音频
                    }
                    if (showParam.choiceDatas != null) {
                        for (CoursePageBean.ChoiceItem item : showParam.choiceDatas) {   //选项音频
                            if (!TextUtils.isEmpty(item.audioUrl) && (!FileUtil.haveCacheDownloadFileByUrl(this, item.audioUrl))) {
                                downloadTasks.add(com.liulishuo.filedownloader.FileDownloader.getImpl().create(item.audioUrl).setTag(callbackIndex++));
                            }
                        }
                    }
                }

            }
        }

    }

    /**
     * start download tasks
     */
    private void startDownloadTasks(List<com.liulishuo.filedownloader.BaseDownloadTask> downloadTasks) {

        // Nothing happens for a null or empty list, so no queue is created.
        if (downloadTasks != null && !downloadTasks.isEmpty()) {

            if (downloadListener == null) {
                downloadListener = new CourseDownloadListener(this, downloadTasks) {
                    @Override
                    public void onProgressUpdated(com.liulishuo.filedownloader.BaseDownloadTask task, float percent, int count) {
                        if (mProgressView != null) {
                            mProgressView.setProgress(percent);
                        }
                    }

                    @Override
                    public void onAllCompleted(com.liulishuo.filedownloader.BaseDownloadTask task) {
                        // Navigation only happens while the progress view is still bound.
                        if (mProgressView != null) {
                            mProgressView.setProgress(1);
                            navigateToCourseDetailDelayed();
                        }
                    }

                    @Override
                    public void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                        // The listener's own error handling runs first; the failure panel then
                        // offers btn_file_reload, which rebuilds the tasks.
                        super.error(task, e);
                        if (mFail != null)
                            mFail.setVisibility(View.VISIBLE);
                    }
                };

            }

            // A fresh queue is built on every call, with three automatic retries, the cache
            // directory as its target, and one file downloaded at a time.
            downloadQueue = new com.liulishuo.filedownloader.FileDownloadQueueSet(downloadListener);
            downloadQueue.setAutoRetryTimes(3);
            downloadQueue.setDirectory(FileUtil.getCacheDownloadFileDir(this).getAbsolutePath());
            downloadQueue.downloadSequentially(downloadTasks);

            // The queue is only started here on Wi-Fi. On mobile data, the dialog's confirm button
            // starts it. With no network, the receiver rebuilds and starts it once a connection
            // appears.
            if (!SystemUtil.isNetworkConnected()) {
                showShortToast(getString(R.string.main_disable_network));
            } else if (!SystemUtil.isWifiConnected()) {
                showMobileNetworkDialog();
            } else {

                downloadQueue.start();
            }

        }
    }

    private void navigateToCourseDetailDelayed() {

        // Waits 2000 ms before launching. onDestroy removes the callback, so leaving the screen
        // early cancels it.
        handler.postDelayed(() -> {
            CourseDetailActivity.launchWithCategory(this, courseDetail, categoryPosition, position, courseType, isReviewCourse, fromPage,
                    isPortrait);
            finish();
        }, 2000);
    }


    private void showMobileNetworkDialog() {
        if (mobileTipsDialog == null) {
            // The dialog is built once. The confirm button starts whichever queue the field holds
            // at click time, and dismissing clears the showing flag.
            mobileTipsDialog = TipsDialog.newInstance().setMsg("\u5f53\u524d\u4f7f\u7528\u7684\u7f51\u7edc\u4e3a\u79fb\u52a8\u7f51\u7edc,\u662f\u5426\u7ee7\u7eed\u4e0b\u8f7d?")
                    .setOnDismissListener(dialog -> isMobileTipsShowing = false).setCanceledOnTouchOutside(false)
                    .setOnClickLeftBtnListener(v -> finish()).setOnClickRightBtnListener(v -> downloadQueue.start());
        }
        // The flag prevents a second copy while the dialog is up. If showing throws, pendingStart
        // makes onResume restart the downloads.
        if (!isMobileTipsShowing) {

            try {
                mobileTipsDialog.show(getSupportFragmentManager(), "tips");
                isMobileTipsShowing = true;
            } catch (Exception e) {
                pendingStart = true;
                e.printStackTrace();
            }
        }

    }

    @OnClick(R.id.iv_back)
    public void clickBack(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The general reload ids re-read the extras, which reuses the parcelled course or
            // fetches it again.
            case R.id.btn_reload:
            case R.id.empty_action:
                readIntentExtras();
                break;
            case R.id.btn_file_reload:
                // Rebuilds the tasks from the current course, so only files still missing are
                // retried, then hides the failure panel.
                onCourseDetailLoaded(courseDetail);
                mFail.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The layout is not swapped on configuration changes; the orientation chosen in onCreate
        // stays.
        super.onConfigurationChanged(newConfig);

    }


}
