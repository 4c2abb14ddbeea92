/*
 * Replacement for the AppMetrica SDK's cart item: a product, its price and quantity, which no registry here serves.
 */
package com.yandex.metrica.ecommerce;

public class ECommerceCartItem {

    private final ECommerceProduct product;
    private final ECommercePrice revenue;
    private final double quantity;

    public ECommerceCartItem(ECommerceProduct product, ECommercePrice revenue, double quantity) {
        this.product = product;
        this.revenue = revenue;
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        return product + " x " + quantity + " at " + revenue;
    }
}
