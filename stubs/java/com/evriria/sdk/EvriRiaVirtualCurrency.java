// Stand-in for the EvriRia ad SDK's virtual-currency reward (an ad service, not rebuilt here).
package com.evriria.sdk;

public class EvriRiaVirtualCurrency {
    private final String name;
    private final Integer amount;
    private final String buyerName;
    private final Double buyerPrice;

    public EvriRiaVirtualCurrency(String name, Integer amount, String buyerName, Double buyerPrice) {
        this.name = name;
        this.amount = amount;
        this.buyerName = buyerName;
        this.buyerPrice = buyerPrice;
    }

    public String getName() {
        return name;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public Double getBuyerPrice() {
        return buyerPrice;
    }
}
