/*
 * Screen for adding a goods item to the category passed as "cid". The user fills in name, price,
 * stock and description and picks a photo from the camera or the gallery through a dialog.
 * onActivityResult records where the photo came from and previews it, and getPhotoBitmap later
 * decodes it from the matching path. submit validates the fields in order and starts AddGoodsTask
 * only when every check passes.
 */
package com.ixvonex.merchant.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.BitmapUtils;
import com.ixvonex.merchant.util.FileUtils;
import com.ixvonex.merchant.util.ImageHelper;

import java.io.File;

public class AddGoodsActivity extends BaseActivity implements View.OnClickListener {
  @Bind(R.id.ib_back) ImageButton ib_back;
  @Bind(R.id.tv_title) TextView tv_title;
  @Bind(R.id.iv_goods_img) ImageView iv_goods_img;
  @Bind(R.id.et_goods_name) EditText et_goods_name;
  @Bind(R.id.et_goods_price) EditText et_goods_price;
  @Bind(R.id.et_goods_stock) EditText et_goods_stock;
  @Bind(R.id.et_goods_desc) EditText et_goods_desc;
  @Bind(R.id.btn_finish) Button btn_finish;

  /**
   * Category id from the "cid" intent extra; read before the layout is set.
   */
  String categoryId;
  /**
   * Package-private fields, filled with trimmed input by submit just before the task starts.
   */
  String goodsName, goodsPrice, goodsStock, goodsDesc;
  /**
   * For camera shots this is set before the camera starts; for gallery picks it comes from the
   * result intent.
   */
  private Uri photoUri;
  /**
   * Only set for camera shots, so getPhotoBitmap reads it only when pickSource is 1.
   */
  private File photoFile;
  private int pickSource; // 照片类型 1 照相 2 相册
  /**
   * Set by onActivityResult on any successful result; submit refuses to continue while it is
   * false.
   */
  private boolean hasPhoto = false;

  @Override
  protected void initBeforeLayout() {
    categoryId = getIntent().getStringExtra("cid");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_add_goods;
  }

  @Override
  protected void initViews() {
    ib_back.setOnClickListener(this);
    iv_goods_img.setOnClickListener(this);
    btn_finish.setOnClickListener(this);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    tv_title.setText(AppUtil.getStringRes(R.string.add_goods));
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_goods_img:// 选择商品图片
        showPickDialog();
        break;
      case R.id.btn_finish:
        submit();
        break;
      case R.id.ib_back:
        finish();
        break;
      default:
        break;
    }
  }

  private void submit() {

    // Trimmed values are checked in order: name, price, stock text, stock range, photo. The first
    // failure shows its toast and stops.
    goodsName = et_goods_name.getText().toString().trim();
    goodsPrice = et_goods_price.getText().toString().trim();
    goodsStock = et_goods_stock.getText().toString().trim();
    goodsDesc = et_goods_desc.getText().toString().trim();

    if (TextUtils.isEmpty(goodsName)) {
      AppUtil.showToastRes(R.string.err_no_goodname);
      return;
    }

    if (TextUtils.isEmpty(goodsPrice)) {

      AppUtil.showToastRes(R.string.err_no_goodprice);

      return;
    }

    if (TextUtils.isEmpty(goodsStock)) {

      AppUtil.showToastRes(R.string.err_no_goodrepo);

      return;
    }

    // Stock above 1000 is rejected, and so is text that is not a whole number of at most 9 digits.
    if (!goodsStock.matches("\\d{1,9}") || Integer.valueOf(goodsStock) > 1000) {

      // The regex runs first and short-circuits, so Integer.valueOf only sees one to nine digits
      // and cannot overflow. For example "0" and "1000" pass, "1001" and "12a" fail, and
      // "0123456789" fails on length.
      AppUtil.showToastRes(R.string.err_goodrepo_num);

      return;
    }

    if (!hasPhoto) {
      AppUtil.showToastRes(R.string.err_no_good_picture);
      return;
    }

    // Reached only when all checks pass, including a chosen photo.
    new AddGoodsTask(this, this).execute();
  }

  /** 获取选择的照片的Bitmap */
  final Bitmap getPhotoBitmap() {
    // Returns null until a photo has been chosen.
    if (photoUri == null) return null;

    // A camera shot is read from the file the camera wrote to. A gallery pick is resolved from its
    // content URI to a file path.
    String path = pickSource == 1 ? photoFile.getAbsolutePath() : FileUtils
        .getPathFromUri(photoUri);
    return BitmapUtils.decodeBitmap(path);
  }

  /** 点击图片框后提示的选择对话框 */
  private void showPickDialog() {
    String[] items = { "拍照", "从相册选择" };

    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
    // AddGoodsDialogListener receives the tapped item and this activity.
    builder.setItems(items, new AddGoodsDialogListener(this));
    builder.show();
  }

  /** 拍照 */
  final void capturePhoto() {
    // Nothing happens when external storage is not mounted; no message is shown.
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      // File named by the current time in milliseconds, in the app's external pictures directory.
      photoFile =
          new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis()
              + ".jpg");
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      // Kept in a field because the camera writes to EXTRA_OUTPUT and the result intent may carry
      // no URI, so onActivityResult uses this stored value.
      photoUri = Uri.fromFile(photoFile);
      intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
      // Request code 1 matches pickSource 1 in onActivityResult.
      startActivityForResult(intent, 1);
    }
  }

  /** 从相册选择 */
  final void pickFromGallery() {
    Intent intent = new Intent(Intent.ACTION_PICK);
    intent.setType("image/*");
    // Request code 2 matches pickSource 2 in onActivityResult.
    startActivityForResult(intent, 2);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A cancelled result changes nothing and keeps any earlier photo.
    if (resultCode == RESULT_OK) {
      hasPhoto = true;
      if (requestCode == 2) {
        pickSource = 2;
        // The gallery returns the picked image's URI in the result intent.
        photoUri = data.getData();
        ImageHelper.displayImage(photoUri.toString(), iv_goods_img);
      } else if (requestCode == 1) {
        pickSource = 1;
        // Uses photoUri as stored by capturePhoto.
        ImageHelper.displayImage(photoUri.toString(), iv_goods_img);
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    photoFile = null;
    photoUri = null;
  }

  @Override
  public void showLoading() {
    // Overrides the base loading text with an upload message.
    showLoadingMessage("上传中…");
  }
}
