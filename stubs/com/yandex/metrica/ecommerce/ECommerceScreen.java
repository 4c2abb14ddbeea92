/*
 * Replacement for the AppMetrica SDK's e-commerce screen, which no registry here serves.
 */
package com.yandex.metrica.ecommerce;

public class ECommerceScreen {

    @Override
    public String toString() {
        return "screen";
    }
}
