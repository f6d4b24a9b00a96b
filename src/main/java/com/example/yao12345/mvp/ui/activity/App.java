/*
 * Runs process-wide startup for the app. onCreate sets the static instance, gives the WebView data
 * directory a per-process suffix, installs RxJava error handlers and starts the shared utility
 * singletons. The third-party SDKs (JPush, WeChat API, local database, Bugly upgrade) start only
 * from init, and only in the main process. onCreate calls init itself only when the stored
 * privacy-agreement flag is already true.
 */
package com.example.yao12345.mvp.ui.activity;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.welbetix.public_library.mvp.data.common.CommonParams;
import com.welbetix.public_library.mvp.data.common.Contants;
import com.example.mvplibrary.utils.data_utils.SPUtils;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.image_utils.FilePathUtil;
import com.example.yao12345.R;
import com.example.yao12345.mvp.utils.BaseUrlAmbientUtil;
import com.example.yao12345.mvp.utils.InternalDataBase;
import com.example.yao12345.mvp.utils.WechatOperationUtil;
import com.kongzue.dialog.util.DialogSettings;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.ui.UILifecycleListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xormlite.YaoDataBaseRepository;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.List;

public class App extends Application {
    /**
     * Assigned at the start of onCreate; getInstance returns null before that.
     */
    private static App mInstance;
    private Disposable mDisposable;
    private IWXAPI api;

    //app在后台时间
    private final int MAX_BACKSTAGE_TIME = 30;
    private int currentTime = 0;

    public static App getInstance() {
        return mInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can be loaded by the rest of startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // From Android P on, several processes of one app may not share a WebView data directory.
        // So each non-main process gets its own suffix, named after the process. This must happen
        // before any WebView is created in that process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // Installed before anything else can emit, so errors with no subscriber to receive them
        // are logged instead of reaching the thread's default handler.
        setRxJavaErrorHandler();
        L.isDebug = true;

        Contants.API_VERSION = "5.50";

        ToastUtil.init(this);
        com.example.mvplibrary.utils.debug_util.T.init(this);
        SPUtils.init(this);
        BaseUrlAmbientUtil.init();
        FilePathUtil.initMatissePath(this);
        // If the user has not yet agreed to the terms and privacy policy, none of the SDKs started
        // by init are initialised here.
        if (SPUtils.getBoolean(CommonParams.AGREE_USER_AND_PRIVACY,false)){
            init();
        }
    }

    /**
     * Leaves without doing anything unless the current process name equals the package name. A
     * null lookup result also fails that test, so it returns too. The order is JPush, then WeChat
     * registration on a worker thread, then the database repository, then Bugly.
     */
    public void init(){
        if (!getPackageName().equals(getProcessName(getApplicationContext(), android.os.Process.myPid()))) {
            return;
        }

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        //注册微信
        new Thread(new Runnable() {
            @Override
            public void run() {
                regToWx();
            }
        }).start();

        // The repository is given its InternalDataBase implementation before init is called with
        // the application context.
        YaoDataBaseRepository.getInstance().setIDatabase(new InternalDataBase()).init(this);
        initBugly();
    }

    private static void initDialog(Application application) {
        //对话框默认样式
        DialogSettings.init();
        DialogSettings.DEBUGMODE = L.isDebug;  //日志调试模式开关
        DialogSettings.autoShowInputKeyboard = true; //弹出对话框时，自动弹起键盘
        DialogSettings.style = DialogSettings.STYLE.STYLE_KONGZUE;  //弹窗主样式
        DialogSettings.theme = DialogSettings.THEME.LIGHT;
    }

