/*
 * Shows a grid of share targets (two WeChat entries, QQ and Qzone) for a ShareData passed in the
 * launching Intent, and sends that data through the WeChat or QQ SDK when one is tapped. onCreate
 * fills in a missing title, content or image from resources, may first ask the server for a share
 * link, and then sets up the SDK handles and the grid. WeChat shares and QQ image shares load the
 * picture with Glide first and continue in a target callback. QQ outcomes come back through
 * onActivityResult to QqShareListener. A completed share shows a thanks dialog, reports to the
 * server and plays a thank-you sound, and stopAudioAndFinish then closes the screen.
 */
package com.melnelio.dwjx.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.base.XltApplication;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.ApiConfig;
import com.melnelio.dwjx.base.util.BitmapUtil;
import com.melnelio.dwjx.base.util.FileUtil;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.holder.BoolHolder;
import com.melnelio.dwjx.server.ServerApi;
import com.melnelio.dwjx.server.bean.main.ReportData;
import com.melnelio.dwjx.server.bean.main.ShareData;
import com.melnelio.dwjx.ui.course.audio.AudioPlayer;
import com.melnelio.dwjx.ui.course.dialog.AnswerRspDialog;
import com.melnelio.dwjx.util.UIHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SocialActivity extends BaseCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Intent extra key under which startShare stores the Parcelable ShareData that onCreate reads
     * back.
     */
    public static final String EXTRA_SHARE_DATA = "key_share_data";

    /**
     * Item type codes held by ShareItem.type and switched on in shareTo; TYPE_DEFAULT is never
     * added to the grid. onCreate also compares the ShareData's own type against
     * TYPE_WEIXIN_FRIEND.
     */
    private static final int TYPE_DEFAULT = 1;
    private static final int TYPE_WEIXIN = 2;
    private static final int TYPE_WEIXIN_FRIEND = 3;
    private static final int TYPE_QQ = 4;
    private static final int TYPE_QZONE = 5;

    /**
     * Edge length in pixels of the square thumbnail attached to WeChat messages; shareWebPage and
     * shareImage both scale to 80 by 80.
     */
    private static final int THUMB_SIZE = 80;
    private GridView gridView;
    private ShareItemAdapter adapter;
    private ArrayList<ShareItem> shareItems;
    private IWXAPI wxApi;
    private Tencent tencent;
    private QqShareListener qqListener;
    ShareData shareData;
    LinearLayout socialLayout;
    /**
     * Created together with the activity and shown by thankForShare; the dismiss listener set in
     * onCreate closes the screen.
     */
    private AnswerRspDialog thanksDialog = AnswerRspDialog.newInstance("谢谢分享，你将获得积分。");

    /**
     * Does nothing when data is null, so the activity is never started without a payload.
     */
    public static void startShare(Context context, ShareData data) {
        if (data != null) {
            Intent intent = new Intent(context, SocialActivity.class);
            intent.putExtra(EXTRA_SHARE_DATA, data);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing Intent or a missing payload both finish at once with no transition, so the
        // screen never flashes; later code relies on shareData being non-null.
        if (intent == null) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        shareData = intent.getParcelableExtra(EXTRA_SHARE_DATA);
        if (shareData == null) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        //横屏模式全屏显示
        if (shareData.getIsLandscape()) {
            // Set before setContentView so that the window is laid out without a status bar from
            // the start.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.dialog_social);
        socialLayout = (LinearLayout) findViewById(R.id.layout_social);
        // Only ShareData types up to 3, or exactly 6, fetch a share link from the server; other
        // types keep the URL they arrived with, after the prefix step below.
        if (shareData.getType() <= TYPE_WEIXIN_FRIEND || shareData.getType() == 6) {
            requestShareUrl();
        }

        // These defaults give every share path a title, a summary and an image URL; an empty image
        // URL becomes the logo under IMAGE_BASE_URL.
        if (TextUtils.isEmpty(shareData.getTitle())) {
            shareData.setTitle(getString(R.string.app_share_title));
        }
        if (TextUtils.isEmpty(shareData.getContent())) {
            shareData.setContent(getString(R.string.app_share_content));
        }
        if (TextUtils.isEmpty(shareData.getImgUrl())) {
            shareData.setImgUrl(ApiConfig.IMAGE_BASE_URL + getString(R.string.circle_logo_icon));
        }
        // A relative URL such as "share/12" becomes IMAGE_BASE_URL + "share/12"; a null URL or one
        // starting with http is left alone.
        if (shareData.getUrl() != null && !shareData.getUrl().startsWith("http")) {
            shareData.setUrl(ApiConfig.IMAGE_BASE_URL + shareData.getUrl());
        }
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

        // A single listener instance serves every QQ call and onActivityResult, so every QQ
        // outcome lands in QqShareListener.
        qqListener = new QqShareListener();

        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.grid);
        // A transparent selector hides the default highlight when a grid cell is pressed.
        gridView.setSelector(new ColorDrawable(0));

        // The grid order is fixed here; onItemClick reads the tapped ShareItem back from the
        // adapter by position.
        adapter = new ShareItemAdapter(this, R.layout.item_social);
        shareItems = new ArrayList<>();
        shareItems.add(new ShareItem(TYPE_WEIXIN, R.mipmap.social_weixin, R.string.social_weixin));
        shareItems.add(new ShareItem(TYPE_WEIXIN_FRIEND, R.mipmap.social_friend, R.string.social_friend));
        shareItems.add(new ShareItem(TYPE_QQ, R.mipmap.social_qq, R.string.social_qq));
        shareItems.add(new ShareItem(TYPE_QZONE, R.mipmap.social_qzone, R.string.social_qzone));
        adapter.setItems(shareItems);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        // Dismissing the thanks dialog stops the sound and closes the screen, the same end as when
        // the audio finishes or fails.
        thanksDialog.setDismissListener(this::stopAudioAndFinish);
    }

    @Override
    public void onDestroy() {
        // Closes the loading dialog that requestShareUrl may still have open if the screen goes
        // away before the response arrives.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Shows a loading dialog while the server creates the share. On success the returned url
     * replaces shareData's URL. On an error or an empty result, a toast shows the server message
     * (or a generic text when there is none) and the screen finishes. The callback acts only while
     * socialLayout is set, which onCreate does before calling this.
     */
    private void requestShareUrl() {
        showLoading(R.string.main_loading);
        ServerApi.createShare(shareData, (share, error) -> {
            if (socialLayout != null) {
                dismissProgressDialog();
                if (error == null && share != null) {
                    shareData.setUrl(share.url);
                } else {
                    String message = error == null || TextUtils.isEmpty(error.getMessage()) ? "加载失败" : error.getMessage();
                    XLTToast.makeText(XltApplication.getContext(), message).show();
                    finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the activity result to the QQ SDK, which reports the share outcome to qqListener;
        // without this, QQ shares would never reach thankForShare or finish.
        if (tencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShareItem shareItem = (ShareItem) parent.getAdapter().getItem(position);
        shareTo(shareItem);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Back and cancel both close the screen without a transition.
        if (viewId == R.id.back) {
            finish();
            overridePendingTransition(0, 0);
        }
        if (viewId == R.id.cancel) {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Pairs a TYPE_ constant with the icon and label resources shown in one grid cell.
     */
    private class ShareItem {
        int type;
        int iconRes;
        int nameRes;

        public ShareItem(int type, int iconRes, int nameRes) {
            this.type = type;
            this.iconRes = iconRes;
            this.nameRes = nameRes;
        }
    }

    private class ShareItemAdapter extends ArrayAdapter<ShareItem> {
        private LayoutInflater inflater;
        private int layoutRes;

        public ShareItemAdapter(Context context, int layoutRes) {
            super(context, layoutRes);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.layoutRes = layoutRes;
        }

        /**
         * Change notifications are turned off while adding, so the grid refreshes once at the end
         * rather than once per item. A null list just triggers that single refresh. ArrayAdapter's
         * notifyDataSetChanged turns automatic notifying back on.
         */
        public void setItems(List<ShareItem> items) {
            this.setNotifyOnChange(false);
            if (items != null) {
                for (ShareItem item : items) {
                    this.add(item);
                }
            }
            this.notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(layoutRes, parent, false);
            }
            ImageView logo = (ImageView) convertView.findViewById(R.id.social_logo);
            TextView nameView = (TextView) convertView.findViewById(R.id.social_name);
            ShareItem item = getItem(position);
            logo.setImageResource(item.iconRes);
            nameView.setText(item.nameRes);
            convertView.setTag(item.nameRes);
            return convertView;
        }
    }

    /**
     * Each entry first checks that its app is installed and shows a hint toast if not. The WeChat
     * entries load the image bitmap with Glide and send from wechatShareTarget or
     * friendShareTarget. QQ and Qzone send right away with the image URL, except for ShareData
     * type 4, where shareQqImage shares a downloaded image file. Exceptions are printed and
     * swallowed, which leaves the screen open.
     */
    private void shareTo(ShareItem item) {
        switch (item.type) {
            case TYPE_WEIXIN:
                if (wxApi == null || !wxApi.isWXAppInstalled()) {
                    XLTToast.makeText(XltApplication.getContext(), R.string.wechat_installed_hint).show();
                    break;
                }
                try {
                    Glide.with(this).load(shareData.getImgUrl()).asBitmap().into(wechatShareTarget);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_WEIXIN_FRIEND:
                if (wxApi == null || !wxApi.isWXAppInstalled()) {
                    XLTToast.makeText(XltApplication.getContext(), R.string.wechat_installed_hint).show();
                    break;
                }
                try {
                    Glide.with(this).load(shareData.getImgUrl()).asBitmap().into(friendShareTarget);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_QQ:
                if (tencent == null || !tencent.isQQInstalled(XltApplication.getContext())) {
                    XLTToast.makeText(XltApplication.getContext(), R.string.qq_installed_hint).show();
                    break;
                }
                try {
                    // For ShareData type 4 the QQ entry passes 4 to shareQqImage, which then picks
                    // cflag 2.
                    if (shareData.getType() == 4) {
                        shareQqImage(4);
                        break;
                    }
                    Bundle params = new Bundle();
                    params.putInt("req_type", 1);
                    params.putString("title", shareData.getTitle());
                    params.putString("summary", shareData.getContent());
                    params.putString("targetUrl", shareData.getUrl());
                    params.putString("imageUrl", shareData.getImgUrl());
                    params.putString("appName", getString(R.string.app_name));
                    params.putInt("cflag", 2);
                    tencent.shareToQQ(this, params, qqListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_QZONE:
                if (tencent == null || !tencent.isQQInstalled(XltApplication.getContext())) {
                    XLTToast.makeText(XltApplication.getContext(), R.string.qq_installed_hint).show();
                    break;
                }
                try {
                    // The Qzone entry passes 5 here, so shareQqImage sets cflag 1; this image path
                    // also goes through shareToQQ rather than shareToQzone.
                    if (shareData.getType() == 4) {
                        shareQqImage(5);
                        break;
                    }

                    Bundle params = new Bundle();
                    ArrayList<String> list = new ArrayList<>();
                    list.add(shareData.getImgUrl());
                    params.putInt("req_type", 1);
                    params.putString("title", shareData.getTitle());
                    params.putString("summary", shareData.getContent());
                    params.putString("targetUrl", shareData.getUrl());
                    params.putString("imageUrl", shareData.getImgUrl());
                    params.putStringArrayList("imageUrl", list);
                    tencent.shareToQzone(this, params, qqListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Builds a WeChat link message pointing at shareData's URL. With no bitmap the launcher icon
     * becomes the thumbnail; otherwise the loaded image is scaled to 80 by 80. For the TYPE_WEIXIN
     * item the description is cut to 500 characters, so 620 characters of content send only the
     * first 500; TYPE_WEIXIN_FRIEND keeps the whole text. scene is copied unchanged into the
     * request.
     */
    private void shareWebPage(int type, Bitmap bmp, int scene) {
        // 初始化一个WXWebpageObject对象，填写分享的网页地址
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareData.getUrl();
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;

        if (bmp == null) {
            bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        } else {
            bmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        }
        msg.thumbData = BitmapUtil.bmpToByteArray(bmp, true);

        // 填写消息标题，用于在微信显示
        msg.title = shareData.getTitle();
        // 添加消息内容
        String content = shareData.getContent();
        if (type == TYPE_WEIXIN && !TextUtils.isEmpty(content) && content.length() > 500) {
                content = content.substring(0, 500);
        }
        msg.description = content;

        // 构造一个SendMessageToWX请求，通过该对象可以将微信消息发送到微信

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction字段，用于唯一标识一个请求
        req.transaction = createTransaction("img");
        req.message = msg;
        req.scene = scene;

        // 调用api接口发送数据到微信
        wxApi.sendReq(req);
    }

    /**
     * Sends the loaded bitmap itself as an image message, with an 80 by 80 scaled copy as its
     * thumbnail. Unlike shareWebPage it sets no transaction and needs a non-null bitmap.
     */
    private void shareImage(Bitmap bmp, int scene) {
        //初始化 WXImageObject 和 WXMediaMessage 对象
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap thum = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = BitmapUtil.bmpToByteArray(thum, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    /**
     * Glide callback for the TYPE_WEIXIN entry with scene 0. A failed load still sends the link
     * with the launcher icon. A loaded image is sent as a picture for ShareData type 4 and as the
     * link thumbnail otherwise.
     */
    private SimpleTarget wechatShareTarget = new SimpleTarget<Bitmap>() {
        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            if (shareData!=null) {
                shareWebPage(TYPE_WEIXIN, null, 0);
            }
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            if (shareData!=null) {
                if (shareData.getType() == 4) {
                    shareImage(resource, 0);
                } else {
                    shareWebPage(TYPE_WEIXIN, resource, 0);
                }
            }
        }
    };

    /**
     * Same flow as wechatShareTarget, but for the TYPE_WEIXIN_FRIEND entry with scene 1.
     */
    private SimpleTarget friendShareTarget = new SimpleTarget<Bitmap>() {
        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            if (shareData!=null) {
                shareWebPage(TYPE_WEIXIN_FRIEND, null, 1);
            }
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            if (shareData!=null) {
                if (shareData.getType() == 4) {
                    shareImage(resource, 1);
                } else {
                    shareWebPage(TYPE_WEIXIN_FRIEND, resource, 1);
                }
            }
        }
    };

    // 实现IUiListener接口，该接口会接收到分享操作的结果
    private class QqShareListener implements IUiListener {

        /**
         * Errors and cancels close the screen without any thanks; only onComplete goes on to
         * thankForShare.
         */
        @Override
        public void onError(UiError uiError) {
            Log.d("test", "onError");
            finish();
            overridePendingTransition(0, 0);
        }

        @Override
        public void onCancel() {
            Log.d("test", "onCancel");
            finish();
            overridePendingTransition(0, 0);
        }

        @Override
        public void onComplete(Object o) {
            Log.d("test", "onComplete");
            thankForShare();
        }
    }

    /**
     * Downloads the image, writes it at quality 100 to the file from FileUtil.getCaptureFile, and
     * shares that local path to QQ with req_type 5. A failed download or write shows a failure
     * toast and keeps the screen open. A type of 4 sets cflag 2; any other value sets cflag 1.
     */
    private void shareQqImage(final int type) {
        Glide.with(this).load(shareData.getImgUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (shareData!=null) {
                    XLTToast.makeText(SocialActivity.this, "分享失败").show();
                }
            }

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (shareData!=null) {
                    final File target = FileUtil.getCaptureFile(SocialActivity.this);

                    if (!BitmapUtil.storeBitmapToFile(resource, target, 100)) {
                        XLTToast.makeText(SocialActivity.this, "分享失败").show();
                        return;
                    }

                    Bundle params = new Bundle();
                    params.putInt("req_type", 5);
                    params.putString("imageLocalUrl", target.getPath());
                    params.putString("appName", getString(R.string.app_name));
                    if (type == 4) {
                        params.putInt("cflag", 2);
                    } else {
                        params.putInt("cflag", 1);
                    }
                    tencent.shareToQQ(SocialActivity.this, params, qqListener);
                }
            }
        });
    }

    /**
     * Returns type followed by the current time in milliseconds, or the time alone when type is
     * null; shareWebPage passes "img".
     */
    private String createTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * The gridView check skips everything when onCreate returned early. The dialog is shown even
     * after state was saved, and a report with an empty ReportData is sent with no callback. The
     * thanks sound starts 600 ms later.
     */
    private void thankForShare() {
        if (gridView != null) {
            UIHelper.showDialogAllowingStateLoss(this, thanksDialog, "social_activity");
            ServerApi.report(new ReportData(), null);
            // 延迟播放感谢音频，播放结束或出错后关闭页面
            gridView.postDelayed(() -> AudioPlayer.getInstance().playAsset(this, "share" + System.currentTimeMillis(),
                    "thank_share.mp3", null, player -> stopAudioAndFinish(), null, e -> stopAudioAndFinish()), 600);
        }
    }

    /**
     * Shared exit for audio end, audio error, dialog dismissal and a false BoolHolder event; it
     * stops playback before finishing without a transition.
     */
    public void stopAudioAndFinish() {
        AudioPlayer.getInstance().stop();
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * EventBus delivers this on the main thread. A true flag runs the thanks sequence, a false
     * flag closes the screen, and a null holder is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BoolHolder holder) {
        if (holder != null) {
            if (holder.flag) {
                thankForShare();
            } else {
                stopAudioAndFinish();
            }
        }
    }
}
