/*
 * A small working replacement of the app's novel server, for tests and the start command.
 * PayApi: the price grid (config.json "products"), the in-reader product, the special offer, and the Google Play
 * order flow: pay/getOrder makes an order (state 1), pay/googlePay credits its coins and bonus once for a known order
 * of this user (state 2), pay/orderState reports the state.
 */
package com.drabeza.stub.server;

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
        s.get(U + "account/specialProduct", PayApi::specialProduct);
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
        return map("firstBuyPrice", p.onceOnly ? p.price : "", "price", p.price, "productId", p.productId,
                "productSubType", 1, "supportFirstBuy", p.onceOnly && !bought(r.state(), u, p.productId),
                "type", p.type, "typeName", p.typeName,
                "isSelected", selected, "bonusValue", p.bonus, "percent", p.percent, "coinValue", String.valueOf(p.coin));
    }

    /** isFirstBuy: the user has already made a purchase (the app shows the once-only badge while it is false). */
    private static Object products(NovelServer.Req r) {
        State.User u = r.userOrNull();
        List<Object> items = new ArrayList<>();
        for (Catalogue.Product p : available(r, u)) items.add(price(r, p, u, items.isEmpty()));
        return map("isFirstBuy", bought(r.state(), u, null), "items", items);
    }

    /** The special offer's entry, while a once-only product is still available to this user. */
    private static Object specialProduct(NovelServer.Req r) {
        for (Catalogue.Product p : available(r, r.userOrNull())) {
            if (p.onceOnly) {
                return map("imgUrl", r.baseUrl() + "img/banner/special.png", "url", r.baseUrl() + "pay/special");
            }
        }
        return null;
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
        if (product == null) throw error(6002001, "Producto desconocido");
        if (product.onceOnly && bought(st, u, product.productId)) throw error(6002003, "Esta oferta ya se ha usado");
        State.Order o = new State.Order(st.nextOrderId(), u.id, product.productId);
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
        if (o.state != 2) {
            Catalogue.Product p = r.cat().product(o.productId);
            o.state = 2;
            u.coin += p.coin;
            u.bonus += p.bonus;
            st.addMessage(u.id, 1, "Recarga completada",
                    "Se han añadido " + p.coin + " monedas y " + p.bonus + " bonos a tu cuenta.",
                    "appinovela://app/goToNative?page=topUp");
        }
        return null;
    }
}
