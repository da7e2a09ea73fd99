/*
 * Edits one goods item in place. Intent extras give the category, item id and source, and initData
 * starts LoadGoodsTask. Tapping a row opens a PopupWindow whose editor is prefilled from
 * goodsItem. The popup's save button comes back to onClick, which validates the text and starts a
 * save task; name, description and stock are handed over through activity fields, the price as an
 * argument. A new picture comes from the camera or the gallery, is shown in iv_goods_img and is
 * uploaded by ModifyPictureTask. When needRefresh is true at onDestroy, a RefreshEvent is posted
 * on EventBus.
 */
package com.ixvonex.merchant.ui.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.GoodsApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.domain.GoodsItem;
import com.ixvonex.merchant.event.RefreshEvent;
import com.ixvonex.merchant.ui.view.MoneyEditText;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.BitmapUtils;
import com.ixvonex.merchant.util.FileUtils;
import com.ixvonex.merchant.util.ImageHelper;

import java.io.File;

public class ModifyGoodsActivity extends BaseActivity implements View.OnClickListener {

    String categoryId;      //分类ID
    @Bind(R.id.ll_parent)
    LinearLayout ll_parent;
    @Bind(R.id.ib_back)
    ImageButton ib_back;                //返回
    @Bind(R.id.tv_title)
    TextView tv_title;                  //标题
    @Bind(R.id.iv_goods_img)
    ImageView iv_goods_img;             //商品图片
    @Bind(R.id.tv_goods_name)
    TextView tv_goods_name;             //商品名称
    @Bind(R.id.tv_goods_price)
    TextView tv_goods_price;            //商品价格
    @Bind(R.id.tv_goods_stock)
    TextView tv_goods_stock;            //商品库存
    @Bind(R.id.tv_goods_desc)
    TextView tv_goods_desc;             //商品描述

    @Bind(R.id.ll_goods_desc)
    LinearLayout ll_goods_desc;             //商品描述块
    @Bind(R.id.ll_goods_name)
    LinearLayout ll_goods_name;
    @Bind(R.id.ll_goods_price)
    LinearLayout ll_goods_price;
    @Bind(R.id.ll_goods_stock)
    LinearLayout ll_goods_stock;

    //popwin弹出展示视图
    PopupWindow popupWindow;

    private File imageFile;
    private Uri imageUri;
    /**
     * Matches the request code of the pick that succeeded, so getImageBitmap knows whether to read
     * imageFile or imageUri.
     */
    private int imageSource;        //1:camera 2:gallery
    /**
     * The four editors are found anew each time their popup opens. The matching submit method
     * reads them, so it is only reachable from that popup's save button.
     */
    private EditText nameEdit;
    private EditText descEdit;
    private MoneyEditText priceEdit;
    private EditText stockEdit;
    boolean needRefresh=false;      //是否需要刷新界面
    /**
     * Read without a check by every popup and by submitPrice, so it must be set before the user
     * taps a row.
     */
    GoodsItem goodsItem;

    String itemId;
    GoodsApi goodsModel;
    /**
     * submitName, submitDesc and submitStock leave their trimmed input in these fields, since
     * their save tasks get only the activity.
     */
    String nameText;
    String priceText;
    String descText;
    String stockText;
    private String itemSource;

    @Override
    protected void initBeforeLayout() {
        // Absent extras leave these fields null; a null itemSource just keeps the item in the
        // not-self mode.
        categoryId=getIntent().getStringExtra("cid");
        itemSource=getIntent().getStringExtra("shopType");
        itemId=getIntent().getStringExtra("iid");
        goodsModel=new GoodsApi();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_goods;
    }

    @Override
    protected void initViews() {
        ib_back.setOnClickListener(this);
        ll_goods_price.setOnClickListener(this);
        ll_goods_stock.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle mSavedInstanceState) {
        tv_title.setText(AppUtil.getStringRes(R.string.modify_goods));
        // Only goods of the shop's own list (item source "self") may change image, name and
        // description. Price and stock stay editable for all goods.
        if("self".equals(itemSource)){
            iv_goods_img.setOnClickListener(this);
            ll_goods_desc.setOnClickListener(this);
            ll_goods_name.setOnClickListener(this);
        }
        new LoadGoodsTask(this).execute();
    }

    @Override
    public void onClick(View v) {
        // Besides the rows, the popup save buttons land here, because each showXPopup registers
        // this activity as their listener.
        switch (v.getId()){
            case R.id.iv_goods_img:
                //更换图片
                showImageSourceDialog();
                break;
            case R.id.ll_goods_name:
                //修改商品名称
                showNamePopup();
                break;
            case R.id.ll_goods_desc:
                //修改商品描述
                showDescPopup();
                break;
            case R.id.ll_goods_price:
                //修改商品价格
                showPricePopup();
                break;
            case R.id.ll_goods_stock:
                //修改商品库存
                showStockPopup();
                break;
            case R.id.btn_save_desc_pop:
                //保存描述
                submitDesc();
                break;
            case R.id.btn_save_name_pop:
                //保存名称
                submitName();
                break;
            case R.id.btn_save_price_pop:
                //保存价格
                submitPrice();
                break;
            case R.id.btn_save_stock_pop:
                //保存库存
                submitStock();
                break;
            case R.id.ib_back:
                finish();
                break;
        }
    }


