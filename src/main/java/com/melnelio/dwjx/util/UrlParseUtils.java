package com.melnelio.dwjx.util;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.tencent.smtt.sdk.WebView;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.XltApplication;
import com.melnelio.dwjx.base.glide.GlideImageLoader;
import com.melnelio.dwjx.base.okhttp.GsonProvider;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.AppLogger;
import com.melnelio.dwjx.base.util.FileUtil;
import com.melnelio.dwjx.base.util.JsonObjUtil;
import com.melnelio.dwjx.base.util.SystemUtil;
import com.melnelio.dwjx.holder.GameDataState;
import com.melnelio.dwjx.server.bean.course.GameDataBean;
import com.melnelio.dwjx.server.bean.main.ShareData;
import com.melnelio.dwjx.ui.PlayerActivity;
import com.melnelio.dwjx.ui.SocialActivity;
import com.melnelio.dwjx.ui.course.audio.AudioPlayer;
import com.melnelio.dwjx.ui.course.audio.AudioRecorder;
import com.melnelio.dwjx.ui.course.callback.PlayerErrorListener;
import com.melnelio.dwjx.ui.course.DownloadActivity;
import com.melnelio.dwjx.ui.pay.PayAliWxWithoutOrderActivity;
import com.melnelio.dwjx.widget.dialog.LottieDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: URL解析工具类
 */
public class UrlParseUtils {

    /**
     * Set on the first recording that has permission and kept for the life of the process, so
     * every recording writes to the same temp_audio.mp3 in the audio record cache directory.
     */
    private static String recordPath; // 录音存储路径

