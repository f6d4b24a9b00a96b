/*
 * Builds a ShareModel for a share popup from the given texts and links. When an image URL is
 * given, it downloads the image through Glide and adds a 120x120 thumbnail for small files. The
 * two shorter overloads fill in empty strings and delegate to the full one. The model is made
 * inside a hand-written Observable and handed to unifiedGetDataRequest with callbacks for
 * subscription, success and error. The subscription callback shows a loading dialog, and the
 * success or error callback dismisses it. A static helper reads a whole file into a byte array.
 */
package com.example.yao12345.mvp.presenter.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.bean.ShareModel;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.system_utils.FileSizeUtil;
import com.example.yao12345.mvp.presenter.contact.ShareParameterContact;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

/**
 * 拼接分享参数
 * presenter层会调用view层的接口，将view层的接口作为参数传递给presenter层，
 * 允许presenter层引用view层的对象，并调用view层的方法
 */

public class ShareOperationParameter extends BasePresenterImpl<ShareParameterContact.view>
        implements ShareParameterContact.presenter {

    public ShareOperationParameter(ShareParameterContact.view view) {
        super(view);
    }

    @Override
    public void splicingParameter(String title, String img_url, String description, String share_wechat_moments, String h5_url,boolean isShowDistributionTip) {
        // Delegates with an empty popup title, so a call with title "A" ends in the full overload
        // with popupWindowTitle "" and commission "".
        splicingParameter("",title,img_url,description,share_wechat_moments,h5_url,isShowDistributionTip);
    }

    @Override
    public void splicingParameter(String popupWindowTitle, String title, String img_url, String description, String share_wechat_moments, String h5_url,boolean isShowDistributionTip) {
        // Delegates with an empty commission string.
        splicingParameter(popupWindowTitle,title,img_url,description,share_wechat_moments,h5_url,"",isShowDistributionTip);
    }

    /**
     *
     * @param popupWindowTitle 分享弹窗标题
     * @param title 分享的标题
     * @param img_url 图片地址
     * @param description 描述
     * @param h5_url 链接
     * @param isShowDistributionTip 是否添加分销提示语
     */
    @Override
    public void splicingParameter(String popupWindowTitle, String title, String img_url, String description, String share_wechat_moments, String h5_url,String commission,boolean isShowDistributionTip) {
        // All work runs in subscribeActual, so nothing is built or downloaded until the observable
        // is subscribed; it emits one model and then completes.
        Observable<ShareModel> observable = new Observable<ShareModel>() {
            @Override
            protected void subscribeActual(Observer<? super ShareModel> observer) {
                ShareModel shareModel = new ShareModel();
                shareModel.setPopupWindowTitle(popupWindowTitle);
                shareModel.setDistributionTipText(isShowDistributionTip);
                shareModel.setShareTitle(title);
                shareModel.setDescription(description);
                shareModel.setShareWechatMoments(share_wechat_moments);
                shareModel.setCommission(commission);
                shareModel.setShareUrl(h5_url);
                // The same h5_url is stored both as the share URL and as the path.
                shareModel.setPath(h5_url);
                // With an empty or null img_url no download happens, and the model is emitted
                // without an image path or thumbnail.
                if (!TextUtils.isEmpty(img_url)) {
                    // downloadOnly with SIZE_ORIGINAL fetches the original image into a cache file
                    // rather than a decoded bitmap.
                    FutureTarget<File> future = Glide.with((Context) mContext)
                            .downloadOnly()
                            .load(img_url)
                            .submit(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL);
                    try {
                        // get() blocks until the download finishes or fails.
                        File cacheFile = future.get();
                        shareModel.setImgFilePath(cacheFile.getAbsolutePath());
                        // size type 3 = MB
                        double cacheFileSize = FileSizeUtil.getFileOrFilesSize(cacheFile.getAbsolutePath(), 3);
                        // Only files under 2 get a thumbnail: a 1.5 MB image is decoded and
                        // scaled, while a 3 MB image keeps only its file path and thumbBmp stays
                        // unset.
                        if (cacheFileSize<2){
                            Bitmap bp = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
                            // Scaled to a fixed 120x120 with filtering, whatever the original
                            // aspect ratio.
                            Bitmap bmp = Bitmap.createScaledBitmap(bp, 120, 120, true);
                            // createScaledBitmap returns the source itself when it is already
                            // 120x120, so recycling is skipped in that case to keep the thumbnail
                            // usable.
                            if (bmp != bp) {
                                bp.recycle();
                            }
                            shareModel.setThumbBmp(bmp);
                        }
                    } catch (ExecutionException e) {
                        // A failed or interrupted download is only logged with a fixed prefix; the
                        // model is still emitted below, without the image fields.
                        L.i("\u5206\u4eab\u56fe\u7247\u9519\u8bef\uff1a"+e.getMessage());
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        L.i("\u5206\u4eab\u56fe\u7247\u9519\u8bef\uff1a"+e.getMessage());
                        e.printStackTrace();
                    }
                }
                observer.onNext(shareModel);
                observer.onComplete();
            }
        };


        Consumer<ShareModel> consumer = new Consumer<ShareModel>() {
            @Override
            public void accept(ShareModel shareModel) throws Exception {
                // Dismisses the loading dialog and delivers the model only while the view is
                // attached; otherwise the result is dropped.
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    view.splicingParameterSuccess(shareModel);
                }
            }
        };

        Consumer<Throwable> error = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.i(throwable.getMessage());
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                }
                // The short toast is shown even when the view is no longer attached.
                T.showShort("\u83b7\u53d6\u5206\u4eab\u56fe\u7247\u5931\u8d25");
            }
        };

        Consumer<Disposable> disposable = new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Registers the subscription with the presenter first, then shows the loading
                // dialog that the success or error callback later dismisses.
                addDisposable(disposable);
                if (isViewAttached()) {
                    view.showLoadingDialog("\u6b63\u5728\u83b7\u53d6\u56fe\u7247\uff0c\u8bf7\u7a0d\u5019...", true);
                }
            }
        };

        // The mapping function passes the model through unchanged.
        unifiedGetDataRequest(observable, new Function<ShareModel, ShareModel>() {
            @Override
            public ShareModel apply(ShareModel shareModel) throws Exception {
                return shareModel;
            }
        }, disposable, consumer, error);
    }

    /**
     * Reads the whole file in 2048-byte chunks into a ByteArrayOutputStream and returns its bytes;
     * an empty file gives an empty array, and any IOException gives null.
     */
    public static byte[] File2Bytes(File file){
        int byte_size = 2048;
        byte[] b = new byte[byte_size];
        try{
            FileInputStream fileInputStream = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(byte_size);
            int length;
            while ((length = fileInputStream.read(b)) != -1){
                bos.write(b, 0, length);
            }
            fileInputStream.close();
            bos.close();
            // The read buffer is replaced by the collected bytes, so a 5000-byte file returns an
            // array of 5000, not 2048.
            b = bos.toByteArray();
        }catch (IOException e){
            e.printStackTrace();
            return null;
        }
        return b;

    }

}