    /**
     * 提交修改库存
     */
    private void submitStock() {
        // Trimmed first, so leading or trailing spaces fail neither the empty check nor the digit
        // pattern.
        stockText = stockEdit.getText().toString().trim();
        if (TextUtils.isEmpty(stockText)) {
            AppUtil.showToastRes(R.string.err_no_goodrepo);
        } else if (!stockText.matches("\\d{1,9}") || Integer.valueOf(stockText) > 1000) {
            AppUtil.showToastRes(R.string.err_goodrepo_num);
        } else {
            new SaveStockTask(this, this).execute();
        }
    }

    /**
     * 提交修改商品价格
     */
    private void submitPrice() {
        priceText = priceEdit.getText().toString().trim();
        if (TextUtils.isEmpty(priceText)) {
            AppUtil.showToastRes(R.string.err_no_goodprice);
        } else {
            // getMoney yields an integer that is compared directly with min_price and max_price,
            // whose messages show them divided by 100.0.
            int price = priceEdit.getMoney();
            if(price==0){
                AppUtil.showToast("商品价格不能为0");
                return;
            }

            // A zero bound means no limit on that side; with both zero, any nonzero price passes.
            // For example, with min 500 and max 2000, 2500 is rejected with a message showing
            // 5.0~20.0, while 1500 is saved.
            if (goodsItem.min_price != 0 && goodsItem.max_price != 0) {
                if (price > goodsItem.max_price || price < goodsItem.min_price) {
                    AppUtil.showToast("价格介于" + String.valueOf(goodsItem.min_price / 100.0) + "~" + String.valueOf(goodsItem.max_price / 100.0) + "之间");
                    return;
                }
            } else if (goodsItem.min_price == 0 && goodsItem.max_price != 0) {
                if (price > goodsItem.max_price) {
                    AppUtil.showToast("价格不超过" + String.valueOf(goodsItem.max_price / 100.0));
                    return;
                }
            } else if (goodsItem.min_price != 0 && goodsItem.max_price == 0) {
                if (price < goodsItem.min_price) {
                    AppUtil.showToast("价格不小于" + String.valueOf(goodsItem.min_price / 100.0));
                    return;
                }
            }
            // Unlike the other fields, the checked price goes to the task as an argument, while
            // priceText keeps the raw text.
            new SavePriceTask(this, this, price).execute();
        }
    }

    /**
     * 提交修改商品描述
     */
    private void submitDesc() {
        descText = descEdit.getText().toString().trim();
        if (TextUtils.isEmpty(descText)) {
            AppUtil.showToastRes(R.string.err_no_shop_advertisement);
        } else {
            new SaveDescriptionTask(this, this).execute();
        }
    }

