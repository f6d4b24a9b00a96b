/*
 * Binds each after-sale return record into one list row, picking the status text and which of
 * three action buttons to show from the record's numeric status. Button taps open either a
 * confirmation dialog or a logistics entry dialog, and then report the row's index to the
 * IOrderAdapterOptions callback that the adapter holds. The host must set that callback before any
 * tap. The copy area is registered as a child-click view, so the base adapter's child-click
 * listener handles it. Every row also gets a horizontal nested list of the record's products.
 */
package com.example.yao12345.mvp.ui.adapter;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.dialog.DialogBuilder;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.order.AfterSaleListInfo;
import com.example.yao12345.mvp.ui.adapter.order.AfterSaleOrderInsideGoodsAdapter;
import com.example.yao12345.mvp.utils.Constantss;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

public class AfterSaleOrderItemAdapter extends BaseQuickAdapter<AfterSaleListInfo, AfterSaleOrderItemAdapter.ViewHolder> {

    /**
     * Receives every row action. The listeners call it without a null check, so
     * setIOrderAdapterOptions must run before any row button can be tapped.
     */
    IOrderAdapterOptions mIOrderAdapterOptions;

    public void setIOrderAdapterOptions(IOrderAdapterOptions IOrderAdapterOptions) {
        mIOrderAdapterOptions = IOrderAdapterOptions;
    }


    public AfterSaleOrderItemAdapter() {
        // Every item uses the same row layout, and no initial list is passed, so rows appear only
        // once data is supplied later through the base adapter.
        super(R.layout.item_recycler_aftersale_order, null);
    }

