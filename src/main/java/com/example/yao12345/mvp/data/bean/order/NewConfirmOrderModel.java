/*
 * Holds a confirm-order payload as a tree of string-valued beans shaped like the sample in
 * testJSON. The root keeps order-wide totals and store fields, a list of merchant sections, one
 * proprietary goods section, one service section and a coupon summary. Getters return the stored
 * object or list itself and setters store what they are given; nothing copies, parses, validates
 * or totals anything, so amounts stay text as supplied and a sum can disagree with its parts.
 * Merchant sections hold GoodsPackageDTO packages of GoodsModel items, while the proprietary
 * section holds GoodsModel items directly. Every nested type is a non-static inner class.
 */
package com.example.yao12345.mvp.data.bean.order;

import com.welbetix.public_library.mvp.data.bean.BaseModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree. It implements Serializable but, unlike every nested type here, does not extend
 * BaseModel. There is no constructor, so every field starts null until something assigns it.
 * Several fields (the totals, sstore_name, proprietary_package) have only a getter, so they can
 * change only from code inside this class or through reflection.
 */
public class NewConfirmOrderModel implements Serializable {
    /**
     * Four order-wide values declared in one statement, kept as text; testJSON fills each with the
     * placeholder "test". Nothing here sums package prices into them, so they hold only what was
     * supplied.
     */
    private String all_goods_total_original_price,all_goods_total_payment_price,all_freight_total_price,all_goods_total_count;

    /**
     * Returns the single proprietary section by reference. The field is declared further down and
     * has no setter, so this stays null unless it is filled reflectively or from inside the class.
     */
    public ProprietaryPackageDTO getProprietary_package() {
        return proprietary_package;
    }

    /**
     * Returns the stored string unchanged; there is no default, so null means the value was never
     * assigned.
     */
    public String getAll_goods_total_original_price() {
        return all_goods_total_original_price;
    }

    /**
     * Amounts are strings, so compare them only after parsing: as text, "9.00".compareTo("10.00")
     * is positive because '9' sorts after '1', which would rank 9.00 above 10.00.
     */
    public String getAll_goods_total_payment_price() {
        return all_goods_total_payment_price;
    }

    /**
     * The count is text; Integer.parseInt("5") gives 5, but the sample value "test" would make
     * parseInt throw NumberFormatException, so callers doing arithmetic must handle non-numeric
     * input.
     */
    public String getAll_goods_total_count() {
        return all_goods_total_count;
    }

    /**
     * The doubled s matches the field name and the sstore_name key in testJSON, so the getter,
     * field and key line up only as long as all three keep the same spelling.
     */
    public String getSstore_name() {
        return sstore_name;
    }

    private String sstore_address;
    private String sstore_name;

    /**
     * A single object rather than a list. Its goods sit one level below it, while merchant goods
     * sit two list levels down: a merchant, then a package.
     */
    private ProprietaryPackageDTO proprietary_package;

    /**
     * One entry per merchant. Each entry carries its own coupon selection and its own list of
     * GoodsPackageDTO. In testJSON there is one merchant with two packages.
     */
    private List<MerchantGoodsPackageDTO> merchant_goods_package;

    /**
     * Returns the live list, not a copy, so adding or removing entries through the result changes
     * this model for every other holder of it.
     */
    public List<MerchantGoodsPackageDTO> getMerchant_goods_package() {
        return merchant_goods_package;
    }

    /**
     * Stores the reference as given. Passing null clears the section, so code that iterates
     * getMerchant_goods_package must check for null first.
     */
    public void setMerchant_goods_package(List<MerchantGoodsPackageDTO> merchant_goods_package) {
        this.merchant_goods_package = merchant_goods_package;
    }

    /**
     * Exactly one service section per order, unlike the per-merchant goods sections.
     */
    private ServicePackageDTO service_package;

    /**
     * Returns the stored section itself; changes made through it are visible to every holder of
     * this model.
     */
    public ServicePackageDTO getService_package() {
        return service_package;
    }

    /**
     * Replaces the whole section; the previous ServicePackageDTO and its list are no longer
     * reachable from this root.
     */
    public void setService_package(ServicePackageDTO service_package) {
        this.service_package = service_package;
    }

    /**
     * Coupon summary for the order, holding the goods coupon names, the service coupon name and
     * one total string.
     */
    private AllCouponInfoDTO all_coupon_info;

    /**
     * Returns null until setAll_coupon_info is called or the field is filled some other way.
     */
    public AllCouponInfoDTO getAll_coupon_info() {
        return all_coupon_info;
    }

    /**
     * Stores the reference without copying, so later changes made through the caller's object show
     * up here.
     */
    public void setAll_coupon_info(AllCouponInfoDTO all_coupon_info) {
        this.all_coupon_info = all_coupon_info;
    }

