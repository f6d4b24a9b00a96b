/*
 * Binds BannerModel items into a banner built for previewing, with three kinds of page chosen by
 * viewType: 1 shows a zoomable PhotoView image, 2 an inline video player, and any other value a
 * plain image. The type flows from the data through getItemViewType to onCreateHolder, which picks
 * the layout, and then to onBindView, which casts the holder to match. Video players are kept in a
 * position-keyed map that getVideoPlayer reads. All user gestures go to one ClickCallBack: long
 * presses on zoomable images pass the image URL, and taps on a video's preview image pass nothing.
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
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.image_utils.imgSelected.PhotoView;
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

public class BannerMultipleTypesPreAdapter extends BannerAdapter<BannerModel, RecyclerView.ViewHolder> {
    /**
     * Only the video branch of onBindView fills this. Rebinding a position replaces its player,
     * and image pages never get an entry.
     */
    private Map<Integer, StandardGSYVideoPlayer> maps = new LinkedHashMap<>();
    private Context context;
    /**
     * Returns null for positions not yet bound as video pages, so callers must check the result
     * before using it.
     */
    public StandardGSYVideoPlayer getVideoPlayer(int position) {
        return maps.get(position);
    }

    public BannerMultipleTypesPreAdapter( Context context, List<BannerModel> mDatas) {
        super(mDatas);
        this.context = context;
    }

    /**
     * Optional. It is checked for null when each gesture happens, so it can be set or replaced
     * after pages are bound.
     */
    private ClickCallBack clickCallBack;

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                // The image in banner_img_pre must be a PhotoView, because onBindView casts it to
                // one. Unknown view types get banner_img_common, which onBindView binds as a plain
                // image.
                return new BannerImageHolder(BannerUtils.getView(parent, R.layout.banner_img_pre));
            case 2:
                return new BannerVideoHolder(BannerUtils.getView(parent, R.layout.banner_video));
            default:
                return new BannerImageHolder(BannerUtils.getView(parent, R.layout.banner_img_common));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getRealPosition maps the banner's adapter position to an index into the data list, so
        // the type always comes from that page's own BannerModel.
        return getData(getRealPosition(position)).viewType;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerModel data, int position, int size) {
        switch (holder.getItemViewType()){
            case 1:
                // This branch only works with holders from onCreateHolder's type-1 layout. A
                // holder from any other layout would fail the PhotoView cast below.
                BannerImageHolder holder1 = (BannerImageHolder) holder;
                ImageView v = holder1.imageView;

                PhotoView photoView = (PhotoView) v;
                // The PhotoView is set up on every bind rather than once at creation, so a
                // recycled holder gets the same setup again for its new item.
                photoView.enable();
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                GlideImgManager.glideLoader(holder.itemView.getContext(), data.getUrl(), photoView);
                // The listener captures this bind's data, so a reused holder reports the URL of
                // its most recent item.
                photoView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (clickCallBack != null) {
                            clickCallBack.longClick(data.getUrl());
                        }
                        // Returning false reports the long press as not consumed, so the view's
                        // other touch handling can still run.
                        return false;
                    }
                });
                break;
            case 2:
                final BannerVideoHolder holder2 = (BannerVideoHolder) holder;
                // The cast requires the player's parent to be a FrameLayout. The height becomes
                // the screen width, for example 1080 px on a 1080 px wide screen.
                ViewGroup.LayoutParams lp = holder2.player.getLayoutParams();
                ((FrameLayout.LayoutParams) lp).height = ScreenUtils.getScreenWidth(holder2.player.getContext());


                // Lets getVideoPlayer reach this player later. A second bind at the same position
                // overwrites the entry.
                maps.put(position, holder2.player);

                holder2.player.getTitleTextView().setVisibility(View.GONE);
                holder2.player.getBackButton().setVisibility(View.GONE);

                // 预览图
                ImageView preview = new ImageView(context);
                preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The preview image comes from getDoubleurl, while the video source given to the
                // builder is getUrl.
                Glide.with(holder2.itemView).load(data.getDoubleurl()).into(preview);

                // The tap listener is attached only if the player is idle at bind time. If it is
                // playing, the preview gets no listener.
                if (!holder2.player.isInPlayingState()) {
                    preview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickCallBack != null) {
                                clickCallBack.onClick();
                            }
                        }
                    });
                }

                holder2.player.setThumbImageView(preview);
                GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                // setNeedLockFull appears twice, and the later value, true, is the one in place
                // when build applies the options to the player.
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
                // Overrides the player's default fullscreen handling, so a press opens fullscreen
                // through startWindowFullscreen with this adapter's context.
                holder2.player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder2.player.startWindowFullscreen(context, true, true);
                    }
                });
                break;
            // Types other than 1 and 2 come from banner_img_common, so the image is just loaded,
            // with no PhotoView setup and no long-press listener.
            default:
                GlideImgManager.glideLoader(holder.itemView.getContext(), data.getUrl(), ((BannerImageHolder) holder).imageView);
                break;
        }
    }

    /**
     * Implemented by the banner's owner: longClick receives the URL of a long-pressed zoomable
     * image, and onClick fires when a video's preview image is tapped.
     */
    public interface ClickCallBack {
        void longClick(String url);

        void onClick();
    }
}
