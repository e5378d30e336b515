/*
 * Shows and edits the signed-in user's profile: account name, nickname, gender, QQ, bound mobile,
 * real-name status and head image, plus logout. onResume redraws everything from userinfo() and
 * closes the screen when no one is logged in. Text edits go out through the presenter with a
 * request code, and bind applies the pending value once a BaseResult carrying that same code
 * returns. A head image goes from the album or camera to the crop screen and is then rounded,
 * shown, saved and uploaded; the other child screens report back through onActivityResult.
 */
package com.eltavel.yxhz.module.personal;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.common.base.CommonInputActivity;
import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.common.base.LocalConfig;
import com.eltavel.yxhz.presenter.MainPresenter;
import com.eltavel.yxhz.ui.CircleImageView;
import com.eltavel.yxhz.ui.ItemView;
import com.eltavel.yxhz.utils.FileUtils;
import com.eltavel.yxhz.utils.UserManager;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.ui.TitleBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PersonalInfoActivity extends BaseActivity {

    //请求码
    public static final int REQ_NICKNAME = 101;
    /**
     * The nickname, QQ and sex codes double as BaseResult types in bind, so a reply is matched to
     * its edit by comparing getType() against them.
     */
    public static final int REQ_QQ = 102;
    public static final int REQ_BIND_PHONE = 103;//绑定手机
    public static final int REQ_AUTH = 104;//实名认证
    public static final int REQ_CROP = 105;
    public static final int REQ_ALBUM = 106;
    public static final int REQ_CAMERA = 107;
    public static final int REQ_SEX = 108;

    //操作文本
    public static final String NICKNAME = "nickname";
    /**
     * Keys passed to updateUserInfo to name which profile field the accompanying value replaces.
     */
    public static final String SEX = "sex";
    public static final String QQ = "qq";

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.civHead)
    CircleImageView civHead;
    @BindView(R.id.itemNickname)
    ItemView itemNickname;
    @BindView(R.id.itemGender)
    ItemView itemGender;
    @BindView(R.id.itemBindPhone)
    ItemView itemBindPhone;
    @BindView(R.id.itemAuthRealName)
    ItemView itemAuthRealName;
    @BindView(R.id.itemChangePwd)
    ItemView itemChangePwd;
    @BindView(R.id.itemQQ)
    ItemView itemQQ;
    @BindView(R.id.tvAccount)
    TextView tvAccount;


    MainPresenter presenter;
    /**
     * nick, qq and gender hold a value sent to the presenter until bind confirms it; only then is
     * it copied into userinfo() and shown.
     */
    private String nick;
    private String qq;
    private int gender;
    /**
     * Where the camera writes its photo; it is set when the camera is launched and read back when
     * the camera returns.
     */
    private File tempFile;


    @Override
    protected int initLayoutID() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView() {
        presenter = new MainPresenter(this);

        titleBar.initGreenTheme()
                .setTitle("个人资料")
                .setOnBackListener(v -> onBackPressed());
    }


    /**
     * Runs on each resume, so changes that child screens or results already wrote into userinfo()
     * show up without a reload. The unbound labels are set here, the reverse of what setMobiles
     * sets, because an empty mobile skips setMobiles.
     */
    public void setData() {
        tvAccount.setText(userinfo().getUsername());
        itemNickname.setRightText(userinfo().getNickname());
        itemQQ.setRightText(userinfo().getQq());
        if (!TextUtils.isEmpty(userinfo().getMobile()))
            setMobiles(userinfo().getMobile());
        if (!TextUtils.isEmpty(userinfo().getAvatar()))
            loadHead(userinfo().getAvatar(), civHead);
        setSex(userinfo().getSex());
        setAuth(userinfo().getIsAuth());
        if (TextUtils.isEmpty(userinfo().getMobile()))  {//未绑定手机号
            itemBindPhone.setRightText("未绑定");
            itemBindPhone.setLeftTitle("绑定手机");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once Constant.isLogin is false, for example after logout(), returning here closes the
        // screen instead of showing stale data.
        if (!Constant.isLogin) {
            finish();
            return;
        }
        setData();

    }

    @Override
    public void bind(Object content) {
        // A String reply is treated as the new avatar URL: it is stored and loaded, with the
        // default head used as both placeholder and error image.
        if (content instanceof String) {
            String url = (String) content;
            userinfo().setAvatar(url);
            Glide.with(getApplicationContext())
                    .load(url)
                    .dontAnimate()
                    .placeholder(R.drawable.icon_default_head)
                    .error(R.drawable.icon_default_head)
                    .into(civHead);
        } else if (content instanceof BaseResult) {
            int action = ((BaseResult) content).getType();
            switch (action) {
                case REQ_QQ:
                    userinfo().setQq(qq);
                    itemQQ.setRightText(qq);
                    break;
                case REQ_NICKNAME:
                    userinfo().setNickname(nick);
                    itemNickname.setRightText(nick);
                    break;
                case REQ_SEX:
                    userinfo().setSex(gender);
                    setSex(gender);
                    break;

                default:
                    // Any BaseResult type other than the three edit codes ends the session.
                    logout();
                    break;
            }

        }
    }


    @OnClick({R.id.civHead})
    public void headClick() {
        // The first option picks from the image gallery and returns under REQ_ALBUM; the second
        // asks the camera to write into tempFile and returns under REQ_CAMERA.
        new AlertDialog.Builder(this).setTitle("设置头像")
                .setItems(new String[]{"相册", "拍照"},
                        (dialog, which) -> {
                            switch (which) {
                                case 0: {
                                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                    startActivityForResult(intent, REQ_ALBUM);
                                    break;
                                }
                                case 1: {
                                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    tempFile = new File(Environment.getExternalStorageDirectory(), "my_head.jpg");
                                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                                    startActivityForResult(openCameraIntent, REQ_CAMERA);
                                    break;
                                }
                            }
                        }
                ).show();
    }

    @OnClick({R.id.btnLogout, R.id.itemAuthRealName, R.id.itemBindPhone, R.id.itemNickname, R.id.itemChangePwd, R.id.itemGender, R.id.itemQQ})
    public void onViewClicked(View view) {
        if (!Util.canClick()) return;
        switch (view.getId()) {
            case R.id.btnLogout:{
                presenter.logout(userinfo().getUsername());
                break;
            }
            case R.id.itemAuthRealName:{//实名认证
                // Only an unverified user (isAuth 0) can open AuthActivity; once verified, the
                // item does nothing.
                if (userinfo().getIsAuth()==0) {
                    Intent intent = new Intent(this, AuthActivity.class);//已认证后不可再次认证
                    startActivityForResult(intent, REQ_AUTH);
                }
                break;
            }
            case R.id.itemBindPhone:{//绑定手机
                // An empty mobile opens binding and any other value opens changing; both report
                // back under REQ_BIND_PHONE with the new number.
                Intent intent=TextUtils.isEmpty(userinfo().getMobile()) ? new Intent(this,BindMobileActivity.class)
                        :new Intent(this, ChangeMobileActivity.class);
                startActivityForResult(intent, REQ_BIND_PHONE);
                break;
            }
            case R.id.itemChangePwd:{//修改密码
                startActivity(new Intent(this, PwdEditActivity.class));
                break;
            }
            case R.id.itemNickname:{//修改昵称
                // The edited text comes back in onActivityResult as the content extra, and only
                // there is it sent to the server.
                startActivityForResult(CommonInputActivity.buildIntent(this, "昵称", userinfo().getNickname(), 16), REQ_NICKNAME);
                break;
            }
            case R.id.itemQQ:{//修改QQ
                startActivityForResult(CommonInputActivity.buildIntent(this, "QQ", userinfo().getQq(), 16), REQ_QQ);
                break;
            }
            case R.id.itemGender:{//修改性别
                new AlertDialog.Builder(this).setTitle("性别")
                        .setSingleChoiceItems(new String[]{"男", "女"}, userinfo().getSex() - 1, (dialog, which) -> {
                            gender = 1;
                            if (which == 1) {
                                gender = 2;
                            }
                            presenter.updateUserInfo(SEX, gender + "", REQ_SEX);
                            dialog.dismiss();
                        }).setCancelable(true).show();
                break;
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, so backing out of an input, crop or camera screen changes
        // nothing.
        if (resultCode == RESULT_CANCELED) return;
        switch (requestCode) {
            case REQ_NICKNAME:
                if (data != null) {
                    nick = data.getStringExtra("content");
                    presenter.updateUserInfo(NICKNAME, nick, REQ_NICKNAME);
                }
                break;
            case REQ_QQ:
                if (data != null) {
                    qq = data.getStringExtra("content");
                    presenter.updateUserInfo(QQ, qq, REQ_QQ);
                }
                break;
            case REQ_BIND_PHONE: {
                if (data != null) {
                    // The new number is applied locally only; nothing is sent to the presenter
                    // from here.
                    String mobile = data.getStringExtra("iphone");
                    userinfo().setMobile(mobile);
                    setMobiles(mobile);
                }
                break;
            }
            case REQ_AUTH: {//认证成功   跟更新页面状态
                if (data != null) {
                    int isAuth = data.getIntExtra("isAuth", 0);
                    userinfo().setIsAuth(isAuth);
                    setAuth(isAuth);
                }
                break;
            }
            case REQ_CROP:
                if (data != null) {
                    setPicToView(data);
                }
                break;

            case REQ_ALBUM:
                if (data != null) {
                    startPhotoZoom(data.getData());
                }
                break;

            case REQ_CAMERA:
                // The camera returns no data, only the file it wrote. tempFile is rebuilt from the
                // same path if it is null, for example after the activity was recreated while the
                // camera was open.
                if (tempFile == null) {
                    tempFile = new File(Environment.getExternalStorageDirectory(), "my_head.jpg");
                }
                startPhotoZoom(Uri.fromFile(tempFile));
                break;

        }

    }

    /**
     * Asks the crop activity for a square 150 by 150 JPEG. With return-data set, it also asks for
     * the bitmap itself in the result's data extra, which setPicToView reads when REQ_CROP
     * returns.
     */
    public void startPhotoZoom(Uri uri) {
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
        startActivityForResult(intent, REQ_CROP);
    }

    /**
     * The round bitmap is shown at once on the calling thread, while saving and uploading run on a
     * new thread so the file and encoding work stays off it.
     */
    private void setPicToView(Intent picUri) {
        Bitmap bp = picUri.getParcelableExtra("data");
        if (bp != null) {
            final Bitmap bitmapAvatar = toRoundBitmap(bp);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    //保存头像
                    saveHeadBitmap(bitmapAvatar);
                }
            }.start();

            civHead.setImageBitmap(bitmapAvatar);
        }

    }


    /**
     * max ends up holding the shorter side, so the circle fits inside the bitmap. For a 150 by 200
     * bitmap, max is 150 and roundPx 75, so a 150 square with corner radius 75 becomes a full
     * circle. SRC_IN then keeps the source, scaled into that square, only where the circle was
     * drawn. The output keeps the original width and height, and the rest stays transparent.
     * roundPx uses integer division, so an odd side such as 151 gives 75.
     */
    public Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        int max = width;
        if (width < height) {
            max = width;
        } else {
            max = height;
        }

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        //圆
        roundPx = max / 2;
        RectF rectF = new RectF(0f, 0f, max, max);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, rectF, paint);
        return output;
    }

    private void saveHeadBitmap(Bitmap bitmap) {
        // The image is written to Pictures/my_head.jpg on external storage, replacing any earlier
        // one, then read back whole from that path for encoding.
        File appDir = new File(Environment.getExternalStorageDirectory(), "Pictures");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File file = new File(appDir + "/my_head.jpg");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();


            // Line breaks that Base64.DEFAULT inserts are stripped so the encoded head reaches
            // updateAvatar as one unbroken string.
            String base64Head = new String(Base64.encode(FileUtils.File2byte(appDir + "/my_head.jpg"), Base64.DEFAULT)).replace("\r", "").replace("\n", "");
            presenter.updateAvatar("jpg",base64Head);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void logout(){
        // Clears the stored user, the login flag, the agent id and the saved UID before closing,
        // so a later check of Constant.isLogin sees no session.
        UserManager.getInstance().logout();
        Constant.isLogin = false;
        Constant.agentid = "default";
        LocalConfig.getInstance().saveUID(-1);
        finish();
    }

    private void setSex(int sex) {
        // Values other than 0, 1 and 2 leave the label as it was.
        switch (sex) {
            case 0:
                itemGender.setRightText("");
                break;
            case 1:
                itemGender.setRightText("男");
                break;
            case 2:
                itemGender.setRightText("女");
                break;
        }
    }

    private void setAuth(int isAuth) {
        // Any value other than 0 or 1 leaves the item unchanged; 1 also calls setArrowVi on it.
        if (isAuth == 0) {
            itemAuthRealName.setRightText("未认证");
        } else if (isAuth == 1) {
            itemAuthRealName.setRightText("已认证");
            itemAuthRealName.setArrowVi();
        }
    }

    private void setMobiles(String m) {
        // Masks the fourth to seventh characters, so 12345678901 becomes 123****8901. A number
        // shorter than 7 characters makes substring throw.
        String mobile = m.substring(0, 3) + "****" + m.substring(7);
        itemBindPhone.setRightText(mobile);
        itemBindPhone.setLeftTitle("换绑手机");
    }
}