    /**
     * Holds one total, a list of goods coupon names and a single service coupon name holder. As a
     * non-static inner class, building it with new takes an enclosing instance (model.new
     * AllCouponInfoDTO()). Each instance keeps a hidden reference to that NewConfirmOrderModel,
     * and Java serialization writes the outer object out along with it.
     */
    public class AllCouponInfoDTO  extends BaseModel implements Serializable {
        /**
         * The total is text. Nothing checks it against the goods_coupon_price or
         * service_coupon_price strings in the coupon-selection types.
         */
        private String all_coupon_total_price;
        /**
         * A list, while the service side below is a single object. In testJSON this list has one
         * entry whose goods_coupon_name is "test".
         */
        private List<GoodsCouponInfoDTO> goods_coupon_info;
        /**
         * A single holder rather than a list, so at most one service coupon name is carried per
         * order.
         */
        private ServiceCouponInfoDTO service_coupon_info;

        public String getAll_coupon_total_price() {
            return all_coupon_total_price;
        }

        public void setAll_coupon_total_price(String all_coupon_total_price) {
            this.all_coupon_total_price = all_coupon_total_price;
        }

        public ServiceCouponInfoDTO getService_coupon_info() {
            return service_coupon_info;
        }

        /**
         * The parameter is named service_coupon but the value lands in service_coupon_info; the
         * reference is stored as is.
         */
        public void setService_coupon_info(ServiceCouponInfoDTO service_coupon) {
            this.service_coupon_info = service_coupon;
        }

        public List<GoodsCouponInfoDTO> getGoods_coupon_info() {
            return goods_coupon_info;
        }

        /**
         * Keeps the caller's list itself, so later edits to that list change what
         * getGoods_coupon_info returns.
         */
        public void setGoods_coupon_info(List<GoodsCouponInfoDTO> goods_coupon) {
            this.goods_coupon_info = goods_coupon;
        }

        /**
         * Inner class of AllCouponInfoDTO, so creating one with new needs an AllCouponInfoDTO
         * instance, which itself needs a NewConfirmOrderModel. It carries only a name, with no id
         * or amount.
         */
        public class GoodsCouponInfoDTO  extends BaseModel implements Serializable {
            private String goods_coupon_name;

            public String getGoods_coupon_name() {
                return goods_coupon_name;
            }

            public void setGoods_coupon_name(String coupon_name) {
                this.goods_coupon_name = coupon_name;
            }
        }

        /**
         * Same shape as GoodsCouponInfoDTO and the same rule applies: construction needs an
         * enclosing AllCouponInfoDTO. It holds just the name string.
         */
        public class ServiceCouponInfoDTO  extends BaseModel implements Serializable {
            private String service_coupon_name;

            public String getService_coupon_name() {
                return service_coupon_name;
            }

            public void setService_coupon_name(String coupon_name) {
                this.service_coupon_name = coupon_name;
            }
        }
    }

    /**
     * Service section: a count, a payment total, the user's service coupon selection and the line
     * items, all stored without recalculation. In testJSON the count is "5" while the list holds
     * one entry, so service_num is not taken from the list size.
     */
    public class ServicePackageDTO  extends BaseModel implements Serializable {
        /**
         * user_service_coupon_info : {"service_usable_coupon_num":"test","user_service_coupon_id":"test","service_coupon_price":"test"}
         * service_num : 5
         * payment_price : 50.00
         * list : [{"buy_num":"test","service_id":"0","service_img":"5","service_name":"agent","service_ori_price":"3.00","service_price":"4.00","service_total_price":"3.00"}]
         */

        private String service_num;
        /**
         * In testJSON this is "50.00" while the only line item's service_total_price is "3.00", so
         * the value is not derived from the list and must be read as given.
         */
        private String payment_price;
        /**
         * One coupon-selection object for the whole service section; null if it was never set.
         */
        private UserServiceCouponInfoDTO user_service_coupon_info;
        /**
         * Line items typed as the inner ListDTO. The field name list matches the key used in
         * testJSON.
         */
        private List<ListDTO> list;
        /**
         * Not present in testJSON. It starts as "" instead of null, so getMessage returns a
         * non-null value until setMessage is passed null.
         */
        private String message = "";

        public String getMessage() {
            return message;
        }

        /**
         * Accepts null; after setMessage(null), getMessage returns null and the non-null default
         * is gone.
         */
        public void setMessage(String message) {
            this.message = message;
        }

        public String getService_num() {
            return service_num;
        }

        public void setService_num(String service_num) {
            this.service_num = service_num;
        }

        public String getPayment_price() {
            return payment_price;
        }

        public void setPayment_price(String payment_price) {
            this.payment_price = payment_price;
        }

        public UserServiceCouponInfoDTO getUser_service_coupon_info() {
            return user_service_coupon_info;
        }

        public void setUser_service_coupon_info(UserServiceCouponInfoDTO user_service_coupon_info) {
            this.user_service_coupon_info = user_service_coupon_info;
        }

