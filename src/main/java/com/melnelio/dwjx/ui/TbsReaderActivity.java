/*
 * Shows a document inside a TbsReaderView. The path from the Intent goes to
 * FileUtil.copyAssetAndWrite on a background thread, and the resulting absolute path is posted
 * back through handler as message 101. There openFile checks that the file exists and opens it in
 * the reader. onDestroy stops the reader and drops any pending message, so openFile never runs
 * after the screen is gone.
 */
package com.melnelio.dwjx.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.tencent.smtt.sdk.TbsReaderView;
import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.util.FileUtil;

import java.io.File;

public class TbsReaderActivity extends BaseCompatActivity {


    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;

    public static final String EXTRA_PATH = "path";
    TbsReaderView readerView;
    String filePath;
    /**
     * Created on the main thread, so handleMessage runs there and may touch readerView; messages
     * other than 101 are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 101) {
                Bundle bundle = msg.getData();
                String absPath = bundle.getString("absPath");
                openFile(absPath);
            }
        }
    };

    public static void startReader(Context context, String filePath) {
        Intent intent = new Intent(context, TbsReaderActivity.class);
        intent.putExtra(EXTRA_PATH, filePath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbs_reader);
        filePath = getIntent().getStringExtra(EXTRA_PATH);

        readerView = new TbsReaderView(this, (actionType, args, result) -> {
        });

        // With an empty path the reader view is never attached and nothing is copied, which leaves
        // the container empty.
        if (!TextUtils.isEmpty(filePath)) {
            mFlContainer.addView(readerView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            copyAssetThenOpen();
        }
    }

    // 在子线程中复制文件，完成后通过handler打开
    private void copyAssetThenOpen() {
        new Thread(() -> {
            String absPath = FileUtil.copyAssetAndWrite(this, filePath);
            Message message = handler.obtainMessage();
            message.what = 101;
            Bundle bundle = new Bundle();
            bundle.putString("absPath", absPath);
            message.setData(bundle);
            handler.sendMessage(message);
        }).start();
    }

    private void openFile(String path) {
        // A missing file only shows a toast. The reader opens the file only when preOpen accepts
        // its extension, and it uses the external storage root as its temp directory.
        if (!new File(path).exists()) {
            showLongToast("文件不存在");
            return;
        }

        String tempPath = Environment.getExternalStorageDirectory().getPath(); // 缓存文件
        Bundle bundle = new Bundle();
        bundle.putString("filePath", path);
        bundle.putString("tempPath", tempPath);
        if (readerView.preOpen(getFileExtension(getFileName(path)), false)) {
            readerView.openFile(bundle);
        }
    }

    // 获取文件后缀
    private String getFileExtension(String fileName) {
        // For "report.pdf" this returns "pdf". A name with no dot is returned whole, because
        // lastIndexOf gives -1 and the substring starts at 0.
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    /**
     * For "a/b/guide.docx" this returns "guide.docx". A path ending in "/" yields an empty name,
     * which is replaced by the current millisecond count.
     */
    private String getFileName(String path) {
        String fileName = null;
        try {
            fileName = path.substring(path.lastIndexOf("/") + 1);
        } finally {
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
        }
        return fileName;
    }

    @Override
    protected void onDestroy() {
        readerView.onStop();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
