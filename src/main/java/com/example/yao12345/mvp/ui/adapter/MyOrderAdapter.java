/*
 * Binds each order in a list to a card whose three action buttons, after-sale link and labels
 * depend on a status fixed when the adapter is built. convert fills the company, piece count,
 * total price and order number. It then switches on that status to pick button texts, colours and
 * visibility. It wires the clicks so that most open a confirmation dialog whose confirm button
 * calls the matching IOrderAdapterOptions method with the row's index. The order's products go
 * into a horizontal nested list, and the callback must be supplied through setIOrderAdapterOptions
 * before any button action runs.
 */
package com.example.yao12345.mvp.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.dialog.DialogBuilder;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.order.OrderListInfo;
import com.example.yao12345.mvp.ui.adapter.order.OrderInsideGoodsAdapter;

/**
 * 我的订单adpter
 */

public class MyOrderAdapter extends BaseQuickAdapter<OrderListInfo, MyOrderAdapter.ViewHolder> {

    /**
     * status picks which switch branch convert uses for every row and cannot change afterwards, so
     * one adapter shows one kind of order list; passing null as data starts the adapter with no
     * rows until data is supplied.
     */
    public MyOrderAdapter(int status) {
        super(R.layout.item_recycler_my_order, null);
        this.status = status;
    }

    /**
     * The callback is read only when a user confirms or taps logistics, never during binding, so
     * it may be set after construction but must be non-null before the first such click.
     */
    public void setIOrderAdapterOptions(IOrderAdapterOptions mIOrderAdapterOptions) {
        this.mIOrderAdapterOptions = mIOrderAdapterOptions;
    }

    /**
     * Status code chosen at construction; values 1 to 5 each have a branch in convert, and any
     * other value leaves the action buttons as the holder already has them.
     */
    int status;
    IOrderAdapterOptions mIOrderAdapterOptions;