        /**
         * Returns the live list; null if it was never set, and possibly empty.
         */
        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * Three text values: usable coupon count, selected coupon id and coupon price. The sample
         * fills all three with "test", so it shows no format to rely on.
         */
        public class UserServiceCouponInfoDTO  extends BaseModel implements Serializable{
            /**
             * service_usable_coupon_num : test
             * user_service_coupon_id : test
             * service_coupon_price : test
             */

            private String service_usable_coupon_num;
            private String user_service_coupon_id;
            /**
             * Kept separate from AllCouponInfoDTO's total; no code here ties the two together or
             * keeps them in step.
             */
            private String service_coupon_price;

            public String getService_usable_coupon_num() {
                return service_usable_coupon_num;
            }

            /**
             * Stored as text; nothing converts it to a number or bounds it.
             */
            public void setService_usable_coupon_num(String service_usable_coupon_num) {
                this.service_usable_coupon_num = service_usable_coupon_num;
            }

            public String getUser_service_coupon_id() {
                return user_service_coupon_id;
            }

            public void setUser_service_coupon_id(String user_service_coupon_id) {
                this.user_service_coupon_id = user_service_coupon_id;
            }

            public String getService_coupon_price() {
                return service_coupon_price;
            }

            public void setService_coupon_price(String service_coupon_price) {
                this.service_coupon_price = service_coupon_price;
            }
        }

        /**
         * One service line item held as seven independent strings. Nothing relates the prices: in
         * testJSON service_ori_price is "3.00", service_price "4.00" and service_total_price
         * "3.00", with buy_num "test", so a total must not be recomputed from the others here.
         */
        public class ListDTO  extends BaseModel implements Serializable{
            /**
             * buy_num : test
             * service_id : 0
             * service_img : 5
             * service_name : agent
             * service_ori_price : 3.00
             * service_price : 4.00
             * service_total_price : 3.00
             */

            private String buy_num;
            /**
             * An id as text; testJSON uses "0".
             */
            private String service_id;
            private String service_img;
            private String service_name;
            private String service_ori_price;
            /**
             * Unit price as text, held separately from the original price and the total.
             */
            private String service_price;
            private String service_total_price;

            public String getBuy_num() {
                return buy_num;
            }

            /**
             * Stored without parsing; the sample value "test" is not numeric.
             */
            public void setBuy_num(String buy_num) {
                this.buy_num = buy_num;
            }

            public String getService_id() {
                return service_id;
            }

            public void setService_id(String service_id) {
                this.service_id = service_id;
            }

            public String getService_img() {
                return service_img;
            }

            public void setService_img(String service_img) {
                this.service_img = service_img;
            }

            public String getService_name() {
                return service_name;
            }

            public void setService_name(String service_name) {
                this.service_name = service_name;
            }

            public String getService_ori_price() {
                return service_ori_price;
            }

            public void setService_ori_price(String service_ori_price) {
                this.service_ori_price = service_ori_price;
            }

            public String getService_price() {
                return service_price;
            }

            public void setService_price(String service_price) {
                this.service_price = service_price;
            }

            public String getService_total_price() {
                return service_total_price;
            }

            public void setService_total_price(String service_total_price) {
                this.service_total_price = service_total_price;
            }
        }
    }

    /**
     * Single goods section held directly on the root. It has no freight fields, and its item list
     * is called goods_package, the same name MerchantGoodsPackageDTO uses for a list of
     * GoodsPackageDTO. The element types differ (GoodsModel here), so code walking either list
     * must know which parent it came from.
     */
    public class ProprietaryPackageDTO  extends BaseModel implements Serializable{
        /**
         * goods_num : 5
         * payment_price : 50.00
         * goods_package : [{"coupon_id":"test","goods_price_without_profit":"","goods_profit":"test","goods_sku_name":"16寸；红色","goods_is_activity":"0","goods_id":"5","goods_type":"agent","goods_img_url":"test","goods_name":"test","goods_price":"test","goods_original_price":"test","goods_activity_slogan":"test","goods_count":"0","activity_tag_img":"test","b2b_goods_id":"test","b2b_spec_id":"test","order_rate":"0","spec_id":"test","is_not_suit":"0","store_deposit_rate":"test","teach_commission":"0","medic_price":"test","has_commission":"Boolean","sale_region_suit":"test"}]
         */

        private String goods_num;
        /**
         * Text total; testJSON gives "50.00" next to goods_num "5" and one item whose goods_count
         * is "0", so neither value is computed from the items.
         */
        private String payment_price;
        /**
         * Elements are GoodsModel, the same type GoodsPackageDTO.goods uses, so items from both
         * sections share one type.
         */
        private List<GoodsModel> goods_package;
        /**
         * Starts as "" and is absent from testJSON; it becomes null only if setMessage is passed
         * null.
         */
        private String message = "";

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getPayment_price() {
            return payment_price;
        }

