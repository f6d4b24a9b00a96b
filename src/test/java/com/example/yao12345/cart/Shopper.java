package com.example.yao12345.cart;

import com.example.yao12345.R;
import com.example.yao12345.TestServer;
import com.example.yao12345.Ui;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.main.WelcomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.robolectric.Robolectric;

import java.io.IOException;

import mallstub.MallServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * A fresh buyer of the cart tests, made through the stand-in server's own paths (code login, store
 * application, the back office's review, cart lines), so no test leans on another test's leftovers.
 */
final class Shopper {
    private static final MallServer SERVER = TestServer.SERVER;
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static int seq;

    final String phone;
    final String token;

    private Shopper(String phone, String token) {
        this.phone = phone;
        this.token = token;
    }

    /** A new user whose store 安康药房 is certified. */
    static Shopper create() {
        String phone;
        do {
            phone = String.format("1470000%04d", ++seq);
        } while (SERVER.user(phone) != null);
        post(null, "login/get-code", "handset", phone, "type", "login");
        String token = post(null, "login/handset-code", "handset", phone, "v_code", SERVER.lastCode(phone))
                .getAsJsonObject("data").get("token").getAsString();
        Shopper s = new Shopper(phone, token);
        s.call("user/create-stores", "apply_type", "药店", "person_name", "赵店长", "stores_name", "安康药房",
                "purchase_phone", phone, "province", "浙江省", "city", "杭州市", "district", "滨江区", "location", "江南大道1号");
        SERVER.reviewStore(SERVER.user(phone).get("store_id").getAsString(), "已认证", "");
        return s;
    }

    /** Puts goods in the cart the way the goods screen does (mall/join_shopping_car). */
    Shopper add(String productId, String spec, int number) {
        call("mall/join_shopping_car", "product_id", productId, "specifications", spec, "car_number", String.valueOf(number));
        return this;
    }

    /** A request of this user; fails the test on a refusal. */
    JsonObject call(String path, String... kv) {
        JsonObject reply = post(token, path, kv);
        if (reply.get("errcode").getAsInt() != 0) throw new AssertionError(path + ": " + reply);
        return reply;
    }

    /** Logs in the way the app keeps a login and starts the app: consent, then MainActivity. */
    MainActivity startApp() {
        UserServiceUtil.setToken(token);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Ui.clickInDialog(welcome, "同意");
        MainActivity main = Ui.follow(welcome, MainActivity.class);
        TestServer.waitUntil(() -> phone.equals(UserServiceUtil.getStore() == null ? null : UserServiceUtil.getStore().getPurchase_phone()));
        return main;
    }

    /** Opens the cart tab. */
    static void openCart(MainActivity main) {
        main.findViewById(R.id.cl_tab3).performClick();
        TestServer.waitUntil(() -> true);
    }

    /** Claims a merchant coupon (mall/get_company_coupons) or, with system, a platform one (mall/get_sys_coupons). */
    Shopper claim(String couponId, boolean system) {
        call(system ? "mall/get_sys_coupons" : "mall/get_company_coupons", "coupons_id", couponId);
        return this;
    }

    /** Tops up the balance: a WeChat recharge (user/wx-app-pay) that the provider then reports paid. */
    Shopper recharge(String money) {
        String payId = call("user/wx-app-pay", "money", money).getAsJsonObject("data").get("prepayid").getAsString();
        SERVER.notifyPaid(payId);
        return this;
    }

    /** Sends this user's store back to review (the back office). */
    void storeUnderReview() {
        SERVER.reviewStore(SERVER.user(phone).get("store_id").getAsString(), "待审核", "");
    }

    /** The user's newest order. */
    JsonObject lastOrder() {
        return SERVER.orders(phone).get(0);
    }

    /** A cart line left from before its goods went off sale. */
    Shopper addStale(String productId, String companyId, String spec) {
        JsonObject line = new JsonObject();
        line.addProperty("shop_car_id", "9" + SERVER.cart(phone).size() + productId);
        line.addProperty("product_id", productId);
        line.addProperty("company_id", companyId);
        line.addProperty("specifications", spec);
        line.addProperty("car_number", "1");
        SERVER.cart(phone).add(line);
        return this;
    }

    /** The number in the server's cart for this goods, or 0. */
    int inCart(String productId) {
        for (com.google.gson.JsonElement e : SERVER.cart(phone)) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("product_id").getAsString().equals(productId)) return l.get("car_number").getAsInt();
        }
        return 0;
    }

    private static JsonObject post(String token, String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request.Builder request = new Request.Builder().url(SERVER.baseUrl() + path).post(form.build());
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (okhttp3.Response response = HTTP.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
