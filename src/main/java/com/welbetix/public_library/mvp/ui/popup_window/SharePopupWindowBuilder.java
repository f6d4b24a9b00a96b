/*
 * Builds a full-screen share popup from an inflated layout and sends WeChat share requests through
 * the WeChat open SDK. The setters store the share model, an optional override for the moments tap
 * and the save-QR flag. Build reads the model once to fill the header, then wires taps that read
 * the model again when clicked. WeChat taps go to performShare for web pages or
 * performShareMiniProgramObject for mini programs, and both turn the model into a WXMediaMessage
 * whose thumbnail is chosen by the same precedence. The static helpers scale, pad and resize
 * bitmaps for those thumbnails.
 */
package com.welbetix.public_library.mvp.ui.popup_window;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbetix.public_library.R;
import com.welbetix.public_library.mvp.data.bean.ShareModel;
import com.welbetix.public_library.mvp.utils.QRUtil;
import com.example.mvplibrary.popup.popup_window.CommonPopupWindow;
import com.example.mvplibrary.popup.popup_window.CommonUtil;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.image_utils.FileManipulationUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SharePopupWindowBuilder {
    private View layout;
    private Activity mActivity;
    private ShareModel mShareModel;
    /**
     * When set, this replaces the built-in moments share on the moments tap.
     */
    private View.OnClickListener mWechatCircleOnClickListener;
    //保存二维码，默认不显示
    private boolean isShowSaveQrButton = false;
    //是否可以分享微信小程序
    private boolean isShareWXMiniProgramObject = false;

    public SharePopupWindowBuilder(Activity activity, View contentView, boolean isShareWXMiniProgramObject) {
        this.isShareWXMiniProgramObject = isShareWXMiniProgramObject;
        mActivity = activity;
        layout = contentView;
    }

    public SharePopupWindowBuilder(Activity activity, boolean isShareWXMiniProgramObject) {
        this(activity, LayoutInflater.from(activity).inflate(R.layout.popup_window_share, null),
                isShareWXMiniProgramObject);
    }

    public SharePopupWindowBuilder setWechatCircleOnClickListener(View.OnClickListener wechatCircleOnClickListener) {
        this.mWechatCircleOnClickListener = wechatCircleOnClickListener;
        return this;
    }

    public SharePopupWindowBuilder setShareModel(ShareModel shareModel) {
        this.mShareModel = shareModel;
        return this;
    }

    public SharePopupWindowBuilder setShowSaveQrButton(boolean showSaveQrButton) {
        isShowSaveQrButton = showSaveQrButton;
        return this;
    }

    public CommonPopupWindow build() {

        CommonUtil.measureWidthAndHeight(layout);

        final CommonPopupWindow mCommonPopupWindow = new CommonPopupWindow.Builder(mActivity)
                .setView(layout)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setViewOnclickListener(null)
                .create();

        RelativeLayout rlShare = layout.findViewById(R.id.rl_share);
        TextView tvEstimatedCommission = layout.findViewById(R.id.tv_share_estimated_commission);
        LinearLayout llShareWechat = layout.findViewById(R.id.ll_share_wechat);
        LinearLayout llShareWechatCircle = layout.findViewById(R.id.ll_share_wechat_circle);
        LinearLayout llShareQq = layout.findViewById(R.id.ll_share_qq);
        LinearLayout llShareQzone = layout.findViewById(R.id.ll_share_qzone);
        LinearLayout llSaveQrImg = layout.findViewById(R.id.ll_save_qr_img);
        TextView tvShareCancel = layout.findViewById(R.id.tv_share_cancel);
        LinearLayout llShareDistribution = layout.findViewById(R.id.ll_share_distribution);
        TextView tvShareTitle = layout.findViewById(R.id.tv_share_title);
        LinearLayout llShareTitle = layout.findViewById(R.id.ll_share_title);

        // Distribution mode needs a non-null model with its flag set. It hides the plain title and
        // shows the commission line only when a commission string is present.
        if (null != mShareModel && mShareModel.isDistributionTipText()) {
            llShareDistribution.setVisibility(View.VISIBLE);
            llShareTitle.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(mShareModel.getCommission())) {
                tvEstimatedCommission.setVisibility(View.VISIBLE);

                // The commission line is built from the localized label, the currency symbol
                // padded with spaces, and the commission value.
                ViewSetTextUtils.setTextViewText(tvEstimatedCommission, mActivity.getString(R.string.estimated_commission), " " + mActivity.getString(R.string.rmb_symbol) + " ", mShareModel.getCommission());
            } else {
                tvEstimatedCommission.setVisibility(View.GONE);
            }
        } else {
            llShareDistribution.setVisibility(View.GONE);
            llShareTitle.setVisibility(View.VISIBLE);

            // A null model or an empty popup title falls back to the share_to string.
            String popupWindowTitle = mShareModel == null || TextUtils.isEmpty(mShareModel.getPopupWindowTitle()) ?
                    mActivity.getString(R.string.share_to) :
                    mShareModel.getPopupWindowTitle();

            ViewSetTextUtils.setTextViewText(tvShareTitle, popupWindowTitle);
        }

        // The header is filled from the model at build time, but the share and save taps read the
        // model when clicked. A model set after build therefore changes what is shared but not the
        // header. Tapping rl_share dismisses the popup.
        rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommonPopupWindow.dismiss();
            }
        });
        llShareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mini-program flag is fixed at construction. When it is true, the chat tap
                // shares a mini program instead of a web page.
                if (isShareWXMiniProgramObject) {
                    //微信小程序
                    performShareMiniProgramObject();
                } else {
                    performShare(0);
                }
            }
        });
        llShareWechatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A caller-supplied listener replaces the moments share entirely. Neither path
                // here dismisses the popup.
                if (mWechatCircleOnClickListener != null) {
                    mWechatCircleOnClickListener.onClick(v);
                } else {
                    performShare(1);
                }
            }
        });
        llShareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        llShareQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The save button is shown and wired only when the flag is enabled before build; changing
        // the flag later has no effect on a built popup.
        if (isShowSaveQrButton) {
            llSaveQrImg.setVisibility(View.VISIBLE);
            llSaveQrImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mShareModel != null && !TextUtils.isEmpty(mShareModel.getShareUrl())) {
                        // Encodes the share URL as an 800 by 800 black-on-white QR bitmap and
                        // saves it to the gallery, and an empty returned URI is reported as a
                        // failure. A missing model or empty URL shows the invalid-content toast
                        // instead.
                        Bitmap qrBitmap = QRUtil.createQRCodeBitmap(mShareModel.getShareUrl(), 800, 800, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
                        String fileUri = FileManipulationUtils.saveBtitmapToGallery(mActivity.getApplicationContext(), qrBitmap);
                        if (!TextUtils.isEmpty(fileUri)) {
                            T.showShort(mActivity.getString(R.string.save_success));
                        } else {
                            T.showShort(mActivity.getString(R.string.save_fail));
                        }

                    } else {
                        T.showShort(mActivity.getString(R.string.share_content_invalid));
                    }

                }
            });
        } else {
            llSaveQrImg.setVisibility(View.GONE);
        }
        tvShareCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommonPopupWindow.dismiss();
            }
        });

        return mCommonPopupWindow;
    }

    /**
     * Shares the model as a web page to the given WeChat scene. For WXSceneSession, the title is
     * cut to its first 60 characters and the description to 120, so a 75-character title keeps
     * characters 0 to 59. Any other scene sends only the moments text, cut to 120, as the title.
     * Null or empty strings pass through unchanged.
     */
    protected void performShare(final int scene) {
        if (mShareModel == null) {
            T.showShort("请先设置分享内容");
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");

        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = mShareModel.getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(webPage);

        if (scene == SendMessageToWX.Req.WXSceneSession) {


            String shareTitle = mShareModel.getShareTitle();
            if (!TextUtils.isEmpty(shareTitle) && shareTitle.length() > 60) {
                shareTitle = shareTitle.substring(0, 60);
            }
            String shareDescription = mShareModel.getDescription();
            if (!TextUtils.isEmpty(shareDescription) && shareDescription.length() > 120) {
                shareDescription = shareDescription.substring(0, 120);
            }
            msg.title = shareTitle;
            msg.description = shareDescription;
        } else {
            String shareWechatMoments = mShareModel.getShareWechatMoments();
            if (!TextUtils.isEmpty(shareWechatMoments) && shareWechatMoments.length() > 120) {
                shareWechatMoments = shareWechatMoments.substring(0, 120);
            }
            //朋友圈只显示title,将朋友圈标题传递过去
            msg.title = shareWechatMoments;
        }

        // Thumbnail precedence: ready-made bytes are used as they are. Otherwise an image file is
        // decoded and scaled to 300 by 240, then a supplied bitmap is tried, then the app logo.
        // The chosen bitmap is compressed as JPEG at quality 50.
        if (null != mShareModel.getThumbBmpByte()) {
            msg.thumbData = mShareModel.getThumbBmpByte();
        } else {
            Bitmap shareImgBitmap;
            if (!TextUtils.isEmpty(mShareModel.getImgFilePath())) {
                // If the file cannot be decoded, the thumbnail helper returns null and the
                // compress call below throws. The catch only logs, so the request is still sent
                // without thumbData.
                Bitmap bitmap = BitmapFactory.decodeFile(mShareModel.getImgFilePath());
                shareImgBitmap = createBitmapThumbnail(bitmap, true);
            } else if (null != mShareModel.getThumbBmp()) {
                shareImgBitmap = mShareModel.getThumbBmp();
            } else {
                shareImgBitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.icon_logo_square);
            }

            try {
                ByteArrayOutputStream baosIcon = new ByteArrayOutputStream();
                shareImgBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baosIcon);
                msg.thumbData = baosIcon.toByteArray();
                baosIcon.close();
            } catch (Exception e) {
                Log.e("MicroMsg.SDK.WXMediaMessage", "setThumbImage exception:" + e.getMessage());
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // This is a fixed transaction tag, while the mini-program path makes each tag unique with
        // a timestamp.
        req.transaction = "apk_share";
        req.message = msg;
        req.scene = scene;
        req.userOpenId = "YOUR_WX_APP_ID";
        api.sendReq(req);
    }

    /**
     * 分享微信小程序
     */
    protected void performShareMiniProgramObject() {
        // Shares the model as a mini-program card, always to the chat scene. Title and description
        // get the same 60 and 120 character cuts as in performShare. The thumbnail follows the
        // same precedence and is then padded and size-checked before compression.
        if (mShareModel == null) {
            T.showShort("请先设置分享内容");
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");

        //微信小程序
        WXMiniProgramObject wxMiniProgram = new WXMiniProgramObject();
        wxMiniProgram.webpageUrl = mShareModel.getShareUrl();
        wxMiniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        //指定微信小程序的账户
        wxMiniProgram.userName = "YOUR_WX_MINI_PROGRAM_ORIGINAL_ID";
        wxMiniProgram.path = mShareModel.getPath();

        WXMediaMessage msg = new WXMediaMessage(wxMiniProgram);

        String shareTitle = mShareModel.getShareTitle();
        String shareDescription = mShareModel.getDescription();
        if (!TextUtils.isEmpty(shareTitle) && shareTitle.length() > 60) {
            shareTitle = shareTitle.substring(0, 60);
        }
        if (!TextUtils.isEmpty(shareDescription) && shareDescription.length() > 120) {
            shareDescription = shareDescription.substring(0, 120);
        }

        //设置显示
        msg.title = shareTitle;
        msg.description = shareDescription;

        if (null != mShareModel.getThumbBmpByte()) {
            msg.thumbData = mShareModel.getThumbBmpByte();
        } else {
            Bitmap shareImgBitmap;
            if (!TextUtils.isEmpty(mShareModel.getImgFilePath())) {
                Bitmap bitmap = BitmapFactory.decodeFile(mShareModel.getImgFilePath());
                shareImgBitmap = createBitmapThumbnail(bitmap, true);
            } else if (null != mShareModel.getThumbBmp()) {
                shareImgBitmap = mShareModel.getThumbBmp();
            } else {
                shareImgBitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.icon_logo_square);
            }

            try {
                //分享微信小程序必须是 5:4 比例的图片
                shareImgBitmap = drawWXMiniBitmap(shareImgBitmap, shareImgBitmap.getHeight() * 5 / 4, shareImgBitmap.getHeight());

                //先裁剪大小，大小不能大于 128k，否则分享就失败
                int outByteCount = shareImgBitmap.getRowBytes() * shareImgBitmap.getHeight();
                if (outByteCount > 128 * 1024) {//大于 128k
                    Bitmap minImg = resizeBitmap(shareImgBitmap, 300, 240);
                    shareImgBitmap = minImg;
                }

                ByteArrayOutputStream baosIcon = new ByteArrayOutputStream();
                // Compressed at JPEG quality 100 here, not 50 as in performShare.
                shareImgBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baosIcon);
                msg.thumbData = baosIcon.toByteArray();
                baosIcon.close();
            } catch (Exception e) {
                Log.e("MicroMsg.SDK.WXMediaMessage", "setThumbImage exception:" + e.getMessage());
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        // 目前只支持会话
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    //生成缩略图
    private Bitmap createBitmapThumbnail(Bitmap bitmap, boolean needRecycler) {
        int THUMB_SIZE_WIDTH = 300;
        int THUMB_SIZE_HEIGHT = 240;

        if (null == bitmap) {
            L.i("图片为空");
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = THUMB_SIZE_WIDTH;
        int newHeight = THUMB_SIZE_HEIGHT;

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

        if (needRecycler) {
            bitmap.recycle();
        }

        return newBitmap;
    }

    private String buildTransaction(final String type) {
        // Appends the current epoch milliseconds to the type, giving "miniProgram" followed by the
        // millisecond count; a null type gives the bare count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 根据路径读取图片文件,并进行缩放
     *
     * @param filePath 本地图片路径
     * @param width    宽
     * @param height   高
     * @return 返回缩放后的图片
     */
    public static Bitmap zoomImg(String filePath, int width, int height) {
        // Returns null when the file is missing or cannot be decoded as an image.
        Bitmap originBitmap = BitmapFactory.decodeFile(filePath);
        if (originBitmap != null) {
            return zoomImg(originBitmap, width, height);
        } else {
            return null;
        }
    }

    /**
     * 从asset文件夹读取图片,并进行缩放
     *
     * @param assetFileName 图片名
     * @param width         宽
     * @param height        高
     * @return 返回缩放后的图片
     */
    public static Bitmap zoomImg(Context context, String assetFileName, int width, int height) {
        // Try-with-resources closes the asset stream on every path. A missing asset or a read
        // error prints the stack trace and yields null, and so does undecodable data.
        try (InputStream is = context.getAssets().open(assetFileName)) {
            Bitmap originBitmap = BitmapFactory.decodeStream(is);
            if (originBitmap != null) {
                return zoomImg(originBitmap, width, height);
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 对bitmap进行缩放
     */
    public static Bitmap zoomImg(Bitmap origin, int newWidth, int newHeight) {
        // Scales each axis on its own, so the result is exactly newWidth by newHeight and may be
        // stretched; for example, 400 by 200 to 100 by 100 scales by 0.25 and 0.5. origin must be
        // non-null.
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }

    /**
     * 绘制 5:4 比例的图片
     */
    public static Bitmap drawWXMiniBitmap(Bitmap central_mBitmap, int width, int height) {
        // The output is width by height ARGB_8888 filled white, with the source drawn at its own
        // size and centred. Integer halving puts any odd remainder on the right or bottom, and a
        // source larger than the canvas is clipped on both sides.
        Bitmap outBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas cas = new Canvas(outBitmap); // 创建画布
        Paint pt = new Paint(); // 创建画笔

        cas.drawColor(Color.WHITE);
        cas.drawBitmap(outBitmap, 0, 0, pt); // 在 0，0 坐标画入画布自身的位图

        int central_mBitmap_width = central_mBitmap.getWidth();
        int central_mBitmap_height = central_mBitmap.getHeight();
        cas.drawBitmap(central_mBitmap, (width - central_mBitmap_width) / 2, (height - central_mBitmap_height) / 2, pt); // 居中画入原图
        cas.save(); // 保存图层
        cas.restore();// 恢复

        return outBitmap;
    }

    /**
     * 将图片缩放到指定宽高
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int w, int h) {
        // Uses the same per-axis scaling as zoomImg, giving exactly w by h whatever the source
        // aspect ratio.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float scaleWidth = ((float) w) / width;
        float scaleHeight = ((float) h) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

        return newBitmap;
    }

}
