/*
 * Holds everything one share action needs: the texts for the popup and the share, a commission
 * string, the web URL, the mini-program path, a local image path and a thumbnail. It has no logic,
 * only accessor pairs. Unlike most beans in this package, it does not implement Serializable.
 */
package com.welbetix.public_library.mvp.data.bean;

import android.graphics.Bitmap;

/**
 * 分享内容
 */
public class ShareModel {

    private String popupWindowTitle;     // 分享弹窗标题
    private boolean distributionTipText; // 是否显示分销提示语
    /**
     * Main title of the shared card. shareWechatMoments carries a separate title for the moments
     * feed.
     */
    private String shareTitle;
    private String description;
    private String shareWechatMoments;   // 朋友圈标题
    private String commission;           // 佣金
    /**
     * Web page link that the share opens.
     */
    private String shareUrl;
    private String path;                 // 小程序页面路径
    private String imgFilePath;          // 分享图片本地路径
    /**
     * In-memory thumbnail. PictureUtils.bmpToByteArray can turn such a Bitmap into JPEG bytes.
     */
    private Bitmap thumbBmp;
    /**
     * Thumbnail as encoded bytes, kept apart from thumbBmp. This class offers only a getter for
     * it.
     */
    private byte[] thumbBmpByte;

    public String getPopupWindowTitle() {
        return popupWindowTitle;
    }

    public void setPopupWindowTitle(String popupWindowTitle) {
        this.popupWindowTitle = popupWindowTitle;
    }

    public boolean isDistributionTipText() {
        return distributionTipText;
    }

    public void setDistributionTipText(boolean distributionTipText) {
        this.distributionTipText = distributionTipText;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShareWechatMoments() {
        return shareWechatMoments;
    }

    public void setShareWechatMoments(String shareWechatMoments) {
        this.shareWechatMoments = shareWechatMoments;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getImgFilePath() {
        return imgFilePath;
    }

    public void setImgFilePath(String imgFilePath) {
        this.imgFilePath = imgFilePath;
    }

    public Bitmap getThumbBmp() {
        return thumbBmp;
    }

    public void setThumbBmp(Bitmap thumbBmp) {
        this.thumbBmp = thumbBmp;
    }

    public byte[] getThumbBmpByte() {
        return thumbBmpByte;
    }
}
