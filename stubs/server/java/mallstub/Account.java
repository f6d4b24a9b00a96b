package mallstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static mallstub.MallServer.fail;

/** Login, user, stores (certification), uploads, wallet and platform paths of the stand-in server. */
final class Account {
    private Account() {
    }

    static void register(MallServer s) {
        s.on("mall/sys_info", false, r -> s.db.get("platform"));
        s.on("user/check-version", false, r -> s.db.get("version"));

        // ---- login
        s.on("login/get-code", false, r -> {
            String phone = phone(r.need("handset"));
            String type = r.p("type");
            boolean known = s.user(phone) != null;
            if (!known && (type.equals("change_password") || type.equals("bundle") || type.equals("un_bundle")))
                throw fail("该手机号未注册");
            if (known && type.equals("change_phone")) throw fail("该手机号已注册");
            s.makeCode(phone);
            return "验证码已发送";
        });
        s.on("login/account", false, r -> {
            JsonObject u = s.user(r.need("handset"));
            if (u == null || !J.s(u, "password_md5").equalsIgnoreCase(r.need("password"))) throw fail("账号或密码错误");
            return userModel(s, u, s.newToken(u));
        });
        s.on("login/handset-code", false, r -> {
            String phone = phone(r.need("handset"));
            s.checkCode(phone, r.need("v_code"));
            JsonObject u = s.user(phone);
            if (u == null) u = newUser(s, phone); // 验证码登录即注册
            return userModel(s, u, s.newToken(u));
        });
        s.on("login/wx_app", false, r -> {
            String union = s.wxIdentity(r.need("code"));
            JsonObject u = J.find(s.db, "users", "union_id", union);
            if (u == null) return J.o("union_id", union, "token", "");
            return userModel(s, u, s.newToken(u));
        });
        s.on("login/wx_app_phone", false, r -> {
            String phone = phone(r.need("handset"));
            String union = r.need("union_id");
            s.checkCode(phone, r.need("v_code"));
            JsonObject u = s.user(phone);
            if (u == null) u = newUser(s, phone);
            bindWx(u, union);
            return userModel(s, u, s.newToken(u));
        });
        s.on("user/bundle_wx", true, r -> {
            checkOwner(s, r);
            return "验证成功";
        });
        s.on("login/wx_bundle_phone", true, r -> {
            String union = s.wxIdentity(r.need("code"));
            JsonObject other = J.find(s.db, "users", "union_id", union);
            if (other != null && other != r.user) throw fail("该微信已绑定其他账号");
            bindWx(r.user, union);
            return "绑定成功";
        });
        s.on("user/un_bundle_wx", true, r -> {
            checkOwner(s, r);
            r.user.addProperty("union_id", "");
            r.user.addProperty("wx_nickname", "");
            return "解绑成功";
        });

        // ---- user
        s.on("user/person-info", true, r -> userModel(s, r.user, r.token));
        s.on("user/change-password", false, r -> {
            String phone = r.need("handset");
            JsonObject u = s.user(phone);
            if (u == null) throw fail("该手机号未注册");
            s.checkCode(phone, r.need("v_code"));
            u.addProperty("password_md5", r.need("password"));
            return "修改成功";
        });
        s.on("user/change-phone", true, r -> {
            if (!J.s(r.user, "phone").equals(r.need("original_phone"))) throw fail("原手机号不正确");
            if (!J.s(r.user, "password_md5").equalsIgnoreCase(r.need("password"))) throw fail("密码错误");
            String phone = phone(r.need("new_phone"));
            if (s.user(phone) != null) throw fail("该手机号已注册");
            s.checkCode(phone, r.need("v_code"));
            s.moveTokens(J.s(r.user, "phone"), phone); // the session stays with the account
            r.user.addProperty("phone", phone);
            return "修改成功";
        });

        // ---- stores (certification)
        s.on("user/stores-list", true, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject st : stores(s, r.user)) a.add(storeModel(r.user, st));
            return a;
        });
        s.on("user/stores-info", true, r -> storeModel(r.user, ownStore(s, r)));
        s.on("user/create-stores", true, r -> {
            JsonObject st = J.o("stores_id", s.nextId(), "status", "待审核", "remark", "", "is_first_time", "1");
            fillStore(st, r);
            s.db.getAsJsonArray("stores").add(st);
            J.arr(r.user, "stores").add(J.s(st, "stores_id"));
            if (J.s(r.user, "store_id").isEmpty()) r.user.addProperty("store_id", J.s(st, "stores_id"));
            return "创建成功，请等待审核";
        });
        s.on("user/update-stores", true, r -> {
            JsonObject st = ownStore(s, r);
            fillStore(st, r);
            st.addProperty("status", "待审核"); // 修改后重新审核
            st.addProperty("remark", "");
            return "提交成功，请等待审核";
        });
        s.on("user/switch-stores", true, r -> {
            JsonObject st = ownStore(s, r);
            r.user.addProperty("store_id", J.s(st, "stores_id"));
            return "切换成功";
        });
        s.on("user/upload-image", true, r -> {
            if (r.files.isEmpty()) throw fail("请选择图片");
            String key = r.files.keySet().iterator().next();
            String url = s.saveUpload(r.fileNames.get(key), r.files.get(key));
            JsonArray mine = J.arr(r.user, "images");
            mine.add(J.o("url", url, "name", r.fileNames.get(key), "type", r.p("type")));
            return J.o("url", url);
        });
        s.on("user/image-list", true, r -> J.arr(r.user, "images"));

        // ---- wallet
        s.on("user/pay-list", true, r -> J.arr(r.user, "pay_list"));
        s.on("user/pay-list-v2", true, r -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject p : J.objs(r.user, "pay_list"))
                if (r.p("type").isEmpty() || r.p("type").equals(J.s(p, "type"))) l.add(0, p);
            return Mall.page(l, r);
        });
        s.on("user/wx-app-pay", true, r -> Orders.wxPrepay(s, r.user, "recharge", "", money(r)));
        s.on("user/ali-app-pay", true, r -> Orders.aliOrder(s, r.user, "recharge", "", money(r)));
    }

    private static BigDecimal money(MallServer.Req r) {
        try {
            BigDecimal m = new BigDecimal(r.need("money"));
            if (m.signum() <= 0) throw fail("充值金额不正确");
            return m;
        } catch (NumberFormatException e) {
            throw fail("充值金额不正确");
        }
    }

    static String phone(String p) {
        if (!p.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        return p;
    }

    private static void bindWx(JsonObject u, String union) {
        u.addProperty("union_id", union);
        u.addProperty("wx_nickname", "微信用户" + union.substring(union.length() - 4));
    }

    /** handset + password + v_code must all be the logged-in user's. */
    private static void checkOwner(MallServer s, MallServer.Req r) {
        if (!J.s(r.user, "phone").equals(r.need("handset"))) throw fail("手机号与当前账号不一致");
        if (!J.s(r.user, "password_md5").equalsIgnoreCase(r.need("password"))) throw fail("密码错误");
        s.checkCode(r.p("handset"), r.need("v_code"));
    }

    private static JsonObject newUser(MallServer s, String phone) {
        JsonObject u = J.o("id", s.nextId(), "phone", phone, "password", "", "password_md5", "",
                "name", "用户" + phone.substring(7), "balance", "0.00", "store_id", "", "union_id", "");
        s.db.getAsJsonArray("users").add(u);
        return u;
    }

    static List<JsonObject> stores(MallServer s, JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (com.google.gson.JsonElement id : J.arr(u, "stores")) {
            JsonObject st = s.store(id.getAsString());
            if (st != null) l.add(st);
        }
        return l;
    }

    /** The user's current store, or null. */
    static JsonObject currentStore(MallServer s, JsonObject u) {
        String id = J.s(u, "store_id");
        return id.isEmpty() ? null : s.store(id);
    }

    private static JsonObject ownStore(MallServer s, MallServer.Req r) {
        String id = r.need("stores_id");
        for (JsonObject st : stores(s, r.user)) if (J.s(st, "stores_id").equals(id)) return st;
        throw fail("门店不存在");
    }

    private static void fillStore(JsonObject st, MallServer.Req r) {
        for (String k : new String[]{"apply_type", "invoice_type", "purchase_phone", "salesman_phone", "business_license",
                "industry_license", "purchase_attorney", "purchase_id_card", "invoice_info", "other_license", "person_name",
                "province", "city", "district", "location", "stores_name", "license_number", "license_date"})
            if (r.p.containsKey(k)) st.addProperty(k, r.p(k));
        if (J.s(st, "apply_type").isEmpty()) throw fail("请选择认证类型");
        st.addProperty("purchase_name", J.s(st, "person_name"));
        if (J.s(st, "stores_name").isEmpty()) st.addProperty("stores_name", J.s(st, "person_name"));
    }

    /** StoreModel: the store record plus is_recent (1 = the user's current store). */
    static JsonObject storeModel(JsonObject u, JsonObject st) {
        JsonObject m = J.copy(st);
        m.addProperty("is_recent", J.s(st, "stores_id").equals(J.s(u, "store_id")) ? "1" : "0");
        return m;
    }

    /** UserModel: the user with the current store's shop_* fields and certificate_status (0 待审核, 1 通过, 2 打回). */
    static JsonObject userModel(MallServer s, JsonObject u, String token) {
        JsonObject st = currentStore(s, u);
        String status = st == null ? "" : J.s(st, "status");
        boolean wx = !J.s(u, "union_id").isEmpty();
        return J.o("token", token, "client_id", J.s(u, "id"), "mobile", J.s(u, "phone"), "handset", J.s(u, "phone"),
                "name", J.s(u, "name"), "minip_user_name", J.s(u, "name"), "balance", J.s(u, "balance"),
                "is_bind_store", st == null ? 0 : 1,
                "certificate_status", st == null ? "" : status.equals("已认证") ? "1" : status.equals("待审核") ? "0" : "2",
                "shop_id", J.s(st, "stores_id"), "shop_type", J.s(st, "apply_type"), "shop_name", J.s(st, "stores_name"),
                "shop_person_name", J.s(st, "purchase_name"), "shop_purchase_phone", J.s(st, "purchase_phone"),
                "shop_province", J.s(st, "province"), "shop_city", J.s(st, "city"), "shop_district", J.s(st, "district"),
                "shop_location", J.s(st, "location"),
                "union_id", J.s(u, "union_id"), "unionid", J.s(u, "union_id"), "is_bundle_wx", wx ? "1" : "0",
                "wx_nickname", J.s(u, "wx_nickname"), "wx_head_img_url", "",
                "wx_shop_id", J.s(s.db.getAsJsonObject("platform"), "wx_shop_id"),
                "wx_kf_id_url", J.s(s.db.getAsJsonObject("platform"), "wx_kf_id_url"));
    }
}
