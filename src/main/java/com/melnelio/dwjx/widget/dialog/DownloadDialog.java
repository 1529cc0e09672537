/*
 * Dialog fragment that downloads an APK from mDownloadUrl with FileDownloader, shows the progress,
 * then opens the package installer and closes. The URL must be set through setDownloadUrl before
 * the view is created; onSaveInstanceState stores it, and onViewCreated reads it back when the
 * fragment is recreated. The download task is built and started in onViewCreated and paused in
 * onDestroy. Download errors go to the optional DownloadErrorListener, after which the dialog
 * closes.
 */
package com.melnelio.dwjx.widget.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.rey.material.widget.ProgressView;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.util.AppLogger;
import com.melnelio.dwjx.base.util.XLTToast;

import java.io.File;

public class DownloadDialog extends DialogFragment {

    private ProgressView mPv;
    private TextView mTvPercent;
    private DownloadErrorListener mDownloadErrorListener;
    private BaseDownloadTask mTask;
    /**
     * Its hashCode names the target file, so it has to be non-null by the time onViewCreated runs.
     */
    public String mDownloadUrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);  //隐藏标题
        // Stops an outside tap from closing the dialog; closing it would reach onDestroy and pause
        // the download.
        getDialog().setCanceledOnTouchOutside(false);
        return inflater.inflate(R.layout.dialog_download, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mTvPercent = view.findViewById(R.id.tv_download_percent);
        mPv = view.findViewById(R.id.pv);
        // A null external cache directory is taken to mean that storage is unavailable. The method
        // returns before mTask is created, so onDestroy skips the pause.
        if (getContext().getExternalCacheDir() == null) {
            XLTToast.makeText(getContext(), "SD卡不可以").show();
            dismiss();
            return;
        }
        // The saved value is used only when the field is null, so a URL set on the new instance
        // wins.
        if (mDownloadUrl == null && savedInstanceState != null) {
            mDownloadUrl = savedInstanceState.getString("download_url");
        }
        // The file name comes from the URL's hashCode, so the same URL always maps to the same
        // file in the public Downloads folder. The completion callback reuses this captured File.
        File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), mDownloadUrl.hashCode() + ".apk");
        // Asks the library for about 20 progress callbacks over the whole download.
        mTask = FileDownloader.getImpl().create(mDownloadUrl).setCallbackProgressTimes(20)
                .setPath(apkFile.getAbsolutePath())
                .setListener(new FileDownloadListener() {

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Example: 512 of 2048 bytes gives 0.25, so the bar is set to 0.25 and the
                        // text to 25%. A negative total such as -1 gives a negative ratio, which
                        // is clamped to 0.
                        float percent = (float) soFarBytes / (totalBytes * 1.0f);
                        if(percent < 0){
                            percent = 0;
                        }
                        float percentInt = percent*100;
                        mPv.setProgress(percent);
                        // The int cast truncates, so 99.9 shows as 99%.
                        mTvPercent.setText("下载进度: " + (int) percentInt + "%");
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        AppLogger.d("fileName=>"+task.getFilename());
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri uri = FileProvider.getUriForFile(getContext(), "com.melnelio.edu.file.provider", apkFile);
                            intent.setDataAndType(uri, "application/vnd.android.package-archive");
                            AppLogger.d("uri=?"+uri.toString());
                        } else {
                            intent.setDataAndType(Uri.parse("file://" + task.getPath()), "application/vnd.android" +
                                    ".package-archive");
                        }
                        // NEW_TASK lets the installer start as its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        startActivity(intent);
                        // Uses the state-loss variant because the callback can arrive after the
                        // host has saved its state.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        if(mDownloadErrorListener != null){
                            mDownloadErrorListener.downloadError(task, e);
                        }
                        dismissAllowingStateLoss();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                });
        mTask.start();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onViewCreated reads on restore.
        outState.putString("download_url", mDownloadUrl);
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.mDownloadUrl = downloadUrl;
    }

    public void setDownloadErrorListener(DownloadErrorListener downloadErrorListener) {
        mDownloadErrorListener = downloadErrorListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTask != null) {
            // Pausing also happens on recreation, such as a rotation; the new instance then builds
            // a new task for the same file path.
            mTask.pause();
        }
    }

    public interface DownloadErrorListener {
        void downloadError(BaseDownloadTask task,Throwable e);
    }
}
