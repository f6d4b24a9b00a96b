/*
 * Binds a list of BannerModel items into a banner, choosing each page's kind from the item's
 * viewType: 2 gives an inline video page, and 1 or any other value gives an image page.
 * getItemViewType reads the type from the data, onCreateHolder inflates the matching layout, and
 * onBindView casts the holder to the same kind and fills it. Each bound video player is stored in
 * a position-keyed map, so callers can reach it later through getVideoPlayer. Taps on a video's
 * preview image go to the VideoClickCallBack, if one is set.
 */
package com.welbetix.public_library.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welbetix.public_library.R;
import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.example.mvplibrary.adapter.BannerImageHolder;
import com.example.mvplibrary.adapter.BannerVideoHolder;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BannerMultipleTypesAdapter extends BannerAdapter<BannerModel, RecyclerView.ViewHolder> {
    /**
     * Only onBindView fills this, and only for video pages. A later bind at the same position
     * replaces the earlier player, so there is at most one entry per position and none for image
     * pages.
     */
    private Map<Integer, StandardGSYVideoPlayer> maps = new LinkedHashMap<>();
    private Context context;
    /**
     * Returns null for any position that has not been bound as a video page, so callers must check
     * the result before controlling playback.
     */
    public StandardGSYVideoPlayer getVideoPlayer(int position) {
        return maps.get(position);
    }

    public BannerMultipleTypesAdapter( Context context, List<BannerModel> mDatas) {
        super(mDatas);
        this.context = context;
    }

    /**
     * Optional and may stay null, in which case preview taps do nothing. It is read when the tap
     * happens, so setting it after binding still takes effect.
     */
    private VideoClickCallBack videoClickCallBack;

    public void setVideoClickCallBack(VideoClickCallBack videoClickCallBack) {
        this.videoClickCallBack = videoClickCallBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The holder class here must match what onBindView casts to: type 2 gets a
        // BannerVideoHolder and every other type a BannerImageHolder.
        switch (viewType) {
            case 1:
                return new BannerImageHolder(BannerUtils.getView(parent, R.layout.banner_img_common));
            case 2:
                return new BannerVideoHolder(BannerUtils.getView(parent, R.layout.banner_video));
            default:
                return new BannerImageHolder(BannerUtils.getView(parent, R.layout.banner_img_common));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getRealPosition turns the banner's adapter position into an index into the data list, so
        // each page takes its type from its own BannerModel.
        return getData(getRealPosition(position)).viewType;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerModel data, int position, int size) {
        switch (holder.getItemViewType()){
            case 1:
            // Unknown types share the type-1 branch, matching onCreateHolder, which also gives
            // them an image holder.
            default:
                BannerImageHolder holder1 = (BannerImageHolder) holder;

                // The cast requires the image's parent to be a FrameLayout. Setting the height to
                // the screen width makes the page as tall as the screen is wide, for example 1080
                // px on a 1080 px wide screen.
                ViewGroup.LayoutParams layoutParams = holder1.imageView.getLayoutParams();
                ((FrameLayout.LayoutParams) layoutParams).height = ScreenUtils.getScreenWidth(holder1.imageView.getContext());

                Glide.with(holder.itemView).load(data.getUrl()).into(holder1.imageView);
                break;
            case 2:
                final BannerVideoHolder holder2 = (BannerVideoHolder) holder;
                ViewGroup.LayoutParams lp = holder2.player.getLayoutParams();
                ((FrameLayout.LayoutParams) lp).height = ScreenUtils.getScreenWidth(holder2.player.getContext());


                // Stores the player under this position so getVideoPlayer can find it. Rebinding
                // the same position overwrites the entry.
                maps.put(position, holder2.player);

                holder2.player.getTitleTextView().setVisibility(View.GONE);
                holder2.player.getBackButton().setVisibility(View.GONE);

                // 预览图
                ImageView preview = new ImageView(context);
                preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The still preview is loaded from getDoubleurl, while the player below is given
                // getUrl as its video source.
                Glide.with(holder2.itemView).load(data.getDoubleurl()).into(preview);

                // The tap listener is added only when the player is idle at bind time. A page
                // bound while its player is playing gets a preview with no listener.
                if (!holder2.player.isInPlayingState()) {
                    preview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (videoClickCallBack != null) {
                                videoClickCallBack.onClick();
                            }
                        }
                    });
                }

                holder2.player.setThumbImageView(preview);
                GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                // setNeedLockFull is called twice, and the later value, true, is the one in place
                // when build applies these options to this holder's player.
                gsyVideoOption.setThumbImageView(preview)
                        .setIsTouchWiget(true)
                        .setRotateViewAuto(false)
                        .setNeedLockFull(false)
                        .setAutoFullWithSize(false)
                        .setShowFullAnimation(false)
                        .setNeedLockFull(true)
                        .setUrl(data.getUrl())
                        .setCacheWithPlay(true)
                        .setVideoAllCallBack(new GSYSampleCallBack() {
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                            }

                            @Override
                            public void onQuitFullscreen(String url, Object... objects) {
                                super.onQuitFullscreen(url, objects);
                            }
                        })
                        .setLockClickListener(new LockClickListener() {
                            @Override
                            public void onClick(View view, boolean lock) {
                            }
                        })
                        .build(holder2.player);
                // Replaces the player's own fullscreen button handler, so a press opens fullscreen
                // through startWindowFullscreen using this adapter's context.
                holder2.player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder2.player.startWindowFullscreen(context, true, true);
                    }
                });
                break;
        }
    }


    /**
     * Implemented by the banner's owner to react when the user taps a video page's preview image.
     */
    public interface VideoClickCallBack {
        void onClick();
    }
}
