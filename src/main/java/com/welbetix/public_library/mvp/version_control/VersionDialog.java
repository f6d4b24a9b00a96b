/*
 * Shows the version dialog in one of two modes: an update prompt built from the VersionModel's
 * description, or an install prompt once the download is done. Both public methods go through
 * versionTip with type 0 or 1. versionTip fills the tip card of the dialog_version layout and
 * wires its two buttons to the stored VersionCallback. The model's force_upgrade flag decides
 * whether the user can close the dialog without choosing.
 */
package com.welbetix.public_library.mvp.version_control;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.welbetix.public_library.R;
import com.welbetix.public_library.mvp.data.bean.VersionModel;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.view_and_string_utils.StringOperationUtil;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;

/**
 * 版本更新的弹出框
 */

public class VersionDialog {

    /**
     * Static and read when a button is tapped, so opening another version dialog replaces the
     * callback for any one still shown.
     */
    public static VersionCallback mVersionCallback;

    public interface VersionCallback {
        void sureCallback();
        void cancelCallback();
    }

    /**
     * 版本更新提示 弹出框
     *
     * @param context
     * @param versionBean
     * @param mVersionCallback
     */
    public static void updataVersionTip(Context context, VersionModel versionBean, VersionCallback mVersionCallback) {
        versionTip(context, versionBean, 0, mVersionCallback);
    }

    /**
     * 安装更新 弹出框
     *
     * @param context
     * @param versionBean
     * @param mVersionCallback
     */
    public static void installVersionTip(Context context, VersionModel versionBean, VersionCallback mVersionCallback) {
        versionTip(context, versionBean, 1, mVersionCallback);
    }

    /**
     * @param context
     * @param versionBean
     * @param mVersionCallback
     */
    private static void versionTip(Context context, VersionModel versionBean, int type, VersionCallback mVersionCallback) {
        VersionDialog.mVersionCallback = mVersionCallback;
        // A new Dialog is built on each call and is not kept in a field; the button listeners
        // close it through the captured local.
        Dialog dlg  = new Dialog(context, R.style.translucent);
        //填充对话框的布局
        View   view = LayoutInflater.from(context).inflate(R.layout.dialog_version, null);
        //初始化
        dlg.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = dlg.getWindow().getAttributes();
        attributes.width = DensityUtils.dp2px(context, 300);
        dlg.setContentView(view);
        //显示
        dlg.show();
        //屏蔽屏幕外点击
        dlg.setCanceledOnTouchOutside(false);

        // The download progress dialog uses the same layout, so here the progress card is hidden
        // and the tip card shown.
        CardView    cv_version_tip              = view.findViewById(R.id.cv_version_tip);
        TextView    tv_version_title            = view.findViewById(R.id.tv_version_title);
        TextView    tv_version_content          = view.findViewById(R.id.tv_version_content);
        TextView    tv_version_not              = view.findViewById(R.id.tv_version_not);
        TextView    tv_version_yes              = view.findViewById(R.id.tv_version_yes);
        CardView    cv_version_down_state       = view.findViewById(R.id.cv_version_down_state);
        TextView    tv_version_name             = view.findViewById(R.id.tv_version_name);
        // These stay empty if type is neither 0 nor 1, giving a blank title, content and buttons.
        String title = "";
        String content = "";
        String btnNake = "";
        String btnyes = "";
        //显示提示卡片，隐藏下载进度
        cv_version_tip.setVisibility(View.VISIBLE);
        cv_version_down_state.setVisibility(View.GONE);
        //判断是否为强制更新
        if (TextUtils.equals(versionBean.getForce_upgrade(),"1")){
            //强制更新，取消按钮隐藏
            tv_version_not.setVisibility(View.GONE);
            //是强制更新，屏蔽返回键点击
            dlg.setCancelable(false);
        }else {
            //非强制更新，取消按钮显示
            tv_version_not.setVisibility(View.VISIBLE);
            //非强制更新，允许返回键取消
            dlg.setCancelable(true);
        }

        // Type 0 takes the content from the model's description; type 1 uses fixed string
        // resources for the install prompt.
        if (type == 0) {
            title = StringOperationUtil.appendString(context.getString(R.string.version_title));
            content = versionBean.getDescription();
            btnNake = context.getString(R.string.version_no);
            btnyes = context.getString(R.string.version_yes);
        } else if (type == 1){
            title = context.getString(R.string.down_complete);
            content = context.getString(R.string.install_tip);
            btnNake = context.getString(R.string.install_no);
            btnyes = context.getString(R.string.install_yes);
        }
        // Content goes through Html.fromHtml, so HTML tags in the description are rendered instead
        // of shown as text.
        tv_version_content.setText(Html.fromHtml(content));
        ViewSetTextUtils.setTextViewText(tv_version_title, title);
        ViewSetTextUtils.setTextViewText(tv_version_not, btnNake);
        ViewSetTextUtils.setTextViewText(tv_version_yes, btnyes);
        // The version label is built from a fixed app-name prefix and the model's latest_version.
        ViewSetTextUtils.setTextViewText(tv_version_name,"示例应用v",versionBean.getLatest_version());

        // Each button calls the stored callback before cancelling; a back-key cancel, allowed only
        // when the upgrade isn't forced, closes the dialog without any callback.
        tv_version_not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VersionDialog.mVersionCallback != null) VersionDialog.mVersionCallback.cancelCallback();
                dlg.cancel();
            }
        });
        tv_version_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VersionDialog.mVersionCallback != null) VersionDialog.mVersionCallback.sureCallback();
                dlg.cancel();
            }
        });
    }
}
