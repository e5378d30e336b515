/*
 * Control runs in two steps: onCreate launches the system picker once, and onActivityResult turns
 * the returned URIs into local paths through toFile, merges them into the earlier list and
 * finishes. The earlier list is rebuilt from the intent extras each time onCreate runs. After a
 * recreation the earlier paths therefore come back, the picker is not started a second time, and
 * the result of the picker already open still comes to onActivityResult.
 */
package com.solvonex.frame.photo;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images through the system's gallery/document picker and returns their file paths.
 * Extras: "max_select_count" (int, default 9), "select_count_mode" (0 one image, 1 several) and
 * "default_list" (paths picked before). The result "select_result" is the earlier paths followed by
 * the new ones, at most max_select_count in all (one image in single mode replaces them). Picked
 * content is copied into the app's cache, so every path is a readable local file.
 */
public class PhotoSelectActivity extends Activity {

    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private static final int REQ_PICK = 1;

    private int maxCount;
    private int mode;
    private ArrayList<String> selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        // With no count extra, up to 9 images can be picked.
        maxCount = in.getIntExtra(EXTRA_SELECT_COUNT, 9);
        mode = in.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        ArrayList<String> defaults = in.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        // A new list, so adding paths leaves the extra's list as it was; with no extra the result
        // starts empty.
        selected = defaults != null ? new ArrayList<>(defaults) : new ArrayList<String>();
        // Only on first creation; after a restore the picker that is already open still returns
        // here.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            // The multiple-selection extra is only a request; a picker may still answer with a
            // single URI in getData, which is handled below.
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mode == MODE_MULTI);
            try {
                startActivityForResult(Intent.createChooser(pick, "选择图片"), REQ_PICK);
            } catch (android.content.ActivityNotFoundException e) {
                // No app can handle the intent, so the caller gets a cancel and its list is
                // unchanged.
                Toast.makeText(this, "没有可用的相册", Toast.LENGTH_SHORT).show();
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQ_PICK) {
            return;
        }
        // Back pressed or nothing returned: cancel, so the caller keeps its own list.
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // A multi-item answer comes as ClipData and is read first; getData is used only when there
        // is no ClipData.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // In single mode earlier paths are dropped, so the result holds just the new image.
        if (mode == MODE_SINGLE) {
            selected.clear();
        }
        // Example: maxCount 9, 7 earlier paths, 4 picked: the first two are added (size 9), the
        // third hits the limit, shows the toast and stops the loop.
        int limit = mode == MODE_SINGLE ? 1 : maxCount;
        for (Uri uri : uris) {
            if (selected.size() >= limit) {
                Toast.makeText(this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
                break;
            }
            String path = toFile(uri);
            // An unreadable URI or a path already listed is skipped and does not use up the limit.
            if (path != null && !selected.contains(path)) {
                selected.add(path);
            }
        }
        Intent result = new Intent();
        // Still RESULT_OK when nothing new was added; the earlier paths are returned.
        result.putStringArrayListExtra(EXTRA_RESULT, selected);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * A file: URI is used as it is; any other content is copied to cache/photo, or null when it
     * cannot be read.
     */
    private String toFile(Uri uri) {
        // A file: URI already names a local path, so nothing is copied.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(getCacheDir(), "photo");
        // If the cache folder cannot be made, the URI is skipped.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The name joins the time in milliseconds with the URI's hash, so two URIs copied in the
        // same millisecond still get different files; the extension is .jpg whatever the content
        // type.
        File out = new File(dir, "img_" + System.currentTimeMillis() + "_" + Math.abs(uri.toString().hashCode()) + ".jpg");
        try (InputStream is = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            // openInputStream may return null; the URI is then skipped.
            if (is == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read reports end of stream with -1.
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            // Removes the partly written copy; this also covers a URI that openInputStream could
            // not open, since that is an IOException too.
            out.delete();
            return null;
        }
    }
}
