/*
 * Gives fragments shared helpers: a short toast, a full-screen animated loading dialog and a
 * smaller one, empty onClick and onResponse defaults for subclasses to override, and a no-network
 * hook run on every onResume. showProgressDialog and dismissProgressDialog only forward to the
 * loading pair. showNoNetwork forwards to initNoNetworkView, so a subclass may override either
 * name.
 */
package com.eltavel.yxhz.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.net.NetResponseListener;
import com.eltavel.yxhz.utils.LogUtils;
import com.eltavel.yxhz.util.NetworkUtils;

import org.json.JSONObject;

public abstract class BaseFragment extends Fragment implements View.OnClickListener,
        NetResponseListener {
    /**
     * Subclasses set this in onCreateView. The base class never reads it, but subclasses find
     * their views through it.
     */
    View rootView;
    private Dialog loadingDialog;
    private Dialog smallLoadingDialog;
    private AnimationDrawable loadingAnimation;//加载时的帧动画

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResponse(JSONObject jsonObject, int requestId) {

    }

    /**
     * 显示加载等待对话框
     */
    protected void showLoading(String message) {
        LogUtils.d("show loading..........." + System.currentTimeMillis());
        // Closing any earlier dialog first keeps only one visible when showLoading is called
        // again.
        dismissLoading();
        loadingDialog = new Dialog(getContext(), R.style.MyDialog);
        loadingDialog.setContentView(R.layout.dialog_loading);
        ((TextView) loadingDialog.findViewById(R.id.content)).setText(message);// 加载信息
        ImageView imageView = (ImageView) loadingDialog.findViewById(R.id.loading_img);
        // The image's drawable must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        loadingAnimation = (AnimationDrawable) imageView.getDrawable();
        loadingAnimation.start();
        //设置不可点击外部区域消失
        loadingDialog.setCanceledOnTouchOutside(false);
        //设置动画
        Window window = loadingDialog.getWindow();
        window.setWindowAnimations(R.style.Dialog_Anim_Style);
        loadingDialog.show();
        // Back dismisses the dialog and finishes the host activity. Returning false lets the key
        // event continue to default handling.
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    dialog.dismiss();
                    getActivity().finish();
                }
                return false;
            }
        });

        // Clearing the decor padding and setting both sizes to MATCH_PARENT makes the dialog cover
        // the whole window instead of wrapping its content.
        Window dialogWindow = loadingDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * 隐藏加载等待对话框
     */
    protected void dismissLoading() {
        LogUtils.d("dismiss loading..........." + System.currentTimeMillis());
        // Does nothing unless the dialog is showing. The animation is stopped and released first,
        // and the loadingDialog reference is kept until the next showLoading replaces it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (loadingAnimation != null) {
                loadingAnimation.stop();
                loadingAnimation = null;
            }
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示/隐藏加载等待对话框 (the names the old tabs call)
     */
    protected void showProgressDialog(String message) {
        showLoading(message);
    }

    protected void dismissProgressDialog() {
        dismissLoading();
    }

    /**
     * 显示加载等待对话框
     */
    protected void showSmallLoading(String message) {
        dismissSmallLoading();
        smallLoadingDialog = new Dialog(getActivity(), R.style.MySmallDialog);
        smallLoadingDialog.setContentView(R.layout.dialog_small_loading);
        ((TextView) smallLoadingDialog.findViewById(R.id.content)).setText(message);// 加载信息
        smallLoadingDialog.setCanceledOnTouchOutside(false);
        smallLoadingDialog.show();
    }

    /**
     * 隐藏加载等待对话框
     */
    protected void dismissSmallLoading() {
        // Unlike dismissLoading, this also drops the reference, so a second call does nothing.
        if (smallLoadingDialog != null && smallLoadingDialog.isShowing()) {
            smallLoadingDialog.dismiss();
            smallLoadingDialog = null;
        }
    }

    void showNoNetwork() {
        initNoNetworkView();
    }

    /**
     * 无网络 (the name some old tabs override)
     */
    void initNoNetworkView() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the no-network view comes back each time the fragment
        // returns while offline.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showNoNetwork();
        }
    }

}
