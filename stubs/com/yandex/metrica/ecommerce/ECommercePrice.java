/*
 * Replacement for the AppMetrica SDK's e-commerce price, which no registry here serves.
 */
package com.yandex.metrica.ecommerce;

public class ECommercePrice {

    private final ECommerceAmount fiat;

    public ECommercePrice(ECommerceAmount fiat) {
        this.fiat = fiat;
    }

    @Override
    public String toString() {
        return fiat.toString();
    }
}
