/*
 * Collects a self photo, an ID-card photo and a name during signup, then starts the upload task.
 * Each photo button opens a two-choice dialog whose listener receives that photo's base code: 0
 * for the self photo, 1 for the ID card. captureImage starts the camera with the base code, and
 * pickImage starts the gallery with the base code plus 2. onActivityResult resolves the image URI,
 * downsamples it, and puts the bitmap on the button and in the matching field. submit checks those
 * fields before uploading.
 */
package com.ixvonex.merchant.ui.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.ui.dialog.MyAlertDialog;
import com.ixvonex.merchant.ui.view.PlainEditText;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class SignupUserInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The codes carry two facts: a value of 2 or more means a gallery pick, and an odd value means
     * the ID-card photo. The ID-card gallery code 3 has no constant of its own and is produced
     * only by pickImage.
     */
    private static final int TAKE_SELFPHOTO_REQUEST = 0;
    private static final int TAKE_IDCARDPHOTO_REQUEST = 1;
    private static final int SELECT_SELFPHOTO_REQUEST = 2;

    /**
     * The camera writes to the file chosen in captureImage, so that file's URI is kept here before
     * the camera starts; gallery picks replace it from the result.
     */
    private Uri photoUri = null;
    Bitmap idCardPhoto;
    Bitmap selfPhoto;

    @Bind(R.id.ib_back) ImageButton ib_back;
    @Bind(R.id.tv_title) TextView tv_title;
    @Bind(R.id.et_username) PlainEditText et_username;
    @Bind(R.id.btn_submit_signupuserinfo) Button btn_submit;
    @Bind(R.id.ib_photoself) ImageButton ib_photoself;
    @Bind(R.id.ib_photofront) ImageButton ib_photofront;

    @Override
    protected void initBeforeLayout() {

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signupuserinfo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tv_title.setText("完善资料");
    }

    @Override
    protected void initViews() {
        ib_back.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        ib_photoself.setOnClickListener(this);
        ib_photofront.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Example: a gallery pick for the ID card returns code 3. Since 3 >= 2, the URI is
            // taken from the result, and 3 % 2 = 1 routes the bitmap to the ID-card button. Camera
            // codes 0 and 1 keep the URI set in captureImage.
            if (requestCode >= SELECT_SELFPHOTO_REQUEST) {
                photoUri = data.getData();
            }
            // The decoded bitmap replaces any earlier one for that slot, and it is null if the
            // image could not be opened.
            Bitmap bitmap = decodeSampledBitmap(photoUri);
            if (requestCode % 2 == 1) {
                ib_photofront.setImageBitmap(bitmap);
                idCardPhoto = bitmap;
            } else {
                ib_photoself.setImageBitmap(bitmap);
                selfPhoto = bitmap;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ib_photoself:
            showPhotoSourceDialog(TAKE_SELFPHOTO_REQUEST);
            break;
        case R.id.ib_photofront:
            showPhotoSourceDialog(TAKE_IDCARDPHOTO_REQUEST);
            break;
        case R.id.btn_submit_signupuserinfo:
            submit();
            break;
        case R.id.ib_back:
            finish();
            break;
        default:
            break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // Checks the self photo, then the ID card, then the name, and reports only the first
        // missing item.
        if (selfPhoto == null) {
            MyAlertDialog.start(this, R.string.err_no_selfphoto);
        } else if (idCardPhoto == null) {
            MyAlertDialog.start(this, R.string.err_no_idcard);
        } else {
            String username = et_username.getText().toString();
            if (TextUtils.isEmpty(username)) {
                MyAlertDialog.start(this, R.string.err_no_name);
            } else {
                new SignupUserInfoSubmitTask(this, this, username).execute();
            }
        }
    }

    /**
     * Runs the account-status task with this screen in its first slot and the given activity in
     * the last two.
     */
    void redirectByAccountStatus(BaseActivity activity) {
        new SignupAccountStatusTask(this, activity, activity).execute();
    }

    @Override
    public void showLoading() {
        showLoadingMessage("上传中…");
    }

    /**
     * The dialog's listener is given actiontype, the base code of the photo being changed.
     */
    private void showPhotoSourceDialog(int actiontype) {
        String[] pickPhotoSources = { "拍摄照片", "从相册选择" };
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setItems(pickPhotoSources, new UserInfoPhotoDialogListener(this, actiontype));
        ab.show();
    }

    /**
     * Two passes: the first reads only the bounds (no pixels), the second decodes with a sample
     * size. Example: 3264x2448 gives 3264/800 = 4.08, so 4; portrait 2448x3264 gives 3264/480 =
     * 6.8, so 6; square images go by their height, as portrait ones do. Returns null if the URI
     * cannot be opened.
     */
    private Bitmap decodeSampledBitmap(Uri photoUri) {
        ContentResolver cr = this.getContentResolver();
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        InputStream in;
        try {
            options.inJustDecodeBounds = true;
            // RGB_565 uses two bytes per pixel instead of four for the full decode.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            in = cr.openInputStream(photoUri);
            bitmap = BitmapFactoryInstrumentation.decodeStream(in, null, options);
            in.close();
            options.inJustDecodeBounds = false;
            int w = options.outWidth;
            int h = options.outHeight;
            int hh = 800;
            int ww = 480;
            int be = 1;
            if (w > h && w > hh) {
                be = (int) (options.outWidth / (float) hh);
            } else if (w <= h && h > ww) {
                be = (int) (options.outHeight / (float) ww);
            }
            if (be <= 0) {
                be = 1;
            }
            options.inSampleSize = be;
            in = cr.openInputStream(photoUri);
            bitmap = BitmapFactoryInstrumentation.decodeStream(in, null, options);
            in.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    void pickImage(int actionType) {
        // The gallery code is the base code plus 2: self 0 becomes 2, ID card 1 becomes 3. The old
        // URI is cleared because the result supplies a new one.
        photoUri = null;
        Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK);
        pickPhotoIntent.setType("image/*");
        startActivityForResult(pickPhotoIntent, actionType + 2);
    }

    final void captureImage(int actionType) {
        // Without mounted external storage nothing is started, so the tap has no visible effect.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Each capture gets a new file in the app's pictures directory, named by the current
            // time in milliseconds, and its URI is kept for onActivityResult.
            File photo = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            photoUri = Uri.fromFile(photo);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, actionType);
        }
    }
}
