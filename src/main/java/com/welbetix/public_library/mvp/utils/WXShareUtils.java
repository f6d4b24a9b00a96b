package com.welbetix.public_library.mvp.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares one bitmap as a WeChat image message, with a scaled thumbnail attached.
 */
public class WXShareUtils {

	/**
	 * 聊天界面
	 */
	public static final int WXSceneSession  = 0;
	/**
	 * 朋友圈
	 */
	public static final int WXSceneTimeline = 1;
	/**
	 * 收藏
	 */
	public static final int WXSceneSave     = 2;

	/**
	 * 微信分享图片
	 * @param context
	 * @param bitmap
	 * @param WXScene
	 */
	public static void SharePicture(Context context, Bitmap bitmap,int WXScene) {

		IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), "YOUR_WECHAT_APP_ID");
		// 初始化一个WXImageObject对象
		WXImageObject imgObj = new WXImageObject(bitmap);

		// 用WXImageObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;

		// 设置缩略图
		int[]  wh           = PictureUtils.BitmapProportionWH(bitmap.getWidth(), bitmap.getHeight());
		// The thumbnail must be scaled before the recycle below, because a recycled bitmap can no
		// longer be read.
		Bitmap thumbBmp     = Bitmap.createScaledBitmap(bitmap, wh[0], wh[1], true);
		// The caller's bitmap is recycled here, so callers must not use it after this call. A bitmap
		// already of the thumbnail's size is the thumbnail itself and is kept for it.
		if (thumbBmp != bitmap) {
			bitmap.recycle();
		}
		msg.thumbData = PictureUtils.bmpToByteArray(thumbBmp, true);

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The request id is the current time in milliseconds, so two shares in the same
		// millisecond get the same id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// Expected to be one of the three scene constants above.
		req.scene = WXScene;
		api.sendReq(req);
	}
}
