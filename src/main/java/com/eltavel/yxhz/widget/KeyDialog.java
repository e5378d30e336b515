/*
 * Shows an alert as soon as it is constructed, with the gift code in its message. The copy button
 * puts the code on the clipboard as plain text and shows a toast, while the close button only
 * dismisses. No reference to the dialog is kept, so a caller cannot dismiss it later.
 */
package com.eltavel.yxhz.widget;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * The claimed gift's code, shown at once; "复制" puts it on the clipboard.
 */
public class KeyDialog {

    public KeyDialog(final Context context, final String key) {
        new AlertDialog.Builder(context)
                .setTitle("领取成功")
                .setMessage("礼包码：" + key)
                .setPositiveButton("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The label "key" is only the clip's description; pasting gives the code
                        // itself.
                        clipboard.setPrimaryClip(ClipData.newPlainText("key", key));
                        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("关闭", null)
                .show();
    }
}