        public void setPayment_price(String payment_price) {
            this.payment_price = payment_price;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<GoodsModel> getGoods_package() {
            return goods_package;
        }

        public void setGoods_package(List<GoodsModel> goods_package) {
            this.goods_package = goods_package;
        }


    }

    /**
     * Per-merchant grouping: id and name, one goods coupon selection, and a list of packages.
     * Goods are not held directly here; they live inside each GoodsPackageDTO.
     */
    public class MerchantGoodsPackageDTO extends BaseModel implements Serializable {
        /**
         * Two text fields declared in one statement; both are "test" in the sample.
         */
        private String merchant_id,merchant_name;
        /**
         * One coupon selection per merchant, not per package.
         */
        private UserGoodsCouponInfoDTO user_goods_coupon_info;
        /**
         * Packages under this merchant; the sample gives two, each with freight "25.00".
         */
        private List<GoodsPackageDTO> goods_package;

        public String getMerchant_id() {
            return merchant_id;
        }

        public void setMerchant_id(String merchant_id) {
            this.merchant_id = merchant_id;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public void setMerchant_name(String merchant_name) {
            this.merchant_name = merchant_name;
        }

        public UserGoodsCouponInfoDTO getUser_goods_coupon_info() {
            return user_goods_coupon_info;
        }

        public void setUser_goods_coupon_info(UserGoodsCouponInfoDTO user_goods_coupon_info) {
            this.user_goods_coupon_info = user_goods_coupon_info;
        }

        /**
         * Returns the live list; null if never set.
         */
        public List<GoodsPackageDTO> getGoods_package() {
            return goods_package;
        }

        public void setGoods_package(List<GoodsPackageDTO> goods_package) {
            this.goods_package = goods_package;
        }

        /**
         * Goods-side counterpart of UserServiceCouponInfoDTO, with usable count, selected id and
         * price as text. It is attached once per merchant rather than once per order.
         */
        public class UserGoodsCouponInfoDTO extends BaseModel  implements Serializable {

            private String goods_usable_coupon_num;
            /**
             * Selected coupon id as text; nothing checks it against any coupon list in this model.
             */
            private String user_goods_coupon_id;
            private String goods_coupon_price;

            public String getGoods_usable_coupon_num() {
                return goods_usable_coupon_num;
            }

            public void setGoods_usable_coupon_num(String goods_usable_coupon_num) {
                this.goods_usable_coupon_num = goods_usable_coupon_num;
            }

            public String getUser_goods_coupon_id() {
                return user_goods_coupon_id;
            }

            public void setUser_goods_coupon_id(String user_goods_coupon_id) {
                this.user_goods_coupon_id = user_goods_coupon_id;
            }

            public String getGoods_coupon_price() {
                return goods_coupon_price;
            }

            public void setGoods_coupon_price(String goods_coupon_price) {
                this.goods_coupon_price = goods_coupon_price;
            }
        }
        /**
         * A package within a merchant: freight, pricing and count strings, plus its goods. Being
         * nested two inner levels deep, creating one with new needs a MerchantGoodsPackageDTO
         * instance, which needs a NewConfirmOrderModel.
         */
        public class GoodsPackageDTO extends BaseModel  implements Serializable {
            /**
             * freight : 25.00
             * freight_id : test
             * order_package_type : test
             * goods_supply : test
             * market_area : test
             * payment_price :
             * original_price :
             * goods_num :
             * total_price : 50.00
             * goods : [{"goods_sku_name":"16寸；红色","goods_is_activity":"test","goods_id":"test","goods_type":"agent","goods_img_url":"test","goods_name":"test","goods_price":"test","goods_original_price":"test","goods_activity_slogan":"test","goods_count":"test","activity_tag_img":"test","b2b_goods_id":"test","b2b_spec_id":"test","order_rate":"test","spec_id":"test","is_not_suit":"0","store_deposit_rate":"test","teach_commission":"0","medic_price":"test","has_commission":"false","sale_region_suit":"test","coupon_id":"test","goods_price_without_profit":"","goods_profit":"test"},{"goods_sku_name":"16寸；红色","goods_is_activity":"0","goods_id":"5","goods_type":"agent","goods_img_url":"test","goods_name":"test","goods_price":"test","goods_original_price":"test","goods_activity_slogan":"test","goods_count":"0","activity_tag_img":"test","b2b_goods_id":"test","b2b_spec_id":"test","order_rate":"0","spec_id":"test","is_not_suit":"0","store_deposit_rate":"test","teach_commission":"0","medic_price":"test","has_commission":"Boolean","sale_region_suit":"test","coupon_id":"test","goods_price_without_profit":"","goods_profit":"test"}]
             */

            private String freight;
            /**
             * Text id; testJSON uses both "test" and "0", so it cannot be assumed numeric.
             */
            private String freight_id;
            private String order_package_type;
            private String goods_supply;
            private String market_area;
            /**
             * In testJSON both packages leave payment_price and original_price empty while
             * total_price is "50.00", so callers cannot assume every price field is filled.
             */
            private String payment_price;
            private String original_price;
            private String goods_num;
            private String total_price;
            /**
             * Starts as "" and is not in testJSON; it is replaced only through setMessage.
             */
            private String message = "";

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            /**
             * In testJSON the first package gives goods_num as an empty value and the second omits
             * the key, so callers may see either a blank or a null here.
             */
            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            /**
             * An ordinary field declared after the goods_num accessors. Its elements are
             * GoodsModel, not the nested GoodsDTO below.
             */
            private List<GoodsModel> goods;

            public String getFreight() {
                return freight;
            }

            public void setFreight(String freight) {
                this.freight = freight;
            }

            public String getFreight_id() {
                return freight_id;
            }

            public void setFreight_id(String freight_id) {
                this.freight_id = freight_id;
            }

            public String getOrder_package_type() {
                return order_package_type;
            }

            public void setOrder_package_type(String order_package_type) {
                this.order_package_type = order_package_type;
            }

            public String getGoods_supply() {
                return goods_supply;
            }

            public void setGoods_supply(String goods_supply) {
                this.goods_supply = goods_supply;
            }

            public String getMarket_area() {
                return market_area;
            }

            public void setMarket_area(String market_area) {
                this.market_area = market_area;
            }

            public String getPayment_price() {
                return payment_price;
            }

            public void setPayment_price(String payment_price) {
                this.payment_price = payment_price;
            }

            public String getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }

            public String getTotal_price() {
                return total_price;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }

            /**
             * Returns the live list; changing it changes this package's goods.
             */
            public List<GoodsModel> getGoods() {
                return goods;
            }

            /**
             * Stores the reference as given; null is accepted.
             */
            public void setGoods(List<GoodsModel> goods) {
                this.goods = goods;
            }

            /**
             * Flat holder of 24 string fields whose names match each goods entry in testJSON one
             * for one. Every flag, id and amount is stored as text. Creating one needs a
             * GoodsPackageDTO instance, so its construction chain reaches back through
             * MerchantGoodsPackageDTO to the root.
             */
            public class GoodsDTO  extends BaseModel implements Serializable {
                /**
                 * goods_sku_name : 16寸；红色
                 * goods_is_activity : test
                 * goods_id : test
                 * goods_type : agent
                 * goods_img_url : test
                 * goods_name : test
                 * goods_price : test
                 * goods_original_price : test
                 * goods_activity_slogan : test
                 * goods_count : test
                 * activity_tag_img : test
                 * b2b_goods_id : test
                 * b2b_spec_id : test
                 * order_rate : test
                 * spec_id : test
                 * is_not_suit : 0
                 * store_deposit_rate : test
                 * teach_commission : 0
                 * medic_price : test
                 * has_commission : false
                 * sale_region_suit : test
                 * coupon_id : test
                 * goods_price_without_profit :
                 * goods_profit : test
                 */

                private String goods_sku_name;
                /**
                 * A flag held as text; testJSON gives both "0" and "test", so code that tests it
                 * must handle values other than "0".
                 */
                private String goods_is_activity;
                private String goods_id;
                private String goods_type;
                private String goods_img_url;
                private String goods_name;
                private String goods_price;
                private String goods_original_price;
                private String goods_activity_slogan;
                /**
                 * A count held as text; testJSON uses "0" and "test", so parsing must handle
                 * non-numeric input.
                 */
                private String goods_count;
                private String activity_tag_img;
                private String b2b_goods_id;
                private String b2b_spec_id;
                /**
                 * A rate held as text, with the same mix of "0" and "test" in the sample.
                 */
                private String order_rate;
                private String spec_id;
                /**
                 * A text flag; every sample entry has "0".
                 */
                private String is_not_suit;
                private String store_deposit_rate;
                private String teach_commission;
                private String medic_price;
                /**
                 * Text, not boolean: testJSON uses "false" and "Boolean". Boolean.parseBoolean
                 * returns true only for "true" in any letter case, so both sample values parse to
                 * false.
                 */
                private String has_commission;
                private String sale_region_suit;
                /**
                 * Text id per goods entry; the sample puts "test" in each entry.
                 */
                private String coupon_id;
                private String goods_price_without_profit;
                private String goods_profit;

                public String getGoods_sku_name() {
                    return goods_sku_name;
                }

                public void setGoods_sku_name(String goods_sku_name) {
                    this.goods_sku_name = goods_sku_name;
                }

                public String getGoods_is_activity() {
                    return goods_is_activity;
                }

                public void setGoods_is_activity(String goods_is_activity) {
                    this.goods_is_activity = goods_is_activity;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getGoods_type() {
                    return goods_type;
                }

                public void setGoods_type(String goods_type) {
                    this.goods_type = goods_type;
                }

                public String getGoods_img_url() {
                    return goods_img_url;
                }

                public void setGoods_img_url(String goods_img_url) {
                    this.goods_img_url = goods_img_url;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }

                public String getGoods_original_price() {
                    return goods_original_price;
                }

                public void setGoods_original_price(String goods_original_price) {
                    this.goods_original_price = goods_original_price;
                }

                public String getGoods_activity_slogan() {
                    return goods_activity_slogan;
                }

                public void setGoods_activity_slogan(String goods_activity_slogan) {
                    this.goods_activity_slogan = goods_activity_slogan;
                }

                public String getGoods_count() {
                    return goods_count;
                }

                public void setGoods_count(String goods_count) {
                    this.goods_count = goods_count;
                }

                public String getActivity_tag_img() {
                    return activity_tag_img;
                }

                public void setActivity_tag_img(String activity_tag_img) {
                    this.activity_tag_img = activity_tag_img;
                }

                public String getB2b_goods_id() {
                    return b2b_goods_id;
                }

                public void setB2b_goods_id(String b2b_goods_id) {
                    this.b2b_goods_id = b2b_goods_id;
                }

                public String getB2b_spec_id() {
                    return b2b_spec_id;
                }

                public void setB2b_spec_id(String b2b_spec_id) {
                    this.b2b_spec_id = b2b_spec_id;
                }

                public String getOrder_rate() {
                    return order_rate;
                }

                public void setOrder_rate(String order_rate) {
                    this.order_rate = order_rate;
                }

                public String getSpec_id() {
                    return spec_id;
                }

                public void setSpec_id(String spec_id) {
                    this.spec_id = spec_id;
                }

                public String getIs_not_suit() {
                    return is_not_suit;
                }

                public void setIs_not_suit(String is_not_suit) {
                    this.is_not_suit = is_not_suit;
                }

                public String getStore_deposit_rate() {
                    return store_deposit_rate;
                }

                public void setStore_deposit_rate(String store_deposit_rate) {
                    this.store_deposit_rate = store_deposit_rate;
                }

                public String getTeach_commission() {
                    return teach_commission;
                }

                public void setTeach_commission(String teach_commission) {
                    this.teach_commission = teach_commission;
                }

                public String getMedic_price() {
                    return medic_price;
                }

                public void setMedic_price(String medic_price) {
                    this.medic_price = medic_price;
                }

                public String getHas_commission() {
                    return has_commission;
                }

                public void setHas_commission(String has_commission) {
                    this.has_commission = has_commission;
                }

                public String getSale_region_suit() {
                    return sale_region_suit;
                }

                public void setSale_region_suit(String sale_region_suit) {
                    this.sale_region_suit = sale_region_suit;
                }

                public String getCoupon_id() {
                    return coupon_id;
                }

                public void setCoupon_id(String coupon_id) {
                    this.coupon_id = coupon_id;
                }

                public String getGoods_price_without_profit() {
                    return goods_price_without_profit;
                }

                public void setGoods_price_without_profit(String goods_price_without_profit) {
                    this.goods_price_without_profit = goods_price_without_profit;
                }

                public String getGoods_profit() {
                    return goods_profit;
                }

                public void setGoods_profit(String goods_profit) {
                    this.goods_profit = goods_profit;
                }
            }
        }
    }




