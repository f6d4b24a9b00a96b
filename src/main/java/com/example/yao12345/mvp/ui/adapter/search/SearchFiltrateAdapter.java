/*
 * Binds each search-filter group to a row that holds a title, a low/high price pair of edit fields
 * and a flow of tappable tags. convert fills the views from a SearchFiltrateListModel and attaches
 * text watchers that write edits straight back into that same model, so the model, not the views,
 * holds the filter state. setTagData builds one TextView per option, and each tap updates the
 * options' selected flags and then rebuilds the tags from them. The ViewHolder keeps the current
 * watchers so a recycled row can detach them before it is rebound.
 */
package com.example.yao12345.mvp.ui.adapter.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.search.SearchFiltrateListModel;
import com.example.yao12345.mvp.ui.view.FluidLayout;

import java.util.List;

/**
 * Every row is inflated from one layout that contains both sections; the item's type decides which
 * of the two is visible.
 */
public class SearchFiltrateAdapter extends BaseQuickAdapter<SearchFiltrateListModel, SearchFiltrateAdapter.ViewHolder> {

    public SearchFiltrateAdapter() {
        super(R.layout.item_search_filtrate_list);
    }

    @Override
    protected void convert(ViewHolder helper, SearchFiltrateListModel item) {
        // A null item leaves the recycled row showing whatever it last displayed.
        if (item != null) {
            String type = item.getType();
            ViewSetTextUtils.setTextViewText(helper.tv_title, item.getTitle());
            // Old watchers must come off before the text is set below, because a recycled holder
            // still carries watchers bound to its previous item. Setting the text would fire them
            // and copy this item's prices into that earlier model.
            if (helper.lowWatcher != null) {
                helper.et_low.removeTextChangedListener(helper.lowWatcher);
            }
            if (helper.topWatcher != null) {
                helper.et_top.removeTextChangedListener(helper.topWatcher);
            }
            // Prices come from the model, which the watchers keep current, so edits made before a
            // row scrolled away reappear when it is bound again.
            ViewSetTextUtils.setTextViewText(helper.et_low, item.getMin_price());
            ViewSetTextUtils.setTextViewText(helper.et_top, item.getMax_price());
            // Both sections are hidden first so a recycled row never keeps the other type's
            // section visible; exactly one is shown afterwards.
            helper.ll_first.setVisibility(View.GONE);
            helper.ll_second.setVisibility(View.GONE);

            // Only the exact string "1" selects the first section; any other value, null included,
            // shows the second.
            if ("1".equals(type)) {
                helper.ll_first.setVisibility(View.VISIBLE);
            } else {
                helper.ll_second.setVisibility(View.VISIBLE);
            }

            List<SearchFiltrateListModel.FiltrateSelectedModel> activity_type = item.getActivity_type();
            // single is read once and passed to every tag list, so all lists in this row share the
            // same single- or multi-select rule.
            boolean single = item.isSingle();
            // The flow layout is cleared here because a recycled row may still hold tags from
            // another item, and a row whose lists are all empty must show no tags.
            helper.fl_tag.removeAllViews();
            // Lists that are null or empty add no tags.
            if (ObjectUtils.isNotEmpty(activity_type) && activity_type.size() > 0) {
                //有促销
                setTagData(helper.fl_tag, activity_type, single);
            }

            List<SearchFiltrateListModel.FiltrateSelectedModel> stock_status = item.getStock_status();
            if (ObjectUtils.isNotEmpty(stock_status) && stock_status.size() > 0) {
                //有货源
                setTagData(helper.fl_tag, stock_status, single);
            }

            List<SearchFiltrateListModel.FiltrateSelectedModel> product_enterprise_data = item.getProduct_enterprise_data();
            if (ObjectUtils.isNotEmpty(product_enterprise_data) && product_enterprise_data.size() > 0) {
                //产地选择
                setTagData(helper.fl_tag, product_enterprise_data, single);
            }

            List<SearchFiltrateListModel.FiltrateSelectedModel> input_company_data = item.getInput_company_data();
            if (ObjectUtils.isNotEmpty(input_company_data) && input_company_data.size() > 0) {
                //投产企业
                setTagData(helper.fl_tag, input_company_data, single);
            }

            // The watcher captures this item, so each edit stores the field's full text as the
            // minimum price. Only afterTextChanged does any work.
            helper.lowWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    item.setMin_price(s.toString());
                }
            };
            // Attached only after the text was set above, so the binding itself does not trigger a
            // write-back.
            helper.et_low.addTextChangedListener(helper.lowWatcher);


