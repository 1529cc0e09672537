/*
 * Lists VIP goods in a two-column grid, works out the price to pay after any coupon, and submits
 * payment by Alipay, WeChat, account cash or a free activation-code path. Goods load from
 * onActivityCreated through loadGoods into onResponseGoodsList, then showGoods and updatePrice;
 * item clicks change selectedIndex and re-run updatePrice. The pay button runs submitPay, and
 * onResponsePay dispatches on payType. Alipay results come back through payHandler and WeChat
 * results as a CounterHolder event, and both call reportOrder, whose confirmed success triggers
 * refreshGoods. goodsData, selectedIndex, payType, couponData and orderId are shared across these
 * steps, and EventBus registration spans onCreate to onDestroy.
 */
package com.melnelio.dwjx.ui.pay;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.BaseCompatFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.DateUtil;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.base.widget.LoadingViewHolder;
import com.melnelio.dwjx.holder.CounterHolder;
import com.melnelio.dwjx.holder.CouponEvent;
import com.melnelio.dwjx.holder.LoginEvent;
import com.melnelio.dwjx.server.OrderApi;
import com.melnelio.dwjx.server.PayApi;
import com.melnelio.dwjx.server.bean.pay.CommonRecvData;
import com.melnelio.dwjx.server.bean.pay.CouponData;
import com.melnelio.dwjx.server.bean.pay.CouponRecvPackage;
import com.melnelio.dwjx.server.bean.pay.CouponSendPackage;
import com.melnelio.dwjx.server.bean.pay.GoodsInfo;
import com.melnelio.dwjx.server.bean.pay.GoodsRecvPackage;
import com.melnelio.dwjx.server.bean.pay.GoodsSendPackage;
import com.melnelio.dwjx.server.bean.pay.OrderInfo;
import com.melnelio.dwjx.server.bean.pay.OrderSendPackage;
import com.melnelio.dwjx.server.bean.pay.PayRecvPackage;
import com.melnelio.dwjx.server.bean.pay.PaySendPackage;
import com.melnelio.dwjx.ui.custom.adapter.SpacingItemDecoration;
import com.melnelio.dwjx.ui.pay.adapter.GoodsAdapter;
import com.melnelio.dwjx.ui.user.LoginMainActivity;
import com.melnelio.dwjx.util.CacheManager;
import com.melnelio.dwjx.util.UIHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p/>
 * 商品主界面
 */

public class PayMainFragment extends BaseCompatFragment implements View.OnClickListener {

    /**
     * Internal pay type for activation-code purchases; submitPay sends it to the server as type 3,
     * the same code as cash.
     */
    private static final int PAY_TYPE_FREE = 4;
    private static final int ACTION_CONFIRM = 1;
    private static final int ACTION_CANCEL = 2;
    /**
     * These values match the case labels in submitPay and onResponsePay; cash uses the literal 3.
     */
    public static final int TYPE_ALIPAY = 1;
    public static final int TYPE_WECHAT = 2;

    TextView tvVipEndTime;
    LinearLayout layoutCoupon;
    LinearLayout layoutPayCash;
    LinearLayout layoutPayAlipay;
    LinearLayout layoutPayWechat;
    TextView tvCoupon;
    TextView tvCash;
    TextView tvNeedPayValue;
    ImageView ivPayCash;
    ImageView ivPayAli;
    ImageView ivPayWechat;
    Button payButton;
    View layoutActivity;
    EditText etInviteCode;
    TextView tvGetCoupon;
    TextView tvCouponTips;
    TextView tvInviteTips;
    RecyclerView rvList;


