/*
 * Registers the cart, checkout, order, after-sale, logistics and prepay paths on MallServer, and
 * keeps their effects in the shared in-memory db and in the user records. calc turns the
 * product_info JSON into one group per merchant, with prices, coupon reductions, freight, the
 * platform coupon and the use of the balance. settle_order and submit_order return the model calc
 * builds. pay_order hands calc's result to placeOrders, which writes one order per merchant,
 * reserves stock, trims the cart, marks coupons used and takes the balance. The pay paths only
 * record a 待支付 payment and return prepay data. Order status then moves through paid, ship and
 * cancel, which loadSeedOrders also calls; MallServer's back-office methods call paid and ship.
 */
package mallstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static mallstub.MallServer.fail;

/**
 * Cart, checkout, orders (status 1 待付款 2 待发货 3 待收货 4 已完成 5 已取消), after-sale (status 1 审核中
 * 2 退货中 3 退款中 4 完成 5 审核失败 6 已取消) and payment paths of the stand-in server. Payments never
 * succeed here: the pay paths only hand out prepay data; MallServer.notifyPaid / markPaid play the provider.
 */
final class Orders {
    private Orders() {
    }

    static final BigDecimal ZERO = BigDecimal.ZERO;

    static void register(MallServer s) {
        // ---- cart
        s.on("mall/shopping_car_list", true, r -> cartBean(s, r.user));
        s.on("mall/join_shopping_car", true, r -> {
            JsonObject g = s.goods(r.need("product_id"));
            if (g == null || !g.has("on_sale")) throw fail("商品已下架");
            JsonObject sp = Mall.spec(g, r.p("specifications"));
            if (sp == null) throw fail("请选择规格");
            int n = r.i("car_number", 0);
            if (n <= 0) throw fail("请输入购买数量");
            JsonObject line = cartLine(r.user, J.s(g, "product_id"), J.s(sp, "specifications"));
            int total = n + (line == null ? 0 : J.i(line, "car_number"));
            checkQty(g, sp, total);
            if (line == null) {
                line = J.o("shop_car_id", s.nextId(), "product_id", J.s(g, "product_id"), "company_id", J.s(g, "company_id"),
                        "specifications", J.s(sp, "specifications"));
                J.arr(r.user, "cart").add(line);
            }
            line.addProperty("car_number", String.valueOf(total));
            return "加入购物车成功";
        });
        s.on("mall/update_shopping_car", true, r -> {
            JsonObject line = J.find(r.user, "cart", "shop_car_id", r.need("shop_car_id"));
            if (line == null) throw fail("购物车商品不存在");
            JsonObject g = s.goods(J.s(line, "product_id"));
            int n = r.i("car_number", 0);
            if (n <= 0) throw fail("购买数量不正确");
            checkQty(g, Mall.spec(g, J.s(line, "specifications")), n);
            line.addProperty("car_number", String.valueOf(n));
            return "修改成功";
        });
        s.on("mall/rid_shopping_car", true, r -> {
            List<String> ids = Mall.ids(r.need("shop_car_ids"));
            JsonArray cart = J.arr(r.user, "cart");
            int before = cart.size();
            for (int i = cart.size() - 1; i >= 0; i--)
                if (ids.contains(J.s(cart.get(i).getAsJsonObject(), "shop_car_id"))) cart.remove(i);
            if (cart.size() == before) throw fail("购物车商品不存在");
            return "删除成功";
        });

        // ---- checkout
        s.on("mall/settle_order", true, r -> calc(s, r.user, r.need("product_info"), "", "", "0").model());
        s.on("mall/submit_order", true, r -> calc(s, r.user, r.need("product_info"), r.p("coupons_ids"),
                r.p("sys_coupons_ids"), r.p("is_use_balance")).model());
        s.on("mall/pay_order", true, r -> {
            Calc c = calc(s, r.user, r.need("product_info"), r.p("coupons_ids"), r.p("sys_coupons_ids"), r.p("is_use_balance"));
            return placeOrders(s, r.user, c, r.p("remark"));
        });

        // ---- payment (prepay data only)
        s.on("mall/app_wx_order_pay", true, r -> {
            List<JsonObject> os = payable(s, r);
            return wxPrepay(s, r.user, "order", r.p("order_number"), due(os));
        });
        s.on("mall/alipay_order_pay", true, r -> {
            List<JsonObject> os = payable(s, r);
            return aliOrder(s, r.user, "order", r.p("order_number"), due(os));
        });
        s.on("mall/order_pay_image", true, r -> {
            String img = r.need("pay_image");
            for (JsonObject o : payable(s, r)) {
                o.addProperty("pay_type", "2");
                o.addProperty("pay_status", "1");
                o.addProperty("pay_image", img);
                o.addProperty("pay_remark", "");
            }
            return "已提交，等待审核";
        });

        // ---- orders
        s.on("mall/order_list", true, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : s.orders(J.s(r.user, "phone")))
                if (r.p("status").isEmpty() || r.p("status").equals("0") || J.s(o, "status").equals(r.p("status"))) a.add(view(s, o));
            return a;
        });
        s.on("mall/order_list_v2", true, r -> {
            List<Object> l = new ArrayList<>();
            String st = r.p("status"), kw = r.p("search"), from = r.p("start_time"), to = r.p("end_time");
            for (JsonObject o : s.orders(J.s(r.user, "phone"))) {
                if (!st.isEmpty() && !st.equals("0") && !J.s(o, "status").equals(st)) continue;
                if (!kw.isEmpty() && !J.s(o, "order_number").contains(kw) && !o.get("product_list").toString().contains(kw)) continue;
                String day = J.s(o, "order_time").substring(0, 10);
                if (!from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
                l.add(view(s, o));
            }
            return Mall.page(l, r);
        });
        s.on("mall/order_info", true, r -> view(s, own(s, r)));
        s.on("mall/cancel_order", true, r -> {
            JsonObject o = own(s, r);
            if (!"1".equals(J.s(o, "status"))) throw fail("当前订单状态不可取消");
            cancel(s, r.user, o);
            return "取消成功";
        });
        s.on("mall/confirm_goods", true, r -> {
            JsonObject o = own(s, r);
            if (!"3".equals(J.s(o, "status"))) throw fail("当前订单状态不可确认收货");
            o.addProperty("status", "4");
            o.addProperty("is_show_after_sale", "1");
            o.addProperty("finish_time", J.now());
            return "确认收货成功";
        });
        s.on("mall/buy_again_check_info", true, r -> {
            JsonObject o = own(s, r);
            JsonArray stock = new JsonArray(), off = new JsonArray();
            int ok = 0, all = 0;
            for (JsonObject p : J.objs(o, "product_list")) {
                all++;
                JsonObject g = s.goods(J.s(p, "product_id"));
                JsonObject sp = g == null ? null : Mall.spec(g, J.s(p, "specifications"));
                if (g == null || !g.has("on_sale") || sp == null) off.add(p);
                else if (J.i(sp, "stock") < J.i(p, "buy_number")) stock.add(p);
                else ok++;
            }
            JsonArray groups = new JsonArray();
            if (off.size() > 0) groups.add(J.o("title", "商品已下架", "list", off));
            if (stock.size() > 0) groups.add(J.o("title", "库存不足", "list", stock));
            return J.o("flag", ok == all ? "0" : ok == 0 ? "2" : "1", "list", groups);
        });
        s.on("mall/buy_again", true, r -> {
            JsonObject o = own(s, r);
            int added = 0;
            for (JsonObject p : J.objs(o, "product_list")) {
                JsonObject g = s.goods(J.s(p, "product_id"));
                JsonObject sp = g == null ? null : Mall.spec(g, J.s(p, "specifications"));
                int n = J.i(p, "buy_number");
                if (g == null || !g.has("on_sale") || sp == null || J.i(sp, "stock") < n) continue;
                JsonObject line = cartLine(r.user, J.s(g, "product_id"), J.s(sp, "specifications"));
                if (line == null) {
                    line = J.o("shop_car_id", s.nextId(), "product_id", J.s(g, "product_id"), "company_id",
                            J.s(g, "company_id"), "specifications", J.s(sp, "specifications"), "car_number", "0");
                    J.arr(r.user, "cart").add(line);
                }
                line.addProperty("car_number", String.valueOf(Math.min(J.i(sp, "stock"), J.i(line, "car_number") + n)));
                added++;
            }
            if (added == 0) throw fail("订单商品均已失效，无法再次购买");
            return "已加入购物车";
        });
        s.on("mall/order_logistics_info", true, r -> {
            JsonObject o = own(s, r);
            if (J.s(o, "logistics_number").isEmpty()) throw fail("暂无物流信息");
            return logistics(s, o, J.arr(o, "trace"));
        });

        // ---- after-sale
        s.on("mall/return_apply", true, r -> {
            JsonObject o = own(s, r);
            if (!"4".equals(J.s(o, "status")) && !"3".equals(J.s(o, "status"))) throw fail("当前订单状态不可申请售后");
            JsonArray lines = new JsonArray();
            BigDecimal amount = ZERO;
            int count = 0;
            for (JsonElement e : J.parse(r.need("product_info")).getAsJsonArray()) {
                JsonObject want = e.getAsJsonObject();
                JsonObject p = null;
                for (JsonObject x : J.objs(o, "product_list"))
                    if (J.s(x, "product_id").equals(J.s(want, "product_id")) && J.s(x, "specifications").equals(J.s(want, "specifications"))) p = x;
                if (p == null) throw fail("订单中没有该商品");
                int n = J.i(want, "return_number");
                if (n <= 0 || n > J.i(p, "can_return_number")) throw fail("退货数量不正确");
                p.addProperty("can_return_number", String.valueOf(J.i(p, "can_return_number") - n));
                JsonObject line = J.copy(p);
                line.addProperty("return_number", String.valueOf(n));
                line.addProperty("sys_price", J.s(p, "last_price"));
                lines.add(line);
                amount = amount.add(J.d(p, "last_price").multiply(BigDecimal.valueOf(n)));
                count += n;
            }
            if (lines.size() == 0) throw fail("请选择商品");
            JsonObject ret = J.o("return_number", "TH" + s.nextId() + System.currentTimeMillis() % 100000, "phone", J.s(r.user, "phone"),
                    "order_number", J.s(o, "order_number"), "company_id", J.s(o, "company_id"), "company_name", J.s(o, "company_name"),
                    "type", r.p("type"), "reason", r.p("reason"), "note", r.p("note"), "remark", "", "apply_time", J.now(),
                    "status", "1", "return_amount", J.money(amount), "return_number_all", String.valueOf(count),
                    "logistics_name", "", "logistics_code", "", "logistics_number", "", "product_list", lines);
            s.db.getAsJsonArray("returns").add(ret);
            Mall.notify(s, r.user, "2", "售后申请已提交", "您的售后申请" + J.s(ret, "return_number") + "已提交，等待商家审核",
                    "14", "return_number", J.s(ret, "return_number"));
            return "申请成功";
        });
        s.on("mall/return_apply_list", true, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject ret : s.returns(J.s(r.user, "phone")))
                if (r.p("status").isEmpty() || J.s(ret, "status").equals(r.p("status"))) {
                    JsonObject x = J.copy(ret);
                    JsonArray pl = new JsonArray();
                    for (JsonObject p : J.objs(ret, "product_list"))
                        pl.add(J.o("cover_img", J.s(p, "cover_img"), "return_number", J.i(p, "return_number")));
                    x.add("product_list", pl);
                    a.add(x);
                }
            return a;
        });
        s.on("mall/return_apply_info", true, r -> ownReturn(s, r));
        s.on("mall/cancel_return_apply", true, r -> {
            JsonObject ret = ownReturn(s, r);
            if (!"1".equals(J.s(ret, "status")) && !"2".equals(J.s(ret, "status"))) throw fail("当前状态不可撤销");
            ret.addProperty("status", "6");
            JsonObject o = s.order(J.s(ret, "order_number"));
            for (JsonObject line : J.objs(ret, "product_list"))
                for (JsonObject p : J.objs(o, "product_list"))
                    if (J.s(p, "product_id").equals(J.s(line, "product_id")) && J.s(p, "specifications").equals(J.s(line, "specifications")))
                        p.addProperty("can_return_number", String.valueOf(J.i(p, "can_return_number") + J.i(line, "return_number")));
            return "撤销成功";
        });
        s.on("mall/return_submit_logistics", true, r -> {
            JsonObject ret = ownReturn(s, r);
            if (!"2".equals(J.s(ret, "status"))) throw fail("当前状态不可填写物流");
            ret.addProperty("logistics_name", r.need("logistics_name"));
            ret.addProperty("logistics_code", r.p("logistics_code"));
            ret.addProperty("logistics_number", r.need("logistics_number"));
            ret.addProperty("logistics_time", J.now());
            return "提交成功";
        });
        s.on("mall/return_order_logistics_info", true, r -> {
            JsonObject ret = ownReturn(s, r);
            if (J.s(ret, "logistics_number").isEmpty()) throw fail("暂无物流信息");
            JsonArray trace = new JsonArray();
            trace.add(J.o("context", "买家已寄出，" + J.s(ret, "logistics_name") + " " + J.s(ret, "logistics_number"),
                    "time", J.s(ret, "logistics_time"), "areaName", ""));
            return logistics(s, ret, trace);
        });
    }

    // ---------------------------------------------------------------- cart

    private static JsonObject cartLine(JsonObject user, String productId, String spec) {
        for (JsonObject l : J.objs(user, "cart"))
            if (J.s(l, "product_id").equals(productId) && J.s(l, "specifications").equals(spec)) return l;
        return null;
    }

    /** Quantity rules: stock, minimum order, step and purchase limits of the goods. */
    static void checkQty(JsonObject g, JsonObject sp, int n) {
        if (n > J.i(sp, "stock")) throw fail("库存不足");
        int min = Math.max(1, J.i(g, "min_order")), step = Math.max(1, J.i(g, "each_increment"));
        if (n < min) throw fail("最小起订量为" + min + J.s(g, "unit"));
        if ((n - min) % step != 0) throw fail("购买数量须按" + step + J.s(g, "unit") + "递增");
        int cycle = J.i(g, "cycle_limit_number"), limit = J.i(g, "limit_count");
        if (cycle > 0 && n > cycle) throw fail("限购" + cycle + J.s(g, "unit"));
        if (!J.s(g, "activity_type").isEmpty() && limit > 0 && n > limit) throw fail("活动商品限购" + limit + J.s(g, "unit"));
    }

    /** CartOuterBean: valid_list grouped by merchant, not_valid_list for goods off sale or out of stock. */
    static JsonObject cartBean(MallServer s, JsonObject user) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        JsonArray invalid = new JsonArray();
        for (JsonObject l : J.objs(user, "cart")) {
            JsonObject g = s.goods(J.s(l, "product_id"));
            JsonObject sp = g == null ? null : Mall.spec(g, J.s(l, "specifications"));
            JsonObject m = J.find(s.db, "merchants", "company_id", J.s(l, "company_id"));
            if (g == null || sp == null || !g.has("on_sale") || J.i(sp, "stock") <= 0) {
                invalid.add(J.o("shop_car_id", J.i(l, "shop_car_id"), "cover_img", J.s(g, "cover_img"),
                        "product_name", J.s(g, "product_name"), "company_name", J.s(m, "short_name")));
                continue;
            }
            JsonObject grp = groups.computeIfAbsent(J.s(l, "company_id"), k -> J.o("company_id", J.i(m, "company_id"),
                    "company_name", J.s(m, "short_name"), "product_list", new JsonArray()));
            JsonObject gm = Mall.goodsModel(s, g, user, J.s(sp, "specifications"));
            gm.addProperty("shop_car_id", J.s(l, "shop_car_id"));
            gm.addProperty("car_number", J.s(l, "car_number"));
            gm.add("give_info", give(g, sp, J.i(l, "car_number")));
            grp.getAsJsonArray("product_list").add(gm);
        }
        return J.o("valid_list", J.a(groups.values()), "not_valid_list", invalid);
    }

    // ---------------------------------------------------------------- checkout

    static final class Line {
        JsonObject g, sp;
        int n;
        BigDecimal unit, orig;
    }

    static final class Group {
        JsonObject m;
        final List<Line> lines = new ArrayList<>();
        final JsonObject out = new JsonObject();
        final List<String> used = new ArrayList<>();
        BigDecimal due = ZERO;
    }

    static final class Calc {
        final List<Group> groups = new ArrayList<>();
        final JsonObject out = new JsonObject();
        final List<String> used = new ArrayList<>();
        BigDecimal sysReduce = ZERO, balanceUse = ZERO, pay = ZERO;

        JsonObject model() {
            JsonArray cl = new JsonArray();
            for (Group g : groups) cl.add(g.out);
            out.add("company_product_list", cl);
            return out;
        }
    }

    /** The confirm-order sums (settle_order / submit_order / pay_order) computed from the goods, coupons and balance. */
    static Calc calc(MallServer s, JsonObject user, String productInfo, String couponsIds, String sysCouponsId, String useBalance) {
        JsonObject store = Account.currentStore(s, user);
        if (store == null) throw fail("请先完成门店认证");
        if (!"已认证".equals(J.s(store, "status"))) throw fail("门店尚未通过认证，暂不能下单");
        Calc c = new Calc();
        Map<String, Group> byCompany = new LinkedHashMap<>();
        JsonArray items;
        try {
            items = J.parse(productInfo).getAsJsonArray();
        } catch (RuntimeException e) {
            throw fail("商品信息格式错误");
        }
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            Line l = new Line();
            l.g = s.goods(J.s(it, "product_id"));
            if (l.g == null || !l.g.has("on_sale")) throw fail("商品已下架");
            l.sp = Mall.spec(l.g, J.s(it, "specifications"));
            if (l.sp == null) throw fail("商品规格不存在");
            l.n = J.i(it, "buy_number");
            if (l.n <= 0) throw fail("购买数量不正确");
            checkQty(l.g, l.sp, l.n);
            l.orig = J.d(l.sp, "price");
            l.unit = Mall.price(l.g, l.sp);
            byCompany.computeIfAbsent(J.s(l.g, "company_id"), k -> {
                Group grp = new Group();
                grp.m = J.find(s.db, "merchants", "company_id", k);
                return grp;
            }).lines.add(l);
        }
        if (byCompany.isEmpty()) throw fail("请选择商品");
        Map<String, List<String>> chosen = new LinkedHashMap<>();
        if (!couponsIds.isEmpty()) for (JsonElement e : J.parse(couponsIds).getAsJsonArray()) {
            JsonObject x = e.getAsJsonObject();
            chosen.put(J.s(x, "company_id"), Mall.ids(J.s(x, "coupons_ids")));
        }
        BigDecimal origAll = ZERO, endAll = ZERO, freightAll = ZERO;
        int numAll = 0;
        for (Map.Entry<String, Group> en : byCompany.entrySet()) {
            Group grp = en.getValue();
            BigDecimal orig = ZERO, goods = ZERO;
            int num = 0;
            JsonArray pl = new JsonArray();
            for (Line l : grp.lines) {
                orig = orig.add(l.orig.multiply(BigDecimal.valueOf(l.n)));
                goods = goods.add(l.unit.multiply(BigDecimal.valueOf(l.n)));
                num += l.n;
                pl.add(line(s, user, l));
            }
            BigDecimal[] red = {ZERO, ZERO, ZERO}; // 单品 / 专区 / 全店
            String[] names = {"", "", ""};
            JsonArray coupons = new JsonArray();
            List<String> want = chosen.getOrDefault(en.getKey(), new ArrayList<>());
            if (want.size() > 1) throw fail("每个商家仅可使用一张优惠券");
            for (JsonObject mine : J.objs(user, "coupons")) {
                JsonObject cp = J.find(s.db, "coupons", "coupons_id", J.s(mine, "coupons_id"));
                if (cp == null || !en.getKey().equals(J.s(cp, "company_id")) || "1".equals(J.s(mine, "status")) || Mall.expired(s, cp)) continue;
                BigDecimal base = couponBase(s, cp, grp.lines, goods);
                boolean can = base.signum() > 0 && base.compareTo(J.d(cp, "full_amount")) >= 0;
                boolean pick = want.contains(J.s(cp, "coupons_id"));
                if (pick && !can) throw fail("优惠券【" + J.s(cp, "coupons_name") + "】不满足使用条件");
                if (pick) {
                    int k = "1".equals(J.s(cp, "coupons_type")) ? 0 : "2".equals(J.s(cp, "coupons_type")) ? 1 : 2;
                    red[k] = red[k].add(reduce(cp, base));
                    names[k] = J.s(cp, "coupons_name");
                    grp.used.add(J.s(cp, "coupons_id"));
                }
                JsonObject cm = Mall.coupon(s, cp, user);
                cm.addProperty("can_choose", can ? 1 : 0);
                cm.addProperty("choose_status", pick ? 1 : 0);
                coupons.add(cm);
            }
            for (String id : want) if (!grp.used.contains(id)) throw fail("优惠券不可用");
            BigDecimal shopReduce = red[0].add(red[1]).add(red[2]).min(goods);
            BigDecimal end = goods.subtract(shopReduce);
            BigDecimal freight = end.compareTo(J.d(grp.m, "full_no_cost")) >= 0 ? ZERO : J.d(grp.m, "freight");
            grp.due = end.add(freight);
            boolean inProvince = J.s(store, "province").equals(J.s(grp.m, "province"));
            grp.out.addProperty("company_id", J.s(grp.m, "company_id"));
            grp.out.addProperty("company_name", J.s(grp.m, "short_name"));
            grp.out.addProperty("original_price_total", J.money(orig));
            grp.out.addProperty("activity_reduce_total", J.money(orig.subtract(goods)));
            grp.out.addProperty("product_reduce_name", names[0]);
            grp.out.addProperty("product_reduce_total", J.money(red[0]));
            grp.out.addProperty("zone_reduce_name", names[1]);
            grp.out.addProperty("zone_reduce_total", J.money(red[1]));
            grp.out.addProperty("company_reduce_name", names[2]);
            grp.out.addProperty("company_reduce_total", J.money(red[2]));
            grp.out.addProperty("shop_reduce_total", J.money(shopReduce));
            grp.out.addProperty("product_num_total", String.valueOf(num));
            grp.out.addProperty("full_no_cost", J.s(grp.m, "full_no_cost"));
            grp.out.addProperty("distribution_cost", J.money(freight));
            grp.out.addProperty("end_price_total", J.money(end));
            grp.out.addProperty("in_the_province", inProvince ? "1" : "0");
            grp.out.addProperty("remark", "");
            grp.out.add("coupons_list", coupons);
            grp.out.add("product_list", pl);
            c.groups.add(grp);
            origAll = origAll.add(orig);
            endAll = endAll.add(end);
            freightAll = freightAll.add(freight);
            numAll += num;
        }
        // platform coupons
        JsonArray sys = new JsonArray();
        String sysName = "";
        for (JsonObject mine : J.objs(user, "coupons")) {
            JsonObject cp = J.find(s.db, "coupons", "coupons_id", J.s(mine, "coupons_id"));
            if (cp == null || !"system".equals(J.s(cp, "platform")) || "1".equals(J.s(mine, "status")) || Mall.expired(s, cp)) continue;
            boolean can = endAll.compareTo(J.d(cp, "full_amount")) >= 0;
            boolean pick = J.s(cp, "coupons_id").equals(sysCouponsId);
            if (pick && !can) throw fail("优惠券【" + J.s(cp, "coupons_name") + "】不满足使用条件");
            if (pick) {
                c.sysReduce = reduce(cp, endAll).min(endAll);
                sysName = J.s(cp, "coupons_name");
                c.used.add(J.s(cp, "coupons_id"));
            }
            JsonObject cm = Mall.coupon(s, cp, user);
            cm.addProperty("can_choose", can ? 1 : 0);
            cm.addProperty("choose_status", pick ? 1 : 0);
            sys.add(cm);
        }
        if (!sysCouponsId.isEmpty() && c.used.isEmpty()) throw fail("优惠券不可用");
        BigDecimal payable = endAll.add(freightAll).subtract(c.sysReduce);
        BigDecimal balance = J.d(user, "balance");
        boolean use = "1".equals(useBalance);
        c.balanceUse = use ? balance.min(payable) : ZERO;
        c.pay = payable.subtract(c.balanceUse);
        JsonObject o = c.out;
        o.addProperty("product_num_all", String.valueOf(numAll));
        o.addProperty("original_price_all", J.money(origAll));
        o.addProperty("end_price_all", J.money(endAll));
        o.addProperty("distribution_cost_all", J.money(freightAll));
        o.addProperty("sys_reduce_name", sysName);
        o.addProperty("sys_reduce_all", J.money(c.sysReduce));
        o.addProperty("is_use_balance", use ? "1" : "0");
        o.addProperty("balance", J.money(balance));
        o.addProperty("balance_all", J.money(c.balanceUse));
        o.addProperty("actual_pay", J.money(c.pay));
        o.add("sys_coupons_list", sys);
        return c;
    }

    /** Amount a coupon applies to: one goods (单品), a merchant zone (专区) or the merchant's goods (全店). */
    private static BigDecimal couponBase(MallServer s, JsonObject cp, List<Line> lines, BigDecimal all) {
        String t = J.s(cp, "coupons_type");
        if (!"1".equals(t) && !"2".equals(t)) return all;
        JsonObject zone = "2".equals(t) ? J.find(s.db, "company_zones", "zone_id", J.s(cp, "zone_id")) : null;
        BigDecimal b = ZERO;
        for (Line l : lines) {
            String id = J.s(l.g, "product_id");
            if ("1".equals(t) ? id.equals(J.s(cp, "product_id")) : zone != null && Mall.contains(J.arr(zone, "product_ids"), id))
                b = b.add(l.unit.multiply(BigDecimal.valueOf(l.n)));
        }
        return b;
    }

    /** type 1 满减 (reduce_amount), otherwise 折扣 (discount, e.g. 9 = 9折). */
    private static BigDecimal reduce(JsonObject cp, BigDecimal base) {
        if ("1".equals(J.s(cp, "type"))) return J.d(cp, "reduce_amount").min(base);
        BigDecimal rate = J.d(cp, "discount").divide(BigDecimal.TEN);
        return base.subtract(base.multiply(rate)).setScale(2, java.math.RoundingMode.HALF_UP);
    }

    /** An order/confirm goods line: GoodsModel + buy_number, last_price and give_info (买赠 gift or {}). */
    private static JsonObject line(MallServer s, JsonObject user, Line l) {
        JsonObject gm = Mall.goodsModel(s, l.g, user, J.s(l.sp, "specifications"));
        gm.addProperty("buy_number", String.valueOf(l.n));
        gm.addProperty("car_number", String.valueOf(l.n));
        gm.addProperty("can_return_number", String.valueOf(l.n));
        gm.addProperty("last_price", J.money(l.unit));
        gm.add("give_info", give(l.g, l.sp, l.n));
        gm.remove("sku");
        gm.remove("detail");
        return gm;
    }

    /** The 买赠 gift for n of these goods, or {} when there is none. */
    private static JsonObject give(JsonObject g, JsonObject sp, int n) {
        int buy = J.i(g, "activity_buy_number"), per = J.i(g, "activity_give_number");
        if (!"买赠".equals(J.s(g, "activity_type")) || buy <= 0 || n < buy) return new JsonObject();
        return J.o("product_id", J.s(g, "product_id"), "product_name", J.s(g, "product_name"),
                "product_enterprise", J.s(g, "product_enterprise"), "specifications", J.s(sp, "specifications"),
                "give_number", String.valueOf(n / buy * per));
    }

    /** pay_order: one order per merchant; coupons used, balance taken, stock reserved, cart reduced. */
    private static JsonObject placeOrders(MallServer s, JsonObject user, Calc c, String remarksJson) {
        JsonObject store = Account.currentStore(s, user);
        Map<String, String> remarks = new LinkedHashMap<>();
        if (!remarksJson.isEmpty()) for (JsonElement e : J.parse(remarksJson).getAsJsonArray())
            remarks.put(J.s(e.getAsJsonObject(), "company_id"), J.s(e.getAsJsonObject(), "remark"));
        String payNumber = "YO" + System.currentTimeMillis() + s.nextId();
        BigDecimal sysLeft = c.sysReduce, balLeft = c.balanceUse;
        List<JsonObject> made = new ArrayList<>();
        for (Group grp : c.groups) {
            BigDecimal sys = sysLeft.min(grp.due);
            sysLeft = sysLeft.subtract(sys);
            BigDecimal bal = balLeft.min(grp.due.subtract(sys));
            balLeft = balLeft.subtract(bal);
            String charged = J.money(grp.due.subtract(sys).subtract(bal));
            JsonObject o = J.copy(grp.out);
            o.remove("coupons_list");
            String number = c.groups.size() == 1 ? payNumber : payNumber + "-" + (made.size() + 1);
            List<String> used = new ArrayList<>(grp.used);
            if (sys.signum() > 0 || (made.isEmpty() && !c.used.isEmpty())) used.addAll(c.used);
            for (Object[] kv : new Object[][]{{"order_number", number}, {"pay_number", payNumber}, {"phone", J.s(user, "phone")},
                    {"shop_id", J.s(store, "stores_id")}, {"shop_name", J.s(store, "stores_name")},
                    {"shop_person_name", J.s(store, "purchase_name")}, {"shop_purchase_phone", J.s(store, "purchase_phone")},
                    {"shop_location", J.s(store, "province") + J.s(store, "city") + J.s(store, "district") + J.s(store, "location")},
                    {"order_time", J.now()}, {"created", System.currentTimeMillis()}, {"remark", remarks.getOrDefault(J.s(o, "company_id"), "")},
                    {"sys_reduce_name", sys.signum() > 0 ? J.s(c.out, "sys_reduce_name") : ""}, {"sys_reduce_total", J.money(sys)},
                    {"balance_total", J.money(bal)}, {"actual_pay_total", charged},
                    {"end_price_total", charged}, // the app reads it as the amount to pay
                    {"status", "1"}, {"pay_type", "1"}, {"pay_status", ""}, {"pay_image", ""}, {"pay_remark", ""},
                    {"is_show_after_sale", "0"}, {"logistics_name", ""}, {"logistics_code", ""}, {"logistics_number", ""},
                    {"coupons_used", used}, {"electronic_invoice_list", new JsonArray()}})
                o.add((String) kv[0], J.el(kv[1]));
            for (Line l : grp.lines) {
                l.sp.addProperty("stock", String.valueOf(J.i(l.sp, "stock") - l.n));
                l.g.addProperty("sold_number", String.valueOf(J.i(l.g, "sold_number") + l.n));
                JsonObject cl = cartLine(user, J.s(l.g, "product_id"), J.s(l.sp, "specifications"));
                if (cl != null) {
                    int left = J.i(cl, "car_number") - l.n;
                    if (left > 0) cl.addProperty("car_number", String.valueOf(left));
                    else J.arr(user, "cart").remove(cl);
                }
            }
            s.db.getAsJsonArray("orders").add(o);
            made.add(o);
        }
        for (JsonObject mine : J.objs(user, "coupons"))
            for (JsonObject o : made) if (Mall.contains(J.arr(o, "coupons_used"), J.s(mine, "coupons_id"))) mine.addProperty("status", "1");
        if (c.balanceUse.signum() > 0) {
            user.addProperty("balance", J.money(J.d(user, "balance").subtract(c.balanceUse)));
            J.arr(user, "pay_list").add(J.o("describe", "订单支付", "money", J.money(c.balanceUse), "type", "sub", "time", J.now()));
        }
        for (JsonObject o : made) {
            if (J.d(o, "actual_pay_total").signum() == 0) paid(s, o);
            Mall.notify(s, user, "1", "订单已提交", "订单" + J.s(o, "order_number") + "已提交，应付¥" + J.s(o, "actual_pay_total"),
                    "13", "order_number", J.s(o, "order_number"));
        }
        return J.o("order_number", made.size() == 1 ? J.s(made.get(0), "order_number") : payNumber, "actual_pay", J.money(c.pay));
    }

    // ---------------------------------------------------------------- orders

    /** The reply form of an order: the record with over_time (seconds left to pay, 30 minutes). */
    static JsonObject view(MallServer s, JsonObject o) {
        JsonObject v = J.copy(o);
        long left = "1".equals(J.s(o, "status")) ? Math.max(0, (o.get("created").getAsLong() + 1800000L - System.currentTimeMillis()) / 1000) : 0;
        v.addProperty("over_time", String.valueOf(left));
        v.addProperty("company_id", J.i(o, "company_id"));
        v.addProperty("product_num_total", J.i(o, "product_num_total"));
        v.remove("trace");
        return v;
    }

    private static JsonObject own(MallServer s, MallServer.Req r) {
        JsonObject o = s.order(r.need("order_number"));
        if (o == null || !J.s(o, "phone").equals(J.s(r.user, "phone"))) throw fail("订单不存在");
        return o;
    }

    private static JsonObject ownReturn(MallServer s, MallServer.Req r) {
        JsonObject ret = J.find(s.db, "returns", "return_number", r.need("return_number"));
        if (ret == null || !J.s(ret, "phone").equals(J.s(r.user, "phone"))) throw fail("售后单不存在");
        return ret;
    }

    /** Unpaid orders named by order_number (an order or a pay number covering several). */
    private static List<JsonObject> payable(MallServer s, MallServer.Req r) {
        String n = r.need("order_number");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : s.orders(J.s(r.user, "phone")))
            if ((J.s(o, "order_number").equals(n) || J.s(o, "pay_number").equals(n)) && "1".equals(J.s(o, "status"))) l.add(o);
        if (l.isEmpty()) throw fail("订单不存在或已支付");
        return l;
    }

    private static BigDecimal due(List<JsonObject> os) {
        BigDecimal d = ZERO;
        for (JsonObject o : os) d = d.add(J.d(o, "actual_pay_total"));
        return d;
    }

    static void cancel(MallServer s, JsonObject user, JsonObject o) {
        o.addProperty("status", "5");
        for (JsonObject p : J.objs(o, "product_list")) {
            JsonObject g = s.goods(J.s(p, "product_id"));
            JsonObject sp = g == null ? null : Mall.spec(g, J.s(p, "specifications"));
            if (sp != null) sp.addProperty("stock", String.valueOf(J.i(sp, "stock") + J.i(p, "buy_number")));
        }
        for (JsonObject mine : J.objs(user, "coupons"))
            if (Mall.contains(J.arr(o, "coupons_used"), J.s(mine, "coupons_id"))) mine.addProperty("status", "0");
        BigDecimal bal = J.d(o, "balance_total");
        if (bal.signum() > 0) {
            user.addProperty("balance", J.money(J.d(user, "balance").add(bal)));
            J.arr(user, "pay_list").add(J.o("describe", "订单取消退回", "money", J.money(bal), "type", "add", "time", J.now()));
        }
    }

    /** Marks an unpaid order paid: 待发货. */
    static void paid(MallServer s, JsonObject o) {
        o.addProperty("status", "2");
        if ("2".equals(J.s(o, "pay_type"))) o.addProperty("pay_status", "2");
        o.addProperty("pay_time", J.now());
    }

    /** Ships a paid order: 待收货 with a courier number, a trace and an invoice. */
    static void ship(MallServer s, JsonObject o) {
        o.addProperty("status", "3");
        JsonObject m = J.find(s.db, "merchants", "company_id", J.s(o, "company_id"));
        JsonObject courier = J.find(s.db, "couriers", "logistics_code", J.s(m, "courier"));
        o.addProperty("logistics_name", J.s(courier, "logistics_name"));
        o.addProperty("logistics_code", J.s(courier, "logistics_code"));
        o.addProperty("logistics_number", J.s(courier, "logistics_code") + (1000000000L + Math.abs(J.s(o, "order_number").hashCode())));
        JsonArray trace = J.arr(o, "trace");
        trace.add(J.o("context", "商家已发货，等待揽收", "time", J.now(), "areaName", ""));
        trace.add(J.o("context", "快件已揽收", "time", J.now(), "areaName", "杭州市"));
        J.arr(o, "electronic_invoice_list").add(J.o("name", "发票" + J.s(o, "order_number") + ".pdf", "url", s.filesUrl() + "invoice.pdf"));
        JsonObject u = s.user(J.s(o, "phone"));
        if (u != null) Mall.notify(s, u, "1", "订单已发货", "订单" + J.s(o, "order_number") + "已发货，" + J.s(o, "logistics_name") + " " + J.s(o, "logistics_number"),
                "25", "order_number", J.s(o, "order_number"));
    }

    /** LogisticsModel: trace lines newest first; the phone is the courier's own. */
    private static JsonObject logistics(MallServer s, JsonObject o, JsonArray trace) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonElement e : trace) l.add(0, e);
        JsonArray data = J.a(l);
        JsonObject courier = J.find(s.db, "couriers", "logistics_code", J.s(o, "logistics_code"));
        return J.o("logistics_name", J.s(o, "logistics_name"), "logistics_code", J.s(o, "logistics_code"),
                "logistics_number", J.s(o, "logistics_number"), "nu", J.s(o, "logistics_number"), "com", J.s(o, "logistics_code"),
                "logistics_phone", J.s(courier, "logistics_phone"), "state", "0", "status", "200", "message", "ok", "ischeck", "0",
                "data", data, "logistics_data", data);
    }

    /** Builds the seed's orders (lines only) into full orders in the stated status. */
    static void loadSeedOrders(MallServer s) {
        JsonArray seed = s.db.getAsJsonArray("seed_orders");
        if (seed == null) return;
        for (JsonObject so : J.objs(s.db, "seed_orders")) {
            JsonObject user = s.user(J.s(so, "phone"));
            Calc c = calc(s, user, so.get("lines").toString(), "", "", "0");
            JsonObject res = placeOrders(s, user, c, "");
            for (JsonObject o : s.orders(J.s(user, "phone")))
                if (J.s(o, "pay_number").equals(J.s(res, "order_number")) || J.s(o, "order_number").equals(J.s(res, "order_number"))) {
                    long at = System.currentTimeMillis() - (long) (so.get("days_ago").getAsDouble() * 86400000L);
                    o.addProperty("created", at);
                    o.addProperty("order_time", J.date(at));
                    int st = J.i(so, "status");
                    if (st >= 2 && st != 5) paid(s, o);
                    if (st >= 3 && st != 5) ship(s, o);
                    if (st == 4) {
                        o.addProperty("status", "4");
                        o.addProperty("is_show_after_sale", "1");
                    }
                    if (st == 5) cancel(s, user, o);
                }
        }
        s.db.remove("seed_orders");
    }

    // ---------------------------------------------------------------- payment data

    /** WXPayBean prepay fields; the payment stays 待支付 until MallServer.notifyPaid. */
    static JsonObject wxPrepay(MallServer s, JsonObject user, String kind, String orderNumber, BigDecimal money) {
        String prepay = "wx" + System.currentTimeMillis() + s.nextId();
        record(s, user, kind, orderNumber, money, prepay, "wechat");
        String nonce = MallServer.md5(prepay).substring(0, 16), ts = String.valueOf(System.currentTimeMillis() / 1000);
        String appid = J.s(s.db.getAsJsonObject("platform"), "wx_app_id");
        // The sign here is an MD5 of the joined values with no key, and partnerid is a fixed
        // value. WeChat Pay signs APP payment parameters with the merchant's API key or RSA
        // private key, so real WeChat Pay would not accept this data.
        return J.o("appid", appid, "partnerid", "1900000109", "prepayid", prepay, "noncestr", nonce, "timestamp", ts,
                "sign", MallServer.md5(appid + prepay + nonce + ts).toUpperCase());
    }

    /** Alipay order string; the payment stays 待支付 until MallServer.notifyPaid. */
    static String aliOrder(MallServer s, JsonObject user, String kind, String orderNumber, BigDecimal money) {
        String no = "ali" + System.currentTimeMillis() + s.nextId();
        record(s, user, kind, orderNumber, money, no, "alipay");
        // The string sets out_trade_no and total_amount as top-level parameters, with a fixed
        // app_id and no sign. The order string the Alipay SDK takes puts them inside biz_content
        // and also carries charset, timestamp, version, sign_type and sign.
        return "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + J.money(money);
    }

    private static void record(MallServer s, JsonObject user, String kind, String orderNumber, BigDecimal money, String id, String via) {
        J.arr(s.db, "payments").add(J.o("pay_id", id, "phone", J.s(user, "phone"), "kind", kind, "order_number", orderNumber,
                "money", J.money(money), "via", via, "status", "待支付", "time", J.now()));
    }
}
