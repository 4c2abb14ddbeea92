/*
 * Replacement for the AppMetrica SDK's amount of money in a currency, which no registry here serves.
 */
package com.yandex.metrica.ecommerce;

public class ECommerceAmount {

    private final double amount;
    private final String unit;

    public ECommerceAmount(double amount, String unit) {
        this.amount = amount;
        this.unit = unit;
    }

    @Override
    public String toString() {
        return amount + " " + unit;
    }
}
