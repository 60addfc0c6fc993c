package com.zalneno.gzoncloud.data.model.ticket;

/**
 * The price of a product on one travel date. The screens read none of its values yet.
 */
public class OrderPrice {
}
