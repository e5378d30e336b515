/*
 * Shows the signed-in user's profile (avatar, username, mobile, real-name status and cache size)
 * from UserManager and sends taps on each row to the matching screen or action. Changing the
 * avatar is a chain of activity results: the chooser dialog starts the gallery (request 1) or the
 * camera (request 2), onActivityResult hands either image to the system crop (request 3), and the
 * cropped bitmap is rounded, shown, saved and uploaded. The upload reply comes back through
 * onResponse with tag 18. photoFile is shared between the camera button and the camera result. A
 * receiver registered in initViews and unregistered in onDestroy keeps the mobile text in step
 * with phone broadcasts.
 */
package com.eltavel.yxhz.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltavel.yxhz.MyApplication;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.UserInfo;
import com.eltavel.yxhz.download.ImageOptions;
import com.eltavel.yxhz.module.personal.AuthActivity;
import com.eltavel.yxhz.module.personal.BindMobileActivity;
import com.eltavel.yxhz.utils.ClearCacheUtil;
import com.eltavel.yxhz.util.FileUtils3;
import com.eltavel.yxhz.utils.LogUtils;
import com.eltavel.yxhz.utils.UserManager;
import com.eltavel.yxhz.net.ApiClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息
 */
public class UserInformationActivity extends BaseActivity {

    protected ProgressDialog progressDialog;
    private LinearLayout backLayout;
    private TextView titleText;
    private RelativeLayout avatarLayout, passwordLayout, phoneLayout, clearCacheLayout, avatarClickLayout;
    private Button logoutButton;
    private TextView mobileText, realNameStatusText, usernameText, cacheText;
    private ImageView avatarImage;
    /**
     * Registered by registerPhoneReceiver during onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver phoneReceiver;

    /**
     * Set when the camera option is picked so the camera result can find the photo;
     * onActivityResult rebuilds the same path if it is null.
     */
    private File photoFile;

    /**
     * onActivityResult switches on the literals 1, 2 and 3, so these values must stay as they are.
     */
    private static final int PHOTO_REQUESET_GALLERY = 1;// 从相册中选择
    private static final int PHOTO_REQUESET_CAREMA = 2; // 拍照

    private static final int PHOTO_REQUEST_CUT = 3;

    /*
     * 剪切后的处理
     */
    private void handleCropResult(Intent data) {
        // cropImage asks for return-data, so the 150x150 crop comes back as a bitmap in the "data"
        // extra rather than as a file.
        final Bitmap bitmap = data.getParcelableExtra("data");
        if (bitmap != null) {
        	// Rounding runs on the calling thread; only the file write and the upload go to the
        	// worker thread.
        	final Bitmap rounded = roundBitmap(bitmap);
        	new Thread(){
        		@Override
        		public void run() {
        			super.run();
        			saveAvatar(rounded);
        		}
        	}.start();
            // The rounded image is shown at once, without waiting for the save or the upload to
            // finish.
            avatarImage.setImageBitmap(rounded);// 加载到图片显示控件上
        }
    }