    /**
     * 解析Url
     */
    public static void parseUrl(final ViewGroup root, final Context context, String para,
                                final PullToRefreshWebView webView, final boolean payManager) throws JSONException, UnsupportedEncodingException {
        String s = URLDecoder.decode(para, "UTF-8");
        final String decode = s.replaceAll("js://param=", "");
        JSONObject obj = new JSONObject(decode);

        // getInt and getJSONObject throw JSONException to the caller when "action" or "para" is
        // missing. Every command must therefore carry a "para" object, even when its branch
        // ignores it.
        int action = obj.getInt("action");
        JSONObject para1 = obj.getJSONObject("para");

        // Kept final so the recording, playback, upload and option-click callbacks, which run
        // later, can still call back into the same page.
        final WebView refreshableView = webView.getRefreshableView();
        if (action == 1) {// 选择游戏
            GameDataState state = new GameDataState(1);
            // The para object is written back to a string and then parsed by Gson into a
            // GameDataBean.
            GameDataBean gameDataBean = GsonProvider.getInstance().getGson().fromJson(para1.toString(), GameDataBean.class);
            state.setGameData(gameDataBean);
            EventBus.getDefault().post(state);
        } else if (action == 5) {// 游戏完成（单个小游戏）
            EventBus.getDefault().post(new GameDataState(2));
        } else if (action == 6) {// 游戏完成（结束游戏界面使用，重新播放）
            EventBus.getDefault().post(new GameDataState(3));
        } else if (action == 4) {// 禁用刷新
            webView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else if (action == 7) {// 开启刷新
            webView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else if (action == 8) {// 小游戏显示进度
            GameDataState state = new GameDataState(4);
            // The page's index travels in the score field. Action 9 posts the same code 4 with -1,
            // so receivers must treat -1 as its own value.
            int index = para1.getInt("index");
            state.setScore(index);
            EventBus.getDefault().post(state);
        } else if (action == 9) {// 小游戏隐藏进度
            GameDataState state = new GameDataState(4);
            state.setScore(-1);
            EventBus.getDefault().post(state);
        } else if (action == 10) {// 单个游戏完成，进入下一个游戏
            GameDataState state = new GameDataState(5);
            EventBus.getDefault().post(state);
        } else if (action == 11) {// 打开下载列表
            long aid = para1.getLong("aid");
            DownloadActivity.start(context, aid);
        }else if (action == 12) {// 保存截图
            String base64 = para1.getString("base64_data");
            String fileName = para1.getString("file_name");
            // A missing key has already thrown in getString, so this check only skips an empty
            // string. Base64 text that cannot be decoded makes Base64.decode throw
            // IllegalArgumentException.
            if (!TextUtils.isEmpty(base64)){
                saveBase64Img(fileName, Base64.decode(base64.getBytes(), Base64.DEFAULT));
            }
        } else if (action == 13) {// 分享
            ShareData shareData = null;
            int type = para1.getInt("type");
            // Types other than 1, 4 and 5 leave shareData null, so no share screen opens.
            switch (type) {
                //课程页面分享
                case 1:
                    long catId = para1.getLong("catid");
                    long aid = para1.getLong("aid");
                    shareData = new ShareData(1, "", "");
                    shareData.setCourseType(catId);
                    shareData.setCourseId(aid);
                    break;
                //课程评论列表分享
                case 4:
                    String evaurl = para1.getString("imageUrl");
                    shareData = new ShareData(4, "", "");
                    shareData.setImgUrl(evaurl);
                    break;
                // web分享
                case 5:
                    String wTitle = para1.getString("title");
                    String wInfo = para1.getString("info");
                    String wImageUrl = para1.getString("imageUrl");
                    String wShareUrl = para1.getString("shareUrl");
                    shareData = new ShareData(5, "", "");
                    shareData.setTitle(wTitle);
                    shareData.setContent(wInfo);
                    shareData.setImgUrl(wImageUrl);
                    shareData.setUrl(wShareUrl);
                    break;
            }
            if (shareData != null) {
                SocialActivity.startShare(context, shareData);
            }
        } else if (action == 14) {// 点赞
            // The dialog needs a support fragment manager, so for any other Context the like
            // animation is skipped without notice.
            if (context instanceof AppCompatActivity) {
                LottieDialog.newInstance("lottie/praise.json").show(((AppCompatActivity) context).getSupportFragmentManager(), "like_dialog");
            }
        } else if (action == 15) { //先付款，后加入
            PayAliWxWithoutOrderActivity.start(context);
        } else if (action == 16) {//开始录音
            // Without permission the command only asks for it and ends, so the page must send
            // action 16 again after the user grants it. The cast requires context to be an
            // Activity.
            if (!SystemUtil.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO, 0)) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            } else {
                if (recordPath == null) {
                    File fileDir = FileUtil.getCacheAudioRecordDir(context);
                    File tempFile = new File(fileDir, "temp_audio.mp3");
                    recordPath = tempFile.getAbsolutePath();
                }
                // Each limit is set only when its key is present. A missing key leaves whatever
                // value the singleton kept from an earlier command.
                if (para1.has("min_second")) {
                    int minDuration = para1.getInt("min_second");
                    AudioRecorder.getInstance().setMinDuration(minDuration);
                }
                if (para1.has("max_second")) {
                    int maxDuration = para1.getInt("max_second");
                    AudioRecorder.getInstance().setMaxDuration(maxDuration);
                }
                // The listener is replaced on every start, so only the latest recording's page
                // callback gets a result.
                AudioRecorder.getInstance()
                        .setRecordCompleteListener(new AudioRecorder.RecordCompleteListener() {
                            @Override
                            public void onRecordCompleteListener(String path, int duration) {
                                // recordCallback receives result, message, path and duration as
                                // strings. The result is -1 with a message when the recorder
                                // reports the duration as not valid, and 1 otherwise.
                                int recordResult = 1;
                                String msg = "";
                                if (!AudioRecorder.getInstance().isDurationValid()) {
                                    recordResult = -1;
                                    msg = "录制时间过短";
                                }
                                invokeJsMethod(refreshableView, "recordCallback", new String[]{
                                        String.valueOf(recordResult), msg, path, String.valueOf(duration)
                                });
                            }
                        })
                        .startRecording(recordPath);
            }

        } else if (action == 17) { // 停止录音
            AudioRecorder.getInstance().stopRecording();
        } else if (action == 18) {// 开始播放录音
            String path = para1.getString("path");
            // When the player is stopped, playback of the given file starts afresh. In any other
            // state resume is called and the path is ignored.
            if (AudioPlayer.getInstance().isStopped()) {
                AudioPlayer.getInstance()
                        .playLocalFile(context, "wb_audio", new File(path), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                invokeJsMethod(refreshableView, "audioPlayCallback", new String[]{"1", ""});
                            }
                        }, new PlayerErrorListener() {
                            @Override
                            public void playerError(Exception e) {
                                // A null exception message reaches the page as the text null,
                                // because String.valueOf-style concatenation turns null into that
                                // word.
                                invokeJsMethod(refreshableView, "audioPlayCallback", new String[]{"-1", e.getMessage()});
                            }
                        });
            } else {
                AudioPlayer.getInstance().resume();
            }
        } else if (action == 19) { //暂停播放录音
            AudioPlayer.getInstance().pause();
        } else if (action == 20) { // 停止播放录音
            AudioPlayer.getInstance().stop();
        }
        // This starts a separate if-chain. The action values are all distinct, so still at most
        // one branch runs for a command.
        if (action == 21) {// 上传语音文件
            String path = para1.getString("path");
            try {
                // Canonical paths resolve ".." and symbolic links, and the trailing separator
                // stops a sibling folder whose name merely begins with the same text from
                // matching. A path outside the record cache directory ends the command with no
                // callback to the page.
                String dirPath = FileUtil.getCacheAudioRecordDir(context).getCanonicalPath() + File.separator;
                if (!new File(path).getCanonicalPath().startsWith(dirPath)) {
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            if (path != null) {
                final ProgressDialog mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("正在上传语音...");
                mProgressDialog.setTitle("提示");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.show();
                // The progress dialog is dismissed in complete for both success and failure, and
                // uploadFileCallback always gets status, message and URL. The URL is empty on
                // failure.
                QiNiuUtil.uploadFile(new File(path), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        mProgressDialog.dismiss();
                        String result = "";
                        String status = "1";
                        String msg = "";
                        if (info.isOK()) {
                            // The key is appended as a URL path after the storage domain, since
                            // File.separator is "/" on Android.
                            String dowanloadUrl = "http://" + LoginManager.getQnDns() + File.separator + key;
                            AppLogger.d("dowanloadUrl=>" + dowanloadUrl);
                            result = dowanloadUrl;
                        } else {
                            status = "-1";
                            msg = "上传失败";
                        }
                        invokeJsMethod(refreshableView, "uploadFileCallback", new String[]{status, msg, result});
                    }

                }, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        AppLogger.d("progress=>" + percent);
                    }
                });
            }
        } else if (action == 22) {// 获取七牛token
            // The page gets one argument: a JSON string holding qnToken and qnDns.
            String args = JsonObjUtil.getInstance()
                    .addParam("qnToken", LoginManager.getQnToken())
                    .addParam("qnDns", LoginManager.getQnDns())
                    .toJsonByGson();
            invokeJsMethod(refreshableView, "getQnInfo", new String[]{args});
        } else if (action == 120) { // 作品预览
            String path = para1.getString("path");
            PlayerActivity.start(context, path);
        } else if (action == 10001) {// 添加4选1选项
            final LinearLayout ll_container = new LinearLayout(context);

            final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.height_75));
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The fixed id lets action 10002 find the bar with findViewById. If 10001 is sent
            // twice, each 10002 removes only the first bar found.
            ll_container.setId(R.id.ll_container);
            ll_container.setGravity(Gravity.CENTER);
            ll_container.setLayoutParams(lp);
            ll_container.setBackgroundColor(context.getResources().getColor(R.color.transparent_6));
            // 拦截点击，避免穿透到下层
            ll_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            root.addView(ll_container);

            final String clickName = para1.getString("clickName");

            final String errorSrc = para1.getString("errorSrc");
            final String correctSrc = para1.getString("correctSrc");
            // correctOption is a zero-based position in options and is compared with each cell's
            // loop index.
            final int correctOption = para1.getInt("correctOption");

            JSONArray options = para1.getJSONArray("options");


            int width = context.getResources().getDimensionPixelSize(R.dimen.width_53);
            int height = context.getResources().getDimensionPixelSize(R.dimen.height_53);
            // Each option becomes one equally weighted cell (weight 1) holding a single ImageView
            // sized width_53 by height_53. Child index in ll_container therefore equals option
            // index, which the click handler relies on for getChildAt(correctOption) and
            // getChildAt(0).
            for (int i = 0; i < options.length(); ++i) {
                final int index = i;
                String option = options.getString(i);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1f;

                LinearLayout ll_option = new LinearLayout(context);
                ll_option.setLayoutParams(layoutParams);
                ll_option.setGravity(Gravity.CENTER);

                ImageView iv_option = new ImageView(context);
                iv_option.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                ll_option.addView(iv_option);
                // Each entry of options is an image source handed to the Glide loader.
                GlideImageLoader.loadImage(context, option, iv_option);
                iv_option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //说明点击的是正确答案
                        if (index == (correctOption)) {
                            GlideImageLoader.loadImage(context, correctSrc, (ImageView) v);
                        } else {
                            GlideImageLoader.loadImage(context, errorSrc, (ImageView) v);
                            //点击错误需要显示正确答案
                            GlideImageLoader.loadImage(context,
                                    correctSrc,
                                    (ImageView) ((ViewGroup) ll_container.getChildAt(correctOption)).getChildAt(0));
                        }

                        // 点击任意一个，其他不能再点击
                        for (int j = 0; j < ll_container.getChildCount(); ++j) {
                            ((ViewGroup) ll_container.getChildAt(j)).getChildAt(0).setClickable(false);
                        }

                        // The page chooses which JS function is called through clickName, and that
                        // function receives the clicked zero-based index as a quoted string.
                        invokeJsMethod(refreshableView, clickName, new String[]{String.valueOf(index)});

                    }
                });
                ll_container.addView(ll_option);
            }
        } else if (action == 10002) {// 隐藏4选1选项
            View view = root.findViewById(R.id.ll_container);
            if (view != null) {
                root.removeView(view);
            }
        }
    }

    /**
     * 根据方法名和参数 执行JS方法
     */
    private static void invokeJsMethod(WebView webView, String methodName, String[] args) {

        // Each argument is wrapped in single quotes and followed by a comma, and the last comma is
        // removed. For example, method "f" with {"1", "", "x"} gives "javascript:f('1','','x')",
        // while null or empty args give "javascript:f()".
        StringBuilder result = new StringBuilder("javascript:").append(methodName).append("(");
        if (args != null && args.length > 0) {
            for (String arg : args) {
                result.append("'").append(arg).append("'").append(",");
            }
            result.deleteCharAt(result.length() - 1);
            result.append(")");
            webView.loadUrl(result.toString());
        } else {
            result.append(")");
            webView.loadUrl(result.toString());
        }
    }

    /**
     * 保存图片到本地
     */
    private static void saveBase64Img(String fileName, byte[] bytes) {
        // Screenshots are kept in a "Screenshot" folder under the app cache directory, which is
        // created on demand.
        File dirFile = new File(FileUtil.getCacheDirectory(XltApplication.getContext()), "Screenshot");
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        File outFile = new File(dirFile, fileName);
        try {
            // The same canonical-prefix check applies here. A file_name such as "../a.png" that
            // resolves outside the Screenshot folder drops the image without writing anything.
            String dirPath = dirFile.getCanonicalPath() + File.separator;
            if (!outFile.getCanonicalPath().startsWith(dirPath)) {
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        String filePath = outFile.getAbsolutePath();
        AppLogger.d("截图文件保存路径 ==>" + filePath);

        FileOutputStream fos = null;
        try {
            // An existing file of the same name is overwritten. Write errors are only printed, and
            // the finally block closes the stream whenever it was opened.
            fos = new FileOutputStream(filePath);
            fos.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