    GoodsAdapter goodsAdapter;
    View contentView;
    LoadingViewHolder loadingViewHolder;
    /**
     * Last package shown; its goods_list has a placeholder inserted at index 0, so real goods
     * start at index 1.
     */
    GoodsRecvPackage goodsData;
    /**
     * -1 means nothing chosen yet, and updatePrice then replaces it with a default; 0 is the
     * activation-code row; other values index goodsData.goods_list directly.
     */
    int selectedIndex = -1;
    /**
     * Stays -1 until a payment row is tapped, and submitPay rejects -1; it becomes 1, 2, 3 or
     * PAY_TYPE_FREE.
     */
    int payType = -1;
    IWXAPI wxApi;
    /**
     * Filled in onResponsePay once the server has created the order, and read by reportOrder from
     * both the Alipay and WeChat result paths.
     */
    String orderId = "";
    BaseCompatActivity baseActivity = null;
    int payFrom;
    /**
     * Set false when a WeChat request is sent and set back to true whenever an order report
     * starts.
     */
    boolean orderPending = true;
    /**
     * Mirrors the coupon currently applied; bSelectCoupon decides whether its id goes into the pay
     * request.
     */
    CouponData couponData = new CouponData();
    /**
     * Always two decimals, e.g. 0.5 gives "0.50" and 12 gives "12.00".
     */
    DecimalFormat priceFormat = new DecimalFormat("#0.00");
    /**
     * Both dialogs are created once per fragment and reused on every show.
     */
    DialogFragment getCouponOkDialog = GetCouponOkDialog.newInstance();
    ChangeCouponDialog changeCouponDialog = ChangeCouponDialog.newInstance();
    boolean fromOrderFlow;
    /**
     * Handed to OrderOkDialog.setAidList after a successful purchase.
     */
    ArrayList<Long> couponIds;

    /**
     * View states passed to loadingViewHolder.showView by the goods callbacks.
     */
    private static final int STATE_EMPTY = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_CONTENT = 3;

    @SuppressWarnings("unused")
    public static BaseCompatFragment newInstance(int payFrom, boolean fromOrderFlow, ArrayList<Long> couponIds) {
        // Fields are assigned directly; payFrom == 2 selects LoginEvent type 4 instead of 5 and
        // sets the CacheManager pay flag, and fromOrderFlow is passed to
        // OrderOkDialog.setJoinPlan.
        PayMainFragment fragment = new PayMainFragment();
        fragment.fromOrderFlow = fromOrderFlow;
        fragment.couponIds = couponIds;
        fragment.payFrom = payFrom;
        return fragment;
    }

