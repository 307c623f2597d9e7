/*
 * Static helpers used across the app: text and date conversion, number rounding, bitmap decoding,
 * scaling and JPEG saving, app version lookup, file URIs, a click-debounce check and prompt
 * dialogs. The dialog helpers share one static Dialog field. Every show call builds a new dialog
 * and stores it there. The convenience overloads route into the seven-argument showCommonDialog
 * with a left listener that closes it. closeCommonDialog and isShowing act only on the dialog
 * stored last. The debounce check keeps its own static timestamp between calls.
 */
package com.cysato.taimengbao.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.ui.tag.BottomWheelDialog;
import com.cysato.taimengbao.ui.wheelview.adapter.BaseWheelAdapter;
import com.cysato.taimengbao.ui.wheelview.common.WheelData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CommonUtils {

    /**
     * Holds only the latest dialog created by showCommonDialog or showSingleDialog; once a new one
     * is stored, an earlier dialog still on screen is no longer reachable through
     * closeCommonDialog.
     */
    private static Dialog dialog;

    // 上次点击时间
    private static long lastClickTime;

    /**
     * 为字符串添加base64编码并且为NO_WRAP
     *
     * @param s 要添加的字符串
     * @return
     */
    public static String getBase64(String s) {
        // The bytes come from the platform default charset, and NO_WRAP keeps the output on one
        // line, so "ab" encodes to "YWI=" with no trailing newline.
        byte[] b = s.getBytes();
        return Base64.encodeToString(b, Base64.NO_WRAP);
    }

    public static String getTime(Date date, String format) {//可根据需要自行截取数据显示
        // A new formatter is built per call and formats in the default time zone and locale; an
        // invalid pattern throws IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * The int argument is not read; the date is moved back two months before formatting. Calendar
     * keeps the day of month where it exists and clamps it otherwise, so the 31st becomes the 30th
     * when the target month has 30 days.
     */
    public static String getTime(Date date, String format, int i) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, -2);// 减掉2个月
        Date date2 = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date2);
    }

    public static String getFormatTime(String time) {
        try {
            // Turns an eight-character yyyyMMdd string into yyyy-MM-dd, e.g. "12345678" gives
            // "1234-56-78", and characters after the eighth are dropped. time is reassigned only
            // after all three substrings succeed, so a shorter or null input is caught and
            // returned as given.
            time = time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8);
        } catch (Exception e) {

        }
        return time;
    }

    /**
     * 字符串按格式转换成日期，解析失败返回当前时间
     *
     * @param str
     * @param pattern
     * @return date
     */

    public static Date ConverToDate(String str, String pattern) {

        // parse reads from the start of str and may stop before its end, so trailing text does not
        // fail. Any failure, including a null str or pattern, falls back to the current time
        // rather than null, so callers cannot tell a failed parse from a real "now".
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            return sdf.parse(str);
        } catch (Exception e) {
            return new Date();
        }
    }


    public static String getVersionName(Context context) {
        PackageInfo packageInfo = null;
        try {//拿到包管理器
            // Looks up this app's own package with no extra flags; versionName is the
            // human-readable version string from the manifest.
            packageInfo = context.getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String name = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
        return packageInfo.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = null;
        try {//拿到包管理器
            // Same lookup as getVersionName, returning the integer versionCode from the manifest
            // instead.
            packageInfo = context.getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String name = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
        return packageInfo.versionCode;
    }

    /**
     * @param bitmap 原图
     * @param scale  宽高统一的缩放比例
     * @return 缩放后的位图。
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, float scale) {
        // The same factor is applied to both axes, so a 200x100 bitmap with scale 0.5 comes back
        // 100x50; the final true turns on filtering while resampling.
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0,bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }


    // 获取图片
    public static Bitmap getBitmap(String uri) {
        // Decodes the whole file at full resolution, since the sample size below is 1, so memory
        // grows with the image's pixel count.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        opts.inPurgeable = true;
        opts.inInputShareable = true;

        // 实际上此结果需要根据机器情况进行一些内存情况的判定
        opts.inSampleSize = 1;
        // RGB_565 stores two bytes per pixel and drops alpha, so a 1000x1000 image takes about 2
        // MB.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        // decodeFile returns null when the path cannot be read or decoded, so callers must check
        // the result.
        return BitmapFactory.decodeFile(uri, opts);
    }

    /**
     * 质量压缩 压缩的形式：通过该方法去修改位图的位深度，对图片进行质量压缩。
     *
     * @param bitMap 要压缩的图片
     * @param file   压缩后的图片要保存的位置
     */
    public static void compressImageToFile(Bitmap bitMap, File file) {
        // 创建byte数组输出流, 用于存放生成的图片
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Bitmap为压缩的格式, 50表示的为压缩的质量(同样小到0, 大到100), 图片为压缩后的数据, 放到输出流中
        bitMap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        // The JPEG bytes are built fully in memory before the disk is touched; missing parent
        // folders are created first because FileOutputStream cannot create directories.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream fos = null;
        // createNewFile is harmless when the file already exists, since FileOutputStream truncates
        // and overwrites it. Errors are printed and swallowed, so the caller gets no sign that the
        // write failed.
        try {
            file.createNewFile();
            fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file handle on both success and failure; fos stays
            // null if opening failed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 按比例压缩
     *
     */
    public static Bitmap ratio(String image, float pixelW, float pixelH) {
        // The same options object serves two decodes of one file: the first only fills outWidth
        // and outHeight, and the second decodes pixels with the sample size worked out in between.
        // The RGB_565 preference takes effect in the second decode.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // 只读取图片尺寸
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        // With inJustDecodeBounds set, this call allocates no pixels and returns null; only the
        // out fields of opts are used.
        BitmapFactory.decodeFile(image, opts);
        // 此时返回bm为空
        opts.inJustDecodeBounds = false;
        // 计算缩放比
        int w = opts.outWidth;
        int h = opts.outHeight;
        // The longer side is divided by its limit and truncated. A 4000x3000 image with pixelW
        // 1000 gives be 4 and decodes to 1000x750. Square images are reduced by width. If the bounds
        // cannot be read, both sizes are -1 and be stays 1.
        int be = 1;//be=1表示不缩放
        if (w >= h && w > pixelW) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (opts.outWidth / pixelW);
        } else if (w < h && h > pixelH) {//如果高度高的话根据高度固定大小缩放
            be = (int) (opts.outHeight / pixelH);
        }
        // The guard keeps inSampleSize at least 1 whatever the division yields; for example, a
        // negative limit gives a negative quotient, which is replaced by 1.
        if (be <= 0) {
            be = 1;
        }
        // BitmapFactory uses inSampleSize as a divisor for both sides, so 4 keeps one pixel per
        // 4x4 block.
        opts.inSampleSize = be;//设置缩放比例
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        return BitmapFactory.decodeFile(image, opts);
    }

    /**
     * 四舍五入包保留两位小数
     *
     * @param s
     * @return
     */
    public static String setScale(double s) {
        // Rounds half up on the decimal value of s, e.g. 2.345 gives "2.35" and -2.345 gives
        // "-2.35". NaN and infinity, which have no decimal value, give "0.00".
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数  
        // This guard is needed because BigDecimal cannot be built from the "NaN" or "Infinity"
        // strings and would throw NumberFormatException.
        if (Double.isNaN(s) || Double.isInfinite(s)) {
            s = 0;
        }
        // Going through Double.toString rounds the shortest decimal text of s. So 2.345 is rounded
        // as 2.345, not as its slightly lower binary value, which would round down to 2.34.
        String num = df.format(new BigDecimal(Double.toString(s)).setScale(2, RoundingMode.HALF_UP));//返回的是String类型的
        return num;
    }

    public static float setScale(String s) {
        // Parses the string, rounds it to two places through the double overload, and parses the
        // text back, so "2.345" yields 2.35f. A null or non-numeric string throws from
        // Double.parseDouble.
        return Float.parseFloat(setScale(Double.parseDouble(s)));
    }

    /**
     * 四舍五入保留整数
     *
     * @param s
     * @return
     */
    public static String setNumScale(double s) {
        // Rounds half up by adding 0.5 and truncating through an int cast, e.g. 2.5 gives "3" and
        // 2.4 gives "2".
        return (int) (s + 0.5) + "";//返回的是String类型的

    }

    /**
     * 显示通用Dialog (提示内容 , 两个按钮点击事件)
     *
     * @param context
     * @param title
     * @param content
     * @param cancel
     * @param confirm
     * @param leftListener
     * @param rightListener
     */
    public static void showCommonDialog(final Context context, String title, String content, String cancel, String confirm,
                                        final View.OnClickListener leftListener, View.OnClickListener rightListener) {
        // The shared reference is replaced first, so a later closeCommonDialog targets this
        // dialog. The title bar is removed before setContentView, as Dialog requires, because the
        // inflated layout has its own title view.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 绑定布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_custom_dialog, null);

        AppCompatButton tvCancelDialog = (AppCompatButton) view.findViewById(R.id.tv_cancel_dialog);
        AppCompatButton tvConfirmDialog = (AppCompatButton) view.findViewById(R.id.tv_confirm_dialog);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvInfo = (TextView) view.findViewById(R.id.tv_info);
        tvCancelDialog.setText(cancel);
        tvConfirmDialog.setText(confirm);

        // The listeners are attached as given and the buttons do not dismiss anything on their
        // own, so a listener passed here must call closeCommonDialog if the dialog should close.
        tvCancelDialog.setOnClickListener(leftListener);
        tvConfirmDialog.setOnClickListener(rightListener);

        dialog.setContentView(view);
        // Touches outside do not close it, but unlike showSingleDialog the back key still cancels
        // it.
        dialog.setCanceledOnTouchOutside(false);

        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        tvInfo.setText(content);
        // isValidContext casts context to Activity, so these methods need an Activity. When the
        // activity is destroyed or finishing, the dialog is built but not shown.
        if (isValidContext(context) && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 显示单个点击Dialog (提示内容 , 按钮点击事件)
     *
     * @param context
     * @param content
     * @param confirm
     * @param rightListener
     */
    public static void showSingleDialog(final Context context, String content, String confirm,
                                        View.OnClickListener rightListener) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 绑定布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_custom_dialog_single, null);

        AppCompatButton tvConfirmDialog = (AppCompatButton) view.findViewById(R.id.tv_confirm_dialog);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvInfo = (TextView) view.findViewById(R.id.tv_info);
        tvConfirmDialog.setText(confirm);

        tvConfirmDialog.setOnClickListener(rightListener);

        dialog.setContentView(view);
        // Neither the back key nor an outside touch closes this dialog, so only the confirm
        // listener's code can.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        tvInfo.setText(content);
        // The title always comes from the common_dialog_title resource; the caller cannot pass
        // one.
        tvTitle.setText(R.string.common_dialog_title);
        if (isValidContext(context) && !dialog.isShowing()) {
            dialog.show();
        } else {
            dialog.cancel();
        }
    }

    /**
     * 显示通用Dialog (提示内容 , 右按钮点击事件)
     *
     * @param context
     * @param content
     * @param rightListener
     */
    public static void showCommonDialog(final Context context, int content,
                                        final View.OnClickListener rightListener) {
        // Resolves the content resource together with the default title, cancel and confirm texts.
        // The left button only closes the dialog, and only while the activity is valid.
        // rightListener is passed on unchanged, so it must close the dialog itself if needed.
        showCommonDialog(context, context.getString(R.string.common_dialog_title), context.getString(content),
                context.getString(R.string.common_cancel), context.getString(R.string.common_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isValidContext(context)) {
                            closeCommonDialog();
                        }
                    }
                }, rightListener);
    }

    /**
     * 显示注册Dialog (提示内容 , 右按钮点击事件)
     *
     * @param context
     * @param content
     * @param rightListener
     */
    public static void showRegisterDialog(final Context context, String content,
                                          final View.OnClickListener rightListener) {
        // Same flow as the common overloads but with the register title resource; content is
        // already text.
        showCommonDialog(context, context.getString(R.string.common_register_title), content,
                context.getString(R.string.common_cancel), context.getString(R.string.common_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isValidContext(context)) {
                            closeCommonDialog();
                        }
                    }
                }, rightListener);
    }

    /**
     * 显示通用Dialog (提示内容 , 右按钮文字 , 右按钮点击事件)
     *
     * @param context
     * @param content
     * @param confirm
     * @param rightListener
     */
    public static void showCommonDialog(final Context context, int content, int confirm,
                                        final View.OnClickListener rightListener) {
        // Differs from the int-content overload above only in taking the confirm label as a
        // resource id.
        showCommonDialog(context, context.getString(R.string.common_dialog_title), context.getString(content),
                context.getString(R.string.common_cancel), context.getString(confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isValidContext(context)) {
                            closeCommonDialog();
                        }
                    }
                }, rightListener);
    }

    /**
     * 显示通用Dialog (提示内容 , 右按钮文字 , 右按钮点击事件)
     *
     * @param context
     * @param content
     * @param confirm
     * @param rightListener
     */
    public static void showCommonDialog(final Context context, String content, String confirm,
                                        final View.OnClickListener rightListener) {
        // Content and confirm label are plain text here; only title and cancel label come from
        // resources.
        showCommonDialog(context, context.getString(R.string.common_dialog_title), content,
                context.getString(R.string.common_cancel), confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isValidContext(context)) {
                            closeCommonDialog();
                        }
                    }
                }, rightListener);
    }


    /**
     * 显示通用Dialog (提示内容 , 右按钮文字 , 右按钮点击事件)
     *
     * @param context
     * @param content
     * @param confirm
     * @param rightListener
     */
    public static void showCommonDialog(final Context context, String content, int confirm,
                                        final View.OnClickListener rightListener) {
        // Content is plain text, while the confirm label is resolved from a resource id.
        showCommonDialog(context, context.getString(R.string.common_dialog_title), content,
                context.getString(R.string.common_cancel), context.getString(confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isValidContext(context)) {
                            closeCommonDialog();
                        }
                    }
                }, rightListener);
    }

    /**
     * 关闭通用Dialog
     */
    public static void closeCommonDialog() {
        // Acts only on the dialog last stored by a show method; with none shown, or none ever
        // created, it does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * 显示底部WheelDialog
     *
     * @param context
     * @param textView
     * @param name
     */
    public static void showBottomWheelDialog(final Context context, final TextView textView, String
            name[]) {
        // Each name becomes a WheelData whose id is its index, so entries keep the given order. A
        // null array throws, and an empty one gives an empty wheel.
        final BottomWheelDialog bottomWheelDialog = new BottomWheelDialog(context);

        final ArrayList<WheelData> wheelList = new ArrayList<>();
        for (int i = 0; i < name.length; i++) {
            wheelList.add(new WheelData(i, name[i]));
        }

        bottomWheelDialog.setWheelData(wheelList);
        bottomWheelDialog.setWheelSize(3);
        bottomWheelDialog.setWheelAdaper(new BaseWheelAdapter<WheelData>() {
            @Override
            protected View bindView(int position, View convertView, ViewGroup parent) {
                // A fresh row is inflated for every position and convertView is ignored. The text
                // is read from wheelList by position, so adapter positions must match that list's
                // order.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_wheelview, null);
                TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
                tvName.setText(wheelList.get(position).getName());
                return convertView;
            }
        });

        bottomWheelDialog.setOnConfirmListener(new BottomWheelDialog.OnConfirmListener<WheelData>() {
            @Override
            public void onConfirmClick(WheelData wheelData) {
                // The chosen name is written into textView only when one was given, but the dialog
                // is dismissed in every case.
                if (textView != null) {
                    textView.setText(wheelData.getName());
                }
                bottomWheelDialog.dismiss();
            }
        });

        bottomWheelDialog.show();
    }

    /**
     * 显示底部WheelDialog
     *
     * @param context
     * @param textView
     * @param name
     */
    public static void showBottomWheelDialog(final Context context, final TextView textView, ArrayList<String> name) {
        // Same flow as the array overload, with entries taken from the list in order; a null list
        // throws.
        final BottomWheelDialog bottomWheelDialog = new BottomWheelDialog(context);

        final ArrayList<WheelData> wheelList = new ArrayList<>();
        for (int i = 0; i < name.size(); i++) {
            wheelList.add(new WheelData(i, name.get(i)));
        }

        bottomWheelDialog.setWheelData(wheelList);
        bottomWheelDialog.setWheelSize(3);
        bottomWheelDialog.setWheelAdaper(new BaseWheelAdapter<WheelData>() {
            @Override
            protected View bindView(int position, View convertView, ViewGroup parent) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_wheelview, null);
                TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
                tvName.setText(wheelList.get(position).getName());
                return convertView;
            }
        });

        bottomWheelDialog.setOnConfirmListener(new BottomWheelDialog.OnConfirmListener<WheelData>() {
            @Override
            public void onConfirmClick(WheelData wheelData) {
                if (textView != null) {
                    textView.setText(wheelData.getName());
                }
                bottomWheelDialog.dismiss();
            }
        });

        bottomWheelDialog.show();
    }

    /**
     * Callers must pass an Activity, since the cast throws ClassCastException for any other
     * Context. A destroyed or finishing activity cannot host a new window, so it counts as
     * invalid; isDestroyed needs API level 17.
     */
    private static boolean isValidContext(Context context) {
        Activity activity = (Activity) context;
        return !activity.isDestroyed() && !activity.isFinishing();
    }

    /**
     * 判断返回数据是否为“未查询到数据”
     *
     * @param result
     * @return
     */
    public static boolean isNullData(String result) {
        // True only for an exact match with the no-data marker text; null, empty and any other
        // text give false.
        if (!TextUtils.isEmpty(result) && ("未查询到数据").equals(result)) {
            return true;
        }
        return false;
    }

    /**
     * 获取文件的Uri，7.0及以上通过FileProvider获取
     *
     * @param context
     * @param file
     * @return
     */
    public static Uri getUriForFile(Context context, File file) {
        // Both arguments are checked up front, so a null fails here rather than inside
        // FileProvider or Uri.fromFile.
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.cysato.taimengbao.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * 判断两次点击的间隔，如果小于800毫秒，则认为是多次无效点击
     *
     * @return
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Elapsed time is measured from the last accepted click, and rejected clicks do not move
        // it. After a click accepted at 1000 ms, one at 1500 ms is rejected (500) and one at 1900
        // ms is accepted (900). A difference of 0 or less counts as accepted.
        if (0 < timeD && timeD < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 设置edittext不可点击
     */
    public static void setEditTextNotEditable(EditText et){
        // Together these stop the field from taking focus by key or touch, so no cursor or soft
        // keyboard appears.
        et.setCursorVisible(false);// 设置输入框中的光标不可见
        et.setFocusable(false);// 无焦点
        et.setFocusableInTouchMode(false);// 触摸时也得不到焦点
    }
}