    /**
     * Runs on a background thread. It writes the bitmap to Pictures/my_head.jpg on external
     * storage, reads the file back, Base64-encodes the bytes and uploads them with the user's id
     * and name. The server reply arrives in onResponse as tag 18. Any exception is only printed,
     * so a failed write or upload leaves the UI unchanged.
     */
    private void saveAvatar(Bitmap bitmap) {

        File picDir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        if (!picDir.exists()) {
            picDir.mkdirs();
        }
        File picFile = new File(picDir + "/my_head.jpg");

        if (!picFile.exists()) {
            try {
                picFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(picFile);
            // PNG is lossless, so the quality value of 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

            // 上传头像
            LogUtils.d("saveBitmap+++");
            ApiClient.getInstance().uploadAvatar(this, this, "jpg", UserManager.getInstance().getUserInfo().getId(), UserManager.getInstance().getUserInfo().getUsername(), new String(Base64.encode(FileUtils3.readFileBytes(picDir + "/my_head.jpg"), Base64.DEFAULT)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        avatarLayout = (RelativeLayout) findViewById(R.id.rl_name);
        avatarLayout.setOnClickListener(this);
        realNameStatusText = (TextView) findViewById(R.id.realName_status);
        passwordLayout = (RelativeLayout) findViewById(R.id.password_layout);
        passwordLayout.setOnClickListener(this);
        mobileText = (TextView) findViewById(R.id.autograph_status_text);
        mobileText.setText(UserManager.getInstance().getUserInfo().getMobile());
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone_number);
        phoneLayout.setOnClickListener(this);
        avatarImage = (ImageView) findViewById(R.id.iv_avatar);

        // The stored avatar URL is loaded only when it is non-empty; otherwise the layout's
        // default image stays.
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getAvatar())) {
            ImageLoader.getInstance().displayImage(UserManager.getInstance().getUserInfo().getAvatar(), avatarImage, ImageOptions.loginAvatarOptions());
        }


        clearCacheLayout = (RelativeLayout) findViewById(R.id.rl_clear_cache);
        clearCacheLayout.setOnClickListener(this);
        avatarClickLayout = (RelativeLayout) findViewById(R.id.avatar_layout_phone);
        avatarClickLayout.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_other_game_name);
        titleText.setText("用户中心");
        backLayout = (LinearLayout) findViewById(R.id.title_other_back);
        backLayout.setOnClickListener(this);
        logoutButton = (Button) findViewById(R.id.user_logout);
        logoutButton.setOnClickListener(this);
        usernameText = (TextView) findViewById(R.id.loginName_status_text);
        usernameText.setText(UserManager.getInstance().getUserInfo().getUsername());
        cacheText = (TextView) findViewById(R.id.tv_cache);
        // The cache size is read once here; the clear-cache action later overwrites it with a
        // fixed text.
        cacheText.setText(ClearCacheUtil.getTotalCache(this));
        registerPhoneReceiver();
    }

    private void registerPhoneReceiver() {
        phoneReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts with an empty or missing "phone" extra are ignored, so the current
                // number is kept.
                if (!TextUtils.isEmpty(intent.getStringExtra("phone"))) {
                    mobileText.setText(intent.getStringExtra("phone"));
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter(getPackageName() + ".PHONE");
        // Only senders that hold MyApplication.BROADCAST_PERMISSION can deliver the package +
        // ".PHONE" action.
        registerReceiver(phoneReceiver, intentFilter, MyApplication.BROADCAST_PERMISSION, null);
    }

    private void logout() {
        // The LOGOUT broadcast goes out before UserManager clears the user, and then the screen
        // closes.
        sendBroadcast(new Intent(getPackageName() + ".LOGOUT") );
        UserManager.getInstance().logout();
        finish();
    }

    private void showAvatarChooser() {
        // The negative button opens the gallery and the positive button opens the camera; each
        // result returns to onActivityResult under its request code.
        new AlertDialog.Builder(
                UserInformationActivity.this, AlertDialog.THEME_HOLO_LIGHT).setTitle(
                "设置头像").setNegativeButton("相册",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(
                                Intent.ACTION_PICK, null);
                        intent.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*");
                        startActivityForResult(intent, PHOTO_REQUESET_GALLERY);
                    }
                }).setPositiveButton("拍照",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);