    /**
     * 提交修改商品名称
     */
    private void submitName() {
        nameText = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(nameText)) {
            AppUtil.showToastRes(R.string.err_no_shopname);
        } else {
            new SaveNameTask(this, this).execute();
        }
    }

    /**
     * 修改商品存货
     */
    private void showStockPopup() {
        View contentView = AppUtil.inflateLayout(R.layout.popwin_change_goods_stock);
        stockEdit = (EditText) contentView.findViewById(R.id.et_goods_stock_pop);
        Button saveBtn = (Button) contentView.findViewById(R.id.btn_save_stock_pop);

        // Prefilled with the current stock, so an unchanged value still goes through the same
        // checks in submitStock.
        stockEdit.setText(String.valueOf(goodsItem.getStock()));
        saveBtn.setOnClickListener(this);

        showPopup(contentView);
    }

    /**
     * 修改商品价格
     */
    private void showPricePopup() {
        View contentView = AppUtil.inflateLayout(R.layout.popwin_change_goods_price);
        priceEdit = (MoneyEditText) contentView.findViewById(R.id.et_goods_price_pop);
        Button saveBtn = (Button) contentView.findViewById(R.id.btn_save_price_pop);

        priceEdit.setMoney(goodsItem.getPrice());
        priceEdit.setHint(buildPriceHint());
        saveBtn.setOnClickListener(this);

        showPopup(contentView);
    }

    /**
     * Picks the hint by the same three bound cases as submitPrice, plus a plain prompt when both
     * bounds are zero; for min 0 and max 2000 it gives 价格不超过20.0.
     */
    private String buildPriceHint() {
        if (goodsItem.min_price != 0 && goodsItem.max_price != 0) {
            return String.valueOf(goodsItem.min_price / 100.0) + "~" + String.valueOf(goodsItem.max_price / 100.0) + "之间";
        } else if (goodsItem.min_price == 0 && goodsItem.max_price != 0) {
            return "价格不超过" + String.valueOf(goodsItem.max_price / 100.0);
        } else if (goodsItem.min_price != 0 && goodsItem.max_price == 0) {
            return "价格不小于" + String.valueOf(goodsItem.min_price / 100.0);
        } else {
            return "请输入价格";
        }
    }

    /**
     * 修改商品简介弹窗
     */
    private void showDescPopup() {
        View contentView = AppUtil.inflateLayout(R.layout.popwin_change_goods_desc);
        descEdit = (EditText) contentView.findViewById(R.id.et_goods_desc_pop);
        Button saveBtn = (Button) contentView.findViewById(R.id.btn_save_desc_pop);

        descEdit.setText(goodsItem.getDescription());
        saveBtn.setOnClickListener(this);

        showPopup(contentView);
    }

    /**
     * 修改商品名称弹窗
     */
    private void showNamePopup() {
        View contentView = AppUtil.inflateLayout(R.layout.popwin_change_goods_name);
        nameEdit = (EditText) contentView.findViewById(R.id.et_goods_name_pop);
        Button saveBtn = (Button) contentView.findViewById(R.id.btn_save_name_pop);

        nameEdit.setText(goodsItem.getName());
        saveBtn.setOnClickListener(this);

        showPopup(contentView);
    }


    /**
     * 获取本地图片
     */
    final Bitmap getImageBitmap(){
        // Follows imageSource, so it is only meaningful after onActivityResult has set it: 1 takes
        // the camera file's path, and any other value resolves imageUri through FileUtils.
        String filePath = null;
        if (imageSource == 1) {
            filePath = imageFile.getAbsolutePath();
        } else {
            filePath = FileUtils.getPathFromUri(imageUri);
        }
        return BitmapUtils.decodeBitmap(filePath);
    }

    /**
     * 更换图片需要选择拍摄照片或重相册中选择
     */
    private void showImageSourceDialog() {
        // The listener receives the tapped index into this array, so the order of the array
        // decides which choice is the camera and which is the gallery.
        final String[] items = {"拍照", "从相册选择"};
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setItems(items, new ModifyGoodsDialogClickListener(this));
        dialogBuilder.show();
    }

    final void takePhoto(){
        // Without mounted external storage, the tap does nothing and no message is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            //创建手机存储目录
            File storagePicture=getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            //创建照片的文件
            imageFile = new File(storagePicture,System.currentTimeMillis()+".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Kept in the field because the camera writes to this uri; the request-code-1 branch
            // of onActivityResult reuses it instead of reading the result intent.
            imageUri=Uri.fromFile(imageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 1);
        }
    }

    final void pickImage(){
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 2 tells onActivityResult to take the image uri from the returned intent.
        startActivityForResult(intent, 2);
    }

    /**
     * 选择照片或相册图片回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick changes nothing. Request code 2 takes the uri from the returned intent,
        // and 1 reuses imageUri from takePhoto. Both show the image, then upload it.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                imageSource = 2;
                imageUri=data.getData();
                ImageHelper.displayImage(imageUri.toString(),iv_goods_img);
            } else if (requestCode == 1) {
                imageSource = 1;
                ImageHelper.displayImage(imageUri.toString(),iv_goods_img);
            }
            // Runs for either source once the new image is shown, so the preview changes before
            // the upload finishes.
            uploadImage();
        }
    }

    private void uploadImage(){
        new ModifyPictureTask(this,this).execute();
    }

    @Override
    public void showLoading() {
        showLoadingMessage("上传中…");
    }

    @Override
    protected void onDestroy() {
        // Clears the image references after the base teardown; the refresh event goes out only
        // when needRefresh was set during this screen's life.
        super.onDestroy();
        imageFile = null;
        imageUri = null;
        if(needRefresh){
            de.greenrobot.event.EventBus.getDefault().post(new RefreshEvent());
        }
    }

    /**
     * 显示商品编辑界面、更改popwin
     */
    private void showPopup(View view) {
        // Creates a new window each time, so popupWindow refers only to the latest one.
        popupWindow=new PopupWindow(view, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow的有焦点
        popupWindow.setFocusable(true);
        //设置PopupWindow软键盘模式
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置PopupWindow的高度和宽度
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Setting the width to MATCH_PARENT after construction overrides the WRAP_CONTENT given to
        // the constructor, so the popup spans the screen width.
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        //设置点击外部窗口关闭
        popupWindow.setOutsideTouchable(true);
        //设置PopupWindow的显示
        popupWindow.showAtLocation(ll_parent, Gravity.CENTER,0,0);
        //设置PopupWindow弹窗消失时的回调
        popupWindow.setOnDismissListener(new PopupDismissListener(this));

        // Dims the activity window behind the popup to 0.7 alpha; nothing in this method resets
        // it.
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.alpha=0.7f;
        getWindow().setAttributes(lp);
    }


}
