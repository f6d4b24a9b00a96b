/*
 * A plain RecyclerView adapter over its own list of GoodsModel, using the same item_cart_inside
 * layout but binding only the selection checkbox and the delete and collect actions. Data arrives
 * through setNewData, which swaps the list and redraws every row. Taps report the holder's current
 * adapter position to the InterfaceSlide set through setInterface. Delete also removes the row
 * from the list itself and animates the removal.
 */
package com.example.yao12345.mvp.ui.adapter.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.view.layout.NestRelativeLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

import java.util.ArrayList;
import java.util.List;

public class SlideAdapter extends RecyclerView.Adapter<SlideAdapter.SlideViewHolder> {

    InterfaceSlide mInterfaceSlide;

    public void setInterface(InterfaceSlide mInterfaceSlide) {
        this.mInterfaceSlide = mInterfaceSlide;
    }

    /**
     * Starts empty so getItemCount works before any data is set.
     */
    private List<GoodsModel> mList = new ArrayList<>();

    /**
     * A null list becomes a new empty list. Any other list is used as given, without a copy or a
     * type check, so its elements must be GoodsModel.
     */
    public void setNewData(List list) {
        this.mList = list == null ? new ArrayList<GoodsModel>() : list;
        notifyDataSetChanged();
    }

    /**
     * The context argument is not stored; inflation uses the parent's context.
     */
    public SlideAdapter(Context context) {
    }


    @Override
    public SlideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cart_inside, parent, false);
        return new SlideViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SlideViewHolder holder, final int position) {
        // The checkbox state is restored from the model on every bind, since a recycled view may
        // still show another item's state.
        GoodsModel itemData = mList.get(position);
        holder.cb_goods.setChecked(itemData.isSelectGood);
        // This listener is replaced on every bind and reports the position at the time of the click.
        holder.cb_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemData.isSelectGood = holder.cb_goods.isChecked();
                mInterfaceSlide.select(holder.getAdapterPosition());
                notifyDataSetChanged();
            }
        });
        //删除、收藏监听只设置一次，位置在点击时取当前值
        if (!holder.mDeleteTv.hasOnClickListeners()) {
            holder.mDeleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before the row leaves mList, so it sees the index while
                    // the list is unchanged. The three reads return the same index, because the
                    // RecyclerView learns of the removal only at notifyItemRemoved.
                    mInterfaceSlide.delete(holder.getAdapterPosition());
                    mList.remove(holder.getAdapterPosition());
                    notifyItemRemoved(holder.getAdapterPosition());
                }
            });
            holder.mCollectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mInterfaceSlide.collect(holder.getAdapterPosition());
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    private void initView() {
    }

    /**
     * Holds the row's child views, found once per inflated view. onBindViewHolder reads cb_goods,
     * mDeleteTv and mCollectTv.
     */
    public class SlideViewHolder extends BaseViewHolder {
        private TextView mDeleteTv;
        private TextView mCollectTv;
        private CheckBox cb_goods;
        private ConstraintLayout clCarGoodsImg;
        private ImageView imgCarGoods;
        private ImageView imgCarGoodsTag;
        private TextView tvCarGoodsName;
        private TextView tvCompany;
        private LinearLayout llCarGoodsSpecAll;
        private TextView tvCarGoodsSpecText;
        private LinearLayout llCarGoodsSpec;
        private TextView tvCarGoodsSpec;
        private TextView tvCarGoodsPriceText;
        private TextView tvCarGoodsPrice;
        private TextView tvCarGoodsOriginalPrice;
        private TextView tvShixiao;
        private NestRelativeLayout rlRepick;
        private LinearLayout llCarGoodsCount;
        private TextView tvCarGoodsCountReduce;
        private TextView tvCarGoodsCount;
        private TextView tvCarGoodsCountAdd;
        private TextView tvCollect;
        private TextView tvDelete;
        private LinearLayout ll_car_goods_tag;
        private TextView tv_tag1;
        private TextView tv_tag2;

        private SlideViewHolder(View view) {
            super(view);
            mDeleteTv = view.findViewById(R.id.tv_delete);
            mCollectTv = view.findViewById(R.id.tv_collect);
            cb_goods = view.findViewById(R.id.cb_goods);

            clCarGoodsImg = view.findViewById(R.id.cl_car_goods_img);
            imgCarGoods = view.findViewById(R.id.img_car_goods);
            imgCarGoodsTag = view.findViewById(R.id.img_car_goods_tag);
            tvCarGoodsName = view.findViewById(R.id.tv_car_goods_name);
            tvCompany = view.findViewById(R.id.tv_company);
            llCarGoodsSpecAll = view.findViewById(R.id.ll_car_goods_spec_all);
            tvCarGoodsSpecText = view.findViewById(R.id.tv_car_goods_spec_text);
            llCarGoodsSpec = view.findViewById(R.id.ll_car_goods_spec);
            tvCarGoodsSpec = view.findViewById(R.id.tv_car_goods_spec);
            tvCarGoodsPriceText = view.findViewById(R.id.tv_car_goods_price_text);
            tvCarGoodsPrice = view.findViewById(R.id.tv_car_goods_price);
            tvCarGoodsOriginalPrice = view.findViewById(R.id.tv_car_goods_original_price);
            tvShixiao = view.findViewById(R.id.tv_shixiao);
            rlRepick = view.findViewById(R.id.rl_repick);
            llCarGoodsCount = view.findViewById(R.id.ll_car_goods_count);
            tvCarGoodsCountReduce = view.findViewById(R.id.tv_car_goods_count_reduce);
            tvCarGoodsCount = view.findViewById(R.id.tv_car_goods_count);
            tvCarGoodsCountAdd = view.findViewById(R.id.tv_car_goods_count_add);
            tvCollect = view.findViewById(R.id.tv_collect);
            tvDelete = view.findViewById(R.id.tv_delete);

            ll_car_goods_tag = view.findViewById(R.id.ll_car_goods_tag);
            tv_tag1 = view.findViewById(R.id.tv_tag1);
            tv_tag2 = view.findViewById(R.id.tv_tag2);
        }
    }

    /**
     * Positions are adapter positions at the time of the click. The select position is taken
     * the same way.
     */
    interface InterfaceSlide {
        //删除
        void delete(int position);

        //收藏
        void collect(int position);

        //勾选状态改变
        void select(int groupPosition);
    }

}
