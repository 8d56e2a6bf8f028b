/*
 * Carries one order's fields. PayManagement.requestAlixPay fills it, and AlixPay.reqPay reads it
 * to build the order string.
 */
package com.calvemex.pay;

public class ShopItem {
    public String _id = "", _subject = "", _body = "", _notify_url = "";
    public float _price = 0;

    public ShopItem(String id, String subject, String body, float price, String notify_url) {
        _id=id;
        _subject = subject;
        _body = body;
        _price = price;
        _notify_url=notify_url;
    }
}
