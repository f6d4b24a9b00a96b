/*
 * Lists the user's store authorization records and opens AuthInfoActivity with the full record
 * when a row is tapped. convert builds the address, picks a title and contact line by apply type,
 * then lets the review status override those texts and choose the status icon and which action
 * frames show. The adapter is its own item click listener, while taps on fl_cut go to the
 * adapter's child click listener instead.
 */
package com.example.yao12345.mvp.ui.adapter.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.layout.NestFrameLayout;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.auth.AuthInfoActivity;

public class MyAuthAdapter extends BaseQuickAdapter<StoreModel, MyAuthAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public MyAuthAdapter() {
        super(R.layout.item_my_auth);
        this.setOnItemClickListener(this);
    }

    @Override
    protected void convert(ViewHolder helper, StoreModel item) {

        if (item != null) {
            String apply_type = item.getApply_type(); // 申请类型
            String status = item.getStatus();
            String is_recent = item.getIs_recent();  // 是否最近认证
            item.getPurchase_name();
            item.getPurchase_phone();

            StringBuilder addressBuilder = new StringBuilder();
            String province = item.getProvince();
            String city = item.getCity();
            String district = item.getDistrict();
            String location = item.getLocation();
            // Each non-empty part is followed by a dash so the last dash can be cut off below. For
            // example, "A", "B", an empty district and "C" give "A-B-C-", which is trimmed to
            // "A-B-C".
            if (ObjectUtils.isNotEmpty(province)) {
                addressBuilder.append(province).append("-");
            }
            if (ObjectUtils.isNotEmpty(city)) {
                addressBuilder.append(city).append("-");
            }
            if (ObjectUtils.isNotEmpty(district)) {
                addressBuilder.append(district).append("-");
            }
            if (ObjectUtils.isNotEmpty(location)) {
                addressBuilder.append(location).append("-");
            }

            String addressResult = "";
            // With no parts the builder is empty and the address stays "", which avoids a
            // substring with a negative end.
            if (addressBuilder.length() > 0) {
                addressResult = addressBuilder.substring(0, addressBuilder.length() - 1);
            }

            String title = "";
            String nameMobile = "";
            String address = addressResult;

            // Only "个人" uses the purchaser's name as the title; every other type, including
            // unknown ones, uses the store name. The contact line is the same in each branch, and
            // a null name or phone appears as the text "null" through string concatenation.
            if ("个人".equals(apply_type)) {
                title = item.getPurchase_name();
                nameMobile = item.getPurchase_name() + " " + item.getPurchase_phone();
            } else if ("个体户".equals(apply_type)) {
                title = item.getStores_name();
                nameMobile = item.getPurchase_name() + " " + item.getPurchase_phone();
            } else if ("药店".equals(apply_type)) {
                title = item.getStores_name();
                nameMobile = item.getPurchase_name() + " " + item.getPurchase_phone();
            } else {
                title = item.getStores_name();
                nameMobile = item.getPurchase_name() + " " + item.getPurchase_phone();
            }

            ViewSetTextUtils.setTextViewText(helper.rv_remark, item.getRemark());

            // The label and the frames are reset on every bind so a recycled row does not carry
            // over the previous record's state.
            ViewSetTextUtils.setTextViewText(helper.tv_look_up, "查看信息");
            helper.ll_description.setVisibility(View.GONE);
            helper.fl_cut.setVisibility(View.GONE);
            helper.fl_current.setVisibility(View.GONE);

            // For "不通过" and "待审核", the status texts replace the title, contact line and address
            // built above, so the real values are not shown. Any other status, including null,
            // gets the ic_authenticated icon and shows fl_cut.
            if ("不通过".equals(status)) {
                helper.iv_status.setImageResource(R.mipmap.ic_no_pass);
                helper.ll_description.setVisibility(View.VISIBLE);
                ViewSetTextUtils.setTextViewText(helper.tv_look_up, "重新上传");

                title = "【单位名称】无法核实，不合格";
                nameMobile = "【联系方式】无法核实，不合格";
                address = "【详细地址】无法核实，不合格";

            } else if ("待审核".equals(status)) {
                helper.iv_status.setImageResource(R.mipmap.ic_to_audit);

                title = "【单位名称】质管人员正在审核中";
                nameMobile = "【联系方式】质管人员正在审核中";
                address = "【详细地址】质管人员正在审核中";
            } else {
                helper.iv_status.setImageResource(R.mipmap.ic_authenticated);
                helper.fl_cut.setVisibility(View.VISIBLE);
            }

            // Checked after status so it wins: a recent record shows fl_current and hides fl_cut
            // whatever its status.
            if ("1".equals(is_recent)) {
                helper.fl_current.setVisibility(View.VISIBLE);
                helper.fl_cut.setVisibility(View.GONE);
            }

            ViewSetTextUtils.setTextViewText(helper.tv_title, title);
            ViewSetTextUtils.setTextViewText(helper.tv_name_mobile, nameMobile);
            ViewSetTextUtils.setTextViewText(helper.tv_address, address);


            // Registers fl_cut for child clicks, so its taps go to the adapter's
            // OnItemChildClickListener rather than to onItemClick. The registration happens even
            // when the frame is hidden.
            helper.addOnClickListener(R.id.fl_cut);

        }
    }

    /**
     * Finds each row view once per holder so convert can set them without repeated lookups.
     */
    public static class ViewHolder extends BaseViewHolder {

        private TextView tv_title;

        private ImageView iv_status;
        private TextView tv_name_mobile;
        private TextView tv_address;
        private NestFrameLayout fl_cut;
        private NestFrameLayout fl_current;
        private NestFrameLayout fl_look_up;
        private TextView tv_look_up;

        private NestLinearLayout ll_description;
        private TextView rv_remark;

        public ViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            iv_status = view.findViewById(R.id.iv_status);
            tv_name_mobile = view.findViewById(R.id.tv_name_mobile);
            tv_address = view.findViewById(R.id.tv_address);
            fl_cut = view.findViewById(R.id.fl_cut);
            fl_current = view.findViewById(R.id.fl_current);
            fl_look_up = view.findViewById(R.id.fl_look_up);
            tv_look_up = view.findViewById(R.id.tv_look_up);
            ll_description = view.findViewById(R.id.ll_description);
            rv_remark = view.findViewById(R.id.rv_remark);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The full StoreModel at the tapped position is passed on, not an id.
        StoreModel storeModel = (StoreModel) adapter.getItem(position);
        AuthInfoActivity.start(mContext, storeModel);
    }
}
