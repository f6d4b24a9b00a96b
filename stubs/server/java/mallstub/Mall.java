package mallstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static mallstub.MallServer.fail;

/** Home, goods, categories, search, merchants, coupons and messages paths of the stand-in server. */
final class Mall {
    private Mall() {
    }

    static void register(MallServer s) {
        // ---- home
        s.on("mall/ad_list_v2", false, r -> {
            JsonArray out = new JsonArray();
            JsonElement l = s.db.getAsJsonObject("ads").get(r.p("locate_id"));
            if (l != null) for (JsonElement e : l.getAsJsonArray()) {
                String c = J.s(e.getAsJsonObject(), "company_id");
                if (r.p("company_id").isEmpty() || c.isEmpty() || c.equals(r.p("company_id"))) out.add(e);
            }
            return out;
        });
        s.on("mall/mall_news", false, r -> page(new ArrayList<>(J.objs(s.db, "news")), r));
        s.on("mall/sys_index_zone_product_list", false, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject z : J.objs(s.db, "zones")) a.add(zone(s, z, r.user, true));
            return a;
        });
        s.on("mall/system_good_product_list", false, r -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject g : onSale(s)) if (g.has("recommend")) l.add(goodsResponse(s, g, r.user));
            return page(l, r);
        });
        s.on("mall/system_type_list", false, r -> s.db.get("categories"));
        s.on("mall/system_type_product_list_app", false, r ->
                searchGoods(s, r, g -> J.s(g, "type_id").equals(r.p("product_type_id")), true));
        s.on("mall/system_zone_product_list_app", false, r -> {
            JsonObject z = J.find(s.db, "zones", "zone_id", r.p("zone_id"));
            if (z == null) throw fail("专区不存在");
            return searchGoods(s, r, g -> contains(J.arr(z, "product_ids"), J.s(g, "product_id")), true);
        });

        // ---- goods
        s.on("mall/product_info", false, r -> {
            JsonObject g = s.goods(r.need("product_id"));
            if (g == null || !g.has("on_sale")) throw fail("商品已下架");
            JsonObject m = goodsResponse(s, g, r.user);
            m.getAsJsonObject("product_info").add("coupons_list", couponTake(s, r.user, J.s(g, "company_id"), J.s(g, "product_id")));
            return m;
        });
        s.on("mall/similar_product_list", false, r -> {
            JsonObject g = s.goods(r.need("product_id"));
            JsonArray a = new JsonArray();
            for (JsonObject x : onSale(s))
                if (g != null && x != g && J.s(x, "type_id").equals(J.s(g, "type_id"))) a.add(goodsResponse(s, x, r.user));
            return a;
        });
        s.on("mall/add_collect", true, r -> {
            JsonObject g = s.goods(r.need("product_id"));
            if (g == null) throw fail("商品不存在");
            JsonArray c = J.arr(r.user, "collect");
            if (!contains(c, J.s(g, "product_id"))) c.add(J.s(g, "product_id"));
            return "1";
        });
        s.on("mall/cancel_collect", true, r -> {
            List<String> ids = ids(r.need("product_ids"));
            JsonArray c = J.arr(r.user, "collect");
            for (int i = c.size() - 1; i >= 0; i--) if (ids.contains(c.get(i).getAsString())) c.remove(i);
            return "0";
        });
        s.on("mall/collect_list", true, r -> {
            List<Object> l = new ArrayList<>();
            for (JsonElement id : J.arr(r.user, "collect")) {
                JsonObject g = s.goods(id.getAsString());
                if (g != null) l.add(0, goodsResponse(s, g, r.user));
            }
            return page(l, r);
        });

        // ---- search
        s.on("mall/hot_title_list", false, r -> {
            JsonArray hot = s.db.getAsJsonArray("hot");
            int n = Math.min(r.i("hot_number", hot.size()), hot.size());
            JsonArray a = new JsonArray();
            for (int i = 0; i < n; i++) a.add(hot.get(i));
            return J.GSON.toJson(a);
        });
        s.on("mall/shop_search_list", true, r -> J.GSON.toJson(J.arr(r.user, "searches")));
        s.on("mall/system_search_product_list_app", false, r -> {
            String kw = r.p("search");
            if (r.user != null && !kw.isEmpty()) {
                JsonArray h = J.arr(r.user, "searches");
                h.remove(J.el(kw));
                h.add(kw);
            }
            if (!"company".equals(r.p("search_type"))) return searchGoods(s, r, g -> true, true);
            List<Object> l = new ArrayList<>();
            for (JsonObject m : J.objs(s.db, "merchants"))
                if (kw.isEmpty() || J.s(m, "short_name").contains(kw) || hasGoodsLike(s, m, kw)) l.add(merchant(s, m, r.user, true));
            JsonObject o = page(l, r);
            o.add("product_enterprise_data", new JsonArray());
            o.add("input_company_data", new JsonArray());
            return o;
        });

        // ---- merchants
        s.on("mall/company_list", false, r -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject m : J.objs(s.db, "merchants")) l.add(merchant(s, m, r.user, true));
            return page(l, r);
        });
        s.on("mall/company_info", false, r -> merchant(s, company(s, r), r.user, false));
        s.on("mall/company_type_list", false, r -> J.arr(company(s, r), "types"));
        s.on("mall/company_type_product_list", false, r -> {
            JsonObject m = company(s, r);
            List<Object> l = new ArrayList<>();
            for (JsonObject g : goodsOf(s, m))
                if (r.p("product_type_id").isEmpty() || J.s(g, "merchant_type").equals(r.p("product_type_id"))) l.add(goodsModel(s, g, r.user, null));
            return page(l, r);
        });
        s.on("mall/company_good_product_list", false, r -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject g : goodsOf(s, company(s, r))) if (g.has("recommend")) l.add(goodsModel(s, g, r.user, null));
            return page(l, r);
        });
        s.on("mall/company_index_zone_product_list", false, r -> {
            String c = J.s(company(s, r), "company_id");
            JsonArray a = new JsonArray();
            for (JsonObject z : J.objs(s.db, "company_zones")) if (J.s(z, "company_id").equals(c)) a.add(zone(s, z, r.user, false));
            return a;
        });
        s.on("mall/company_zone_product_list", false, r -> {
            JsonObject z = J.find(s.db, "company_zones", "zone_id", r.p("zone_id"));
            if (z == null) throw fail("专区不存在");
            return searchGoods(s, r, g -> contains(J.arr(z, "product_ids"), J.s(g, "product_id")), false);
        });

        // ---- coupons
        s.on("mall/single_company_provide_coupons_list", false, r -> couponTake(s, r.user, J.s(company(s, r), "company_id"), null));
        s.on("mall/all_company_provide_coupons_list", false, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject m : J.objs(s.db, "merchants")) {
                JsonArray cl = new JsonArray();
                for (JsonObject c : J.objs(s.db, "coupons"))
                    if (J.s(c, "company_id").equals(J.s(m, "company_id")) && !expired(s, c)) cl.add(coupon(s, c, r.user));
                if (cl.size() > 0) a.add(J.o("company_id", J.s(m, "company_id"), "short_name", J.s(m, "short_name"), "coupons_list", cl));
            }
            return a;
        });
        s.on("mall/sys_provide_coupons_list", false, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : J.objs(s.db, "coupons"))
                if ("system".equals(J.s(c, "platform")) && !expired(s, c)) a.add(coupon(s, c, r.user));
            return a;
        });
        s.on("mall/get_company_coupons", true, r -> {
            JsonObject c = J.find(s.db, "coupons", "coupons_id", r.need("coupons_id"));
            if (c == null || "system".equals(J.s(c, "platform"))) throw fail("优惠券不存在");
            claim(s, r.user, c);
            return "领取成功";
        });
        s.on("mall/get_sys_coupons", true, r -> {
            JsonObject c = J.find(s.db, "coupons", "coupons_id", r.need("coupons_id"));
            if (c == null || !"system".equals(J.s(c, "platform"))) throw fail("优惠券不存在");
            claim(s, r.user, c);
            return "领取成功";
        });
        s.on("mall/gain_all_coupons_company", true, r -> claimAll(s, r.user, r.need("company_id"), null));
        s.on("mall/gain_all_coupons_product", true, r -> {
            JsonObject g = s.goods(r.need("product_id"));
            if (g == null) throw fail("商品不存在");
            return claimAll(s, r.user, J.s(g, "company_id"), J.s(g, "product_id"));
        });
        s.on("mall/my_coupons_list", true, r -> {
            JsonArray can = new JsonArray(), used = new JsonArray(), over = new JsonArray();
            for (JsonObject mine : J.objs(r.user, "coupons")) {
                JsonObject c = J.find(s.db, "coupons", "coupons_id", J.s(mine, "coupons_id"));
                if (c == null) continue;
                JsonObject m = coupon(s, c, r.user);
                boolean isUsed = "1".equals(J.s(mine, "status"));
                m.addProperty("coupons_status", isUsed ? "已使用" : expired(s, c) ? "已过期" : "去使用");
                (isUsed ? used : expired(s, c) ? over : can).add(J.o("platform", J.s(c, "platform"), "coupons_info", m));
            }
            return J.o("can_use_list", can, "had_use_list", used, "overdue_list", over);
        });

        // ---- messages (msg_type 1 交易 2 售后 3 系统 4 活动)
        s.on("mall/read_status", true, r -> {
            int n = 0;
            for (JsonObject m : messages(s, r.user, "")) if (!isRead(r.user, m)) n++;
            return J.o("read_status", n > 0 ? "1" : "0", "read_count", String.valueOf(n));
        });
        s.on("mall/msg_center", true, r -> {
            JsonObject o = new JsonObject();
            String[] keys = {"trade", "after_sale", "system", "activity"};
            for (int t = 1; t <= 4; t++) {
                List<JsonObject> l = messages(s, r.user, String.valueOf(t));
                int n = 0;
                for (JsonObject m : l) if (!isRead(r.user, m)) n++;
                JsonObject last = l.isEmpty() ? null : l.get(0);
                o.add(keys[t - 1], J.o("not_read", String.valueOf(n), "title", last == null ? "暂无消息" : J.s(last, "title"),
                        "time", J.s(last, "time")));
            }
            return o;
        });
        s.on("mall/msg_center_list", true, r -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject m : messages(s, r.user, r.need("msg_type"))) {
                JsonObject x = J.copy(m);
                x.addProperty("is_read", isRead(r.user, m) ? "1" : "0");
                l.add(x);
            }
            return page(l, r);
        });
        s.on("mall/read_msg", true, r -> {
            JsonObject m = J.find(s.db, "messages", "msg_id", r.need("msg_id"));
            if (m == null) throw fail("消息不存在");
            if (!isRead(r.user, m)) J.arr(r.user, "read").add(J.s(m, "msg_id"));
            return "1";
        });
        s.on("mall/read_type_msg", true, r -> {
            for (JsonObject m : messages(s, r.user, r.need("msg_type")))
                if (!isRead(r.user, m)) J.arr(r.user, "read").add(J.s(m, "msg_id"));
            return "1";
        });
    }

    // ---------------------------------------------------------------- goods

    interface GoodsTest {
        boolean ok(JsonObject g);
    }

    static List<JsonObject> onSale(MallServer s) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : J.objs(s.db, "goods")) if (g.has("on_sale")) l.add(g);
        return l;
    }

    static List<JsonObject> goodsOf(MallServer s, JsonObject merchant) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : onSale(s)) if (J.s(g, "company_id").equals(J.s(merchant, "company_id"))) l.add(g);
        return l;
    }

    static JsonObject spec(JsonObject g, String name) {
        List<JsonObject> specs = J.objs(g, "specs");
        for (JsonObject sp : specs) if (J.s(sp, "specifications").equals(name)) return sp;
        return name == null || name.isEmpty() ? specs.get(0) : null;
    }

    static boolean hasActivityPrice(JsonObject g) {
        String t = J.s(g, "activity_type");
        return t.equals("秒杀") || t.equals("特价") || t.equals("一口价");
    }

    /** The unit price a buyer pays for this goods/spec (activity price for 秒杀/特价/一口价). */
    static BigDecimal price(JsonObject g, JsonObject spec) {
        return hasActivityPrice(g) ? J.d(g, "activity_price") : J.d(spec, "price");
    }

    static long secondsLeft(MallServer s, JsonObject o, String daysKey, int def) {
        double days = o.has(daysKey) ? o.get(daysKey).getAsDouble() : def;
        return Math.max(0, (s.startedAt + (long) (days * 86400000L) - System.currentTimeMillis()) / 1000);
    }

    /** GoodsModel for a goods record (spec = the chosen specification, null = the first). */
    static JsonObject goodsModel(MallServer s, JsonObject g, JsonObject user, String specName) {
        JsonObject sp = spec(g, specName);
        if (sp == null) sp = spec(g, null);
        JsonObject m = J.copy(g);
        m.remove("specs");
        for (String[] d : new String[][]{{"limit_count", "0"}, {"min_order", "1"}, {"each_increment", "1"},
                {"cycle_limit_day", "0"}, {"cycle_limit_number", "0"}, {"activity_remark", ""}, {"activity_price", ""},
                {"is_replace", "0"}, {"is_show_qi_word", "0"}, {"video", ""}, {"cover_video", ""}, {"activity_type", ""},
                {"activity_buy_number", "0"}, {"activity_give_number", "0"}, {"distribution_way", "快递配送"}})
            if (!m.has(d[0])) m.addProperty(d[0], d[1]);
        JsonObject merchant = J.find(s.db, "merchants", "company_id", J.s(g, "company_id"));
        int stock = J.i(sp, "stock");
        m.addProperty("specifications", J.s(sp, "specifications"));
        m.addProperty("original_price", J.s(sp, "price"));
        m.addProperty("last_price", J.money(price(g, sp)));
        m.addProperty("activity_price", J.money(price(g, sp))); // the price now asked (the spec price when no activity)
        m.addProperty("stock", String.valueOf(stock));
        m.addProperty("stock_status", stock > 0 ? "有货" : "无货");
        m.addProperty("is_valid", g.has("on_sale") && stock > 0 ? "1" : "0");
        m.addProperty("company_name", J.s(merchant, "short_name"));
        m.addProperty("purchase_amount", J.s(merchant, "purchase_amount"));
        m.addProperty("below_time", "0");
        m.addProperty("over_time", String.valueOf(secondsLeft(s, g, "activity_days", 30)));
        m.addProperty("collect_status", user != null && contains(J.arr(user, "collect"), J.s(g, "product_id")) ? "1" : "0");
        JsonArray names = new JsonArray(), sku = new JsonArray();
        for (JsonObject x : J.objs(g, "specs")) {
            names.add(J.s(x, "specifications"));
            int st = J.i(x, "stock");
            sku.add(J.o("specifications", J.s(x, "specifications"), "pic", J.s(g, "cover_img"),
                    "product_number", J.s(g, "product_id") + "-" + names.size(), "price", J.s(x, "price"),
                    "min_order", J.s(m, "min_order"), "each_increment", J.s(m, "each_increment"),
                    "cycle_limit_day", J.s(m, "cycle_limit_day"), "cycle_limit_number", J.s(m, "cycle_limit_number"),
                    "bar_code", "69" + J.s(g, "product_id") + names.size(), "stock_status", st > 0 ? "有货" : "无货",
                    "stock", String.valueOf(st), "product_label", J.s(g, "product_label")));
        }
        m.add("sku", J.o("type", "1", "attrs", J.o("specifications", names), "sku", sku));
        return m;
    }

    /** GoodsResponseModel / HomeGoodsResponseModel: {product_info, company_info}. */
    static JsonObject goodsResponse(MallServer s, JsonObject g, JsonObject user) {
        JsonObject merchant = J.find(s.db, "merchants", "company_id", J.s(g, "company_id"));
        return J.o("product_info", goodsModel(s, g, user, null), "company_info", merchant(s, merchant, user, false));
    }

    /**
     * Goods search with the list filters (search, activity_type, stock_status, product_enterprise,
     * company_ids, min/max_price, price_order, sold_number_order) and paging. wrap = GoodsResponseModel
     * items (else GoodsModel); product_enterprise_data / input_company_data come from the unfiltered base.
     */
    static JsonObject searchGoods(MallServer s, MallServer.Req r, GoodsTest base, boolean wrap) {
        String kw = r.p("search");
        Set<String> ents = new LinkedHashSet<>();
        Map<String, String> comps = new LinkedHashMap<>();
        List<JsonObject> hits = new ArrayList<>();
        List<String> acts = ids(r.p("activity_type")), pe = ids(r.p("product_enterprise")), cids = ids(r.p("company_ids"));
        for (JsonObject g : onSale(s)) {
            if (!base.ok(g)) continue;
            JsonObject m = J.find(s.db, "merchants", "company_id", J.s(g, "company_id"));
            if (!kw.isEmpty() && !(J.s(g, "product_name").contains(kw) || J.s(g, "product_enterprise").contains(kw)
                    || J.s(g, "brand_name").contains(kw) || J.s(m, "short_name").contains(kw))) continue;
            ents.add(J.s(g, "product_enterprise"));
            comps.put(J.s(m, "company_id"), J.s(m, "short_name"));
            BigDecimal p = price(g, spec(g, null));
            if (!acts.isEmpty() && !acts.contains(J.s(g, "activity_type"))) continue;
            if ("有货".equals(r.p("stock_status")) && J.i(spec(g, null), "stock") <= 0) continue;
            if (!pe.isEmpty() && !pe.contains(J.s(g, "product_enterprise"))) continue;
            if (!cids.isEmpty() && !cids.contains(J.s(g, "company_id"))) continue;
            if (!r.p("min_price").isEmpty() && p.compareTo(new BigDecimal(r.p("min_price"))) < 0) continue;
            if (!r.p("max_price").isEmpty() && p.compareTo(new BigDecimal(r.p("max_price"))) > 0) continue;
            hits.add(g);
        }
        Comparator<JsonObject> byPrice = Comparator.comparing(g -> price(g, spec(g, null)));
        Comparator<JsonObject> bySold = Comparator.comparingInt(g -> J.i(g, "sold_number"));
        if ("asc".equals(r.p("price_order"))) hits.sort(byPrice);
        if ("desc".equals(r.p("price_order"))) hits.sort(byPrice.reversed());
        if ("asc".equals(r.p("sold_number_order"))) hits.sort(bySold);
        if ("desc".equals(r.p("sold_number_order"))) hits.sort(bySold.reversed());
        List<Object> l = new ArrayList<>();
        for (JsonObject g : hits) l.add(wrap ? goodsResponse(s, g, r.user) : goodsModel(s, g, r.user, null));
        JsonObject o = page(l, r);
        o.add("product_enterprise_data", J.a(ents));
        JsonArray ca = new JsonArray();
        for (Map.Entry<String, String> e : comps.entrySet()) ca.add(J.o("company_id", e.getKey(), "short_name", e.getValue()));
        o.add("input_company_data", ca);
        return o;
    }

    private static boolean hasGoodsLike(MallServer s, JsonObject m, String kw) {
        for (JsonObject g : goodsOf(s, m)) if (J.s(g, "product_name").contains(kw)) return true;
        return false;
    }

    /** ActivityResponseModel (wrap: GoodsResponseModel items) / MerchantActivityResponseModel (GoodsModel items). */
    static JsonObject zone(MallServer s, JsonObject z, JsonObject user, boolean wrap) {
        JsonObject o = J.copy(z);
        o.remove("product_ids");
        JsonArray pl = new JsonArray();
        for (JsonElement id : J.arr(z, "product_ids")) {
            JsonObject g = s.goods(id.getAsString());
            if (g != null && g.has("on_sale")) pl.add(wrap ? goodsResponse(s, g, user) : goodsModel(s, g, user, null));
        }
        o.add("product_list", pl);
        o.addProperty("number", String.valueOf(pl.size()));
        o.addProperty("limitTime", z.has("days") ? secondsLeft(s, z, "days", 0) : 0);
        return o;
    }

    // ---------------------------------------------------------------- merchants

    static JsonObject company(MallServer s, MallServer.Req r) {
        JsonObject m = J.find(s.db, "merchants", "company_id", r.need("company_id"));
        if (m == null) throw fail("商家不存在");
        return m;
    }

    /** MerchantModel; withGoods adds product_list (first goods) for list rows. */
    static JsonObject merchant(MallServer s, JsonObject m, JsonObject user, boolean withGoods) {
        if (m == null) return new JsonObject();
        JsonObject o = J.copy(m);
        o.remove("types");
        List<JsonObject> goods = goodsOf(s, m);
        o.addProperty("product_number", String.valueOf(goods.size()));
        if (withGoods) {
            JsonArray pl = new JsonArray();
            for (int i = 0; i < Math.min(3, goods.size()); i++) pl.add(goodsModel(s, goods.get(i), user, null));
            o.add("product_list", pl);
        }
        return o;
    }

    // ---------------------------------------------------------------- coupons

    static boolean expired(MallServer s, JsonObject c) {
        return secondsLeft(s, c, "days", 30) <= 0;
    }

    static JsonObject mine(JsonObject user, String couponsId) {
        if (user == null) return null;
        for (JsonObject x : J.objs(user, "coupons")) if (J.s(x, "coupons_id").equals(couponsId)) return x;
        return null;
    }

    /** CouponModel: the coupon with its countdown and this user's claim state. */
    static JsonObject coupon(MallServer s, JsonObject c, JsonObject user) {
        JsonObject o = J.copy(c);
        long left = secondsLeft(s, c, "days", 30);
        JsonObject merchant = J.find(s.db, "merchants", "company_id", J.s(c, "company_id"));
        o.addProperty("company_name", merchant == null ? "平台" : J.s(merchant, "short_name"));
        o.addProperty("below_time", "0");
        o.addProperty("over_time", String.valueOf(left));
        o.addProperty("end_time", J.date(System.currentTimeMillis() + left * 1000));
        o.addProperty("valid_date", "0");
        o.addProperty("coupons_status", mine(user, J.s(c, "coupons_id")) != null ? "已领取" : "未领取");
        return o;
    }

    /** CouponTakeStatusResponseModel of one merchant (optionally only coupons usable on one goods). */
    static JsonObject couponTake(MallServer s, JsonObject user, String companyId, String productId) {
        JsonArray can = new JsonArray(), had = new JsonArray(), used = new JsonArray(), over = new JsonArray();
        for (JsonObject c : J.objs(s.db, "coupons")) {
            if (!J.s(c, "company_id").equals(companyId)) continue;
            if (productId != null && "1".equals(J.s(c, "coupons_type")) && !J.s(c, "product_id").equals(productId)) continue;
            JsonObject m = mine(user, J.s(c, "coupons_id"));
            JsonObject o = coupon(s, c, user);
            if (expired(s, c)) over.add(o);
            else if (m == null) can.add(o);
            else ("1".equals(J.s(m, "status")) ? used : had).add(o);
        }
        return J.o("can_get_list", can, "had_get_list", had, "had_use_list", used, "overdue_list", over);
    }

    static void claim(MallServer s, JsonObject user, JsonObject c) {
        if (expired(s, c)) throw fail("优惠券已过期");
        if (mine(user, J.s(c, "coupons_id")) != null) throw fail("您已领取过该优惠券");
        J.arr(user, "coupons").add(J.o("coupons_id", J.s(c, "coupons_id"), "status", "0", "get_time", J.now()));
    }

    private static String claimAll(MallServer s, JsonObject user, String companyId, String productId) {
        int n = 0;
        for (JsonObject c : J.objs(s.db, "coupons")) {
            if (!J.s(c, "company_id").equals(companyId) || expired(s, c) || mine(user, J.s(c, "coupons_id")) != null) continue;
            if (productId != null && "1".equals(J.s(c, "coupons_type")) && !J.s(c, "product_id").equals(productId)) continue;
            claim(s, user, c);
            n++;
        }
        if (n == 0) throw fail("暂无可领取的优惠券");
        return "成功领取" + n + "张优惠券";
    }

    // ---------------------------------------------------------------- messages

    /** Messages for this user (own ones and those for everyone), newest first; type "" = all. */
    static List<JsonObject> messages(MallServer s, JsonObject user, String type) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : J.objs(s.db, "messages"))
            if ((J.s(m, "phone").isEmpty() || J.s(m, "phone").equals(J.s(user, "phone")))
                    && (type.isEmpty() || J.s(m, "msg_type").equals(type))) l.add(0, m);
        return l;
    }

    static boolean isRead(JsonObject user, JsonObject m) {
        return contains(J.arr(user, "read"), J.s(m, "msg_id"));
    }

    /** Adds a message for one user (trade / after-sale notices). */
    static void notify(MallServer s, JsonObject user, String type, String title, String content, String urlType, String key, String value) {
        if (s.db.has("seed_orders")) return; // no notices for the seed's own orders
        JsonObject m = J.o("msg_id", s.nextId(), "msg_type", type, "phone", J.s(user, "phone"), "title", title,
                "content", content, "brief", content, "time", J.now(), "url_type", urlType);
        if (key != null) m.addProperty(key, value);
        s.db.getAsJsonArray("messages").add(m);
    }

    // ---------------------------------------------------------------- small helpers

    /** {"list": the requested page, "total", "page", "limit"}; page is 1-based, limit defaults to 10. */
    static JsonObject page(List<?> all, MallServer.Req r) {
        int page = Math.max(1, r.i("page", 1)), limit = Math.max(1, r.i("limit", 10));
        int from = Math.min(all.size(), (page - 1) * limit), to = Math.min(all.size(), from + limit);
        return J.o("list", J.a(all.subList(from, to)), "total", all.size(), "page", page, "limit", limit);
    }

    static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    /** Ids joined by '-' or ','. */
    static List<String> ids(String joined) {
        List<String> l = new ArrayList<>();
        for (String x : joined.split("[-,]")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }
}
