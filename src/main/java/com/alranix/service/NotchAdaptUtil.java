/*
 * Detects a display cutout and moves the Unity view clear of it by wrapping the view in a padded
 * FrameLayout. Detection uses the window insets on API 28 and above when they are available, and
 * otherwise falls back to manufacturer probes: reflection on hidden system classes, or a
 * package-manager system feature. adapetNotchtool stores the orientation. On API 28+ it posts a
 * task to the decor view that reads the left safe inset into paddingLeft and then calls
 * _adapetNotchtool; on older releases it calls _adapetNotchtool directly. The static fields
 * currentOrientation and paddingLeft are shared by all calls. The set...DontNotch methods use the
 * same probes to change window flags or app metadata instead.
 */
package com.alranix.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class NotchAdaptUtil {

    private static String TAG = "hippo_sdk: NotchAdaptUtil";

    /**
     * FLAG_NOTCH_SUPPORT is the value passed to clearHwFlags; Xiaomi's clearExtraFlags takes
     * FLAG_NOTCH_SUPPORT | FLAG_NOTCH_HORIZONTAL.
     */
    public static final int FLAG_NOTCH_SUPPORT = 0x00000100;
    public static final int FLAG_NOTCH_PORTRAIT = 0x00000200;
    public static final int FLAG_NOTCH_HORIZONTAL = 0x00000400;

    /**
     * Values for currentOrientation; onDawLayout pads the top for VERTICAL and the left for any
     * other value.
     */
    public static final int ORIENTATION_HORIZONTAL = 1;
    public static final int ORIENTATION_VERTICAL = 2;

    /**
     * Last orientation given to adapetNotchtool; it starts as horizontal and keeps its value
     * between calls.
     */
    private static int currentOrientation = ORIENTATION_HORIZONTAL;

    /**
     * Left safe inset read by the task that getNotchHeight(Activity, ViewGroup) posts. While it is
     * non-zero, every _adapetNotchtool call uses it in preference to the status bar height.
     */
    private static int paddingLeft = 0;


    /**
     * 获取刘海屏尺寸
     *
     * @param activity
     * @return
     */
    public static int getNotchHeight(Activity activity) {

        // 1.判断手机是否是刘海屏手机
        if (!hasNotchInScreen(activity)) {
            // A screen with no detected cutout reports a height of 0.
            Log.e(TAG, "It is not notch screen.");
            return 0;
        }

        // 2.如果是9.0系统，则通过getDisplayCutout函数获取距离屏幕左边距离,高度
        int safeInset = 0;
        // Only the left inset is measured, so this fits a landscape screen with the cutout on the
        // left; before the decor view is attached it falls back to the status bar height.
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            safeInset = getSafeInsetLeft(activity.getWindow().getDecorView());
        }

        // A positive left inset is returned as is. Otherwise the status bar height is returned: a
        // zero inset with a 72-pixel status bar gives 72, and if that height also reads 0 the
        // result is 89.
        if(safeInset > 0){
            return safeInset;
        } else {
            // 3.其他i系统则需要OEM的支持
            int notchSize = getStatusBarHeight(activity);
            if (notchSize <= 0) {
                notchSize = 89; // 默认值
            }
            return notchSize;
        }

    }

    /**
     * 刘海屏幕适配方法（SDK判断）
     * @param activity
     * @param unityPlayer
     */
    public static void adapetNotchtool(Activity activity, UnityPlayer unityPlayer) {
        // Uses the horizontal mode, so the padding goes on the left.
        adapetNotchtool(activity, unityPlayer, ORIENTATION_HORIZONTAL);
    }

    /**
     * 刘海屏幕适配方法（SDK判断）
     * @param activity
     * @param unityPlayer
     * @param orientation 横竖屏适配模式  ORIENTATION_HORIZONTAL  ORIENTATION_VERTICAL
     */
    public static void adapetNotchtool(Activity activity, ViewGroup unityPlayer, int orientation) {
        // Stored before the cutout check, so even a call that returns early changes the
        // orientation a later redraw uses.
        currentOrientation = orientation;
        // 1.判断手机是否是刘海屏手机
        if (!hasNotchInScreen(activity)) {
            Log.e(TAG, "It is not notch screen.");
            return;
        }

        // 2.处理不同系统下刘海屏幕
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            // On API 28+ the adaptation is deferred through the task that getNotchHeight posts,
            // because the insets exist only once the window is attached.
            getNotchHeight(activity, unityPlayer);
        } else {
            _adapetNotchtool(activity, unityPlayer);
        }

    }


    // 刘海屏适配
    private static void _adapetNotchtool(Activity activity, ViewGroup unityPlayer) {

        boolean isDoAdapter = false;

        // The status bar height is the second padding choice, used when no safe inset has been
        // recorded.
        int size = getStatusBarHeight(activity);

        //检查及处理当前映射（小米 华为 oppo）
        if (android.os.Build.VERSION.SDK_INT < 28) {
            String name = Build.BRAND.toLowerCase();
            Log.i(TAG, "生产厂商 = " + name);
            if (name.equals("xiaomi")) {
                isDoAdapter = true;
            } else if (name.equals("huawei") || name.equals("honor")) {
                isDoAdapter = true;
            } else if (name.equals("vivo")) {
                isDoAdapter = true;
            } else if (name.equals("oppo")) {
                isDoAdapter = true;
            }
        } else {
            isDoAdapter = true;
        }


        // Padding is chosen in this order: paddingLeft, then the status bar height, then 89. For
        // example, paddingLeft 0 and a 63-pixel status bar give 63.
        if (isDoAdapter) {
            if (paddingLeft != 0) {
                onDawLayout(activity, unityPlayer, paddingLeft);
            } else if (size != 0) {
                onDawLayout(activity, unityPlayer, size);
            } else {
                onDawLayout(activity, unityPlayer, 89);
            }
        }
    }

    /**
     * unityPlayer must already have a ViewGroup parent. It is moved into a new FrameLayout, and
     * that FrameLayout becomes the activity's whole content view.
     */
    private static void onDawLayout(Activity activity, ViewGroup unityPlayer, int size) {
        Log.i(TAG, "NotchAdaptUtil redraw, orientation:" + currentOrientation + ", size:" +size);

        ViewGroup parent = (ViewGroup) unityPlayer.getParent();
        // The view has to leave its old parent first, because a view can have only one parent and
        // addView throws otherwise.
        parent.removeView(unityPlayer);
        FrameLayout screenContainer = new FrameLayout(activity);
        if (currentOrientation == ORIENTATION_VERTICAL) {
            // 垂直（竖屏）要适配时，上边要多留一截
            screenContainer.setPadding(0, size, 0, 0);
        } else {
            // 水平（横屏）要适配时，左边要多留一截
            screenContainer.setPadding(size, 0, 0, 0);
        }
        screenContainer.addView(unityPlayer);
        // setContentView replaces the activity's previous content root, so other views in the old
        // layout are no longer shown.
        activity.setContentView(screenContainer);
        // Taking the view out of the hierarchy can clear its focus, so focus is requested again to
        // keep input going to the Unity view.
        unityPlayer.requestFocus();
    }

    @TargetApi(Build.VERSION_CODES.P)
    public static void getNotchHeight(final Activity activity, final ViewGroup viewGroup) {
        final View decorView = activity.getWindow().getDecorView();

        Log.i(TAG, "try to getNotchHeight ...");

        // post queues the read on the UI thread, to run once the decor view can report root window
        // insets.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                // paddingLeft is overwritten even with 0, so a missing inset makes
                // _adapetNotchtool fall back to the status bar height.
                paddingLeft = getSafeInsetLeft(decorView);
                _adapetNotchtool(activity, viewGroup);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.P)
    private static int getSafeInsetLeft(View decorView) {
        // getRootWindowInsets returns null before attachment, which reads as no cutout.
        WindowInsets insets = decorView.getRootWindowInsets();
        DisplayCutout displayCutout = insets == null ? null : insets.getDisplayCutout();
        if (displayCutout != null) {
            int safeInsetLeft = displayCutout.getSafeInsetLeft();   // 在Android9.0上能获取到正确的值
            Log.d(TAG, "安全区域距离屏幕左边的距离2 SafeInsetLeft: ==" + safeInsetLeft);
            return safeInsetLeft;
        }
        return 0;
    }

    /**
     * 获取刘海高度
     *
     * @param context
     * @return
     */
    private static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the framework dimension status_bar_height; getIdentifier returns 0 when it is
        // absent, and the result then stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 小米
     *
     * @param context
     * @return
     */
    public static boolean isXiaomiNotchScreen(Activity context) {
        boolean result = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class<?> systemProperties = classLoader.loadClass("android.os.SystemProperties");
            Method getInt = systemProperties.getMethod("getInt", String.class, int.class);
            // Calls the static getInt(String, int) on the hidden SystemProperties class with
            // default 0; only the value 1 counts as a notch, and any reflection failure is printed
            // and gives false.
            result = (int) getInt.invoke(systemProperties, "ro.miui.notch", 0) == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 小米去掉刘海屏
     */
    public static void setXiaomiDontNotch(Activity activity) {
        // Acts only on API 26+ and after a positive property check; the flag value cleared is
        // 0x100 | 0x400 = 0x500.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            if (isXiaomiNotchScreen(activity)) {
                try {
                    Method method = Window.class.getMethod("clearExtraFlags",
                            int.class);
                    if (!method.isAccessible()) {
                        method.setAccessible(true);
                    }
                    method.invoke(activity.getWindow(), (FLAG_NOTCH_SUPPORT | FLAG_NOTCH_HORIZONTAL));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 华为
     *
     * @param context
     * @return
     */
    public static boolean isHuaweiNotchScreen(Activity context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            // Loads the vendor utility class by name and calls its static, no-argument
            // hasNotchInScreen.
            Class<?> systemProperties = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = systemProperties.getMethod("hasNotchInScreen");
            // 签名为static,可以直接传空
            ret = (boolean) get.invoke(systemProperties);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "hasNotchAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "hasNotchAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            Log.e(TAG, "hasNotchAtHuawei Exception");
        } finally {
            // Returning inside finally hands back ret whatever happened, so every failure,
            // including a missing class, ends as false and is only logged.
            return ret;
        }
    }

    /**
     * 华为去掉刘海屏
     */
    public static void setHuaweiDontNotch(Activity activity) {
        Window window = activity.getWindow();
        // Without a window there is nothing to change, so the method returns early.
        if (window == null) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isHuaweiNotchScreen(activity)) {
                WindowManager.LayoutParams lp = window.getAttributes();
                try {
                    Class layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
                    Constructor con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
                    // Wraps the window's current LayoutParams in the vendor LayoutParamsEx, then
                    // calls clearHwFlags(FLAG_NOTCH_SUPPORT) on that wrapper; each kind of
                    // reflection failure is only logged.
                    Object layoutParamsExObj = con.newInstance(lp);
                    Method method = layoutParamsExCls.getMethod("clearHwFlags", int.class);
                    method.invoke(layoutParamsExObj, FLAG_NOTCH_SUPPORT);
                } catch (ClassNotFoundException e) {
                    Log.e(TAG, "hw add notch screen flag api error");
                } catch (NoSuchMethodException e) {
                    Log.e(TAG, "hw add notch screen flag api error");
                } catch (IllegalAccessException e) {
                    Log.e(TAG, "hw add notch screen flag api error");
                } catch (InstantiationException e) {
                    Log.e(TAG, "hw add notch screen flag api error");
                } catch (InvocationTargetException e) {
                    Log.e(TAG, "hw add notch screen flag api error");
                } catch (Exception e) {
                    Log.e(TAG, "other Exception");
                }
            }
        }
    }

    /**
     * vivo
     *
     * @param context
     * @return
     */
    public static boolean isVivoNotchScreen(Activity context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class<?> FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // Calls the static FtFeature.isFeatureSupport reflectively with the flag 0x00000020; a
            // missing class or method is logged and gives false through the return in finally.
            ret = (boolean) get.invoke(FtFeature, 0x00000020);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            Log.e(TAG, "hasNotchAtVivo Exception");
        } finally {
            return ret;
        }
    }

    /**
     * vivo去掉刘海屏
     */
    public static void setVivoDontNotch(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isVivoNotchScreen(activity)) {
                // Delegates to setOppoVivoDontNotch, which runs its own system-feature check
                // before it changes anything.
                setOppoVivoDontNotch(activity);
            }
        }
    }

    /**
     * OPPO
     *
     * @param activity
     * @return
     */
    public static boolean isOppoNotchScreen(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        // Uses no reflection: true only when the package manager reports the named system feature.
        boolean ret = pm.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        Log.i(TAG, "isOppoNotchScreen:"+ret);
        return ret;
    }

    /**
     * opop去掉刘海屏
     */
    public static void setOppoDontNotch(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isOppoNotchScreen(activity)) {
                Log.i(TAG, "try to hide opop or vivo notch.");
                setOppoVivoDontNotch(activity);
            }
        }
    }

    /**
     * oppo和vivo去掉刘海的方法一致
     *
     * @param activity
     */
    @SuppressLint("ResourceAsColor")
    public static void setOppoVivoDontNotch(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Changes the window only on API 21+ and when the system feature is present. Layout
            // then extends behind the status bar (LAYOUT_FULLSCREEN | LAYOUT_STABLE), and the
            // window draws the system bar backgrounds itself.
            if (isOppoNotchScreen(activity)) {
                Log.i(TAG, "try to setup opop or vivo notch:");
                Window window = activity.getWindow();
                window.getDecorView().setSystemUiVisibility((View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(android.R.color.black);
                // The value 1.86 goes into the metaData Bundle of the ApplicationInfo just
                // fetched, under the key android.max_aspect.
                String maxAspectKey = "android.max_aspect";
                String maxAspectValueForOpop = "1.86";
                ApplicationInfo applicationInfo = null;
                try {
                    applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                            PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (null == applicationInfo) {
                    // A failed lookup is printed and then becomes an IllegalArgumentException, so
                    // this method can throw to its caller.
                    throw new IllegalArgumentException(" get application info = null, has no meta data! ");
                }
                applicationInfo.metaData.putString(maxAspectKey, maxAspectValueForOpop);
            }
        }
    }

    /**
     * 判断是否有刘海屏
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    public static boolean isNotchScreen(Window window) {
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        // Returns false until the decor view is attached and insets exist.
        if (windowInsets == null) {
            return false;
        }

        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        if (displayCutout == null) {
            return false;
        } else {
            //刘海的区域的rect
            List<Rect> rectList = displayCutout.getBoundingRects();
            // A non-null cutout with a non-null list of rects counts as a notch, even when the
            // list is empty.
            if (rectList == null) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * 判断是否有刘海屏
     *
     * @return
     */
    public static boolean hasNotchInScreen(Activity activity) {

        if (android.os.Build.VERSION.SDK_INT >= 28) {
            // The insets answer directly only when the decor view is attached and a cutout exists;
            // in every other case the manufacturer checks below run, on API 28+ as well.
            if (activity.getWindow().getDecorView().getRootWindowInsets() != null
                    && activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout() != null) {
                return true;
            }
        }

        String manufacturer = android.os.Build.MANUFACTURER;
        // A null or empty manufacturer string matches no probe, so the result is false.
        if (null == manufacturer || "".equals(manufacturer)) {
            return false;
        }

        // Matching ignores case; a manufacturer other than the four handled here gives false.
        if (manufacturer.equalsIgnoreCase("HUAWEI")) {
            return hasNotchHw(activity);
        } else if (manufacturer.equalsIgnoreCase("xiaomi")) {
            return hasNotchXiaoMi(activity);
        } else if (manufacturer.equalsIgnoreCase("oppo")) {
            return hasNotchOPPO(activity);
        } else if (manufacturer.equalsIgnoreCase("vivo")) {
            return hasNotchVIVO(activity);
        }

        return false;
    }

    private static boolean hasNotchVIVO(Activity activity) {
        boolean ret = false;
        try {
            Class FtFeature = Class.forName("android.util.FtFeature");//加载类
            Method method = FtFeature.getMethod("isFeatureSupport", int.class);
            // Same reflective feature probe with flag 0x00000020 as the public check above, but
            // loaded through Class.forName; failures are printed and give false.
            ret = (boolean) method.invoke(FtFeature, 0x00000020);//执行该方法
        } catch (Exception e) {
            ret = false;
            e.printStackTrace();
        }
        return ret;
    }

    private static boolean hasNotchOPPO(Activity activity) {
        boolean ret = false;
        try {
            PackageManager pm = activity.getPackageManager();
            // The system-feature check sits in a try block, so any package-manager failure reads
            // as false.
            if (pm.hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
                ret = true;
            }
        } catch (Exception e) {
            ret = false;
            e.printStackTrace();
        }
        return ret;
    }

    private static boolean hasNotchXiaoMi(Activity activity) {
        boolean ret = false;
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            //参数类型
            Class[] typeArgs = new Class[2];
            typeArgs[0] = String.class;
            typeArgs[1] = int.class;
            // Builds the getInt(String, int) lookup from explicit argument arrays; the default is
            // 0, and only the value 1 means a notch.
            Method get = SystemProperties.getMethod("getInt", typeArgs);
            //参数
            Object[] valueArgs = new Object[2];
            valueArgs[0] = "ro.miui.notch";
            valueArgs[1] = 0;
            ret = (int) get.invoke(SystemProperties, valueArgs) == 1;
        } catch (Exception e1) {
            ret = false;
            e1.printStackTrace();
        }
        return ret;
    }

    private static boolean hasNotchHw(Activity activity) {
        boolean ret = false;
        try {
            ClassLoader classLoader = activity.getClassLoader();
            // Same static hasNotchInScreen probe as the public vendor check, except that every
            // exception is swallowed without logging.
            Class<?> systemProperties = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = systemProperties.getMethod("hasNotchInScreen");
            // 签名为static,可以直接传空
            ret = (boolean) get.invoke(systemProperties);
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }
}