    @Override
    protected void convert(ViewHolder holder, OrderListInfo item) {
        // The index is looked up from the item rather than passed in, and every click handler
        // below captures this value, so callbacks get the index as it was at bind time; indexOf
        // compares with equals, so an equal order earlier in the list yields that earlier index.
        final int position = mData.indexOf(item);

        // After-sale link visibility depends only on the order's flag, for every status: "1" shows
        // it, and anything else, including null, hides it.
        if ("1".equals(item.getIs_show_after_sale())) {
            holder.tvOrderStateOption.setVisibility(View.VISIBLE);
        } else {
            holder.tvOrderStateOption.setVisibility(View.GONE);
        }
        switch (status) {
            //待付款
            case 1:
                holder.tvStoreName.setText("" + item.getCompany_name());
                holder.tvGoodsInStore.setText("共" + item.getProduct_num_total() + "件");
                holder.tvPriceOrderItem.setText("" + item.getEnd_price_total());
                holder.nllButton1.setVisibility(View.VISIBLE);
                holder.nllButton2.setVisibility(View.VISIBLE);
                holder.nllButton3.setVisibility(View.VISIBLE);
                // Registers the copy area so the base adapter's item-child click listener receives
                // its taps; every status branch does this.
                holder.addOnClickListener(R.id.nll_copy);

                // Buttons 1 and 2 get grey outline and text, while button 3 gets a red outline
                // with white text as the main action; container border and inner text are coloured
                // separately.
                holder.nllButton1.setBorderColor(mContext.getResources().getColor(R.color.gray_lv2));
                holder.tvButton1.setTextColor(mContext.getResources().getColor(R.color.gray_lv2));
                holder.nllButton2.setBorderColor(mContext.getResources().getColor(R.color.gray_lv2));
                holder.tvButton2.setTextColor(mContext.getResources().getColor(R.color.gray_lv2));
                holder.nllButton3.setBorderColor(mContext.getResources().getColor(R.color.red));
                holder.tvButton3.setTextColor(mContext.getResources().getColor(R.color.white));

                holder.tvButton1.setText("取消订单");
                holder.tvButton2.setText("他人代付");
                holder.tvButton3.setText("去付款");

                // The payment sub-state refines the pending-payment card: "1" keeps all three
                // buttons, while "2" and "3" hide the first two and relabel button 3. Any other
                // value, such as "", matches no branch, so the defaults set just above stand with
                // all three buttons visible. pay_status must be non-null here because equals is
                // called on it.
                if (item.pay_status.equals("1")) {
                    holder.tvButton3.setText("去付款");
                    holder.nllButton2.setVisibility(View.VISIBLE);
                    holder.nllButton1.setVisibility(View.VISIBLE);
                } else if (item.pay_status.equals("2")) {
                    holder.tvButton3.setText("审核中");
                    holder.nllButton2.setVisibility(View.GONE);
                    holder.nllButton1.setVisibility(View.GONE);
                } else if (item.pay_status.equals("3")) {
                    holder.tvButton3.setText("审核不通过");
                    holder.nllButton1.setVisibility(View.GONE);
                    holder.nllButton2.setVisibility(View.GONE);
                }
                // Cancel and pay-by-other follow one pattern: a click shows a confirm dialog, and
                // only its sure button reaches the callback with the captured position.
                holder.nllButton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new DialogBuilder(mContext).title("取消订单").message("是否取消订单？").cancelText("取消").sureText("确定").setSureOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mIOrderAdapterOptions.cancelOrder(position);
                            }
                        }).build().show();
                    }
                });
                holder.nllButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new DialogBuilder(mContext).title("他人代付").message("是否他人代付？").cancelText("取消").sureText("确定").setSureOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mIOrderAdapterOptions.tarendaifu(position);
                            }
                        }).build().show();
                    }
                });
                holder.nllButton3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Payment is offered for "" and "1"; for "2" and "3" the click does
                        // nothing, so button 3 then acts only as a status label.
                        if (item.pay_status.equals("") || item.pay_status.equals("1")) {
                            new DialogBuilder(mContext).title("去付款").message("是否去付款？").cancelText("取消").sureText("确定").setSureOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mIOrderAdapterOptions.gotoPay(position);
                                }
                            }).build().show();
                        } else if (item.pay_status.equals("2")) {
                        } else if (item.pay_status.equals("3")) {
                        }
                    }
                });
                break;
            // Only button 3 shows, relabelled for repurchase; the after-sale link gets its text
            // and dialog here, though whether it is visible was already decided by the flag above.
            case 2:
                holder.tvStoreName.setText("" + item.getCompany_name());
                holder.tvGoodsInStore.setText("共" + item.getProduct_num_total() + "件");
                holder.tvPriceOrderItem.setText("" + item.getEnd_price_total());

                holder.nllButton3.setVisibility(View.VISIBLE);
                holder.addOnClickListener(R.id.nll_copy);
                holder.tvOrderStateOption.setText("申请售后");
                holder.tvOrderStateOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        new DialogBuilder(mContext).title("申请售后").message("是否申请售后？").cancelText("取消").sureText("确定").setSureOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mIOrderAdapterOptions.shouhou(position);
                            }
                        }).build().show();
                    }
                });

                holder.nllButton3.setBorderColor(mContext.getResources().getColor(R.color.red));
                holder.tvButton3.setTextColor(mContext.getResources().getColor(R.color.white));

                holder.nllButton1.setVisibility(View.GONE);
                holder.nllButton2.setVisibility(View.GONE);

                holder.tvButton3.setText("再次购买");

                // This listener is attached to the inner text view tvButton3, so taps on the label
                // itself open the repurchase dialog.
                holder.tvButton3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new DialogBuilder(mContext).title("再次购买").message("是否再次购买？").cancelText("取消").sureText("确定").setSureOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mIOrderAdapterOptions.buyAgain(position);
                            }
                        }).build().show();
                    }
                });
                break;


            //待收货
            case 3:
                // Three buttons: logistics/invoice, confirm receipt and buy again, plus the
                // after-sale link.
                holder.tvStoreName.setText("" + item.getCompany_name());
                holder.tvGoodsInStore.setText("共" + item.getProduct_num_total() + "件");
                holder.tvPriceOrderItem.setText("" + item.getEnd_price_total());

                holder.nllButton1.setVisibility(View.VISIBLE);
                holder.nllButton2.setVisibility(View.VISIBLE);
                holder.nllButton3.setVisibility(View.VISIBLE);
                holder.addOnClickListener(R.id.nll_copy);
                holder.tvOrderStateOption.setText("申请售后");
                holder.tvOrderStateOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        new DialogBuilder(mContext).title("申请售后").message("是否申请售后？").cancelText("取消").sureText("确定").setSureOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mIOrderAdapterOptions.shouhou(position);
                            }
                        }).build().show();
                    }
                });
                holder.nllButton1.setBorderColor(mContext.getResources().getColor(R.color.gray_lv2));
                holder.tvButton1.setTextColor(mContext.getResources().getColor(R.color.gray_lv2));
                holder.nllButton2.setBorderColor(mContext.getResources().getColor(R.color.gray_lv2));
                holder.tvButton2.setTextColor(mContext.getResources().getColor(R.color.gray_lv2));
                holder.nllButton3.setBorderColor(mContext.getResources().getColor(R.color.red));
                holder.tvButton3.setTextColor(mContext.getResources().getColor(R.color.white));

                holder.tvButton1.setText("物流/发票");
                holder.tvButton2.setText("确认收货");
                holder.tvButton3.setText("再次购买");
                // Logistics calls wuliu at once, without a confirmation dialog, unlike the other
                // actions.
                holder.tvButton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIOrderAdapterOptions.wuliu(position);
                    }
                });
                holder.tvButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new DialogBuilder(mContext).title("确认收货").message("是否确认收货？").cancelText("取消").sureText("确定").setSureOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mIOrderAdapterOptions.confirmReceipt(position);
                            }
                        }).build().show();
                    }
                });
                holder.tvButton3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new DialogBuilder(mContext).title("再次购买").message("是否再次购买？").cancelText("取消").sureText("确定").setSureOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mIOrderAdapterOptions.buyAgain(position);
                            }
                        }).build().show();
                    }
                });
                break;

            // Button 1 is hidden, so logistics moves to button 2 and repurchase stays on button 3;
            // the same wuliu callback is reached from a different slot than in status 3.
            case 4:
                holder.tvStoreName.setText("" + item.getCompany_name());
                holder.tvGoodsInStore.setText("共" + item.getProduct_num_total() + "件");
                holder.tvPriceOrderItem.setText("" + item.getEnd_price_total());

                holder.nllButton1.setVisibility(View.GONE);
                holder.nllButton2.setVisibility(View.VISIBLE);
                holder.nllButton3.setVisibility(View.VISIBLE);
                holder.addOnClickListener(R.id.nll_copy);
                holder.tvOrderStateOption.setText("申请售后");
                holder.tvOrderStateOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        new DialogBuilder(mContext).title("申请售后").message("是否申请售后？").cancelText("取消").sureText("确定").setSureOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mIOrderAdapterOptions.shouhou(position);
                            }
                        }).build().show();
                    }
                });
                holder.nllButton2.setBorderColor(mContext.getResources().getColor(R.color.gray_lv2));
                holder.tvButton2.setTextColor(mContext.getResources().getColor(R.color.gray_lv2));
                holder.nllButton3.setBorderColor(mContext.getResources().getColor(R.color.red));
                holder.tvButton3.setTextColor(mContext.getResources().getColor(R.color.white));

                holder.tvButton2.setText("物流/发票");
                holder.tvButton3.setText("再次购买");
                holder.tvButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIOrderAdapterOptions.wuliu(position);
                    }
                });
                holder.tvButton3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new DialogBuilder(mContext).title("再次购买").message("是否再次购买？").cancelText("取消").sureText("确定").setSureOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mIOrderAdapterOptions.buyAgain(position);
                            }
                        }).build().show();
                    }
                });
                break;
            // Only repurchase is offered, and this branch sets no after-sale text or listener on
            // tvOrderStateOption.
            case 5:
                holder.tvStoreName.setText("" + item.getCompany_name());
                holder.tvGoodsInStore.setText("共" + item.getProduct_num_total() + "件");
                holder.tvPriceOrderItem.setText("" + item.getEnd_price_total());

                holder.nllButton1.setVisibility(View.GONE);
                holder.nllButton2.setVisibility(View.GONE);
                holder.nllButton3.setVisibility(View.VISIBLE);
                holder.addOnClickListener(R.id.nll_copy);
                holder.tvOrderNum.setText("" + item.getOrder_number());
                holder.nllButton3.setBorderColor(mContext.getResources().getColor(R.color.red));
                holder.tvButton3.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tvButton3.setText("再次购买");
                holder.tvButton3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new DialogBuilder(mContext).title("再次购买").message("是否再次购买？").cancelText("取消").sureText("确定").setSureOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mIOrderAdapterOptions.buyAgain(position);
                            }
                        }).build().show();
                    }
                });
                break;

            default:
        }
        // A new inner adapter and horizontal layout manager are created on every bind, so the
        // nested list always shows only this order's products; setNewData replaces its contents.
        OrderInsideGoodsAdapter adapter = new OrderInsideGoodsAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rv_orders_goods.setLayoutManager(manager);
        holder.rv_orders_goods.setAdapter(adapter);
        adapter.setNewData(item.getProduct_list());
        // The order number is set after the switch, so it appears for every status, including one
        // that matches no branch.
        holder.tvOrderNum.setText("" + item.getOrder_number());
    }

    /**
     * Callbacks the hosting screen implements. Each receives the row index captured at bind time
     * and is called only from click handlers; all but wuliu are reached through a confirmation
     * dialog.
     */
    public interface IOrderAdapterOptions {
        void wuliu(int position);

        void shouhou(int position);

        void confirmReceipt(int position);

        void tarendaifu(int position);

        void cancelOrder(int position);

        void gotoPay(int position);

        void buyAgain(int position);
    }


    /**
     * Finds every row view once when the holder is built, so convert can reach them as fields on
     * each bind.
     */
    public static class ViewHolder extends BaseViewHolder {
        private LinearLayout llStoreHead;
        private TextView tvStoreName, tvOrderStateOption, tvGoodsInStore, tvOrderNum, tvCopy, tvPriceOrderItem;
        private NestLinearLayout nllButton1, nllButton2, nllButton3, nllCopy;
        private TextView tvButton1, tvButton2, tvButton3;
        private RecyclerView rv_orders_goods;

        public ViewHolder(View view) {
            super(view);
            llStoreHead = view.findViewById(R.id.ll_store_head);
            tvStoreName = view.findViewById(R.id.tv_store_name);
            tvOrderStateOption = view.findViewById(R.id.tv_order_state_option);
            rv_orders_goods = view.findViewById(R.id.rv_orders_goods);
            tvGoodsInStore = view.findViewById(R.id.tv_goods_in_store);
            tvOrderNum = view.findViewById(R.id.tv_order_num);
            nllCopy = view.findViewById(R.id.nll_copy);
            tvCopy = view.findViewById(R.id.tv_copy);
            tvPriceOrderItem = view.findViewById(R.id.tv_price_order_item);
            nllButton1 = view.findViewById(R.id.nll_button1);
            tvButton1 = view.findViewById(R.id.tv_button1);
            nllButton2 = view.findViewById(R.id.nll_button2);
            tvButton2 = view.findViewById(R.id.tv_button2);
            nllButton3 = view.findViewById(R.id.nll_button3);
            tvButton3 = view.findViewById(R.id.tv_button3);
        }
    }

}
