/*
 * Read-only payment order holding a code, payload, amount, name and order id; TapPlatform.pay
 * reads only the data payload.
 */
package com.melvolix.game.manager.mode;

public class PayOrder {

    private String code;

    private String data;

    private long money;

    private String name;

    /**
     * There are no setters or constructor, so the fields are filled by reflective deserialization
     * such as Gson, which matches the JSON key order_id to this field name.
     */
    private String order_id;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public long getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getOrderId() {
        return order_id;
    }
}
