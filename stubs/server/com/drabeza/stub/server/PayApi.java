/*
 * A small working replacement of the app's novel server, for tests and the start command.
 * PayApi: the price grid (config.json "products"), the in-reader product, the special offer, and the Google Play
 * order flow: pay/getOrder makes an order (state 1), pay/googlePay credits its coins and bonus once for a known order
 * of this user whose purchase data names the order's product (state 2), pay/orderState reports the state.
 */
package com.drabeza.stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.drabeza.stub.server.NovelServer.error;
import static com.drabeza.stub.server.NovelServer.map;

final class PayApi {

    private static final String U = "sp-user-service/";

    private PayApi() {
    }

    static void register(NovelServer s) {
        s.get(U + "pay/getProductId", r -> {
            List<Object> l = new ArrayList<>();
            for (Catalogue.Product p : r.cat().products) l.add(map("productId", p.productId, "supportSubs", false));
            return l;
        });
        s.get(U + "account/product", PayApi::products);
        s.get(U + "account/read/product", PayApi::readProduct);
        s.get(U + "account/specialProduct", r -> map("imgUrl", r.baseUrl() + "img/banner/special.png",
                "url", r.baseUrl() + "pay/special"));
        s.get(U + "pay/getOrder", PayApi::getOrder);
        s.post(U + "pay/googlePay", PayApi::googlePay);
        s.get(U + "pay/orderState", r -> order(r, r.q("orderNo")).state);
    }

    private static boolean bought(State st, State.User u, String productId) {
        if (u == null) return false;
        for (State.Order o : st.orders.values()) {
            if (o.userId == u.id && o.state == 2 && (productId == null || o.productId.equals(productId))) return true;
        }
        return false;
    }

    /** The products this user can buy: a once-only offer leaves the grid once bought. */
    private static List<Catalogue.Product> available(NovelServer.Req r, State.User u) {
        List<Catalogue.Product> l = new ArrayList<>();
        for (Catalogue.Product p : r.cat().products) if (!p.onceOnly || !bought(r.state(), u, p.productId)) l.add(p);
        return l;
    }

    private static Map<String, Object> price(NovelServer.Req r, Catalogue.Product p, State.User u, boolean selected) {
        boolean bought = bought(r.state(), u, p.productId);
        return map("bought", bought, "discountPrice", p.price, "firstBuyPrice", p.onceOnly ? p.price : "",
                "originPrice", p.originPrice, "price", p.price, "productId", p.productId, "productSubType", 1,
                "supportFirstBuy", p.onceOnly && !bought, "type", p.type, "typeName", p.typeName,
                "isSelected", selected, "bonusValue", p.bonus, "percent", p.percent, "coinValue", String.valueOf(p.coin));
    }

    /** isFirstBuy: the user has already made a purchase (the app shows the once-only badge while it is false). */
    private static Object products(NovelServer.Req r) {
        State.User u = r.userOrNull();
        List<Object> items = new ArrayList<>();
        for (Catalogue.Product p : available(r, u)) items.add(price(r, p, u, items.isEmpty()));
        return map("isFirstBuy", bought(r.state(), u, null), "isYearBought", false, "items", items);
    }

    /** The product offered on the lock page: the cheapest one this user can buy. */
    private static Object readProduct(NovelServer.Req r) {
        State.User u = r.userOrNull();
        List<Catalogue.Product> l = available(r, u);
        return l.isEmpty() ? null : price(r, l.get(0), u, true);
    }

    /** GET pay/getOrder?vo&paymentType&productName&productPrice&productSubType&productType -> order id. */
    private static Object getOrder(NovelServer.Req r) {
        State st = r.state();
        State.User u = r.user();
        int type = r.qInt("productType");
        Catalogue.Product product = null;
        for (Catalogue.Product p : r.cat().products) if (p.type == type) product = p;
        String price = r.q("productPrice");
        if (product == null || (price != null && !price.isEmpty() && !price.equals(product.price))) {
            throw error(6002001, "Producto desconocido");
        }
        if (product.onceOnly && bought(st, u, product.productId)) throw error(6002003, "Esta oferta ya se ha usado");
        State.Order o = new State.Order(st.nextOrderId(), u.id, product.productId, System.currentTimeMillis());
        st.orders.put(o.orderId, o);
        return o.orderId;
    }

    private static State.Order order(NovelServer.Req r, String orderId) {
        State.Order o = orderId == null ? null : r.state().orders.get(orderId);
        if (o == null || o.userId != r.user().id) throw error(6002004, "Pedido desconocido");
        return o;
    }

    /** POST pay/googlePay {orderId, purchaseData: "{packageName, productId, purchaseToken, ...}"}. */
    private static Object googlePay(NovelServer.Req r) {
        State st = r.state();
        State.User u = r.user();
        State.Order o = order(r, r.bStr("orderId"));
        JsonObject purchase;
        try {
            purchase = JsonParser.parseString(r.bStr("purchaseData")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw error(6002005, "Datos de compra no válidos");
        }
        String productId = purchase.has("productId") ? purchase.get("productId").getAsString() : "";
        String token = purchase.has("purchaseToken") ? purchase.get("purchaseToken").getAsString() : "";
        if (!o.productId.equals(productId) || token.isEmpty()) throw error(6002005, "La compra no corresponde al pedido");
        for (State.Order other : st.orders.values()) {
            if (other != o && token.equals(other.purchaseToken)) throw error(6002006, "Esta compra ya se ha usado");
        }
        if (o.state != 2) {
            Catalogue.Product p = r.cat().product(o.productId);
            o.state = 2;
            o.purchaseToken = token;
            u.coin += p.coin;
            u.bonus += p.bonus;
            st.addMessage(u.id, 1, "Recarga completada",
                    "Se han añadido " + p.coin + " monedas y " + p.bonus + " bonos a tu cuenta.",
                    "appinovela://app/goToNative?page=topUp");
        }
        return map("orderId", o.orderId, "state", o.state, "coin", u.coin, "bonus", u.bonus);
    }
}