    private void regToWx() {

        // The third argument, true, asks the WeChat SDK to check the app signature. The same id is
        // then registered with WeChat.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        // Mini-program support receives the freshly created api, so this call must follow
        // createWXAPI.
        WechatOperationUtil.initMiniProgram(api, getApplicationContext());

        // 将该app注册到微信
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Two handlers are installed, one for the RxJava 3 packages and one for the RxJava 2 packages,
     * because each version keeps its own global hook. Both handlers only log the message.
     */
    private void setRxJavaErrorHandler() {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.e("setRxJavaErrorHandler=" + throwable.getMessage());
            }
        });

        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(new io.reactivex.functions.Consumer<Throwable>(){
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.e("setRxJavaErrorHandler=" + throwable.getMessage());
            }
        });
    }

    //判断当前进程是否为主进程
    private boolean isMain() {
        //当前应用的PID
        int pid = android.os.Process.myPid();
        //任命管理类，你可以获取当前运行的task、service、process等等信息
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        String processName = "";
        //获取当前运行的进程,返回一个list集合
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = mActivityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningAppProcessInfoList) {
            if (appProcessInfo.pid == pid) {
                processName = appProcessInfo.processName;
                break;
            }
        }
        if (processName.equals(getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * Finds the name of the process with the given pid among the running app processes. Returns
     * null when there is no ActivityManager, the list is null or empty, or no entry matches.
     */
    public String getProcessName(Context context, int pid) {

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (am == null) {

            return null;

        }

        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();

        if (runningApps == null || runningApps.isEmpty()) {

            return null;

        }

        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {

            if (procInfo.pid == pid) {

                return procInfo.processName;

            }

        }

        return null;

    }

    /**
     * Looks up the current process's name. Unlike the overload above, it checks only the context
     * for null, not the manager or the process list.
     */
    private String getProcessName(Context context) {

        if (context == null) {

            return null;

        }

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> appProcesses = manager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {

            if (appProcess.pid == android.os.Process.myPid()) {

                return appProcess.processName;

            }

        }

        return null;

    }

    private void initBugly() {
        // All Beta fields are set before Bugly.init at the end of this method, so they are in
        // place when the SDK starts.
        Beta.autoInit = true;
        // 设置是否自动检查升级，设置false后需在界面中调用Beta.checkUpgrade()检查升级
        Beta.autoCheckUpgrade = false;

        // 60 * 1000 = 60000 ms, so upgrade checks are spaced at least one minute apart.
        Beta.upgradeCheckPeriod = 60 * 1000;
        //Bugly初始化延时，单位：毫秒
        Beta.initDelay = 1 * 1000;
        /** 设置通知栏大图标，largeIconId为项目中的图片资源；*/
        Beta.largeIconId = R.mipmap.ic_launcher;
        /** 设置状态栏小图标，smallIconId为项目中的图片资源Id;*/
        Beta.smallIconId = R.mipmap.ic_launcher;
        /*** 点击过确认的弹窗在APP下次启动自动检查更新时会再次显示;*/
        Beta.showInterruptedStrategy = true;
        /** 设置是否显示消息通知*/
        Beta.enableNotification = true;
        /*** 设置自定义升级对话框UI布局;* 注意：因为要预留按钮返回响应事件，需要设置界面组件id，id名称一致;* 标题:@+id/beta_title;* 升级信息:@+id/beta_upgrade_info;* 取消按钮:@+id/beta_cancel_button;* 确定按钮:@+id/beta_confirm_button*/
        Beta.upgradeDialogLayoutId = R.layout.dialog_update;
        /*** 设置自定义tips对话框UI布局;* 注意：因为要预留按钮返回响应事件，需要设置界面组件id，id名称一致;* 标题:@+id/beta_title;* 提示信息:@+id/beta_tip_message;* 取消按钮:@+id/beta_cancel_button;* 确定按钮:@+id/beta_confirm_button*/
        Beta.tipsDialogLayoutId = R.layout.dialog_update_tips;
        Beta.strUpgradeDialogCancelBtn = "";
        Beta.upgradeDialogLifecycleListener = new UILifecycleListener<UpgradeInfo>() {
            @Override
            public void onCreate(Context context, View view, UpgradeInfo upgradeInfo) {

            }

            @Override
            public void onStart(Context context, View view, UpgradeInfo upgradeInfo) {

            }

            @Override
            public void onResume(Context context, View view, UpgradeInfo upgradeInfo) {

            }

            @Override
            public void onPause(Context context, View view, UpgradeInfo upgradeInfo) {

            }

            @Override
            public void onStop(Context context, View view, UpgradeInfo upgradeInfo) {

            }

            @Override
            public void onDestroy(Context context, View view, UpgradeInfo upgradeInfo) {

            }
        };
        Beta.upgradeStateListener = new UpgradeStateListener() {
            @Override
            public void onUpgradeSuccess(boolean b) {

            }

            @Override
            public void onUpgradeFailed(boolean b) {

            }

            @Override
            public void onUpgrading(boolean b) {

            }

            @Override
            public void onDownloadCompleted(boolean b) {

            }

            @Override
            public void onUpgradeNoVersion(boolean b) {

            }
        };
        Beta.canShowApkInfo = true;
        // Called last, so every Beta setting above is already applied when Bugly starts.
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
    }
}
