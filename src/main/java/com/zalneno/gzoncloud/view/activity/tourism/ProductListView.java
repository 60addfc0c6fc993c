/*
 * Display contract for ticket screens: it builds on PageStateView with callbacks for product
 * lists, a single product, order prices, orders, an empty state and order cancellation.
 */
package com.zalneno.gzoncloud.view.activity.tourism;

import com.zalneno.gzoncloud.data.model.ticket.MyOrder;
import com.zalneno.gzoncloud.data.model.ticket.OrderPrice;
import com.zalneno.gzoncloud.data.model.ticket.Product;
import com.zalneno.gzoncloud.view.activity.callback.PageStateView;

import java.util.List;

public interface ProductListView extends PageStateView {

    void showOrderPrices(List<OrderPrice> prices);

    void showMyOrders(List<MyOrder> orders);

    void showProduct(Product product);

    void showProducts(List<Product> products);

    /**
     * Adds to the products already shown for a later page, whereas showProducts replaces the whole
     * list.
     */
    void appendProducts(List<Product> products);

    void showEmptyView();

    void appendOrders(List<MyOrder> orders);

    void onOrderCancelled();

}