    @Override
    protected void convert(ViewHolder holder, AfterSaleListInfo item) {
        // This is the row index that every callback below receives, looked up by equality: an item
        // stored twice yields its first index, and an item not in mData yields -1. The listeners
        // capture this value, so it reflects the list as it was at bind time.
        int position = mData.indexOf(item);
        // Status must be a decimal integer string, or parseInt throws NumberFormatException and
        // the row is not bound. Values 1 to 6 each have a case. Any other number falls to default,
        // which touches no button views, so only the order number and goods list below get bound.
        switch (Integer.parseInt(item.getStatus())) {
            case 1://审核中
                holder.tvStoreName.setText("" + item.getCompany_name());
                holder.tvGoodsInStore.setText("" + item.getReturn_number_all());
                holder.tvPriceOrderItem.setText("" + item.getReturn_amount());
                holder.nllButton1.setVisibility(View.VISIBLE);
                holder.nllButton2.setVisibility(View.VISIBLE);
                holder.nllButton3.setVisibility(View.VISIBLE);
                //复制
                holder.addOnClickListener(R.id.nll_copy);
                //售后中文字
                holder.tvOrderStateOption.setVisibility(View.VISIBLE);
                holder.tvOrderStateOption.setText("审核中");

                //按钮颜色
                holder.nllButton1.setBorderColor(mContext.getResources().getColor(R.color.gray_lv2));
                holder.tvButton1.setTextColor(mContext.getResources().getColor(R.color.gray_lv2));

                holder.nllButton2.setBorderColor(mContext.getResources().getColor(R.color.gray_lv2));
                holder.tvButton2.setTextColor(mContext.getResources().getColor(R.color.gray_lv2));

                // The third button gets a red border with white text in every status case.
                holder.nllButton3.setBorderColor(mContext.getResources().getColor(R.color.red));
                holder.tvButton3.setTextColor(mContext.getResources().getColor(R.color.white));

                // This overrides the VISIBLE set above, so in status 1 only the third button stays
                // on screen, and the grey styling of buttons 1 and 2 is not seen for this row.
                holder.nllButton1.setVisibility(View.GONE);
                holder.nllButton2.setVisibility(View.GONE);

                holder.tvButton3.setText("撤销售后");
                // The listener is attached to the inner text view, as in the other statuses.
                holder.tvButton3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a sure listener is supplied, so chexiaoshouhou runs only after the
                        // user confirms in the dialog.
                        DialogBuilder dialogBuilder = new DialogBuilder(mContext);
                        dialogBuilder.title("撤销售后").message("是否撤销售后？").cancelText("取消").sureText("确定")
                                .setSureOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mIOrderAdapterOptions.chexiaoshouhou(position);
                                    }
                                })
                                .build().show();
                    }
                });
                break;
            case 2://审核通过(退货中)
                holder.tvStoreName.setText("" + item.getCompany_name());
                holder.tvGoodsInStore.setText("" + item.getReturn_number_all());
                holder.tvPriceOrderItem.setText("" + item.getReturn_amount());
                // Status 2 shows buttons 1 and 3. Button 1 either files logistics or views it, and
                // button 3 asks to cancel.
                holder.nllButton1.setVisibility(View.VISIBLE);
                holder.nllButton2.setVisibility(View.GONE);
                holder.nllButton3.setVisibility(View.VISIBLE);
                //复制
                holder.addOnClickListener(R.id.nll_copy);
                //售后中文字
                holder.tvOrderStateOption.setVisibility(View.VISIBLE);
                holder.tvOrderStateOption.setText("退货中");

                holder.nllButton1.setBorderColor(mContext.getResources().getColor(R.color.gray_lv2));
                holder.tvButton1.setTextColor(mContext.getResources().getColor(R.color.gray_lv2));

                holder.nllButton3.setBorderColor(mContext.getResources().getColor(R.color.red));
                holder.tvButton3.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.nllButton1.setVisibility(View.VISIBLE);
                holder.nllButton2.setVisibility(View.GONE);
                //填写物流
                if (item.logistics_number != null && !item.logistics_number.equals("")) {
                    holder.tvButton1.setText("查看物流");
                } else {
                    holder.tvButton1.setText("填写物流");
                }
                holder.tvButton3.setText("撤销售后");
                holder.tvButton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The field is checked again at tap time, on the same item object the row
                        // was bound with, rather than inferred from the label.
                        if (item.logistics_number != null && !item.logistics_number.equals("")) {
                            mIOrderAdapterOptions.chakanwuliu(position);
                        } else {
                            // The cast needs mContext to be an AppCompatActivity. With any other
                            // Context type, this tap would throw ClassCastException.
                            CustomDialog.build((AppCompatActivity) mContext, R.layout.dialog_tianxie_wuliu, new CustomDialog.OnBindView() {
                                @Override
                                public void onBind(CustomDialog dialog, View v) {
                                    TextView cancel = v.findViewById(R.id.cancel);
                                    TextView sure = v.findViewById(R.id.sure);
                                    AutoCompleteTextView et_wuliugongsi = v.findViewById(R.id.et_wuliugongsi);
                                    // Suggests company names from Constantss.companyStrs as the
                                    // user types. Free text is still accepted, which is why the
                                    // sure handler validates it.
                                    et_wuliugongsi.setAdapter(new ArrayAdapter<String>(
                                            mContext, android.R.layout.simple_dropdown_item_1line, Constantss.companyStrs)
                                    );
                                    EditText et_wuliudanhao = v.findViewById(R.id.et_wuliudanhao);
                                    cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Closes the entry dialog without calling the
                                            // callback.
                                            dialog.doDismiss();
                                        }
                                    });
                                    sure.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Checks run in order: company present, number
                                            // present, then a known company. Each failure shows a
                                            // toast and returns early, leaving the dialog open for
                                            // correction.
                                            if (et_wuliugongsi.getText().toString().equals("")) {
                                                ToastUtil.showShort("请填写物流公司");
                                                return;
                                            }
                                            if (et_wuliudanhao.getText().toString().equals("")) {
                                                ToastUtil.showShort("请填写物流单号");
                                                return;
                                            }
                                            // This is an exact, case-sensitive String match, so a
                                            // name typed with an extra space gets index -1 and is
                                            // rejected.
                                            int companyIndex = Constantss.companysNames.indexOf(et_wuliugongsi.getText().toString());
                                            if (companyIndex == -1) {
                                                ToastUtil.showShort("请填写正确物流公司");
                                                return;
                                            }
                                            // The code comes from companys at the same index, so
                                            // companysNames and companys must list companies in
                                            // the same order. For example, a name found at index 3
                                            // uses companys.get(3).logistics_code.
                                            String wuliucode = Constantss.companys.get(companyIndex).logistics_code;
                                            // Passes the typed company name and tracking number as
                                            // entered. The dialog is dismissed only after this
                                            // callback returns.
                                            mIOrderAdapterOptions.tianxiewuliu(position
                                                    , wuliucode
                                                    , et_wuliugongsi.getText().toString()
                                                    , et_wuliudanhao.getText().toString()
                                            );
                                            dialog.doDismiss();
                                        }
                                    });

                                }
                            }).setAlign(BaseDialog.ALIGN.DEFAULT).setFullScreen(true).setCancelable(true).show();
                        }

                    }


                });
                // Same confirm-then-cancel flow as status 1, reporting the same captured index.
                holder.tvButton3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogBuilder dialogBuilder = new DialogBuilder(mContext);
                        dialogBuilder.title("撤销售后").message("是否撤销售后？").cancelText("取消").sureText("确定")
                                .setSureOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mIOrderAdapterOptions.chexiaoshouhou(position);
                                    }
                                })
                                .build().show();
                    }
                });


                break;
            case 3://退货成功(退款中)
                holder.tvStoreName.setText("" + item.getCompany_name());
                holder.tvGoodsInStore.setText("" + item.getReturn_number_all());
                holder.tvPriceOrderItem.setText("" + item.getReturn_amount());
                holder.nllButton1.setVisibility(View.VISIBLE);
                holder.nllButton2.setVisibility(View.GONE);
                // Button 2 stays hidden in status 3. Button 1's visibility is decided again below
                // from the tracking number.
                holder.nllButton3.setVisibility(View.VISIBLE);
                //复制
                holder.addOnClickListener(R.id.nll_copy);
                //售后中文字
                holder.tvOrderStateOption.setVisibility(View.VISIBLE);
                holder.tvOrderStateOption.setText("退款中");

                holder.nllButton2.setBorderColor(mContext.getResources().getColor(R.color.gray_lv2));
                holder.tvButton2.setTextColor(mContext.getResources().getColor(R.color.gray_lv2));

                holder.nllButton3.setBorderColor(mContext.getResources().getColor(R.color.red));
                holder.tvButton3.setTextColor(mContext.getResources().getColor(R.color.white));


                // The label can be fixed here because in this status the button is shown only when
                // a tracking number exists, as set just below.
                holder.tvButton1.setText("查看物流");

                holder.tvButton3.setText("撤销售后");
                //没有物流信息时不显示物流按钮
                if (item.logistics_number != null && !item.logistics_number.equals("")) {
                    holder.nllButton1.setVisibility(View.VISIBLE);
                } else {
                    holder.nllButton1.setVisibility(View.GONE);
                }
                // In status 3, both inner text views route to chakanwuliu with the same index.
                holder.tvButton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIOrderAdapterOptions.chakanwuliu(position);
                    }
                });
                holder.tvButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIOrderAdapterOptions.chakanwuliu(position);
                    }
                });
                holder.tvButton3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogBuilder dialogBuilder = new DialogBuilder(mContext);
                        dialogBuilder.title("撤销售后").message("是否撤销售后？").cancelText("取消").sureText("确定")
                                .setSureOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mIOrderAdapterOptions.chexiaoshouhou(position);
                                    }
                                })
                                .build().show();
                    }
                });
                break;
            case 4://退款成功（已完成）
                holder.tvStoreName.setText("" + item.getCompany_name());
                holder.tvGoodsInStore.setText("" + item.getReturn_number_all());
                holder.tvPriceOrderItem.setText("" + item.getReturn_amount());
                // Status 4 starts with every button hidden. Only button 1 can come back, and only
                // when a tracking number exists.
                holder.nllButton1.setVisibility(View.GONE);
                holder.nllButton2.setVisibility(View.GONE);
                holder.nllButton3.setVisibility(View.GONE);
                //复制
                holder.addOnClickListener(R.id.nll_copy);
                //售后中文字
                holder.tvOrderStateOption.setVisibility(View.VISIBLE);
                holder.tvOrderStateOption.setText("已完成");

                holder.nllButton2.setBorderColor(mContext.getResources().getColor(R.color.gray_lv2));
                holder.tvButton2.setTextColor(mContext.getResources().getColor(R.color.gray_lv2));

                holder.nllButton3.setBorderColor(mContext.getResources().getColor(R.color.red));
                holder.tvButton3.setTextColor(mContext.getResources().getColor(R.color.white));


                holder.tvButton2.setText("物流/发票");

                holder.tvButton3.setText("再次购买");
                //没有物流信息时不显示物流按钮
                if (item.logistics_number != null && !item.logistics_number.equals("")) {
                    // The view-logistics listener is attached only in this branch, together with
                    // making the button visible.
                    holder.nllButton1.setVisibility(View.VISIBLE);
                    holder.tvButton1.setText("查看物流");
                    holder.tvButton1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mIOrderAdapterOptions.chakanwuliu(position);
                        }
                    });
                } else {
                    holder.nllButton1.setVisibility(View.GONE);
                }
                break;
            case 5://审核失败
                holder.tvStoreName.setText("" + item.getCompany_name());
                holder.tvGoodsInStore.setText("" + item.getReturn_number_all());
                holder.tvPriceOrderItem.setText("" + item.getReturn_amount());
                // Status 5 hides all three buttons, so the row shows only the status text, the
                // copy area, the totals and the goods list.
                holder.nllButton1.setVisibility(View.GONE);
                holder.nllButton2.setVisibility(View.GONE);
                holder.nllButton3.setVisibility(View.GONE);
                //复制
                holder.addOnClickListener(R.id.nll_copy);
                //售后中文字
                holder.tvOrderStateOption.setVisibility(View.VISIBLE);
                holder.tvOrderStateOption.setText("审核失败");


                holder.nllButton3.setBorderColor(mContext.getResources().getColor(R.color.red));
                holder.tvButton3.setTextColor(mContext.getResources().getColor(R.color.white));

                holder.tvButton3.setText("再次购买");
                break;
            // Displays the same as status 5, except that the third button's label is not set.
            case 6://审核失败
                holder.tvStoreName.setText("" + item.getCompany_name());
                holder.tvGoodsInStore.setText("" + item.getReturn_number_all());
                holder.tvPriceOrderItem.setText("" + item.getReturn_amount());
                holder.nllButton1.setVisibility(View.GONE);
                holder.nllButton2.setVisibility(View.GONE);
                holder.nllButton3.setVisibility(View.GONE);
                //复制
                holder.addOnClickListener(R.id.nll_copy);
                //售后中文字
                holder.tvOrderStateOption.setVisibility(View.VISIBLE);
                holder.tvOrderStateOption.setText("审核失败");


                holder.nllButton3.setBorderColor(mContext.getResources().getColor(R.color.red));
                holder.tvButton3.setTextColor(mContext.getResources().getColor(R.color.white));


                break;

            default:
                break;

        }
        // Bound after the switch, so every status, default included, shows the return number.
        holder.tvOrderNum.setText("" + item.getReturn_number());


        // A new inner adapter and a new horizontal layout manager are made on each bind, so a
        // recycled row never keeps the previous record's products. setNewData then fills the inner
        // list with this item's product list.
        AfterSaleOrderInsideGoodsAdapter afterSaleOrderInsideGoodsAdapter = new AfterSaleOrderInsideGoodsAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        holder.rv_orders_goods.setLayoutManager(linearLayoutManager);
        holder.rv_orders_goods.setAdapter(afterSaleOrderInsideGoodsAdapter);
        afterSaleOrderInsideGoodsAdapter.setNewData(item.getProduct_list());

    }

    /**
     * Public and static with a single View constructor, so the base adapter can create it for the
     * holder type named in the class declaration. All views are looked up once here and reused on
     * every bind of that row.
     */
    public static class ViewHolder extends BaseViewHolder {
        private LinearLayout llStoreHead;
        private TextView tvStoreName;
        private TextView tvOrderStateOption;
        private RecyclerView rv_orders_goods;
        private TextView tvGoodsInStore;
        private TextView tvOrderNum;
        private NestLinearLayout nllCopy;
        private TextView tvCopy;
        private TextView tvPriceOrderItem;
        /**
         * Three button containers, each paired with its label view. convert sets visibility and
         * border on the container, and sets text, text colour and click listener on the inner text
         * view.
         */
        private NestLinearLayout nllButton1;
        private TextView tvButton1;
        private NestLinearLayout nllButton2;
        private TextView tvButton2;
        private NestLinearLayout nllButton3;
        private TextView tvButton3;

        public ViewHolder(View itemView) {
            super(itemView);
            llStoreHead = itemView.findViewById(R.id.ll_store_head);
            tvStoreName = itemView.findViewById(R.id.tv_store_name);
            tvOrderStateOption = itemView.findViewById(R.id.tv_order_state_option);
            rv_orders_goods = itemView.findViewById(R.id.rv_orders_goods);
            tvGoodsInStore = itemView.findViewById(R.id.tv_goods_in_store);
            tvOrderNum = itemView.findViewById(R.id.tv_order_num);
            nllCopy = itemView.findViewById(R.id.nll_copy);
            tvCopy = itemView.findViewById(R.id.tv_copy);
            tvPriceOrderItem = itemView.findViewById(R.id.tv_price_order_item);
            nllButton1 = itemView.findViewById(R.id.nll_button1);
            tvButton1 = itemView.findViewById(R.id.tv_button1);
            nllButton2 = itemView.findViewById(R.id.nll_button2);
            tvButton2 = itemView.findViewById(R.id.tv_button2);
            nllButton3 = itemView.findViewById(R.id.nll_button3);
            tvButton3 = itemView.findViewById(R.id.tv_button3);
        }
    }

    /**
     * Implemented by the host screen. For every callback, orderIndex is the index found with
     * indexOf when the row was bound.
     */
    public interface IOrderAdapterOptions {
        /**
         * 填写物流信息
         *
         * @param orderIndex
         * @param company_code
         * @param company_name
         * @param logistics_numver
         */
        void tianxiewuliu(int orderIndex, String company_code, String company_name, String logistics_numver);

        /**
         * 查看物流
         *
         * @param orderIndex
         */
        void chakanwuliu(int orderIndex);

        /**
         * 撤销售后
         *
         * @param orderIndex
         */
        void chexiaoshouhou(int orderIndex);
    }
}
