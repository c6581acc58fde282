/*
 * Routes a navigation request down one of four paths chosen by the target's close type: starting
 * an activity, building a fragment, building a view, or running a ChargeStore action. Each path
 * records its class or result in the FragmentRequest response. Each path that runs to its end then
 * finishes the request. It does this through FragmentRequestManager.finishRequest, or through
 * DelayedTaskScheduler.scheduleDelayed when reporting is enabled and a callback exists. The
 * activity path builds an Intent from the target, copies the request arguments into it, and picks
 * a launch method based on the launcher, the context and the callback.
 */
package app.fragment.lifecycle.navigation;

import app.crypt.strings.codec.impl.StringDecoder;
import app.fragment.lifecycle.util.AnalyticsClient;
import app.fragment.lifecycle.util.Log2;
import app.fragment.lifecycle.target.InstanceFactory;
import app.fragment.lifecycle.target.Logger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jni.strings.NativeStringDecoder;

/**
 * 导航辅助工具类
 * 用于处理页面跳转的各种模式（拦截、Fragment、View、Activity等）
 */
public class NavigationHelper {

    /**
     * 分发导航任务
     *
     * @param request  导航请求
     * @param target   导航目标
     * @param response  导航结果
     * @param callback  导航回调
     */
    public static void dispatchNavigation(UriRequest request, Logger target, FragmentRequest response, ResultListener callback) {
        // Logging happens before the type check, so a dispatch is logged even when its close type
        // matches no branch.
        Log2.getInstance().logNavigation(StringDecoder.decode(new byte[]{}, 206), request.getTag(), target.getLogName());
        int closeType = target.getCloseType();
        // Close type 1 falls through to startActivity, while 2, 3 and 4 return after their
        // handler; any other value returns without touching the response or finishing the request.
        if (closeType != 1) {
            if (closeType == 2) {
                prepareFragment(request, target, response);
                return;
            } else if (closeType == 3) {
                applyViewTag(request, target, response);
                return;
            } else if (closeType == 4) {
                navigateWithAction(request, target, response, callback);
                return;
            } else {
                return;
            }
        }
        startActivity(request, target, response, callback);
    }

    /**
     * 准备 Fragment
     * 实例化 Fragment 并设置参数
     */
    public static void prepareFragment(UriRequest request, Logger target, FragmentRequest response) {
        // 1. 直接使用 Target 学到的类
        Class<?> clazz = target.getTargetClass();
        // The class is stored before the flag check, so response.targetClass is set even when
        // automatic instantiation is turned off.
        response.targetClass = clazz;

        // 2. 检查是否需要自动实例化 (默认为 true)
        if (request.getArguments().getBoolean(StringDecoder.decode(new byte[]{}, 233), true)) {
            InstanceFactory factory = target.getFactory();
            // The factory receives null here, unlike the view path, which passes the request
            // context.
            Object obj = factory != null ? target.getFactory().create(null) : null;
            // An object that is not a Fragment is dropped silently, response.fragment is left
            // unset, and the request is still finished.
            if (obj instanceof Fragment) {
                response.fragment = (Fragment) obj;
                // The fragment receives the request's own arguments Bundle object, not one built
                // here.
                response.fragment.setArguments(request.getArguments());
            }
        }
        // 完成请求
        FragmentRequestManager.finishRequest(request, NativeStringDecoder.decode(new byte[]{}, 247));
    }

    /**
     * 准备 View
     * 实例化 View 并将参数设为 Tag
     */
    public static void applyViewTag(UriRequest request, Logger target, FragmentRequest response) {
        // 1. 直接使用 Target 学到的类
        Class<?> clazz = target.getTargetClass();
        response.targetClass = clazz;

        // 2. 检查是否需要自动实例化 (默认为 true)
        if (request.getArguments().getBoolean(NativeStringDecoder.decode(new byte[]{}, 115), true)) {
            // The view factory is given the request context, because a View cannot be constructed
            // without one.
            Object obj = target.getFactory() != null ? target.getFactory().create(request.getContext()) : null;
            if (obj instanceof View) {
                response.view = (View) obj;
                // The arguments go into the view tag, since a View has no arguments slot.
                response.view.setTag(request.getArguments());
            }
        }
        // 完成请求
        FragmentRequestManager.finishRequest(request, NativeStringDecoder.decode(new byte[]{}, 55));
    }

