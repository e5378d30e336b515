package com.eltavel.yxhz.common.base;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.UserInfo;
import com.eltavel.yxhz.common.base.view.BindDataView;
import com.eltavel.yxhz.dialog.LoadingDialog;
import com.eltavel.yxhz.utils.ActivityStack;
import com.eltavel.yxhz.utils.JumpUtil;
import com.eltavel.yxhz.utils.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Base of the screens: sets the layout of initLayoutID, binds the views with ButterKnife, then
 * calls initView. The presenter callbacks (bind, fail, complete, ...) do nothing here unless
 * noted, so a screen overrides only what it handles.
 */
public abstract class BaseActivity<T> extends AppCompatActivity implements BindDataView<T> {

    /**
     * Tab the main screen is asked to show; set before MainActivity is opened.
     */
    public static int SHOW = -1;

    private Unbinder unbinder;
    private LoadingDialog loading;
    private boolean loadingCancelable = true;
    private Toast mToast;

    protected abstract int initLayoutID();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getActivityManager().addActivity(this);
        setContentView(initLayoutID());
        unbinder = ButterKnife.bind(this);
        initView();
        if (hasSubscriber(this, BaseActivity.class)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        ActivityStack.getActivityManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * EventBus refuses to register an object without @Subscribe methods, so only the screens that
     * declare one are registered.
     */
    static boolean hasSubscriber(Object o, Class<?> base) {
        for (Class<?> c = o.getClass(); c != null && c != base; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void getData() {
    }

    public void refresh() {
    }

    @Override
    public void bind(T data) {
    }

    @Override
    public void refresh(List<T> data, int totalPage) {
    }

    @Override
    public void prepare() {
    }

    /**
     * A request that failed because the session ended opens the login screen; any other failure
     * shows its message.
     */
    @Override
    public void fail(int code, String msg) {
        hideLoading();
        if (code == ResultCode.USER_UN_LOGIN) {
            Constant.isLogin = false;
            UserManager.getInstance().logout();
            JumpUtil.toLogin(this);
        }
        showMsg(msg);
    }

    @Override
    public void complete() {
        hideLoading();
    }

    public UserInfo userinfo() {
        return UserManager.getInstance().getUserInfo();
    }

    /**
     * True when a user is signed in. It opens nothing: the screens that call it from onResume are
     * reached through the login gate of JumpUtil already.
     */
    public boolean checkLoginState() {
        return Constant.isLogin;
    }

    public void showLoading() {
        showLoading("加载中..");
    }

    public void showLoading(String msg) {
        if (isFinishing()) {
            return;
        }
        if (loading == null) {
            loading = new LoadingDialog(this);
        }
        loading.setText(msg);
        loading.showLoading();
        if (!loadingCancelable) {
            loading.setCancelable(false);
        }
    }

    public void hideLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    /**
     * Whether Back may close the loading dialog; kept for every later showLoading.
     */
    public void loadingCancelEnable(boolean enable) {
        loadingCancelable = enable;
        if (loading != null && !enable) {
            loading.setCancelable(false);
        }
    }

    public void showMsg(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        }
        mToast.setText(msg);
        mToast.show();
    }

    public void showAlert(String message, DialogInterface.OnClickListener listener) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("确定", listener).show();
    }

    public void showAlert(String message) {
        showAlert(message, null);
    }

    public void setImgUrl(String url, ImageView iv) {
        Glide.with(this).load(url).dontAnimate().into(iv);
    }

    public void loadIcon(String url, ImageView iv) {
        Glide.with(this).load(url).dontAnimate()
                .placeholder(R.drawable.icon_game_default).error(R.drawable.icon_game_default).into(iv);
    }

    /**
     * Shows url blurred, as a backdrop: scaled down to a sixteenth and back up.
     */
    public void setImageVirtual(String url, ImageView iv) {
        Glide.with(this).load(url).asBitmap().transform(new BitmapTransformation(this) {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                Bitmap small = Bitmap.createScaledBitmap(toTransform,
                        Math.max(1, toTransform.getWidth() / 16), Math.max(1, toTransform.getHeight() / 16), true);
                return Bitmap.createScaledBitmap(small, outWidth, outHeight, true);
            }

            @Override
            public String getId() {
                return "virtual";
            }
        }).into(iv);
    }

    public void loadHead(String url, ImageView iv) {
        Glide.with(this).load(url).dontAnimate()
                .placeholder(R.drawable.icon_default_head).error(R.drawable.icon_default_head).into(iv);
    }
}
