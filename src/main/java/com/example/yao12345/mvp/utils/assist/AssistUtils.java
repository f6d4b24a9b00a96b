/*
 * Static helpers that the app's screens call directly to navigate, reshape data, configure views
 * and show prompts. None of them keep state between calls except the location-refusal counter
 * stored through SPUtils. adClickJump reads an advertisement's url_type and routes to the matching
 * screen, passing the WeChat customer-service case on to callWxService. The list converters and
 * filter checks work on data models. The WebView, tag, toast, dialog and span helpers build or
 * change Android views. getPrivacyContent embeds the clickable spans built by getUserLink and
 * getPrivacyLink.
 */
package com.example.yao12345.mvp.utils.assist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.data.common.CommonParams;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.dialog.DialogBuilder;
import com.example.mvplibrary.utils.data_utils.SPUtils;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;
import com.example.yao12345.mvp.data.bean.search.SearchFiltrateListModel;
import com.example.yao12345.mvp.ui.activity.auth.AuthCreateActivity;
import com.example.yao12345.mvp.ui.activity.auth.AuthInfoActivity;
import com.example.yao12345.mvp.ui.activity.coupon.CouponMainActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsMerchantActivityGActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsMerchantCommonLActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsPlatformActivityGActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsPlatformCommonLActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.merchant.AllMerchantActivity;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;
import com.example.yao12345.mvp.ui.activity.mine.PlatformQualificationActivity;
import com.example.yao12345.mvp.ui.activity.my.AboutActivity;
import com.example.yao12345.mvp.ui.activity.my.MyAuthActivity;
import com.example.yao12345.mvp.ui.activity.my.MyWalletActivity;
import com.example.yao12345.mvp.ui.activity.order.AfterSaleOrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.order.LogisticsDetailsActivity;
import com.example.yao12345.mvp.ui.activity.order.OrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.other.RegistrationProtocolActivity;
import com.example.yao12345.mvp.ui.activity.search.SearchResultActivity;
import com.example.yao12345.mvp.ui.activity.sign.SignIndexActivity;
import com.example.yao12345.mvp.ui.adapter.my.ServicePhoneAdapter;
import com.example.yao12345.mvp.ui.view.CustomWebView;
import com.example.yao12345.mvp.ui.view.FluidLayout;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 辅助工具类（该类收集了一些与业务紧密相关的小方法）
 */