    @SuppressWarnings("unused")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @SuppressWarnings("unused")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, so the three @Subscribe handlers still
        // receive events while the fragment is hidden.
        EventBus.getDefault().register(this);
    }

    @SuppressWarnings("unused")
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @SuppressWarnings("unused")
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // submitPay disables the button, and the Alipay and WeChat paths leave it disabled until
        // the order report returns; showing the fragment again makes it usable.
        if (!hidden && payButton != null) {
            payButton.setEnabled(true);
        }
    }

    @SuppressWarnings("unused")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_pay_main, container, false);
        tvVipEndTime = (TextView) view.findViewById(R.id.tv_vip_endtime);
        layoutCoupon = (LinearLayout) view.findViewById(R.id.layout_coupon);
        layoutPayCash = (LinearLayout) view.findViewById(R.id.layout_pay_cash);
        layoutPayAlipay = (LinearLayout) view.findViewById(R.id.layout_pay_alipay);
        layoutPayWechat = (LinearLayout) view.findViewById(R.id.layout_pay_wechat);
        tvCoupon = (TextView) view.findViewById(R.id.tv_coupon);
        tvCash = (TextView) view.findViewById(R.id.tv_cash);
        ivPayCash = (ImageView) view.findViewById(R.id.iv_pay_cash);
        ivPayAli = (ImageView) view.findViewById(R.id.iv_pay_ali);
        ivPayWechat = (ImageView) view.findViewById(R.id.iv_pay_wechat);
        tvNeedPayValue = (TextView) view.findViewById(R.id.tv_need_pay_value);
        payButton = (Button) view.findViewById(R.id.btn_pay_aliwx);
        layoutActivity = view.findViewById(R.id.layout_activity);
        etInviteCode = (EditText) view.findViewById(R.id.et_invite_code);
        tvGetCoupon = (TextView) view.findViewById(R.id.tv_get_coupon);
        tvCouponTips = (TextView) view.findViewById(R.id.tv_coupon_tips);
        tvInviteTips = (TextView) view.findViewById(R.id.tv_invite_tips);
        rvList = (RecyclerView) view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        SpacingItemDecoration itemDecoration =
                new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.space_5_0),
                                          getResources().getDimensionPixelSize(R.dimen.space_12_0), 0, 0);
        rvList.addItemDecoration(itemDecoration);
        goodsAdapter = new GoodsAdapter(getContext());
        goodsAdapter.bindToRecyclerView(rvList);
        contentView = view.findViewById(R.id.layout_content);
        View loadingView = view.findViewById(R.id.loading_container);
        // The fragment is passed as the click listener, so the empty_action and btn_reload cases
        // in onClick retry the load.
        loadingViewHolder = new LoadingViewHolder(contentView, loadingView, this, this);
        layoutCoupon.setOnClickListener(this);
        layoutPayCash.setOnClickListener(this);
        layoutPayAlipay.setOnClickListener(this);
        layoutPayWechat.setOnClickListener(this);
        payButton.setOnClickListener(this);
        layoutActivity.setOnClickListener(this);
        tvGetCoupon.setOnClickListener(this);
        // Shows the cached user's VIP status until the server reply arrives; showGoods later
        // overwrites this text with the server's values.
        if (LoginManager.getUserInfo2().isVip()) {
            tvVipEndTime.setText("您是全站通会员，有效期至" +
                                 DateUtil.parseTimeToYMDS(LoginManager.getUserInfo2().vip_end_time));
        } else {
            if (LoginManager.getUserInfo2().vip_end_time > 0) {
                tvVipEndTime.setText("您的会员权益已到期，有效期至" +
                                     DateUtil.parseTimeToYMDS(LoginManager.getUserInfo2().vip_end_time));
            } else {
                tvVipEndTime.setText("您还不是全站通用户");
            }
        }
        // The same instance is used by submitPay for the install check and by sendWechatPay to
        // send the request.
        wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // baseActivity stays null if the host is not a BaseCompatActivity; loading dialogs and
        // several toasts and dialogs are then skipped, and onResponsePay does nothing.
        if (getActivity() != null && getActivity() instanceof BaseCompatActivity) {
            baseActivity = (BaseCompatActivity) getActivity();
        }
        goodsAdapter.setOnItemClickListener(PayMainItemClickListener.create(this));
        return view;
    }

    void onGoodsItemClick(BaseQuickAdapter adapter, View itemView, int position) {
        // position is an adapter index and also a goods_list index, because showGoods adds the
        // placeholder to both; e.g. tapping the second real good gives position 2.
        selectedIndex = position;
        // 第一项为激活码入口
        if (selectedIndex == 0) {
            tvCouponTips.setText("关注微信公众号:示例学堂,领取激活码。");
            tvCoupon.setVisibility(View.GONE);
            tvInviteTips.setText("激活码：");
            tvGetCoupon.setText("激活");
            etInviteCode.setHint("请输入激活码");
        } else {
            tvCouponTips.setText("优惠");
            tvCoupon.setVisibility(View.VISIBLE);
            tvInviteTips.setText("邀请码：");
            tvGetCoupon.setText("领取");
            etInviteCode.setHint("请输入邀请码");
        }
        updatePrice();
        goodsAdapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs here rather than in onCreateView, after baseActivity has been
        // resolved there for the loading dialog.
        loadGoods(false);
    }

    @SuppressWarnings("unused")
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取 商品列表信息
     */
    private void loadGoods(boolean showtip) {
        if (baseActivity != null) {
            baseActivity.showLoading(R.string.main_processing);
        }
        // The reply arrives in onResponseGoodsList through the callback wrapper, which holds this
        // fragment.
        PayApi.requestGoods(new GoodsSendPackage(), GoodsListResponseCallback.create(this));
    }

    void onResponseGoodsList(GoodsRecvPackage goodsRecvPackage, ApiError error) {
        // Skipped until onCreateView has built the views. The state is content for a non-empty
        // list, error when the API reports one, and empty otherwise, e.g. no error but a null or
        // empty goods_list.
        if (loadingViewHolder != null) {
            if (baseActivity != null) {
                baseActivity.dismissProgressDialog();
            }
            int state = STATE_CONTENT;
            if (error == null && goodsRecvPackage != null && goodsRecvPackage.goods_list != null
                    && goodsRecvPackage.goods_list.size() > 0) {
                showGoods(goodsRecvPackage);
            } else if (error != null) {
                state = STATE_ERROR;
                if (!TextUtils.isEmpty(error.getMessage()) && baseActivity != null) {
                    XLTToast.makeText(baseActivity, error.getMessage()).show();
                }
            } else {
                state = STATE_EMPTY;
            }
            loadingViewHolder.showView(state);
        }
    }

    /**
     * 刷新 商品列表信息
     */
    final void refreshGoods() {
        if (baseActivity != null) {
            baseActivity.showLoading("正在更新商品列表，请稍后");
        }
        // Uses a separate callback so the reply goes to onResponseGoodsRefresh, which adds the
        // post-purchase steps.
        PayApi.requestGoods(new GoodsSendPackage(), GoodsRefreshResponseCallback.create(this));
    }

    void onResponseGoodsRefresh(GoodsRecvPackage goodsRecvPackage, ApiError error) {
        if (loadingViewHolder != null) {
            if (baseActivity != null) {
                baseActivity.dismissProgressDialog();
            }
            int state = STATE_CONTENT;
            if (error == null && goodsRecvPackage != null && goodsRecvPackage.goods_list != null
                    && goodsRecvPackage.goods_list.size() > 0) {
                showGoods(goodsRecvPackage);
                // payType only becomes PAY_TYPE_FREE inside submitPay; resetting it and all three
                // icons stops a later purchase from silently taking the free path again.
                if (payType == PAY_TYPE_FREE) {
                    payType = -1;
                    ivPayAli.setImageResource(R.mipmap.pay_no_select);
                    ivPayWechat.setImageResource(R.mipmap.pay_no_select);
                    ivPayCash.setImageResource(R.mipmap.pay_no_select);
                }
                if (baseActivity != null) {
                    // Shows the success dialog with the server's new VIP end time.
                    OrderOkDialog dialog = OrderOkDialog.newInstance(goodsRecvPackage.vip_end_time)
                            .setAidList(couponIds)
                            .setJoinPlan(fromOrderFlow);
                    UIHelper.showDialogAllowingStateLoss(baseActivity, dialog, "OrderOkDialog");
                }
                // With a VIP end time, it updates the cached notice and posts a LoginEvent. Type 5
                // is ignored by this fragment's own LoginEvent handler, but type 4 (payFrom == 2)
                // comes back to it and reloads goods once more.
                if (goodsRecvPackage.vip_end_time > 0) {
                    LoginManager.getUserInfo2().pay_notice = "VIP有效期:"
                            + DateUtil.parseTimeToYMD(goodsRecvPackage.vip_end_time);
                    if (payFrom == 2) {
                        EventBus.getDefault().post(new LoginEvent(4, true));
                    } else {
                        EventBus.getDefault().post(new LoginEvent(5, true));
                    }
                }
            } else if (error != null) {
                state = STATE_ERROR;
                if (!TextUtils.isEmpty(error.getMessage()) && baseActivity != null) {
                    XLTToast.makeText(baseActivity, error.getMessage()).show();
                }
            } else {
                state = STATE_EMPTY;
            }
            loadingViewHolder.showView(state);
        }
    }

    /**
     * 显示 商品信息
     *
     * @param goodsRecvPackage 返回结果
     */
    private void showGoods(GoodsRecvPackage goodsRecvPackage) {
        if (goodsAdapter != null) {
            // Keeps the package for updatePrice and submitPay, and marks the cached user as VIP
            // when is_vip is 1.
            goodsData = goodsRecvPackage;
            if (goodsRecvPackage.is_vip == 1) {
                tvVipEndTime.setText("您是全站通会员，有效期至" + DateUtil.parseTimeToYMDS(goodsRecvPackage.vip_end_time));
                LoginManager.getUserInfo2().setIsVip(true);
            } else {
                if (goodsRecvPackage.vip_end_time > 0) {
                    tvVipEndTime.setText("您的会员权益已到期，有效期至" +
                                         DateUtil.parseTimeToYMDS(goodsRecvPackage.vip_end_time));
                } else {
                    tvVipEndTime.setText("您还不是全站通用户");
                }
            }

            tvCash.setText(goodsRecvPackage.cash);
            // Clears the old rows so addData replaces the list instead of appending to it.
            goodsAdapter.getData().clear();
            // Placeholder row for activation codes, with shopid -1. It is added to the server's
            // own list, so e.g. three goods from the server become four entries, with real goods
            // at 1 to 3.
            GoodsInfo freeInfo = new GoodsInfo();
            freeInfo.shopid = -1;
            goodsRecvPackage.goods_list.add(0, freeInfo);
            // Runs after the placeholder is in place, so indices match the adapter's rows.
            updatePrice();
            goodsAdapter.addData(goodsRecvPackage.goods_list);
        }
    }

    /**
     * 根据优惠券 计算当前商品列表 显示价格
     */
    final void updatePrice() {
        // Defaults to the first real good when one exists; after showGoods the list always has at
        // least two entries, so the default is 1. An out-of-range selectedIndex falls back to that
        // default without changing selectedIndex.
        int index = goodsData.goods_list.size() > 1 ? 1 : 0;
        if (selectedIndex == -1) {
            selectedIndex = index;
        } else {
            if (selectedIndex < goodsData.goods_list.size()) {
                index = selectedIndex;
            }
        }
        // The activation row has no price of its own. It borrows item 1's coupon text and flags,
        // its price is forced to 0, and the adapter highlights shopid -1, the placeholder.
        boolean inviteIsSelect = (index == 0);
        GoodsInfo selectedItem = goodsData.goods_list.get(inviteIsSelect ? 1 : index);
        tvCoupon.setText(selectedItem.coupon_des);
        double itemPrice = inviteIsSelect ? 0.00 : Double.valueOf(selectedItem.price);
        goodsAdapter.setSelectedShopId(inviteIsSelect ? -1 : selectedItem.shopid);
        // A coupon applies only when the server returned one with a nonzero id. For an item with
        // coupon_use 0, the invite code is still shown but the coupon is deselected; otherwise it
        // is copied into couponData and coupon_price is subtracted, e.g. "30.00" minus "10.00"
        // shows 20.00.
        if (goodsData.coupon_data != null && goodsData.coupon_data.id != 0) {
            if (selectedItem.coupon_use == 0) {
                couponData.bSelectCoupon = false;
                couponData.id = 0;
                etInviteCode.setText(goodsData.coupon_data.invicode);
            } else {
                couponData.id = goodsData.coupon_data.id;
                couponData.invicode = goodsData.coupon_data.invicode;
                couponData.couponname = goodsData.coupon_data.couponname;
                couponData.endtime = goodsData.coupon_data.endtime;
                couponData.price = goodsData.coupon_data.price;
                couponData.uid = goodsData.coupon_data.uid;
                couponData.dataline = goodsData.coupon_data.dataline;
                couponData.bSelectCoupon = true;
                itemPrice -= Double.valueOf(selectedItem.coupon_price);
                etInviteCode.setText(goodsData.coupon_data.invicode);
            }
        } else {
            tvCoupon.setText("请输入邀请码获得折扣价");
            couponData.bSelectCoupon = false;
            couponData.id = 0;
            etInviteCode.setText("");
        }
        // The activation row starts from 0, so subtracting a coupon goes negative, e.g. 0 − 10
        // becomes 0.00.
        if (itemPrice < 0.00) {
            itemPrice = 0.00;
        }
        tvNeedPayValue.setText(priceFormat.format(itemPrice));
        // Double.valueOf throws NumberFormatException if cash, price or coupon_price is not
        // numeric. With cash "15.00" and a price of 20.00, the cash option is greyed out and
        // disabled.
        if (Double.valueOf(goodsData.cash) < itemPrice) {
            layoutPayCash.setBackgroundResource(R.color.gray2);
            layoutPayCash.setEnabled(false);
        } else {
            layoutPayCash.setBackgroundResource(R.color.white);
            layoutPayCash.setEnabled(true);
        }
    }

    /**
     * 提交 支付信息
     */
    private void submitPay() {
        // The activation row needs a coupon already redeemed through requestCoupon, and item 1
        // must carry active_zero_flag 1.
        if (selectedIndex == 0 && (goodsData.coupon_data == null || goodsData.coupon_data.id == 0)) {
            XLTToast.makeText(getContext(), "请输入激活码").show();
            return;
        }
        if (selectedIndex == 0 && goodsData.goods_list.get(1).active_zero_flag != 1) {
            XLTToast.makeText(getContext(), "你已领用过一次不能再次领取").show();
            return;
        }

        if (selectedIndex == -1) {
            XLTToast.makeText(getContext(), "请选择VIP续费套餐").show();
            return;
        }

        // Index 0 maps to item 1, so an activation buys the first real good under that item's
        // shopid.
        GoodsInfo selectedItem = goodsData.goods_list.get(selectedIndex == 0 ? 1 : selectedIndex);
        // The free path replaces the user's chosen method only when the item allows it and a
        // coupon is selected; otherwise the chosen payType is used as is.
        if (selectedItem.active_zero_flag == 1) {
            if (couponData.bSelectCoupon) {
                payType = PAY_TYPE_FREE;
            }
        }
        // Alipay and WeChat need their client apps installed; cash and free need no check; no
        // chosen method stops here with a prompt.
        switch (payType) {
            case 1:
                boolean isInstalled = isAlipayInstalled(getContext());
                if (!isInstalled) {
                    XLTToast.makeText(getContext(), "您还未安装支付宝客户端").show();
                    return;
                }
                break;
            case 2:
                if (!wxApi.isWXAppInstalled()) {
                    XLTToast.makeText(getContext(), "您还未安装微信客户端").show();
                    return;
                }
                break;
            case 3://无需验证
                break;
            case PAY_TYPE_FREE://激活码激活 无需验证
                break;
            default:
                XLTToast.makeText(getContext(), "请选择支付方式").show();
                return;
        }
        // Disabled to block duplicate orders; it is re-enabled in onResponsePay for cash, free or
        // errors, in onResponsePayAction, or in onHiddenChanged.
        payButton.setEnabled(false);
        if (baseActivity != null) {
            baseActivity.showLoading(R.string.global_list_loading);
        }
        // An activation, e.g., sends item 1's shopid, type 3 and the coupon id; a coupon id of 0
        // is sent when no coupon is selected.
        PaySendPackage sendPack =
                new PaySendPackage(selectedItem.shopid, (payType == PAY_TYPE_FREE ? 3 : payType),
                                   couponData.bSelectCoupon ? couponData.id : 0);
        PayApi.requestPay(sendPack, PayResponseCallback.create(this));
    }

    void onResponsePay(PayRecvPackage payRecvPackage, ApiError error) {
        if (baseActivity != null) {
            baseActivity.dismissProgressDialog();
            if (payRecvPackage != null && error == null) {
                // The dispatch uses the payType that was current at submit time; Alipay and WeChat
                // then wait for external results, while cash and free are already settled and just
                // refresh.
                switch (payType) {
                    case 1:
                        payWithAlipay(payRecvPackage.order_data.orderinfo);
                        break;
                    case 2:
                        orderPending = false;
                        // Records whether this payment began with payFrom == 2; the CounterHolder
                        // handler checks this flag to decide which fragment reports the result.
                        CacheManager.getInstance().setIsStartPayActivity(payFrom == 2);
                        sendWechatPay(payRecvPackage.order_data);
                        break;
                    case 3:
                    case PAY_TYPE_FREE:
                        refreshGoods();
                        payButton.setEnabled(true);
                        break;
                    default:
                        payButton.setEnabled(true);
                        break;
                }
                // Stored so the later Alipay handler and WeChat event report against this order.
                orderId = payRecvPackage.orderid;
            } else {
                XLTToast.makeText(getContext(), error.getMessage()).show();
                payButton.setEnabled(true);
            }
        }
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo 创建 订单完成后返回的 支付宝支付 信息
     */
    public void payWithAlipay(final String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread; the
        // result map goes back to payHandler as message 1.
        Runnable payRunnable = () -> {
            Map<String, String> result = new PayTask(getActivity()).payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            payHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        reportOrder(orderId, 1, "success");
                        Toast.makeText(getContext(), "支付成功,正在为您延长VIP期限，请稍后", Toast.LENGTH_SHORT).show();
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            reportOrder(orderId, 5, "cancel");
                            Toast.makeText(getContext(), "支付取消", Toast.LENGTH_SHORT).show();
                        } else {
                            reportOrder(orderId, 4, "fail");
                            Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * 发起 微信支付
     *
     * @param msg 创建 订单完成后返回的 微信支付 信息
     */
    public void sendWechatPay(OrderInfo msg) {
        //调起微信支付
        PayReq req = new PayReq();
        // Every field comes from the server's order reply; the outcome arrives later through
        // onEventMainThread(CounterHolder).
        req.appId = msg.appId;
        req.partnerId = msg.parenterId;
        req.prepayId = msg.prepayId;
        req.nonceStr = msg.nonceStr;
        req.timeStamp = msg.timeStamp;
        req.packageValue = msg.packageValue;
        req.sign = msg.sign;
        wxApi.sendReq(req);
    }

    /**
     * 订单更新
     *
     * @param orderId orderId
     * @param typeid  typeid
     * @param orderName orderName
     */
    public void reportOrder(String orderId, int typeid, String orderName) {
        // typeid is 1, 4 or 5; the callback carries it so onResponsePayAction knows which report
        // finished.
        orderPending = true;
        if (baseActivity != null) {
            baseActivity.showLoading("订单更新中，请稍后");
        }
        OrderApi.requestUpdateOrder(new OrderSendPackage(orderId, typeid, orderName), PayActionResponseCallback.create(this, typeid));
    }

    void onResponsePayAction(int typeid, CommonRecvData commonRecvData, ApiError error) {
        if (payButton != null) {
            if (baseActivity != null) {
                baseActivity.dismissProgressDialog();
            }
            // Only a confirmed success report (typeid 1, res 1) refreshes goods; cancel and fail
            // reports that succeed only re-enable the button, and any failed report shows the
            // error dialog.
            if (error == null && commonRecvData != null && commonRecvData.res == 1) {
                if (typeid == 1) {
                    XLTToast.makeText(getContext(), "订单确认成功").show();
                    refreshGoods();
                }
            } else if (baseActivity != null) {
                OrderErrorDialog dialog = OrderErrorDialog.newInstance();
                UIHelper.showDialogAllowingStateLoss(baseActivity, dialog, "OrderErrorDialog");
            }
            payButton.setEnabled(true);
        }
    }

    public void requestCoupon(String invicon) {
        if (baseActivity != null) {
            baseActivity.showLoading(R.string.main_processing);
        }
        // On success, onResponseCouponList reloads goods so the server's coupon_data flows into
        // updatePrice.
        PayApi.requestCoupon(new CouponSendPackage(invicon), CouponListResponseCallback.create(this));
    }

    void onResponseCouponList(CouponRecvPackage couponRecvPackage, ApiError error) {
        // Skipped before the views exist; a successful redemption shows the confirmation dialog
        // and reloads the goods.
        if (goodsAdapter != null) {
            if (baseActivity != null) {
                baseActivity.dismissProgressDialog();
            }
            if (couponRecvPackage != null && error == null) {
                if (baseActivity != null) {
                    UIHelper.showDialogAllowingStateLoss(baseActivity, getCouponOkDialog, "GetCouponOkDialog");
                }
                loadGoods(true);
            } else if (baseActivity != null) {
                XLTToast.makeText(baseActivity, error.getMessage()).show();
            }
        }
    }

    /**
     * 邀请码 更新成功 后处理数据，刷新商品列表
     * 使用优惠券后 请求商品列表 更新商品列表数据
     *
     * @param couponEvent couponEvent
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponEvent couponEvent) {
        if (couponEvent == null || goodsData == null) {
            return;
        }
        // Type 2 reloads goods. Type 3 resets the shown price to the undiscounted item price, e.g.
        // "30.00" shows 30.00, and stores any new coupon but deselects it, so submitPay sends
        // coupon id 0.
        if (couponEvent.type == 2) {
            loadGoods(false);
        } else if (couponEvent.type == 1) {
            //会员券支付
        } else if (couponEvent.type == 3) {
            tvCoupon.setText("请输入邀请码获得折扣价");
            double itemPrice = selectedIndex == 0 ? 0.00 : Double.valueOf(goodsData.goods_list.get(selectedIndex).price);
            tvNeedPayValue.setText(priceFormat.format(itemPrice));
            if (Double.valueOf(goodsData.cash) < itemPrice) {
                layoutPayCash.setBackgroundResource(R.color.gray2);
                layoutPayCash.setEnabled(false);
            } else {
                layoutPayCash.setBackgroundResource(R.color.white);
                layoutPayCash.setEnabled(true);
            }
            if (couponEvent.couponData.id > 0) {
                if (couponData.id != couponEvent.couponData.id) {
                    couponData.id = couponEvent.couponData.id;
                    couponData.invicode = couponEvent.couponData.invicode;
                    couponData.endtime = couponEvent.couponData.endtime;
                    couponData.price = couponEvent.couponData.price;
                    couponData.uid = couponEvent.couponData.uid;
                    couponData.dataline = couponEvent.couponData.dataline;
                    couponData.couponname = couponEvent.couponData.couponname;
                }
            }
            couponData.bSelectCoupon = false;
        }
    }

    /**
     * 接收 微信支付结果，更新订单
     *
     * @param counter 微信支付结果
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CounterHolder counter) {
        // If the pay flag is false, every registered instance acts on the event; if it is true,
        // only instances with payFrom == 2 act. count 0 reports success, -2 cancel, and other
        // values fail.
        if (!CacheManager.getInstance().getIsStartPayActivity() || payFrom == 2) {
            /**
             * 0:, 成功
             * -2,  取消
             * 其他:, 失败
             */

            if (counter.count == 0) {
                reportOrder(orderId, 1, "success");
                XLTToast.makeText(getContext(), "微信支付成功,正在为您延长VIP期限，请稍后").show();
            } else if (counter.count == -2) {
                reportOrder(orderId, 5, "cancel");
                XLTToast.makeText(getContext(), "微信支付取消").show();
            } else {
                reportOrder(orderId, 4, "fail");
                XLTToast.makeText(getContext(), "微信支付失败").show();
            }
        }
    }

    /**
     * 登录成功 数据处理
     *
     * @param loginEvent 登录事件
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent loginEvent) {
        // Type 5 is the event this fragment posts itself when payFrom != 2, so ignoring it avoids
        // reloading in response to its own post.
        if (loginEvent == null || loginEvent.getType() == 5 || loadingViewHolder == null) {
            return;
        }
        if (loginEvent.isSuccess()) {
            loadGoods(false);
        }
    }

    @SuppressWarnings("unused")
    @Override
    public void onClick(View view) {
        Intent intent;
        Bundle bundle;
        switch (view.getId()) {
            case R.id.layout_pay_alipay:
                // The three payment rows act as one exclusive choice: each tap updates all three
                // icons and sets payType.
                ivPayAli.setImageResource(R.mipmap.pay_select);
                ivPayWechat.setImageResource(R.mipmap.pay_no_select);
                ivPayCash.setImageResource(R.mipmap.pay_no_select);
                payType = PayMainFragment.TYPE_ALIPAY;
                break;
            case R.id.layout_pay_wechat:
                ivPayAli.setImageResource(R.mipmap.pay_no_select);
                ivPayWechat.setImageResource(R.mipmap.pay_select);
                ivPayCash.setImageResource(R.mipmap.pay_no_select);
                payType = PayMainFragment.TYPE_WECHAT;
                break;
            case R.id.layout_activity:
                if (goodsData != null && !TextUtils.isEmpty(goodsData.active_page_url)) {
                }
                break;
            case R.id.layout_coupon:
                if (goodsData == null || goodsData.coupon_data == null) {
                    break;
                }
                intent = new Intent(getContext(), GetCouponActivity.class);
                bundle = new Bundle();
                // Copies the current selection flag into the server's coupon object, so
                // GetCouponActivity knows whether the coupon is applied.
                goodsData.coupon_data.bSelectCoupon = couponData.bSelectCoupon;
                bundle.putSerializable("couponData", goodsData.coupon_data);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
            case R.id.tv_get_coupon:
                String invitecode = etInviteCode.getText().toString();
                if (TextUtils.isEmpty(invitecode)) {
                    showShortToast("请输入邀请码");
                } else {
                    // If a coupon is already applied, the user confirms replacing it before the
                    // new code is requested.
                    if (couponData.bSelectCoupon) {
                        UIHelper.showDialogAllowingStateLoss(baseActivity, changeCouponDialog, "GetCouponOkDialog");
                        changeCouponDialog.setConfirmListener(confirmView -> requestCoupon(invitecode));
                    } else {
                        requestCoupon(invitecode);
                    }
                }
                break;
            case R.id.layout_pay_cash:
                ivPayAli.setImageResource(R.mipmap.pay_no_select);
                ivPayWechat.setImageResource(R.mipmap.pay_no_select);
                ivPayCash.setImageResource(R.mipmap.pay_select);
                payType = 3;
                break;
            case R.id.btn_pay_aliwx:
                // Visitors are sent to login first; a successful LoginEvent then reloads the
                // goods.
                if (LoginManager.getUserInfo2().isVisitor()) {
                    LoginMainActivity.start(getContext(), true);
                    return;
                }
                submitPay();
                break;

            // These ids come from the loading holder's empty and error views, which use this
            // fragment as their listener.
            case R.id.empty_action:
            case R.id.btn_reload:
                loadGoods(false);
                break;
            default:
                break;
        }
    }

    /**
     * 判断是否安装了支付宝
     *
     * @param context context
     * @return 是否已安装
     */
    public boolean isAlipayInstalled(Context context) {
        // Resolves a VIEW intent for the alipays scheme; a non-null component means some installed
        // app handles it.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }
}
