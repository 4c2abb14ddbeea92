/*
 * Replacement for the AppMetrica SDK's e-commerce product: its id (SKU) and name, which no registry here serves.
 */
package com.yandex.metrica.ecommerce;

public class ECommerceProduct {

    private final String sku;
    private String name;

    public ECommerceProduct(String sku) {
        this.sku = sku;
    }

    public ECommerceProduct setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public String toString() {
        return "product " + sku + " " + name;
    }
}