public class AssistUtils {
    /**
     * Maps an advertisement's url_type code to a destination: the code picks the screen, and the
     * model's other fields supply that screen's arguments. A null context or model does nothing,
     * and an unrecognised code falls into default and also does nothing.
     */
    public static void adClickJump(Context context, AdvertisementModel model) {
        if (context == null || model == null) {
            return;
        }

        //想要跳转的数据：

        String url_type = model.getUrl_type();
        // A missing url_type is treated as "1", so an ad without a type only shows its prompt, if
        // it has one, and never navigates.
        if (ObjectUtils.isEmpty(url_type)) {
            url_type = "1";
        }

        // All routing fields are read once up front, and each case uses only its own subset, so
        // fields a case does not use may be null without effect.
        String sys_zone_id = model.getSys_zone_id();
        String sys_zone_name = model.getSys_zone_name();
        String sys_zone_type = model.getSys_zone_type();

        String company_zone_id = model.getCompany_zone_id();
        String company_zone_name = model.getCompany_zone_name();
        String company_zone_type = model.getCompany_zone_type();

        String company_id = model.getCompany_id();
        String product_id = model.getProduct_id();

        String order_number = model.getOrder_number();
        String return_number = model.getReturn_number();

        String search = model.getSearch();

        String wx_corpid = model.getWx_shop_id();
        String wx_url = model.getWx_kf_id_url();

        String shop_id = model.getShop_id();

        switch (url_type) {
            case "1":
                //不跳转
                if (ObjectUtils.isNotEmpty(model.getPrompt())) {
                    ToastUtil.showShort(model.getPrompt());
                }
                break;
            case "2":
                // Cases "2" and "5" both open MainActivity and differ only in the index passed, 0
                // or 1.
                MainActivity.start(context, 0);
                break;
            case "3":
                // Cases "3" and "4" build the same zone model from the sys_zone fields and differ
                // only in the target screen.
                ActivityResponseModel zoneModel0 = new ActivityResponseModel();
                zoneModel0.setZone_id(sys_zone_id);
                zoneModel0.setName(sys_zone_name);
                // sys_zone_type must be a decimal integer string here and in case "4", because
                // Integer.parseInt throws NumberFormatException on null or non-numeric text and
                // nothing in this method catches it.
                zoneModel0.setType(Integer.parseInt(sys_zone_type));
                GoodsPlatformCommonLActivity.start(context, zoneModel0);
                break;
            case "4":
                ActivityResponseModel zoneModel1 = new ActivityResponseModel();
                zoneModel1.setZone_id(sys_zone_id);
                zoneModel1.setName(sys_zone_name);
                zoneModel1.setType(Integer.parseInt(sys_zone_type));
                GoodsPlatformActivityGActivity.start(context, zoneModel1);
                break;
            case "5":
                MainActivity.start(context, 1);
                break;
            case "6":
                //每日签到
                SignIndexActivity.start(context);
                break;
            case "7":
                CouponMainActivity.start(context, 0);
                break;
            case "8":
                CouponMainActivity.start(context, 1);
                break;
            case "9":
                MyWalletActivity.start(context);
                break;
            case "10":
                MyAuthActivity.start(context);
                break;
            case "11":
                //新增认证
                AuthCreateActivity.start(context);
                break;
            case "12":
                //认证信息
                StoreModel storeModel = new StoreModel();
                storeModel.setStores_id(shop_id);
                AuthInfoActivity.start(context, storeModel);
                break;
            case "13":
                OrderDetailActivity.start(context, order_number);
                break;
            case "14":
                AfterSaleOrderDetailActivity.start(context, return_number);
                break;
            case "15":
                PlatformQualificationActivity.start(context);
                break;
            case "16":
                AboutActivity.start(context);
                break;
            case "17":
                // Cases "17" and "18" reuse one protocol screen, chosen by a key string; the
                // privacy-text links further down use the same two keys.
                RegistrationProtocolActivity.start(context, "privacy_protocol");
                break;
            case "18":
                RegistrationProtocolActivity.start(context, "registration_protocol");
                break;
            case "19":
                AllMerchantActivity.start(context);
                break;
            case "20":
                MerChantGoodsActivity.start(context, company_id);
                break;
            case "21":
                //带入参单独页面
                ActivityResponseModel zoneModel = new ActivityResponseModel();
                zoneModel.setZone_id(company_zone_id);
                zoneModel.setName(company_zone_name);
                // The company zone cases "21" and "22" parse company_zone_type in the same way and
                // also pass company_id to the merchant screen.
                zoneModel.setType(Integer.parseInt(company_zone_type));
                GoodsMerchantCommonLActivity.start(context, company_id, zoneModel);
                break;
            case "22":
                //带入参单独页面
                ActivityResponseModel zoneModel2 = new ActivityResponseModel();
                zoneModel2.setZone_id(company_zone_id);
                zoneModel2.setName(company_zone_name);
                zoneModel2.setType(Integer.parseInt(company_zone_type));
                GoodsMerchantActivityGActivity.start(context, company_id, zoneModel2);
                break;
            case "23":
                SearchResultActivity.start(context, search);
                break;
            case "24":
                GoodsDetailActivity.start(context, product_id);
                break;
            case "25":
                LogisticsDetailsActivity.start(context, order_number);
                break;
            case "26":
                // Case "26" opens WeChat customer service with the ad's enterprise id and service
                // URL.
                callWxService(context, wx_corpid, wx_url);
                break;
            default:
                break;
        }
    }

    /**
     * Creates a WeChat API handle for appId and sends an open-customer-service-chat request with
     * the given enterprise id and service URL. The installed WeChat's supported API level is only
     * written to the log, and the request is sent whatever that level is.
     */
    public static void callWxService(Context context, String wx_corpid, String wx_url) {
        String appId = "YOUR_WX_APP_ID";
        final IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        Log.d("WXAppSupportAPI", api.getWXAppSupportAPI() + "");
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = wx_corpid; // 企业 ID
        req.url = wx_url; // 客服URL
        api.sendReq(req);
    }

