/*
 * Replacement for the AppMetrica SDK's order: its id and cart items, which no registry here serves.
 */
package com.yandex.metrica.ecommerce;

import java.util.List;

public class ECommerceOrder {

    private final String identifier;
    private final List<ECommerceCartItem> cartItems;

    public ECommerceOrder(String identifier, List<ECommerceCartItem> cartItems) {
        this.identifier = identifier;
        this.cartItems = cartItems;
    }

    @Override
    public String toString() {
        return "order " + identifier + " " + cartItems;
    }
}
