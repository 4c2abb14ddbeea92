/*
 * Replacement for the AppMetrica SDK's e-commerce events: each is its kind and what it is about, which no registry here serves.
 */
package com.yandex.metrica.ecommerce;

public class ECommerceEvent {

    private final String text;

    private ECommerceEvent(String kind, Object... subjects) {
        StringBuilder text = new StringBuilder(kind);
        for (Object subject : subjects) {
            text.append(" ").append(subject);
        }
        this.text = text.toString();
    }

    public static ECommerceEvent showProductCardEvent(ECommerceProduct product, ECommerceScreen screen) {
        return new ECommerceEvent("show product card", product, screen);
    }

    /** referrer says where the product was opened from; null for nowhere in particular. */
    public static ECommerceEvent showProductDetailsEvent(ECommerceProduct product, Object referrer) {
        return new ECommerceEvent("show product details", product, referrer);
    }

    public static ECommerceEvent addCartItemEvent(ECommerceCartItem item) {
        return new ECommerceEvent("add cart item", item);
    }

    public static ECommerceEvent removeCartItemEvent(ECommerceCartItem item) {
        return new ECommerceEvent("remove cart item", item);
    }

    public static ECommerceEvent purchaseEvent(ECommerceOrder order) {
        return new ECommerceEvent("purchase", order);
    }

    @Override
    public String toString() {
        return text;
    }
}