    /**
     * Stamps every coupon with the merchant's company id, its short name and the given status, and
     * marks the first coupon as head. For example, with three coupons only index 0 gets
     * setHead(true); later entries keep whatever head flag they already had. The list is changed
     * in place and the same reference is returned. A list that ObjectUtils reports as empty is
     * returned untouched.
     */
    public static List<CouponModel> convertResponse(List<CouponModel> originalList, MerchantModel merchantModel, int status) {
        List<CouponModel> data = originalList;
        if (ObjectUtils.isNotEmpty(data) && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                CouponModel couponModel = data.get(i);
                couponModel.setCompany_id(merchantModel.getCompany_id());
                couponModel.setCompany_name(merchantModel.getShort_name());
                couponModel.setStatus(status);
                if (i == 0) {
                    couponModel.setHead(true);
                }
            }
        }
        return data;
    }

    /**
     * Unwraps each response item to its product_info and keeps the order; a null product_info is
     * added as null. Empty input gives a new empty list, never null.
     */
    public static List<GoodsModel> convertToGoodsModel(List<GoodsResponseModel> parentList) {
        List<GoodsModel> targetList = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(parentList)) {
            for (GoodsResponseModel goodsResponseModel : parentList) {
                targetList.add(goodsResponseModel.getProduct_info());
            }
        }
        return targetList;
    }

    /**
     * Does the reverse of convertToGoodsModel by wrapping each GoodsModel in a fresh
     * GoodsResponseModel. A round trip keeps the same goods objects but creates new wrappers.
     * Never returns null.
     */
    public static List<GoodsResponseModel> convertToGoodsResponse(List<GoodsModel> targetList) {
        List<GoodsResponseModel> parentList = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(targetList)) {
            for (GoodsModel goodsModel : targetList) {
                GoodsResponseModel goodsResponseModel = new GoodsResponseModel();
                goodsResponseModel.setProduct_info(goodsModel);
                parentList.add(goodsResponseModel);
            }
        }
        return parentList;
    }

    /**
     * 筛选的价格是否大于 0；空、0 和不是数字的输入（如只输入了“.”）都不算
     */
    public static boolean isPositivePrice(String price) {
        // Double.parseDouble trims surrounding whitespace, so " 5 " counts as positive. "NaN"
        // parses without an exception but fails the > 0 test.
        try {
            return ObjectUtils.isNotEmpty(price) && Double.parseDouble(price) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 检查是否有选中值
     *
     * @return true-有选中值， false-没有选中的值
     */
    public static boolean checkFiltrate(List<SearchFiltrateListModel> filtrateList) {
        // Returns true as soon as any one filter item passes one of its checks, so later items are
        // not examined. A null or empty list gives false.
        boolean flag = false;
        if (ObjectUtils.isNotEmpty(filtrateList) && filtrateList.size() > 0) {
            for (SearchFiltrateListModel filtrateItem : filtrateList) {
                //类型 1：价格区间
                String type = filtrateItem.getType();
                String min_price = filtrateItem.getMin_price();
                String max_price = filtrateItem.getMax_price();

                // When an item fails the price test, these four option lists are checked in the
                // order below. One selected entry in any of them is enough to make the result
                // true.
                List<SearchFiltrateListModel.FiltrateSelectedModel> activity_type_list = filtrateItem.getActivity_type();
                List<SearchFiltrateListModel.FiltrateSelectedModel> stock_status_list = filtrateItem.getStock_status();
                List<SearchFiltrateListModel.FiltrateSelectedModel> product_enterprise_list = filtrateItem.getProduct_enterprise_data();
                List<SearchFiltrateListModel.FiltrateSelectedModel> input_company_list = filtrateItem.getInput_company_data();
                // A price range counts as a selection only for type "1" with min > 0 and max >
                // min. Example: "10" and "50" count; "0" and "50" do not, and the checks fall
                // through to the lists. A price that is not a number, such as ".", counts as none.
                if ("1".equals(type)
                        && isPositivePrice(min_price)
                        && isPositivePrice(max_price)
                        && Double.parseDouble(max_price) > Double.parseDouble(min_price)) {
                    flag = true;
                    break;
                } else if (hasSelected(activity_type_list)) {
                    flag = true;
                    break;
                } else if (hasSelected(stock_status_list)) {
                    flag = true;
                    break;
                } else if (hasSelected(product_enterprise_list)) {
                    flag = true;
                    break;
                } else if (hasSelected(input_company_list)) {
                    flag = true;
                    break;
                }
            }
        }

        return flag;
    }

    /**
     * Scans for the first entry whose isSelected() is true; a null or empty list returns false.
     * Every entry must be non-null, because each one is dereferenced.
     */
    private static boolean hasSelected(List<SearchFiltrateListModel.FiltrateSelectedModel> list) {
        if (ObjectUtils.isNotEmpty(list)) {
            for (SearchFiltrateListModel.FiltrateSelectedModel model : list) {
                if (model.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sets up a CustomWebView for fixed-scale pages: DOM storage and databases are on, the cache
     * path sits under the app files directory, the cache mode is default, and both the wide
     * viewport and overview mode are off. It differs from initWebScaleView only in
     * setLoadWithOverviewMode and setSupportZoom.
     */
    public static void initWebView(Context context, CustomWebView webview) {
        // setMixedContentMode exists only from API 21, so older devices skip it. Compatibility
        // mode lets a secure page load some insecure content, such as images.
        if (Build.VERSION.SDK_INT >= 21) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);
        //缓存
        String cacheDirPath = context.getFilesDir().getAbsolutePath() + "Yao/Web";
        webview.getSettings().setDatabasePath(cacheDirPath);
        webview.getSettings().setAppCachePath(cacheDirPath);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webview.getSettings().setUseWideViewPort(false);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setLoadWithOverviewMode(false);

        //支持文件读取
        webview.getSettings().setAllowFileAccess(true);
        //支持通过JS打开新窗口
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webview.getSettings().setSupportZoom(false);  //不支持缩放
        webview.getSettings().setTextZoom(120);

        // After each page load the view is measured with zero-size UNSPECIFIED specs, which asks
        // for its preferred content size instead of fitting a parent bound. Setting this client
        // replaces any WebViewClient set on the view before.
        webview.setWebViewClient(new WebViewClient() {
            //页面加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                //重新测量
                webview.measure(w, h);
            }
        });

        webview.requestFocus();

        webview.getSettings().setDomStorageEnabled(true);
        // setAllowUniversalAccessFromFileURLs(false) is called through reflection, so JavaScript
        // in file URLs cannot read content from other origins. An exception from the lookup or the
        // call is only printed, and the settings applied above stay in effect.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Method m = webview.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (m != null) {
                    m.invoke(webview.getSettings(), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same setup as initWebView, except that pages load in overview mode, zoomed out to fit the
     * width, and the user may zoom. Keep the two methods in step when changing a shared setting.
     */
    public static void initWebScaleView(Context context, CustomWebView webview) {
        if (Build.VERSION.SDK_INT >= 21) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);
        //缓存
        String cacheDirPath = context.getFilesDir().getAbsolutePath() + "Yao/Web";
        webview.getSettings().setDatabasePath(cacheDirPath);
        webview.getSettings().setAppCachePath(cacheDirPath);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webview.getSettings().setUseWideViewPort(false);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setLoadWithOverviewMode(true);

        //支持文件读取
        webview.getSettings().setAllowFileAccess(true);
        //支持通过JS打开新窗口
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webview.getSettings().setSupportZoom(true);  //支持缩放
        webview.getSettings().setTextZoom(120);

        webview.setWebViewClient(new WebViewClient() {
            //页面加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                //重新测量
                webview.measure(w, h);
            }
        });

        webview.requestFocus();

        webview.getSettings().setDomStorageEnabled(true);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Method m = webview.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (m != null) {
                    m.invoke(webview.getSettings(), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the items with commas, e.g. ["a","b"] gives "a,b", and a null or empty list gives "".
     * A null item is appended as the text "null". An item that contains a comma comes back as two
     * items through stringToList.
     */
    public static String listToString(List<String> stringList) {
        StringBuilder stringsBuilder = new StringBuilder();
        if (ObjectUtils.isNotEmpty(stringList)) {
            for (String item : stringList) {
                stringsBuilder.append(item).append(",");
            }
        }

        // The last character is cut only when something was appended, which avoids an end index of
        // -1 on an empty builder.
        String resultStr = stringsBuilder.length() > 0 ? stringsBuilder.substring(0, stringsBuilder.length() - 1) : "";
        return resultStr;
    }

    /**
     * Splits on commas. String.split drops trailing empty pieces, so "a,b," gives ["a","b"], while
     * "a,,b" keeps the empty middle item. Null or empty input gives an empty list.
     */
    public static List<String> stringToList(String stringsStr) {
        List<String> stringList = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(stringsStr)) {
            String[] strings = stringsStr.split(",");
            for (String string : strings) {
                stringList.add(string);
            }
        }
        return stringList;
    }

    /**
     * Rebuilds the layout from scratch with one small tinted TextView per tag. data must be
     * non-null, because data.size() is read directly.
     */
    public static void setHomeGoodsTag(Context context, FluidLayout fluidLayout, List<String> data) {
        fluidLayout.removeAllViews();
        fluidLayout.setGravity(Gravity.TOP);
        for (int i = 0; i < data.size(); i++) {
            TextView tvItem = new TextView(context);
            ViewSetTextUtils.setTextViewText(tvItem, data.get(i));
            tvItem.setTextColor(ContextCompat.getColor(context, R.color.fontContent11Color));
            tvItem.setBackgroundResource(R.drawable.rectangle_fff8f8_no_line_radius_10dp);
            tvItem.setPadding(DensityUtils.dp2px(context, 5f), DensityUtils.dp2px(context, 1f), DensityUtils.dp2px(context, 5f), DensityUtils.dp2px(context, 1f));
            tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7f);

            FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.MATCH_PARENT);

            // The first tag gets only a 3dp right margin and each later tag 3dp on both sides, so
            // neighbours sit 6dp apart and the row starts flush left. Three tags, for example,
            // leave two 6dp gaps. All four tag helpers use the same spacing.
            if (i == 0) {
                params.setMargins(0, 0, DensityUtils.dp2px(context, 3f), 0);
            } else {
                params.setMargins(DensityUtils.dp2px(context, 3f), 0, DensityUtils.dp2px(context, 3f), 0);
            }
            fluidLayout.addView(tvItem, params);
        }
    }

    /**
     * Same rebuild as setHomeGoodsTag, but with plain text tags: no background, zero padding, and
     * 9sp text centred vertically. data must be non-null.
     */
    public static void setMerchantTag(Context context, FluidLayout fluidLayout, List<String> data) {
        fluidLayout.removeAllViews();
        fluidLayout.setGravity(Gravity.TOP);
        for (int i = 0; i < data.size(); i++) {
            TextView tvItem = new TextView(context);
            ViewSetTextUtils.setTextViewText(tvItem, data.get(i));
            tvItem.setTextColor(ContextCompat.getColor(context, R.color.fontContent4Color));
            tvItem.setPadding(0, 0, 0, 0);
            tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
            tvItem.setGravity(Gravity.CENTER_VERTICAL);

            FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.MATCH_PARENT);

            if (i == 0) {
                params.setMargins(0, 0, DensityUtils.dp2px(context, 3f), 0);
            } else {
                params.setMargins(DensityUtils.dp2px(context, 3f), 0, DensityUtils.dp2px(context, 3f), 0);
            }
            fluidLayout.addView(tvItem, params);
        }
    }

    /**
     * Builds the discount labels. When data is null or empty, four fixed promotion labels are
     * shown instead, so this method never leaves the layout empty.
     */
    public static void setDiscountTag(Context context, FluidLayout fluidLayout, List<String> data) {
        fluidLayout.removeAllViews();
        fluidLayout.setGravity(Gravity.TOP);

        int count;
        if (ObjectUtils.isNotEmpty(data) && data.size() > 0) {
            count = data.size();
        } else {
            count = 4;
        }
        for (int i = 0; i < count; i++) {
            TextView tvItem = new TextView(context);
            String title;
            if (ObjectUtils.isNotEmpty(data) && data.size() > 0) {
                title = data.get(i);
            } else {
                // In the fallback, indexes 0 to 2 each get their own label and index 3 takes the
                // final else. With count fixed at 4, that else branch runs exactly once.
                if (i == 0) {
                    title = "买满即赠";
                } else if (i == 1) {
                    title = "一口价";
                } else if (i == 2) {
                    title = "限时特价";
                } else {
                    title = "限时抢购";
                }
            }

            ViewSetTextUtils.setTextViewText(tvItem, title);
            tvItem.setBackgroundResource(R.drawable.rectangle_fad9a8_no_line_radius_1dp);
            tvItem.setTextColor(ContextCompat.getColor(context, R.color.fontContent5Color));
            tvItem.setPadding(DensityUtils.dp2px(context, 5f), 0, DensityUtils.dp2px(context, 5f), 0);
            tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            tvItem.setGravity(Gravity.CENTER);

            FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.MATCH_PARENT);

            if (i == 0) {
                params.setMargins(0, 0, DensityUtils.dp2px(context, 3f), 0);
            } else {
                params.setMargins(DensityUtils.dp2px(context, 3f), 0, DensityUtils.dp2px(context, 3f), 0);
            }
            fluidLayout.addView(tvItem, params);
        }
    }

    /**
     * Works like setDiscountTag but has no fallback. data must be non-null, and an empty list
     * leaves the layout empty after removeAllViews.
     */
    public static void setOtherTag(Context context, FluidLayout fluidLayout, List<String> data) {
        fluidLayout.removeAllViews();
        fluidLayout.setGravity(Gravity.TOP);

        for (int i = 0; i < data.size(); i++) {
            TextView tvItem = new TextView(context);
            String title = data.get(i);

            ViewSetTextUtils.setTextViewText(tvItem, title);
            tvItem.setBackgroundResource(R.drawable.rectangle_fdf8e4_no_line_radius_1dp);
            tvItem.setTextColor(ContextCompat.getColor(context, R.color.fontContent6Color));
            tvItem.setPadding(DensityUtils.dp2px(context, 5f), 0, DensityUtils.dp2px(context, 5f), 0);
            tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            tvItem.setGravity(Gravity.CENTER_VERTICAL);

            FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.MATCH_PARENT);

            if (i == 0) {
                params.setMargins(0, 0, DensityUtils.dp2px(context, 3f), 0);
            } else {
                params.setMargins(DensityUtils.dp2px(context, 3f), 0, DensityUtils.dp2px(context, 3f), 0);
            }
            fluidLayout.addView(tvItem, params);
        }
    }

    /**
     * Turns a coupon-claim result code into a toast. Codes "1" to "5" each have a fixed message.
     * Any other non-empty code shows the new-users-only message when isNewUser is true and the
     * not-eligible message otherwise. A null or empty code shows nothing.
     */
    public static void afterTakeCoupon(String errorCode, String prompt, boolean isNewUser, boolean showDefaultDialog) {
        if (ObjectUtils.isNotEmpty(errorCode)) {
            switch (errorCode) {
                case "1":
                    T.showShort("来晚了，已经领完了");
                    break;
                case "2":
                    T.showShort("领取成功");
                    break;
                case "3":
                    T.showShort("来晚了，已经结束了");
                    break;
                case "4":
                    T.showShort("领取已达到上限");
                    break;
                case "5":
                    T.showShort("领取失败");
                    break;
                default:
                    if (isNewUser) {
                        T.showShort("当前优惠券仅限新用户领取");
                    } else {
                        T.showShort("没有领取资格");
                    }
                    break;
            }
        }
    }

    /**
     * Adds one location-permission refusal to the stored count on every call, then uses the new
     * count to decide the response. The first two refusals, and every refusal on Android 9 (API
     * 28) or lower, only show a toast, and only when isEnable is true. From the third refusal on
     * API 29 and up, a dialog linking to the app's settings page appears when isShowSetting is
     * true. For example, a stored count of 2 on API 30 is saved as 3 and takes the dialog path.
     */
    public static void locationRefuse(Context context, boolean isShowSetting, boolean isEnable) {
        int refuseCount = SPUtils.getInt(CommonParams.LOCATION_REFUSE_COUNT, 0);
        SPUtils.putInt(CommonParams.LOCATION_REFUSE_COUNT, refuseCount + 1);

        if (refuseCount + 1 <= 2 || Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (isEnable) {
                T.showShort("权限已拒绝");
            }
        } else {
            if (isShowSetting) {
                new DialogBuilder(context)
                        .sureText("去开启")
                        .cancelText("取消")
                        .message("请点击权限开启位置信息权限以获取位置信息")
                        .setSureOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The action string is the system's app-details settings action.
                                // The package: URI selects this app's own page, where the user can
                                // grant the location permission.
                                Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                localIntent.setData(Uri.parse("package:" + context.getPackageName()));
                                context.startActivity(localIntent);
                            }
                        })
                        .build()
                        .show();
            }
        }
    }

    public static SpannableStringBuilder getPrivacyContent(Context context) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("\u3000\u3000请您务必审慎阅读、充分理解"
        ).append(getUserLink(context)
        ).append("和"
        ).append(getPrivacyLink(context)
        ).append(":\n"
        ).append("\u3000\u30001.为了缓存相关文件，我们会申请存储权限。您有权拒绝，但这将导致您无法使用相关特定功能。"
        ).append("\n"
        ).append("\u3000\u30002.为了向您提供更好的服务，我们收集唯一设备识别码（IMEI/Mac/android ID/IDFA/OPENUDID/GUID、SIM 卡 IMSI 信息）以提供统计分析服务,"
        ).append("分析产品在不同终端设备上的表现，进一步优化产品内容。"
        ).append("\n"
        ).append("\u3000\u30003.为了基于您的所在位置推荐附近门店及服务，我们可能会申请位置权限。"
        ).append("\n"
        ).append("\u3000\u30004.为了更好的使用快捷登录及地图功能，我们会获取设备的安装列表。"
        ).append("\n"
        ).append("\u3000\u3000如您同意，请点击“同意”开始接受我们的服务。"
        );
        return style;
    }

    /**
     * Returns the red, non-underlined, clickable service-agreement label, which opens the protocol
     * screen with the key "registration_protocol". updateDrawState is overridden without calling
     * super, which also skips ClickableSpan's default link colour, so the red comes only from the
     * ForegroundColorSpan.
     */
    public static SpannableString getUserLink(Context context) {
        String userClick = "《服务协议》";
        SpannableString ss = new SpannableString(userClick);
        ss.setSpan(new ForegroundColorSpan(Color.RED), 0, userClick.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                RegistrationProtocolActivity.start(context, "registration_protocol");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, userClick.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Built the same way as getUserLink, for the privacy-policy label; it opens the key
     * "privacy_protocol". Both spans cover the whole label.
     */
    public static SpannableString getPrivacyLink(Context context) {
        String userClick = "《隐私政策》";
        SpannableString ss = new SpannableString(userClick);
        ss.setSpan(new ForegroundColorSpan(Color.RED), 0, userClick.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                RegistrationProtocolActivity.start(context, "privacy_protocol");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, userClick.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Shows a full-screen, bottom-aligned dialog that lists phone numbers. Tapping a number opens
     * the dialer with it prefilled, and the cancel view only dismisses the dialog. ACTION_DIAL
     * only fills in the number and needs no call permission. An exception while building or
     * showing the dialog is printed and swallowed.
     */
    public static void showPhoneDialog(AppCompatActivity activity, List<String> phoneList) {
        try {
            CustomDialog.build(activity, R.layout.dialog_call_contract_service,
                    new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            //初始化绑定的组件
                            RecyclerView mRecyclerView = v.findViewById(R.id.recyclerview);
                            AppCompatTextView mTvCancel = v.findViewById(R.id.mTvCancel);

                            // Each clicked item is cast to String, so phoneList must hold the
                            // numbers as plain strings. The list is handed to the adapter only
                            // after the adapter and layout manager are attached.
                            ServicePhoneAdapter phoneAdapter = new ServicePhoneAdapter();
                            phoneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The dialog is dismissed before the dialer starts, so it is
                                    // gone when the user comes back.
                                    dialog.doDismiss();
                                    String contractPhone = (String) adapter.getItem(position);
                                    Intent localIntent = new Intent(Intent.ACTION_DIAL);
                                    localIntent.setData(Uri.parse("tel:" + contractPhone));
                                    Objects.requireNonNull(activity).startActivity(localIntent);
                                }
                            });
                            mRecyclerView.setAdapter(phoneAdapter);

                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                            mRecyclerView.setItemAnimator(null);
                            mRecyclerView.setLayoutManager(linearLayoutManager);
                            phoneAdapter.setNewData(phoneList);

                            mTvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.doDismiss();
                                }
                            });
                        }
                    })
                    .setAlign(BaseDialog.ALIGN.BOTTOM)
                    .setFullScreen(true)
                    .setCancelable(true)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