    /**
     * A public, static, non-final sample of the whole payload, built by concatenation with \n so
     * it prints as indented JSON. Its nesting matches the classes above: merchant_goods_package,
     * then goods_package, then goods, plus service_package, proprietary_package and
     * all_coupon_info. Several top-level keys, such as is_support_debit and selected_coupon_price,
     * have no field in this class. Because it is not final, any code can reassign it, and every
     * later reader sees the new value.
     */
    public static String testJSON = "{\n" +
            "  \"all_goods_total_original_price\": \"test\",\n" +
            "  \"all_goods_total_payment_price\": \"test\",\n" +
            "  \"all_freight_total_price\": \"test\",\n" +
            "  \"all_goods_total_count\": \"test\",\n" +
            "  \"all_goods_total_activity_price\": \"test\",\n" +
            "  \"all_service_num\": \"test\",\n" +
            "  \"sstore_address\": \"test\",\n" +
            "  \"sstore_name\": \"test\",\n" +
            "  \"is_support_debit\": \"test\",\n" +
            "  \"is_support_mailing\": \"test\",\n" +
            "  \"all_service_total_payment_price\": \"test\",\n" +
            "  \"all_goods_total_price\": \"test\",\n" +
            "  \"all_goods_total_coupon_price\": \"test\",\n" +
            "  \"all_service_total_money\": \"test\",\n" +
            "  \"service_usable_coupon_num\": \"test\",\n" +
            "  \"selected_coupon_price\": \"100.00\",\n" +
            "  \"merchant_goods_package\": [\n" +
            "    {\n" +
            "      \"merchant_id\": \"test\",\n" +
            "      \"merchant_name\": \"test\",\n" +
            "      \"user_goods_coupon_info\": {\n" +
            "        \"goods_usable_coupon_num\": \"test\",\n" +
            "        \"user_goods_coupon_id\": \"test\",\n" +
            "        \"goods_coupon_price\": \"test\"\n" +
            "      },\n" +
            "      \"goods_package\": [\n" +
            "        {\n" +
            "          \"freight\": \"25.00\",\n" +
            "          \"freight_id\": \"test\",\n" +
            "          \"order_package_type\": \"test\",\n" +
            "          \"goods_supply\": \"test\",\n" +
            "          \"market_area\": \"test\",\n" +
            "          \"payment_price\": \"\",\n" +
            "          \"original_price\": \"\",\n" +
            "          \"goods_num\": \"\",\n" +
            "          \"total_price\": \"50.00\",\n" +
            "          \"goods\": [\n" +
            "            {\n" +
            "              \"goods_sku_name\": \"16寸；红色\",\n" +
            "              \"goods_is_activity\": \"test\",\n" +
            "              \"goods_id\": \"test\",\n" +
            "              \"goods_type\": \"agent\",\n" +
            "              \"goods_img_url\": \"test\",\n" +
            "              \"goods_name\": \"test\",\n" +
            "              \"goods_price\": \"test\",\n" +
            "              \"goods_original_price\": \"test\",\n" +
            "              \"goods_activity_slogan\": \"test\",\n" +
            "              \"goods_count\": \"test\",\n" +
            "              \"activity_tag_img\": \"test\",\n" +
            "              \"b2b_goods_id\": \"test\",\n" +
            "              \"b2b_spec_id\": \"test\",\n" +
            "              \"order_rate\": \"test\",\n" +
            "              \"spec_id\": \"test\",\n" +
            "              \"is_not_suit\": \"0\",\n" +
            "              \"store_deposit_rate\": \"test\",\n" +
            "              \"teach_commission\": \"0\",\n" +
            "              \"medic_price\": \"test\",\n" +
            "              \"has_commission\": \"false\",\n" +
            "              \"sale_region_suit\": \"test\",\n" +
            "              \"coupon_id\": \"test\",\n" +
            "              \"goods_price_without_profit\": \"\",\n" +
            "              \"goods_profit\": \"test\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"goods_sku_name\": \"16寸；红色\",\n" +
            "              \"goods_is_activity\": \"0\",\n" +
            "              \"goods_id\": \"5\",\n" +
            "              \"goods_type\": \"agent\",\n" +
            "              \"goods_img_url\": \"test\",\n" +
            "              \"goods_name\": \"test\",\n" +
            "              \"goods_price\": \"test\",\n" +
            "              \"goods_original_price\": \"test\",\n" +
            "              \"goods_activity_slogan\": \"test\",\n" +
            "              \"goods_count\": \"0\",\n" +
            "              \"activity_tag_img\": \"test\",\n" +
            "              \"b2b_goods_id\": \"test\",\n" +
            "              \"b2b_spec_id\": \"test\",\n" +
            "              \"order_rate\": \"0\",\n" +
            "              \"spec_id\": \"test\",\n" +
            "              \"is_not_suit\": \"0\",\n" +
            "              \"store_deposit_rate\": \"test\",\n" +
            "              \"teach_commission\": \"0\",\n" +
            "              \"medic_price\": \"test\",\n" +
            "              \"has_commission\": \"Boolean\",\n" +
            "              \"sale_region_suit\": \"test\",\n" +
            "              \"coupon_id\": \"test\",\n" +
            "              \"goods_price_without_profit\": \"\",\n" +
            "              \"goods_profit\": \"test\"\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"freight\": \"25.00\",\n" +
            "          \"freight_id\": \"0\",\n" +
            "          \"order_package_type\": \"test\",\n" +
            "          \"goods_supply\": \"test\",\n" +
            "          \"market_area\": \"0\",\n" +
            "          \"payment_price\": \"\",\n" +
            "          \"original_price\": \"\",\n" +
            "          \"total_price\": \"50.00\",\n" +
            "          \"goods\": [\n" +
            "            {\n" +
            "              \"goods_sku_name\": \"16寸；红色\",\n" +
            "              \"goods_is_activity\": \"0\",\n" +
            "              \"goods_id\": \"0\",\n" +
            "              \"goods_type\": \"agent\",\n" +
            "              \"goods_img_url\": \"test\",\n" +
            "              \"goods_name\": \"test\",\n" +
            "              \"goods_price\": \"test\",\n" +
            "              \"goods_original_price\": \"test\",\n" +
            "              \"goods_activity_slogan\": \"test\",\n" +
            "              \"goods_count\": \"0\",\n" +
            "              \"activity_tag_img\": \"test\",\n" +
            "              \"b2b_goods_id\": \"test\",\n" +
            "              \"b2b_spec_id\": \"test\",\n" +
            "              \"order_rate\": \"0\",\n" +
            "              \"spec_id\": \"test\",\n" +
            "              \"is_not_suit\": \"0\",\n" +
            "              \"store_deposit_rate\": \"test\",\n" +
            "              \"teach_commission\": \"0\",\n" +
            "              \"medic_price\": \"test\",\n" +
            "              \"has_commission\": \"false\",\n" +
            "              \"sale_region_suit\": \"test\",\n" +
            "              \"coupon_id\": \"test\",\n" +
            "              \"goods_price_without_profit\": \"\",\n" +
            "              \"goods_profit\": \"test\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"goods_sku_name\": \"16寸；红色\",\n" +
            "              \"goods_is_activity\": \"0\",\n" +
            "              \"goods_id\": \"0\",\n" +
            "              \"goods_type\": \"agent\",\n" +
            "              \"goods_img_url\": \"test\",\n" +
            "              \"goods_name\": \"test\",\n" +
            "              \"goods_price\": \"test\",\n" +
            "              \"goods_original_price\": \"test\",\n" +
            "              \"goods_activity_slogan\": \"test\",\n" +
            "              \"goods_count\": \"0\",\n" +
            "              \"activity_tag_img\": \"test\",\n" +
            "              \"b2b_goods_id\": \"test\",\n" +
            "              \"b2b_spec_id\": \"test\",\n" +
            "              \"order_rate\": \"0\",\n" +
            "              \"spec_id\": \"test\",\n" +
            "              \"is_not_suit\": \"0\",\n" +
            "              \"store_deposit_rate\": \"test\",\n" +
            "              \"teach_commission\": \"0\",\n" +
            "              \"medic_price\": \"test\",\n" +
            "              \"has_commission\": \"Boolean\",\n" +
            "              \"sale_region_suit\": \"test\",\n" +
            "              \"coupon_id\": \"test\",\n" +
            "              \"goods_price_without_profit\": \"\",\n" +
            "              \"goods_profit\": \"test\"\n" +
            "            }\n" +
            "          ]\n" +
            "        }\n" +
            "      ]\n" +
            "    }\n" +
            "  ],\n" +
            "  \"service_package\": {\n" +
            "    \"user_service_coupon_info\": {\n" +
            "      \"service_usable_coupon_num\": \"test\",\n" +
            "      \"user_service_coupon_id\": \"test\",\n" +
            "      \"service_coupon_price\": \"test\"\n" +
            "    },\n" +
            "    \"service_num\": \"5\",\n" +
            "    \"payment_price\": \"50.00\",\n" +
            "    \"list\": [\n" +
            "      {\n" +
            "        \"buy_num\": \"test\",\n" +
            "        \"service_id\": \"0\",\n" +
            "        \"service_img\": \"5\",\n" +
            "        \"service_name\": \"agent\",\n" +
            "        \"service_ori_price\": \"3.00\",\n" +
            "        \"service_price\": \"4.00\",\n" +
            "        \"service_total_price\": \"3.00\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  \"proprietary_package\": {\n" +
            "    \"payment_price\": \"50.00\",\n" +
            "    \"goods_num\": \"5\",\n" +
            "    \"goods_package\": [\n" +
            "      {\n" +
            "        \"goods_sku_name\": \"16寸；红色\",\n" +
            "        \"goods_is_activity\": \"0\",\n" +
            "        \"goods_id\": \"5\",\n" +
            "        \"goods_type\": \"agent\",\n" +
            "        \"goods_img_url\": \"test\",\n" +
            "        \"goods_name\": \"test\",\n" +
            "        \"goods_price\": \"test\",\n" +
            "        \"goods_original_price\": \"test\",\n" +
            "        \"goods_activity_slogan\": \"test\",\n" +
            "        \"goods_count\": \"0\",\n" +
            "        \"activity_tag_img\": \"test\",\n" +
            "        \"b2b_goods_id\": \"test\",\n" +
            "        \"b2b_spec_id\": \"test\",\n" +
            "        \"order_rate\": \"0\",\n" +
            "        \"spec_id\": \"test\",\n" +
            "        \"is_not_suit\": \"0\",\n" +
            "        \"store_deposit_rate\": \"test\",\n" +
            "        \"teach_commission\": \"0\",\n" +
            "        \"medic_price\": \"test\",\n" +
            "        \"has_commission\": \"Boolean\",\n" +
            "        \"sale_region_suit\": \"test\",\n" +
            "        \"coupon_id\": \"test\",\n" +
            "        \"goods_price_without_profit\": \"\",\n" +
            "        \"goods_profit\": \"test\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  \"all_coupon_info\": {\n" +
            "    \"all_coupon_total_price\": \"test\",\n" +
            "    \"service_coupon_info\": {\n" +
            "      \"service_coupon_name\": \"test\"\n" +
            "    },\n" +
            "    \"goods_coupon_info\": [\n" +
            "      {\n" +
            "        \"goods_coupon_name\": \"test\"\n" +
            "      }\n" +
            "    ]\n" +
            "  }\n" +
            "}";
}