            // Same pattern as the low watcher, writing the field's text into the maximum price.
            helper.topWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    item.setMax_price(s.toString());
                }
            };
            helper.et_top.addTextChangedListener(helper.topWatcher);
        }
    }

    /**
     * Rebuilds the tag views for one option list from each option's selected flag. The list itself
     * is the shared state, so a click changes it and calls this method again to redraw instead of
     * restyling single views. With single set, selecting an option first clears every other option
     * in the same list.
     */
    private void setTagData(FluidLayout fl_tag, List<SearchFiltrateListModel.FiltrateSelectedModel> selected, boolean single) {
        fl_tag.removeAllViews();
        fl_tag.setGravity(Gravity.LEFT);
        for (int i = 0; i < selected.size(); i++) {
            SearchFiltrateListModel.FiltrateSelectedModel filtrateSelectedModel = selected.get(i);
            TextView tv = new TextView(mContext);
            ViewSetTextUtils.setTextViewText(tv, filtrateSelectedModel.getName());
            tv.setBackgroundResource(R.drawable.selector_bg_fbe8e7_app_color_theme_radius5);

            // The selected state drives the selector background and picks one of two text colours.
            if (filtrateSelectedModel.isSelected()) {
                tv.setSelected(true);
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.fontContent7Color));
            } else {
                tv.setSelected(false);
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.fontContent2Color));
            }
            // dp values are converted to pixels for the screen density: 16 dp of padding on each
            // side and 5 dp above and below.
            tv.setPadding(DensityUtils.dp2px(mContext, 16), DensityUtils.dp2px(mContext, 5),
                    DensityUtils.dp2px(mContext, 16), DensityUtils.dp2px(mContext, 5));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            FluidLayout.LayoutParams lp = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins of 10 dp above and to the right space the tags in the flow; left and bottom
            // stay 0.
            lp.setMargins(0, DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 10), 0);

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view's state is flipped first and then read back to decide the model
                    // state. Example with single true and option A selected: tapping B clears A
                    // and B, sets B, and the rebuilt tags show only B. Tapping B again only clears
                    // B, which leaves nothing selected.
                    tv.setSelected(!tv.isSelected());
                    if (tv.isSelected()) {
                        if (single) {
                            for (SearchFiltrateListModel.FiltrateSelectedModel model : selected) {
                                model.setSelected(false);
                            }
                        }
                        filtrateSelectedModel.setSelected(true);
                    } else {
                        filtrateSelectedModel.setSelected(false);
                    }
                    // The redraw runs only on a tap, not while building, so it cannot recurse
                    // endlessly.
                    setTagData(fl_tag, selected, single);
                }
            });
            fl_tag.addView(tv, lp);
        }
    }

    /**
     * Holds the row's views, looked up once per inflated row, plus the two watchers currently
     * attached to its price fields.
     */
    public static class ViewHolder extends BaseViewHolder {

        private TextView tv_title;
        private EditText et_low;
        private EditText et_top;
        private LinearLayout ll_first;
        private LinearLayout ll_second;
        private FluidLayout fl_tag;
        /**
         * Remembered so that convert can detach them on the next bind; they are null until the
         * holder's first bind.
         */
        private TextWatcher lowWatcher;
        private TextWatcher topWatcher;


        public ViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            et_low = view.findViewById(R.id.et_low);
            et_top = view.findViewById(R.id.et_top);
            ll_first = view.findViewById(R.id.ll_first);
            ll_second = view.findViewById(R.id.ll_second);
            fl_tag = view.findViewById(R.id.fl_tag);
        }
    }
}
