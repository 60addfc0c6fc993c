/*
 * Declares the GET calls of a ticket sales API as a Retrofit interface. Each method turns its
 * arguments into query parameters on a relative path and returns an RxJava Observable of the
 * parsed model. There are five calls: a ticket list, a package ticket list, one ticket's detail,
 * an order's payment status and a price query for travel dates. No call depends on another having
 * been made first.
 */
package com.zalneno.gzoncloud.data.api;

import com.zalneno.gzoncloud.data.model.ticket.OrderModel;
import com.zalneno.gzoncloud.data.model.ticket.TicketDetailModel;
import com.zalneno.gzoncloud.data.model.ticket.TicketModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The paths have no leading slash, so Retrofit resolves them against the base URL of the instance
 * that creates this interface. Every method sends custId and apikey. The two list calls take the
 * same parameters and return TicketModel, and differ only in path. The date strings are sent
 * exactly as passed, so callers must format them.
 */
public interface ApiXmlService {


    /**
     * 门票列表
     */
    @GET("kxmy/fx/api/list.jsp")
    Observable<TicketModel> getTickets(@Query("pageNum") int pageNum, @Query("pageNo") int pageNo,
                                         @Query("treeId") int treeId, @Query("custId") int custId,
                              @Query("apikey") String apikey);
    /**
     * 套票列表
     */
    @GET("kxmy/fx/api/holiday/productList.jsp")
    Observable<TicketModel> getGroupTickets(@Query("pageNum") int pageNum, @Query("pageNo") int pageNo,
                              @Query("treeId") int treeId, @Query("custId") int custId,
                              @Query("apikey") String apikey);

    /**
     * 门票详情
     */
    @GET("kxmy/fx/api/detail.jsp")
    Observable<TicketDetailModel> getTicketsDetail(@Query("productNo") long productNo,
                                         @Query("custId") int custId, @Query("apikey") String apikey);


    /**
     * 订单返回
     */
    @GET("kxmy/fx/api/pay.jsp")
    Observable<OrderModel> setOrderStatus( @Query("orderId") int orderId, @Query("custId") int custId,
                                 @Query("apikey") String apikey);


    /**
     * 门票下单
     */
    @GET("kxmy/fx/api/price.jsp")
    Observable<OrderModel> getOrderList(@Query("productNo") long productNo,
                           @Query("travelDate") String travelDate,
                           @Query("endTravelDate") String endTravelDate,
                           @Query("custId") int custId,
                           @Query("apikey") String apikey);


}
