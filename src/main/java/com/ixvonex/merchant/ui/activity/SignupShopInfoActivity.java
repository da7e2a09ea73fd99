/*
 * Collects a merchant's shop details during signup and submits them. Taps on the rows open a
 * shop-type list or a delivery-method list, or child screens for city, campus and delivery area.
 * onActivityResult writes each pick back into the fields and labels, keyed by the request codes
 * below. The map shows the device position, because the activity is its own location source and a
 * good fix moves the camera and fills province and city. The map also supplies the shop
 * coordinates, read from the camera centre when the delivery area is opened and at submit. submit
 * checks the fields in a fixed order and starts the submit task only when every check passes.
 */
package com.ixvonex.merchant.ui.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.domain.AreaItem;
import com.ixvonex.merchant.domain.Shop;
import com.ixvonex.merchant.ui.dialog.MyAlertDialog;
import com.ixvonex.merchant.ui.view.PlainEditText;
import com.ixvonex.merchant.util.DialogUtils;
import com.ixvonex.merchant.util.JsonUtils;
import com.ixvonex.merchant.util.SessionStore;

import java.util.ArrayList;
import java.util.List;

public class SignupShopInfoActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener,
        LocationSource {
    // Activity Requests
    private static final int CHOOSE_CITY_REQUEST = 0;
    /**
     * Request codes sent with startActivityForResult and matched again in onActivityResult; they
     * only need to differ from one another.
     */
    private static final int SELECT_DELIVERY_REQUEST = 1;
    private static final int CHOOSE_BELONGING_REQUEST = 1000;
    /**
     * Labels shown, in this order, by the delivery-method dialog; the dialog's listener is handed
     * the tapped index into this array.
     */
    public static final String[] deliveryMethodNames = { "商户自己配送", "蓝鲸配送" };

    /**
     * Created on the first activate, then released and nulled in deactivate; whether it is
     * non-null tells whether location updates are running.
     */
    private LocationManagerProxy locationManager;
    /**
     * Listener the map passes to activate; onLocationChanged acts on fixes only while this is
     * non-null.
     */
    private LocationSource.OnLocationChangedListener locationListener;

    @Bind(R.id.ib_back) ImageButton ib_back;
    @Bind(R.id.tv_right) TextView tv_right;
    @Bind(R.id.tv_title) TextView tv_title;
    @Bind(R.id.tv_info_notification) TextView tv_info_notification;
    @Bind(R.id.et_shopname) PlainEditText et_shopname;
    @Bind(R.id.tv_shoptype) TextView tv_shoptype;
    @Bind(R.id.tv_shopcity) TextView tv_shopcity;
    @Bind(R.id.et_shopaddr) PlainEditText et_shopaddr;
    @Bind(R.id.tv_deliveryarea) TextView tv_deliveryarea;
    @Bind(R.id.et_desc) PlainEditText et_desc;
    @Bind(R.id.mv_shoploc) MapView mv_shoploc;
    @Bind(R.id.bt_submit) Button bt_submit;
    @Bind(R.id.tv_belonging) TextView tv_belonging;
    @Bind(R.id.tv_delivery_method) TextView tv_delivery_method;

    @Bind(R.id.ll_shop_type) LinearLayout ll_shop_type;
    @Bind(R.id.ll_shop_location) LinearLayout ll_shop_location;
    @Bind(R.id.ll_belonging) LinearLayout ll_belonging;
    @Bind(R.id.ll_delivery_method) LinearLayout ll_delivery_method;

    // 地图
    AMap map;
    // 商户信息
    String shopId;
    String shopName;
    String shopAddress;
    /**
     * Shop coordinates: set from a location fix, then overwritten with the map camera centre when
     * the delivery area is opened and again on submit.
     */
    LatLng location;
    /**
     * Filled from the city picker or from each good location fix, whichever came last; submit
     * rejects the form while province or city is empty.
     */
    String province;
    String city;
    String shopTypeId;

    private String shopType;
    String description;
    /**
     * JSON array of delivery-area ids built by toAreaIdsJson; the literal "[]" means none are
     * chosen, and both the label update and submit test for it.
     */
    String deliveryAreaJson = "[]"; // json of the id array
    String campusId;
    private String campusName;
    /**
     * Parallel name and id lists for the shop-type dialog; while either is empty, a tap on the
     * type row reloads them instead of showing the dialog.
     */
    ArrayList<String> shopTypeNames = new ArrayList<>();
    ArrayList<String> shopTypeIds = new ArrayList<>();
    String deliveryMethod = "self";

    @Override
    protected void initBeforeLayout() {

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signupshopinfo;
    }

    /**
     * Every tappable row and button routes to the single onClick below, which dispatches on view
     * id.
     */
    @Override
    protected void initViews() {
        ib_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_deliveryarea.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        ll_shop_type.setOnClickListener(this);
        ll_shop_location.setOnClickListener(this);
        ll_belonging.setOnClickListener(this);
        ll_delivery_method.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 顶部栏显示
        tv_title.setText("商店信息");
        tv_right.setText("退出");
        tv_right.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.INVISIBLE);
        // 商店地址
        mv_shoploc.onCreate(savedInstanceState);
        map = mv_shoploc.getMap();
        map.setOnMapTouchListener(new ShopInfoMapTouchListener(this));
        // 设置定位监听
        map.setLocationSource(this);
        map.setMyLocationEnabled(true);
        // shopId
        if (getIntent().hasExtra("shop_id")) {
            shopId = getIntent().getStringExtra("shop_id");
            loadShop(shopId);
        }
        // 加载商店类型
        loadShopTypes();
        // Status
        if (getIntent().hasExtra("status")) {
            String status = getIntent().getStringExtra("status");
            tv_info_notification.setVisibility(View.VISIBLE);
            if (status.equals("verify_failed")) {
                tv_info_notification.setText(R.string.err_shopInfo_verify_fail);
            } else if (status.equals("wait_user_profile")) {
                tv_info_notification.setText(R.string.err_shopInfo_submit);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick changes nothing, and the previous values stay in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case CHOOSE_CITY_REQUEST:
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                tv_shopcity.setText(province + " " + city);
                break;
            case SELECT_DELIVERY_REQUEST:
                // The returned areas are reduced to their ids; the label shows the set message
                // unless the resulting JSON is exactly "[]", in which case it returns to the
                // prompt.
                String result = data.getStringExtra("deliverarea");
                List<AreaItem> areaItems = JsonUtils.parseList(result, AreaItem[].class);
                deliveryAreaJson = toAreaIdsJson(areaItems);
                if (!deliveryAreaJson.equals("[]")) {
                    tv_deliveryarea.setText(R.string.success_set_delivery_area);
                } else {
                    tv_deliveryarea.setText(R.string.set_delivery_area);
                }
                break;
            case CHOOSE_BELONGING_REQUEST:
                // The campus id is stored and the campus name is shown; submit later reads the
                // name back from this label.
                campusId = data.getStringExtra("campusId");
                campusName = data.getStringExtra("campusName");
                tv_belonging.setText(campusName);
            default:
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_shop_type:
            // If the type lists have not arrived yet, the tap triggers another load instead of
            // opening an empty dialog.
            if (shopTypeIds.isEmpty() || shopTypeNames.isEmpty()) {
                loadShopTypes();
            } else {
                showShopTypeDialog();
            }
            break;
        case R.id.ll_shop_location:
            Intent cityIntent = new Intent(this, SignupChooseCityActivity.class);
            startActivityForResult(cityIntent, CHOOSE_CITY_REQUEST);
            break;
        case R.id.ll_belonging:
            Intent intent = new Intent(this, ChooseCampusActivity.class);
            startActivityForResult(intent, CHOOSE_BELONGING_REQUEST);
            break;
        case R.id.tv_deliveryarea:
            // get current latlng of map
            location = map.getCameraPosition().target;
            Intent areaIntent = new Intent(this, SignupDeliveryAreaActivity.class);
            areaIntent.putExtra("longitude", location.longitude);
            areaIntent.putExtra("latitude", location.latitude);
            areaIntent.putExtra("deliverarea", deliveryAreaJson);
            startActivityForResult(areaIntent, SELECT_DELIVERY_REQUEST);
            break;
        case R.id.ll_delivery_method:
            showDeliveryMethodDialog();
            break;
        case R.id.bt_submit:
            submit();
            break;
        case R.id.tv_right:
            // Exit clears the stored session, opens login and finishes this screen, so back does
            // not return here.
            SessionStore.clearSession();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            break;
        default:
            break;
        }
    }

    private void showDeliveryMethodDialog() {
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setItems(deliveryMethodNames, new DeliveryMethodDialogListener(this));
        ab.show();
    }

    /**
     * 提交
     */
    private void submit() {
        // Every value is re-read from the widgets and the map centre at submit time, so edits made
        // after earlier reads are counted.
        shopName = et_shopname.getText().toString();
        shopAddress = et_shopaddr.getText().toString();
        location = map.getCameraPosition().target;
        description = et_desc.getText().toString();
        campusName = tv_belonging.getText().toString().trim();
        shopType = tv_shoptype.getText().toString().trim();
        // Checks run in this order and only the first failure is reported. Example: an
        // 11-character name passes the empty check but fails the length check. The city check
        // fails when neither a fix nor a pick has set province and city.
        if (TextUtils.isEmpty(shopName)) {
            MyAlertDialog.start(this, R.string.err_no_shopname);
        } else if (shopName.length() > 10) {
            MyAlertDialog.start(this, R.string.err_text_too_long);
        } else if (TextUtils.isEmpty(shopType)) {
            MyAlertDialog.start(this, R.string.err_no_shoptype);
        } else if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            MyAlertDialog.start(this, R.string.err_no_city);
        } else if (TextUtils.isEmpty(shopAddress)) {
            MyAlertDialog.start(this, R.string.err_no_shop_address);
        } else if (TextUtils.isEmpty(deliveryAreaJson) || deliveryAreaJson.equals("[]")) {
            MyAlertDialog.start(this, R.string.err_no_express_zone);
        } else if (TextUtils.isEmpty(description)) {
            MyAlertDialog.start(this, R.string.err_no_shop_advertisement);
        } else if (TextUtils.isEmpty(campusName)) {
            MyAlertDialog.start(this, R.string.err_no_campus);
        } else {
            // Reached only when all eight checks pass.
            new SignupShopInfoSubmitTask(this, this).execute();
        }
    }

    private void loadShop(String shopId) {
        new SignupShopInfoLoadTask(this, this, shopId).execute();
    }

    private void loadShopTypes() {
        new ShopTypesLoadTask(this, this).execute();
    }

    private void showShopTypeDialog() {
        DialogUtils.createListDialog(this, "店铺类型", shopTypeNames, new ShopTypeDialogListener(this)).show();
    }

    /**
     * Keeps only each item's _id, in list order, and serializes that list of ids.
     */
    String toAreaIdsJson(List<AreaItem> items) {
        List<String> ids = new ArrayList<>();
        for (AreaItem areaItem : items) {
            ids.add(areaItem._id);
        }
        return JsonUtils.toJson(ids);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs the activity's resume forwarded to it.
        mv_shoploc.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView needs the activity's pause forwarded to it as well.
        mv_shoploc.onPause();
    }

    @Override
    protected void onDestroy() {
        // Destroys the map view, then stops location updates through deactivate, so no fixes are
        // handled after the screen is gone.
        super.onDestroy();
        if (mv_shoploc != null) {
            mv_shoploc.onDestroy();
        }
        deactivate();
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        locationListener = listener;
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(this);
            // 请求定位更新，本页面作为定位监听者
            locationManager.requestLocationData("lbs", -1, 15, this);
        }
    }

    @Override
    public void deactivate() {
        locationListener = null;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        locationManager = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // Only fixes that have error code 0 and arrive while the map listener is set are used.
        if (locationListener != null && aLocation != null) {
            if (aLocation != null & aLocation.getAMapException().getErrorCode() == 0) {
                // aLocation.getLatitude()获取纬度
                // aLocation.getLongitude()获取经度
                // aLocation.getCity()获取城市

                location = new LatLng(aLocation.getLatitude(), aLocation.getLongitude());
                // Moves the camera to the fix at zoom 17. Because the shop location is read from
                // the camera centre, each fix also resets the shop position and replaces any
                // province and city chosen in the picker.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 17));// 设置地图中心点以及缩放级别
                province = aLocation.getProvince();
                city = aLocation.getCity();
                tv_shopcity.setText(province + " " + city);

                double longitude = aLocation.getLongitude();
                double latitude = aLocation.getLatitude();

                // The fix is also saved to the session, both as standalone values and on the
                // stored shop, which is read, changed and written back.
                SessionStore.setCity(city);
                SessionStore.setLongitude(longitude);
                SessionStore.setLatitude(latitude);

                // update shop info on SessionStore
                Shop shop = SessionStore.getShop();
                shop.setCity(city);
                shop.setProvince(province);
                shop.setLongitude(longitude);
                shop.setLatitude(latitude);
                SessionStore.setShop(shop);
            }
        }
    }

    /**
     * Only the AMapLocation overload above acts on fixes; this and the remaining listener
     * callbacks do nothing.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Supplies the "submitting…" text through the base activity's loading-message helper.
     */
    @Override
    public void showLoading() {
        showLoadingMessage("提交中…");
    }
}
