/*
 * Read-only result of a reorder check. flag is a string, so compare it as text. list nests groups,
 * and each group holds a reason title and the goods it affects.
 */
package com.example.yao12345.mvp.data.bean.order;

import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

import java.io.Serializable;
import java.util.List;

/**
 * 再来一单的检查结果：flag 0 全部可买，1 / 2 有异常商品（list 按原因分组）
 */
public class BuyAgainCheckInfo implements Serializable {
    private String flag;
    private List<ListInfo> list;

    public String getFlag() {
        return flag;
    }

    public List<ListInfo> getList() {
        return list;
    }

    /**
     * 一组不能购买的商品：原因标题 + 商品
     */
    public static class ListInfo implements Serializable {
        /**
         * The title applies to every GoodsModel in this group's list.
         */
        private String title;
        private List<GoodsModel> list;

        public String getTitle() {
            return title;
        }

        public List<GoodsModel> getList() {
            return list;
        }
    }
}