                        // 指定拍照后照片的存储文件
                        photoFile = new File(Environment.getExternalStorageDirectory(),
                                "my_head.jpg");
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(photoFile));

                        startActivityForResult(intent, PHOTO_REQUESET_CAREMA);
                    }
                }).show();
    }

    /**
     * 图片圆角处理
     */
    public Bitmap roundBitmap(Bitmap bitmap) {

        // Draws a filled rounded square whose side is the shorter edge, then paints the bitmap
        // over it with SRC_IN so that only pixels inside the shape remain. For a 150x150 crop the
        // side is 150 and the radius 75, which gives a full circle. For a 200x100 input the side
        // is 100 and the radius 50: the whole image is scaled into the 100x100 square at the
        // top-left, and the rest of the 200x100 output stays transparent.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int radiusWidth = width;
        if (width < height) {
            radiusWidth = width;
        } else {
            radiusWidth = height;
        }

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);

        final RectF rectF = new RectF(0, 0, radiusWidth, radiusWidth);
        // The division is integer division before conversion to float, so an odd side such as 151
        // gives a radius of 75.
        final float roundPx = radiusWidth / 2;

        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, rectF, paint);

        return output;
    }

    /**
     * 调用系统的裁剪功能
     */
    public void cropImage(Uri uri) {
        // Starts the system crop with a 1:1 aspect and a 150x150 output; its result returns as
        // request 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    @Override
    void onNoNetwork() {

    }

    @Override
    public void onResponse(JSONObject response, int apiTag) {
        super.onResponse(response, apiTag);
        switch (apiTag) {
            case 18: // 上传头像
                try {
                    // On code 1 the new avatar URL from "data" is written into the cached user
                    // info and stored. A package + ".LOGIN" broadcast then announces the change.
                    if (response.getInt("code") == 1) {
                        UserInfo userInfo = UserManager.getInstance().getUserInfo();
                        userInfo.setAvatar(response.getString("data"));

                        UserManager.getInstance().setUserInfo(userInfo);
                        sendBroadcast(new Intent(getPackageName() + ".LOGIN"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    protected void showLoading(String message) {
        // Any dialog already showing is dismissed first, so at most one progress dialog is open at
        // a time.
        hideLoading();
        progressDialog = ProgressDialog.show(this, "提示", message);
        progressDialog.setCancelable(true);
    }

    @Override
    protected void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_CANCELED goes on, including custom result codes.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 1://访问相册
                    if (data != null) {
                        cropImage(data.getData());
                    }
                    break;
                case 2://访问相机
                    // 照片已写入拍照时指定的文件，直接裁剪该文件
                    if (photoFile == null) {
                        photoFile = new File(Environment.getExternalStorageDirectory(),
                                "my_head.jpg");
                    }
                    cropImage(Uri.fromFile(photoFile));
                    break;
                case 3:
                    if (data != null) {
                        handleCropResult(data);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_other_back:
                onBackPressed();
                break;
            case R.id.avatar_layout_phone:
                showAvatarChooser();
                break;
            case R.id.rl_name:
                startActivity(new Intent(UserInformationActivity.this, AuthActivity.class));
                break;
            case R.id.rl_phone_number:
                // With no number shown the user goes straight to binding; with a number they must
                // verify the current one first.
                if (TextUtils.isEmpty(mobileText.getText().toString())) {
                    startActivity(new Intent(this, BindMobileActivity.class));
                } else {
                    startActivity(new Intent(this, VerifyMobileActivity.class));
                }
                break;
            case R.id.password_layout:
                startActivity(new Intent(UserInformationActivity.this, ResetPwdActivity.class));
                break;
            case R.id.rl_clear_cache:
                // Clears the image loader's disk and memory caches as well as the app cache, then
                // shows "0K" without measuring the size again.
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                ClearCacheUtil.cleanCache(this);
                cacheText.setText("0K");
                showToast("清理缓存成功");
                break;
            case R.id.user_logout:
                logout();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_information);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(phoneReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume so that changes made in the bind, verify or auth screens
        // appear when the user returns.
        mobileText.setText(UserManager.getInstance().getUserInfo().getMobile());
        if (UserManager.getInstance().getUserInfo().getIsAuth() == 1) {
            realNameStatusText.setText("已认证");
            realNameStatusText.setTextColor(ContextCompat.getColor(this, R.color.text_gray1));
        } else {
            // The text colour is set only in the verified branch, so the unverified state keeps
            // the layout's colour.
            realNameStatusText.setText("未认证");
        }
    }
}
