/*
 * Static helpers for an Android app: formatting and differencing Unix-second timestamps, random
 * digit strings, app and device metadata, copying a stream or asset to a file, launching install
 * and chat intents, styled text spans and label views, channel id lookup, Gson conversion, and a
 * double-click guard. Most methods stand alone. canClick keeps its state in lastClickTime.
 * getChannelId writes Constant.channelId, first from readZipComment and only when that yields
 * "default" by scanning the APK's zip entries. String timestamps are taken as seconds, while
 * getTimeLongWithNow and the click guard work in milliseconds.
 */
package com.eltavel.yxhz.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.MyApplication;
import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.utils.listener.NormalClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Util {
    public static final String Y_M = "yyyy-MM";
    public static final String Y_M_D = "yyyy-MM-dd";
    public static final String Y_M_D_H_M= "yyyy-MM-dd HH:mm";
    public static final String M_D_H_M= "MM-dd HH:mm";
    public static final String H_M= "HH:mm";
    public static final String M_D= "MM-dd";
    /**
     * Minimum gap in milliseconds between two clicks that canClick accepts.
     */
    public static final long CLICK_DELAY = 400L;
    public static int clickTime;
    /**
     * Epoch milliseconds of the last click canClick accepted; it starts at 0, so the first call
     * always passes.
     */
    private static long lastClickTime;

    /**
     * 获取ID
     * @return
     */
    public static String getOrderId() {
        // The id is the current epoch time in milliseconds as decimal text, so two calls in the
        // same millisecond return the same id.
        return System.currentTimeMillis() + "";
    }

    /**
     * 将秒级时间戳字符串格式化为日期字符串，为空时返回当前日期
     * @param timeStr 秒级时间戳字符串
     * @return        日期字符串
     */
    public static String parseDate(String timeStr) {
        return parseDate(timeStr,Y_M_D);
    }
    /**
     * 将秒级时间戳字符串按指定格式格式化，为空时返回当前日期
     * @param timeStr 秒级时间戳字符串
     * @param format  时间格式
     * @return
     */
    public static String parseDate(String timeStr,String format) {
        // A new formatter is built on each call, using the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        if(TextUtils.isEmpty(timeStr))
            return sdf.format(new Date());
         // The seconds value is scaled to milliseconds, e.g. "86400" becomes 86400000 ms, one day
         // after the epoch. Non-numeric text throws NumberFormatException.
         long time =Long.parseLong(timeStr) * 1000;
        return  sdf.format(new Date(time));
    }

    /**
     * 传入一个长的时间参数，传出一个时分秒格式的数组
     *
     * @param lastTime
     * @return
     */
    public static String[] getTimeDifferenceWithNow(String lastTime) {
        // Now is taken in seconds, so lastTime must be a Unix-second value for the difference to
        // make sense.
        long now = System.currentTimeMillis() / 1000;
        //首先把传进来的时间转化为long型
        long last = Long.parseLong(lastTime);
        //当前时间减去之前的时间，再取绝对值
        long time = Math.abs(now - last);

        // Example: a gap of 3725 s gives hours 1, minutes 62 % 60 = 2 and seconds 5, so the result
        // is {"1","2","5"}. Hours are not wrapped at 24.
        long hours = time / 3600;
        long minutes = time / 60 % 60;
        long seconds = time % 60;

        String[] timeArr = {hours + "", minutes + "", seconds + ""};

        return timeArr;
    }

    /**
     * 获取时间差,返回已经经过的秒数
     */
    public static long getAbsTimeLongWithNow(String lastTime) {
        long now = System.currentTimeMillis() / 1000;
        //首先把传进来的时间转化为long型
        long last = Long.parseLong(lastTime);
        //当前时间减去之前的时间，再取绝对值
        long time = Math.abs(now - last);
        return time;
    }
    /**
     * 获取时间差
     */
    public static long getTimeLongWithNow(long lastTime) {
        // This works in milliseconds, unlike the second-based helpers above, and goes negative
        // when lastTime lies in the future.
        long curTime = System.currentTimeMillis();
        return curTime-lastTime;
    }

    /**
     * 获取时分秒
     * @param time
     * @return
     */
    public static String[] getTimeHMS(long time) {
        long hours = time / 3600;
        long minutes = time / 60 % 60;
        long seconds = time % 60;

        // Each part is zero-padded to two digits, e.g. 3725 gives {"01","02","05"}; hours of 100
        // or more keep all their digits.
        String[] timeArr = {String.format("%02d",hours) , String.format("%02d",minutes) , String.format("%02d",seconds)};

        return timeArr;
    }




    /**
     * 生成16位随机数（不带时间戳）
     * @return
     */
    public static String getRandom16(){
        Random rand = new Random();
        // The first digit is drawn from 1–9 so the number never starts with zero; 15 more digits
        // from 0–9 make 16 in total.
        String result = rand.nextInt(9)+1 + "";
        for (int i = 0;i < 15;i ++){
            result += rand.nextInt(10);
        }
        // Because there is no leading zero, the BigInteger round trip returns the same 16
        // characters.
        BigInteger value = new BigInteger(result);
        System.out.println(value);

        return value.toString();
    }

    /**
     * 获取userUA
     * @return
     */
    public static String getUserUa(Context context) {
        // A throwaway WebView is created only to read the default user agent, so this must run on
        // the UI thread.
        WebView webView = new WebView(context);
        webView.layout(0, 0, 0, 0);
        WebSettings settings = webView.getSettings();
        return settings.getUserAgentString();
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppname(Context acontext) {
        Context context = acontext;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = context.getApplicationInfo();
        // loadLabel returns the label resource's text when one is set, otherwise the plain label
        // string.
        String appName = info.loadLabel(pm).toString();
        LogUtils.e("appName = " +appName);
        return appName;
    }

    /** 作用:获取application名称的资源id */

    public static int getLabelRes(Context acontext) {
        Context context = acontext;
        // labelRes is 0 when the manifest label is a literal string rather than a resource
        // reference.
        int i = context.getApplicationInfo().labelRes;
        return i;
    }

    /**
     * 获取手机软件IMEI码
     *
     * @param cx
     * @return
     */
    public static String getIMEI(Context cx) {
        TelephonyManager tm = (TelephonyManager) cx
                .getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the phone-state permission and throws SecurityException without it.
        String deviceId = tm.getDeviceId();
        return deviceId;
    }


    /**
     * 从apk中获取版本号
     * @param context
     * @return
     */
    public static int getVersionCodeFromApk(Context context,String apkpath){
        //PackageManager就是用来管理手机上面所有应用程序的
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkpath, PackageManager.GET_ACTIVITIES);
        // getPackageArchiveInfo returns null when the file cannot be parsed as a package; -1
        // reports that case.
        if(info!=null){
            return info.versionCode;
        }
        return -1;
    }
    /**
     * 获取版本号
     * @param context
     * @return
     */
    public static int getVersionCode(Context context,String pkgName){
        //PackageManager就是用来管理手机上面所有应用程序的
        PackageManager pm = context.getPackageManager();
        try {
            // An uninstalled package name throws NameNotFoundException, which is logged, and the
            // method falls through to return -1.
            PackageInfo info = pm.getPackageInfo(pkgName, 1);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }
    /**
     * 把输入流的数据write到文件中
     */
    private static String decodeStreamToFle(Context context,InputStream inputStream,String path,String fileName) {
        File file = new File(path,fileName);

        RandomAccessFile rAccessFile = null;
        try {
            // An existing file is deleted, and opening the RandomAccessFile below recreates it
            // empty. Otherwise missing parent directories are created first.
            if(file.exists()){
                file.delete();
            }else{
                if(!file.getParentFile().exists()){
                    file.getParentFile().mkdirs();
                }
                file.createNewFile();
            }
            // Mode "rwd" pushes each write's content to storage synchronously.
            rAccessFile = new RandomAccessFile(file, "rwd");
            byte[] buff = new byte[1024];

            int result;
            // The stream is copied in 1024-byte chunks until read returns -1. The stream is not
            // closed here, so the caller still owns it.
            while ((result = inputStream.read(buff)) != -1) {
                rAccessFile.write(buff, 0, result);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On an I/O error the partial file is deleted, which makes the existence check below
            // return null.
            if (file != null)
                file.delete();
        } finally {

            try {
                IOCloseUtils.close(rAccessFile);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // The result is the written file's path, or null when the file is absent after the copy.
        if (file!=null && file.exists()) {
            return file.getPath();
        } else {
            return null;
        }
    }

    /**
     * 从assets中获取apk文件
     * @param path
     * @param targetPath
     * @return
     */
    public static boolean copyApkFromAssets(Context context, String path,
                                            String targetPath, FileCopyListener fileCopyListener) {
        boolean copyIsFinish = false;
        InputStream is = null;
        RandomAccessFile raFile =null;
        File f = null;
        try {
            is = context.getAssets().open(path);
            // targetPath must be the output file's full path, not a directory.
            f = new File(targetPath); //targetPath是输出文件的全路径
            if (f.exists()) {
                // An existing target is deleted, and the createNewFile below recreates it empty in
                // both branches.
                f.delete();
            } else {
                if (!f.getParentFile().exists()) {
                    f.getParentFile().mkdirs();
                }
                f.createNewFile();
            }
            f.createNewFile();
            // Mode "rwd" pushes each write's content to storage synchronously while the asset is
            // copied in 1024-byte chunks.
            raFile = new RandomAccessFile(f, "rwd");
            byte[] buff = new byte[1024];

            int result;
            while ((result = is.read(buff)) != -1) {
                raFile.write(buff, 0, result);
            }
            raFile.close(); //关闭
            is.close(); //关闭
            // The flag is set only after the whole asset has been written and both streams closed.
            copyIsFinish = true;
        } catch (IOException e) {
            e.printStackTrace();
            if (f != null) {
                if(f.exists() ) {
                    f.delete(); //出现异常之后删除文件
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (f != null) {
                if(f.exists() ) {
                    f.delete(); //出现异常之后删除文件
                }
            }
        }
        finally {
            try {
                IOCloseUtils.close(is);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                IOCloseUtils.close(raFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Any failure, including one that neither catch handled, leaves copyIsFinish false, so
            // the partial file is removed here.
            if (!copyIsFinish && f!=null && f.exists()) {
                f.delete();
            }
        }

        // The listener fires on success and on failure alike, so it must not be null; the return
        // value tells which case happened.
        fileCopyListener.completed();
        return copyIsFinish;
    }



    /**
     * 安装apk
     * @param context
     * @param apkFilePath
     */
    public static  void installApk(Context context,String apkFilePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this start from a non-Activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + apkFilePath), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 判断手机号是否有效
     * @param phoneNum
     * @return
     */
    public static int  isValidPhoneNum(String phoneNum) {
        // Returns 1 for empty input or a length other than 11, 2 when the first character is not
        // '1', and 0 otherwise. Only length and the first character are checked.
        if (TextUtils.isEmpty (phoneNum) || phoneNum.length () != 11)
            return 1;
        CharSequence firstDigit = phoneNum.subSequence (0, 1);
        if(firstDigit.equals ("1")){
            return 0;
        } else return 2;
    }
    /**
     * @param text  所要复制的值
     */
    public static void copyText(String text) {
        //得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) MyApplication.getInstance().getSystemService(MyApplication.getInstance().CLIPBOARD_SERVICE);
        // This replaces the current primary clip; the first argument is only the clip's label, not
        // its content.
        cmb.setPrimaryClip(ClipData.newPlainText("礼包码", text));
    }
    /**
     * 返回富文本俩个不同的style与click
     */
    public static SpannableStringBuilder textSomeStyle(String content, String key, int color){
        return textSomeStyle(content,key,color,null);
    }
    /**
     * 返回富文本俩个不同的style与click
     */
    public static SpannableStringBuilder textSomeStyle(String content, String key, int color, final NormalClickListener listener){
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(content);
        // Only the first occurrence of key is styled, and key must occur in content. Otherwise
        // headIndex is -1 and setSpan throws. Example: content "Agree to Terms" with key "Terms"
        // gives head 9 and rear 14.
        int headIndex = content.indexOf(key);
        int rearIndex = headIndex + key.length();
        if (listener != null){
            // The click span only reacts when the target TextView has a movement method such as
            // LinkMovementMethod.
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (listener!=null)
                        listener.clickDo();
                }
            }, headIndex, rearIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The color span covers the same range as the click span, whether or not a listener was
        // given.
        style.setSpan(new ForegroundColorSpan(color), headIndex, rearIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }
    public static String timeStamp2Date(String seconds, String format) {
        // Null, empty or the literal text "null" yield an empty string, unlike parseDate, which
        // falls back to the current date.
        if(seconds == null || seconds.isEmpty() || seconds.equals("null")){
            return "";
        }
        if(format == null || format.isEmpty()){
            // With no format given, the full date and time down to seconds is used.
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending "000" scales seconds to milliseconds as text, e.g. "86400" becomes 86400000.
        return sdf.format(new Date(Long.valueOf(seconds+"000")));
    }
    /**
     * 根据颜色字符串创建标签
     *
     * @param context
     * @param colorStr 颜色字符串
     * @return
     */
    public static TextView createLabel(Context context, String colorStr) {
        // parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException for
        // anything else.
        int color = Color.parseColor(colorStr);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The view is inflated without a parent, so layout params from the XML root are not
        // applied. The margins set below, in raw pixels, replace them.
        TextView textView = (TextView) layoutInflater.inflate(R.layout.tv_label, null);
        ViewGroup.LayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        ((ViewGroup.MarginLayoutParams) lp).topMargin = 2;
        ((ViewGroup.MarginLayoutParams) lp).bottomMargin = 2;
        ((ViewGroup.MarginLayoutParams) lp).rightMargin = 4;
        ((ViewGroup.MarginLayoutParams) lp).leftMargin = 4;
        textView.setLayoutParams(lp);
        // The cast requires the layout's background to be a GradientDrawable. Both stroke and fill
        // take the same color.
        GradientDrawable drawable = (GradientDrawable) textView.getBackground();
        drawable.setStroke(2, color);
        drawable.setColor(color);

        return textView;
    }

    /**
     * 获取渠道号
     * @param context
     */
    @SuppressWarnings("unchecked")
    public static void getChannelId(Context context){
        // 先从apk的zip注释中读取
        Constant.channelId = Util.readZipComment(context);
        // A non-default comment from the APK wins, and the entry scan is skipped.
        if(!"default".equals(Constant.channelId)) {
            return;
        }
        String apkpath = context.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkpath);
            Enumeration<ZipEntry> entries = (Enumeration<ZipEntry>) zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                // The scan stops at the first entry name containing "../".
                if(name.contains("../"))
                    break;
                if (name.startsWith("META-INF/gamechannel")) {
                    // The channel is the text between the first and last underscore, e.g.
                    // "META-INF/gamechannel_abc_1" gives "abc". A later matching entry overwrites
                    // an earlier one. A name with a single underscore makes substring throw, which
                    // the catch logs, ending the scan.
                    Constant.channelId = name.substring(name.indexOf("_") + 1, name.lastIndexOf("_"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs even after an exception, so channelId is never left empty.
            if (TextUtils.isEmpty(Constant.channelId)) {
                Constant.channelId = "default";
            }
        }
    }

    /**
     * 将对象转为string
     * @param object
     * @return
     */
    public static String objectToString(Object object){
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * json对象转化成数组对象
     * @param reponse
     * @param typeToken
     * @param <T>
     * @return
     */

    public static  <T> List<T> jsonArray(String reponse, TypeToken<?> typeToken){
        Gson gson = new Gson();
        // The result is cast unchecked to List<T>, so T must match the TypeToken's element type or
        // a ClassCastException appears where elements are used.
        List<T> list = gson.fromJson(reponse, typeToken.getType());
        return list;
    }

    /**
     * 防止双击操作
     * @return
     */
    public static boolean canClick(){
        long curTime = System.currentTimeMillis();
        long intervalTime = curTime-lastClickTime;
        // Example: last accepted at 1000 ms, a call at 1300 gives 300, which is not above 400, so
        // it returns false and leaves lastClickTime unchanged. A call at 1401 is accepted. The gap
        // is always measured from the last accepted click.
        if (intervalTime> CLICK_DELAY){ //防止双击操作
            lastClickTime = curTime;
            return true;
        }
        return false;
    }
    /**
     * @param context
     * @param key 需要加群的Key
     * @return 返回false表示呼起失败
     */
    public static boolean joinQQGroup(Context context,String key) {
        Intent intent = new Intent();
        // The key is appended raw to the end of an already percent-encoded inner URL.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            // With no app registered for the scheme, startActivity throws
            // ActivityNotFoundException, which is caught and reported as false.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            e.printStackTrace();
            return false;
        }
    }
    /**
     * 拉起指定QQ聊天,设置了会话来源
     *
     * @param qq
     */
    public static boolean chatWithQQ(Context context, String qq) {
        // The qq value is appended unencoded as the uin query parameter.
        String url = "mqqwpa://im/chat?chat_type=wpa&version=1&src_type=web&uin=" + qq;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    public static String readZipComment(Context context) {
        // "default" is the fallback that getChannelId checks for before scanning zip entries.
        String channel = "default";
        String path = context.getApplicationContext().getPackageResourcePath();
        LogUtils.e("path = = = " +path);
        try {
            File file = new File(path);
            RandomAccessFile raf = new RandomAccessFile(file, "r");
            ZipStream zip = new ZipStream(raf);
            // The channel becomes whatever ZipStream reports as the archive comment.
            channel = zip.getComment();
        } catch (Exception e) {
            // Any failure while opening or reading leaves channel at "default".
            System.out.println(e.toString());
        } finally {
            // A null or empty comment is also turned into "default".
            if(TextUtils.isEmpty(channel))   {
                channel = "default";
            }
        }
        return channel;
    }
    public static String formatDouble(String strDouble){ //保留两位小数
        // Non-numeric text throws NumberFormatException; null throws NullPointerException.
        double d = Double.parseDouble(strDouble);
        return formatDouble(d);
    }
    public static String formatDouble(double number){ //保留两位小数，整数部分为空时补0
        // "#.00" always keeps two decimals and rounds half-even, e.g. 2.125 gives "2.12". Values
        // below 1 lose the leading zero, e.g. 0.5 gives ".50".
        DecimalFormat format = new DecimalFormat("#.00");
        // An empty integer part before the dot is detected here, and a "0" is prepended, turning
        // ".50" into "0.50".
        if (format.format(number).substring(0, format.format(number).indexOf(".")).equals("")) {
            return "0" + format.format(number);
        }
        return format.format(number);
    }
}
