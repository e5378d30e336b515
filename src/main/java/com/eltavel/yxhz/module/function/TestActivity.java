/*
 * Reads the comment stored in this app's own APK archive and shows it in a text view.
 */
package com.eltavel.yxhz.module.function;

import android.widget.TextView;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.utils.ZipStream;

import java.io.File;
import java.io.RandomAccessFile;

public class TestActivity extends BaseActivity {

    private String mComment;
    @BindView(R.id.tv)
    TextView tv;

    @Override
    protected void initView() {

        String path = this.getApplicationContext().getPackageResourcePath();
        System.out.println("path = " + path);
        try {
            File f = new File(path);
            // The APK path from getPackageResourcePath is opened read-only so ZipStream can read
            // the archive comment.
            RandomAccessFile apkFile = new RandomAccessFile(f, "r");

            ZipStream stream = new ZipStream(apkFile);
            mComment = stream.getComment();
            System.out.println("zip comment = " + mComment);
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        // An empty comment, like a missing one, leaves the text view unchanged.
        if (mComment != null && !mComment.equals("")) {
            tv.setText("ZIP注释内容：" + mComment);
        }
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_test;
    }
}