    /**
     * 使用特定Action进行导航
     *
     * @param request  导航请求
     * @param target   导航目标
     * @param response  导航结果
     * @param callback  导航回调
     */
    public static void navigateWithAction(UriRequest request, Logger target, FragmentRequest response, ResultListener callback) {

        // A ChargeStore held by the target is preferred, and the factory is asked only when none
        // is held.
        ChargeStore action = target.getChargeStore();
        if (action == null) {
            // The cast throws ClassCastException if the factory yields any other type.
            action = target.getFactory() != null ? (ChargeStore) target.getFactory().create(null) : null;
        }
        if (action != null) {
            ChargeStore finalAction = action;
            // Reporting, the charge call and the finishing step all run inside the block handed to
            // attachContext with the target's host.
            AnalyticsClient.attachContext(target.getHost(), () -> {
                if (target.isReportEnabled()) {
                    Log2.getInstance().logAction(NativeStringDecoder.decode(new byte[]{}, 70), request.getTag());
                }

                // 执行拦截
                finalAction.charge(request, response);

                // This matches the end of startActivity: both reporting and a non-null callback
                // are needed for a delayed schedule; otherwise the request finishes at once.
                if (target.isReportEnabled() && callback != null) {
                    DelayedTaskScheduler.scheduleDelayed(request, response);
                } else {
                    FragmentRequestManager.finishRequest(request, NativeStringDecoder.decode(new byte[]{}, 212));
                }
            });
        } else {
            // With no action, the request is finished immediately so it does not stay pending.
            FragmentRequestManager.finishRequest(request, NativeStringDecoder.decode(new byte[]{}, 134));
        }
    }

    /**
     * 启动 Activity
     * 构造 Intent 并启动
     */
    private static void startActivity(UriRequest request, Logger target, FragmentRequest response, ResultListener callback) {
        Context context = request.getContext();

        // 2. 构造 Intent (优先取目标预处理后的 Intent)
        Intent intent = target.getIntent();
        // A prebuilt Intent from the target is used as it is; otherwise one is built from the
        // Class, falling back to the class name string when no Class is known.
        if (intent == null) {
            intent = new Intent();
            Class<?> clazz = target.getTargetClass();
            if (clazz != null) {
                intent.setClass(context, clazz);
            } else {
                intent.setClassName(context, target.getClassName());
            }
        }

        // 3. 处理 Flags
        if (request.getArguments().containsKey(StringDecoder.decode(new byte[]{}, 99))) {
            // setFlags replaces every flag the Intent already carries, so the NEW_TASK addition
            // must come after it.
            intent.setFlags(request.getInt(StringDecoder.decode(new byte[]{}, 249)));
        }

        // 如果 Context 不是 Activity，必须添加 FLAG_ACTIVITY_NEW_TASK
        boolean isActivity = context instanceof Activity;
        if (!isActivity) {
            // Android rejects starting an activity from a non-Activity context without
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // 4. 注入数据 (Bundle)
        intent.putExtra(StringDecoder.decode(new byte[]{}, 147), request.getTag());
        // putExtras runs after the tag extra, so an argument with the same key overwrites the tag.
        intent.putExtras(request.getArguments());
        // 5. 发起跳转
        boolean isForResult = request.getArguments().containsKey(StringDecoder.decode(new byte[]{}, 69));
        // When the for-result key is absent, the code is 1024, and only the adapter route then
        // uses it.
        int requestCode = isForResult ? request.getInt(NativeStringDecoder.decode(new byte[]{}, 91)) : 1024;

        // 尝试使用 Launcher 执行跳转
        if (request.launcher != null) {
            // A launcher takes precedence over every other route, so the request code and option
            // bundle go unused here.
            request.launcher.launch(intent);
        } else if (isActivity && callback instanceof ResultListener.ResultAdapter) {
            // Activity 跳转
            ResultListener.ResultAdapter adapter = (ResultListener.ResultAdapter) callback;
            // The adapter route applies to an Activity context whether or not the for-result key
            // is present.
            ActivityResultHelper.startActivityForResult((Activity) context, intent, requestCode, adapter);
        } else {
            if (isActivity && isForResult) {
                // Activity 跳转
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, intent.getBundleExtra(StringDecoder.decode(new byte[]{}, 70)));
            } else {
                // Context 跳转
                ContextCompat.startActivity(context, intent, intent.getBundleExtra(NativeStringDecoder.decode(new byte[]{}, 113)));
            }
        }

        // The animations are applied only with an Activity context and exactly two ids, enter then
        // exit; any other array length is ignored.
        int[] animIds = request.getIntArray(StringDecoder.decode(new byte[]{}, 183));
        if (isActivity && animIds != null && animIds.length == 2) {
            ((Activity) context).overridePendingTransition(animIds[0], animIds[1]);
        }
        // ready is set once the launch call returns, whichever route was taken.
        response.ready = true;
        if (target.isReportEnabled() && callback != null) {
            Log2.getInstance().logAction(NativeStringDecoder.decode(new byte[]{}, 203), request.getTag());
            DelayedTaskScheduler.scheduleDelayed(request, response);
        } else {
            FragmentRequestManager.finishRequest(request, StringDecoder.decode(new byte[]{}, 225));
        }
    }
}
