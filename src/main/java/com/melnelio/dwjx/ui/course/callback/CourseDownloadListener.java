/*
 * Combines the progress of a batch of FileDownloader tasks into one fraction from 0 to 1 for
 * subclasses. Each task's byte fraction is divided by the task count, and for a task whose tag
 * differs from the first task's, the share of already completed tasks is added. Each completion
 * raises that share and trims the download cache when it holds over 300 files. Once every task is
 * done, it reports 1 and calls onAllCompleted.
 */
package com.melnelio.dwjx.ui.course.callback;

import android.content.Context;
import android.widget.Toast;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.melnelio.dwjx.base.util.AppLogger;
import com.melnelio.dwjx.base.util.FileUtil;
import com.melnelio.dwjx.base.util.XLTToast;

import java.io.File;
import java.util.Collections;
import java.util.List;

public abstract class CourseDownloadListener extends FileDownloadListener {
    private int totalTaskCount;
    private int completedCount;
    private float progressFraction;
    private Context context;

    private int primaryTag;
    private final int maxCachedFiles = 300;

    public CourseDownloadListener(Context context, List<BaseDownloadTask> tasks) {
        super();

        this.context = context;

        if (tasks != null && !tasks.isEmpty()) {
            totalTaskCount = tasks.size();
            // Task tags must be Integers, since they are cast to int here and in progress.
            primaryTag = (int) tasks.get(0).getTag();
        }
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        AppLogger.d("taskUrl=>" + task.getUrl());
        AppLogger.d("FileDownloadListener pending, tag=>" + task.getTag() + ",current=>" + soFarBytes + "total=>" + totalBytes);
    }

    @Override
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
        AppLogger.d("FileDownloadListener connected");
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        AppLogger.d("FileDownloadListener progress, tag=>" + task.getTag() + ",current=>" + soFarBytes + "total=>" + totalBytes);
        // For example, with 4 tasks and 50 of 100 bytes, 0.5 / 4 = 0.125; a non-primary task after
        // one completion adds 0.25, giving 0.375. Negative results clamp to 0.
        float percent = soFarBytes / (totalBytes * 1f) / totalTaskCount;

        if (percent <= 0) {
            percent = 0;
        }

        // The task's speed is what reaches subclasses as the position argument.
        int index = task.getSpeed();

        synchronized (this) {
            if (primaryTag != (int) task.getTag()) {
                percent += progressFraction;
            }

            onProgressUpdated(task, percent, index);
        }

    }

    /**
     * 当前task下载完成
     *
     * @param task task
     */
    @Override
    protected synchronized void completed(BaseDownloadTask task) {
        AppLogger.d("FileDownloadListener completed, tag=>" + task.getTag());

        completedCount++;
        // With 4 tasks, the second completion gives 1/4 × 2 = 0.5. With an empty task list the
        // count stays 0, so the first completion already counts as finishing all.
        progressFraction = 1f / totalTaskCount * completedCount;

        // 检查并释放缓存空间
        File cacheDir = FileUtil.getCacheDownloadFileDir(context);
        int cacheCount = FileUtil.getDirFileCount(cacheDir);
        if (cacheCount > maxCachedFiles) {
            trimCache();
        }

        // 完成所有
        if (completedCount >= totalTaskCount) {
            onProgressUpdated(task, 1f, 0);
            onAllCompleted(task);
        }
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        AppLogger.d("FileDownloadListener paused, tag=>" + task.getTag() + ",current=>" + soFarBytes + "total=>" + totalBytes);
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        e.printStackTrace();
        AppLogger.d("FileDownloadListener error, tag=>" + task.getTag());
        // A failed task never reaches completed, so onAllCompleted is not called for that batch.
        XLTToast.makeText(context, "下载失败,请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        AppLogger.d("FileDownloadListener warn, tag=>" + task.getTag());
    }

    /**
     * 剔除缓存最旧的前30个文件
     */
    private void trimCache() {
        File dir = FileUtil.getCacheDownloadFileDir(context);
        List<File> files = FileUtil.listFiles(dir);
        // Only reached when the directory count exceeds 300.
        Collections.sort(files, FileModifiedComparator.getInstance());

        for (int i = 0; i < 30; i++) {
            files.get(i).delete();
        }

    }

    public abstract void onAllCompleted(BaseDownloadTask task);

    public abstract void onProgressUpdated(BaseDownloadTask task, float fraction, int position);
}
