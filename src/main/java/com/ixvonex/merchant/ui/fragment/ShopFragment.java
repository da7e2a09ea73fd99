/*
 * Shows the current shop's settings and opens a settings screen for each row tapped, with a logout
 * confirmation and pull-to-refresh. setupViews caches the shop from SessionStore, and bindViews
 * makes this fragment the click listener for every row and installs ShopPullToRefreshHandler.
 * loadData writes the cached shop's fields into the text views. A refresh runs ShopLoadTask with
 * the pulling frame, or with null through reload.
 */
package com.ixvonex.merchant.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseFragment;
import com.ixvonex.merchant.domain.AreaItem;
import com.ixvonex.merchant.domain.Shop;
import com.ixvonex.merchant.ui.activity.ShopBulletinMsgActivity;
import com.ixvonex.merchant.ui.activity.ShopDeliveryAreaActivity;
import com.ixvonex.merchant.ui.activity.ShopDeliveryMethodActivity;
import com.ixvonex.merchant.ui.activity.ShopMobileActivity;
import com.ixvonex.merchant.ui.activity.ShopOpenTimeActivity;
import com.ixvonex.merchant.ui.activity.ShopStatusActivity;
import com.ixvonex.merchant.ui.activity.ShopTriggerPriceActivity;
import com.ixvonex.merchant.ui.dialog.MyComfirmDialog;
import com.ixvonex.merchant.ui.view.LoadingPager;
import com.ixvonex.merchant.util.JsonUtils;
import com.ixvonex.merchant.util.MoneyUtils;
import com.ixvonex.merchant.util.SessionStore;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment implements View.OnClickListener {

    //Bind Views
    @Bind(R.id.ll_shopstatus)
    LinearLayout ll_shopstatus;
    @Bind(R.id.tv_shopstatus)
    TextView tv_shopstatus;
    @Bind(R.id.tv_shopname)
    TextView tv_shopname;
    @Bind(R.id.tv_shoptype)
    TextView tv_shoptype;
    @Bind(R.id.tv_shopaddr)
    TextView tv_shopaddr;
    @Bind(R.id.ll_shoptime)
    LinearLayout ll_shoptime;
    @Bind(R.id.ll_shopmobile)
    LinearLayout ll_shopmobile;
    @Bind(R.id.tv_shopmobile)
    TextView tv_shopmobile;
    @Bind(R.id.ll_triggerprice)
    LinearLayout ll_triggerprice;
    @Bind(R.id.tv_triggerprice)
    TextView tv_triggerprice;
    @Bind(R.id.ll_deliverymethod)
    LinearLayout ll_deliverymethod;
    @Bind(R.id.tv_deliverymethod)
    TextView tv_deliverymethod;
    @Bind(R.id.ll_deliveryarea)
    LinearLayout ll_deliveryarea;
    @Bind(R.id.ll_bulletinmessage)
    LinearLayout ll_bulletinmessage;
    @Bind(R.id.bt_logout)
    Button bt_logout;
    @Bind(R.id.ptr_frame)
    PtrClassicFrameLayout ptr_frame;

    //Data
    Shop shop;

    @Override
    protected void setupViews() {
        shop = SessionStore.getShop();
    }

    @Override
    protected LoadingPager.LoadState getPageState() {
        // The page does no fetch of its own here and reports success at once.
        return LoadingPager.LoadState.SUCCEED;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void bindViews() {
        // Every row below routes to onClick, which tells them apart by view id.
        ll_shopstatus.setOnClickListener(this);
        ll_shoptime.setOnClickListener(this);
        ll_shopmobile.setOnClickListener(this);
        ll_triggerprice.setOnClickListener(this);

        ll_deliverymethod.setOnClickListener(this);
        ll_deliveryarea.setOnClickListener(this);

        ll_bulletinmessage.setOnClickListener(this);

        bt_logout.setOnClickListener(this);
        ptr_frame.setPtrHandler(new ShopPullToRefreshHandler(this));
    }

    /**
     * Switching on a null String throws, so shop.status and shop.delivery_method must be non-null.
     * The trigger price is reduced with intValue and passed to MoneyUtils.formatCents.
     */
    @Override
    protected void loadData() {
        //加载商铺状态
        switch (shop.status) {
            // Known status codes get a display label, and any other value is shown as it is by the
            // default branch.
            case "open":
                tv_shopstatus.setText("营业中");
                break;
            case "closed":
                tv_shopstatus.setText("休息中");
                break;
            case "verifying":
                tv_shopstatus.setText("审核中");
                //审核中不允许设置营业状态
                ll_shopstatus.setOnClickListener(null);
                break;
            default:
                tv_shopstatus.setText(shop.status);
        }
        //加载商铺名称
        tv_shopname.setText(shop.name);
        //加载商铺类型
        tv_shoptype.setText(shop.type);
        //加载商铺地址
        tv_shopaddr.setText(shop.address);
        //加载联系电话
        tv_shopmobile.setText(shop.service_phone_number);
        //加载起送金额
        tv_triggerprice.setText("￥ " + MoneyUtils.formatCents(shop.trigger_price.intValue()));
        //加载配送方式
        switch (shop.delivery_method) {
            // Two known delivery methods get labels, and anything else is shown raw.
            case "self":
                tv_deliverymethod.setText("商家自送");
                break;
            case "courier":
                tv_deliverymethod.setText("示例配送");
                break;
            default:
                tv_deliverymethod.setText(shop.delivery_method);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_shopstatus:
                //只有营业中或休息中的商铺可以设置营业状态
                if ("open".equals(shop.status)
                        || "closed".equals(shop.status)
                        ) {
                    startActivity(ShopStatusActivity.class);
                }
                break;
            case R.id.ll_shoptime:
                startActivity(ShopOpenTimeActivity.class);
                break;
            case R.id.ll_shopmobile:
                startActivity(ShopMobileActivity.class);
                break;
            case R.id.ll_triggerprice:
                startActivity(ShopTriggerPriceActivity.class);
                break;
            case R.id.ll_deliverymethod:
                // The current delivery method goes to the next screen under the "delivery_method"
                // extra key.
                Intent it_delivery = new Intent(activity, ShopDeliveryMethodActivity.class);
                it_delivery.putExtra("delivery_method", shop.delivery_method);
                activity.startActivity(it_delivery);
                break;
            case R.id.ll_deliveryarea:

                // Only the area ids are sent, serialized by JsonUtils.toJson into the
                // "deliverarea" extra next to the shop coordinates. An empty delivery_area sends
                // an empty list, and a null one throws in the loop.
                List<AreaItem> area_items = shop.delivery_area;
                List area_ids = new ArrayList();
                for (AreaItem area : area_items) {
                    area_ids.add(area._id);
                }

                Intent it_delivery_area = new Intent(activity, ShopDeliveryAreaActivity.class);
                it_delivery_area.putExtra("deliverarea", JsonUtils.toJson(area_ids));
                it_delivery_area.putExtra("longitude", shop.longitude);
                it_delivery_area.putExtra("latitude", shop.latitude);
                activity.startActivity(it_delivery_area);
                break;
            case R.id.ll_bulletinmessage:
                startActivity(ShopBulletinMsgActivity.class);
                break;
            case R.id.bt_logout:
                // Logout happens only through the confirmation dialog's LogoutConfirmListener.
                MyComfirmDialog.show(activity, "确认退出？", new LogoutConfirmListener(this));
                break;
            default:
                break;
        }
    }

    /**
     * layout may be null, as reload passes, and ShopLoadTask receives it unchanged.
     */
    void refresh(final PtrFrameLayout layout) {
        new ShopLoadTask(this, layout).execute();
    }

    /**
     * Builds an explicit intent for the given class and starts it from the host activity.
     */
    private void startActivity(final Class<?> clazz) {
        final Intent intent = new Intent(activity, clazz);
        activity.startActivity(intent);
    }

    /**
     * Redraws from the shop object already held, without fetching anything.
     */
    public void updateShopInfo() {
        loadData();
    }

    /**
     * Reloads the shop with no pull-to-refresh frame.
     */
    public void reload() {
        refresh(null);
    }
}
