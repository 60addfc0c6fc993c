/*
 * Drives the ticket screens. It loads product lists, filtered product lists, one product's detail,
 * prices for a travel date range, cancellation, the user's paged orders and order submission
 * through the API from CommonUtils. Results go to one of two views: listView receives everything
 * except the submit result, which goes to detailView. Each call builds its own ApiCallback, whose
 * onNext casts the untyped result to one model and passes it to a handler. Paged calls keep the
 * requested page final so the callback can tell a refresh (page 1) from load-more. Both setters
 * must run before the calls that use their view.
 */
package com.zalneno.gzoncloud.ticket;

import com.selratra.pagelement.model.base.BaseModel;
import com.zalneno.gzoncloud.data.api.ApiCallback;
import com.zalneno.gzoncloud.data.model.ticket.MyOrderLists;
import com.zalneno.gzoncloud.data.model.ticket.MyOrderlistsModel;
import com.zalneno.gzoncloud.data.model.ticket.OrderJsonModel;
import com.zalneno.gzoncloud.data.model.ticket.OrderModel;
import com.zalneno.gzoncloud.data.model.ticket.TicketDetailModel;
import com.zalneno.gzoncloud.data.model.ticket.TicketModel;
import com.zalneno.gzoncloud.view.activity.tourism.LoadingView;
import com.zalneno.gzoncloud.view.activity.tourism.ProductListView;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.CommonUtils;
import com.google.gson.JsonObject;

import java.util.Map;

public class TicketPresenter {

    /**
     * Set through setListView. It receives list pages, detail, prices, cancellation and order-list
     * results.
     */
    private ProductListView listView;

    /**
     * Set through setDetailView. Only submitOrder writes to it, so it may stay null on screens
     * that never submit.
     */
    private LoadingView detailView;

    public void setListView(ProductListView listView) {
        this.listView = listView;
    }

    public void setDetailView(LoadingView detailView) {
        this.detailView = detailView;
    }

    /**
     * The filter map is sent unchanged, and the page to fetch is expected to be inside it. The
     * separate page argument is only read by the callback to choose between replacing and
     * appending.
     */
    public void loadProducts(final int page, Map<String, String> map) {
        CommonUtils.getApi().getProducts(map, new ApiCallback() {

            @Override
            public void onNext(Object t) {
                handleTickets((TicketModel) t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // For page 1 this resets the load state and hides loading. Later pages show the
                // empty view.
                if (page == 1){
                    listView.resetLoadState();
                    listView.hideLoading();
                }else {
                    listView.showEmpty();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (page == 1){
                    listView.resetLoadState();
                    listView.hideLoading();
                }else {
                    listView.showEmpty();
                }
            }

            public void handleTickets(TicketModel t) {
                super.onNext(t);
                // The outer status is checked ignoring case. Inside it, the product block needs
                // status 1 and a non-empty list. If either check fails, the empty view is shown.
                if (t.getStatus().equalsIgnoreCase("yes")) {
                    if (t.getProducts().getStatus() == 1 && t.getProducts().getProducts().size() > 0) {
                        int totalNum = t.getProducts().getTotalNum();
                        // ten products per page
                        int pageCount = 1;
                        // pageCount is the page count at ten per page, rounded up. For example, totalNum
                        // 25 gives 3 and 30 gives 3. 0 keeps 1, and a negative total also keeps 1
                        // because its remainder is not positive.
                        if (totalNum > 0 && totalNum % AppConstants.PAGE_SIZE == 0) {
                            pageCount = totalNum / AppConstants.PAGE_SIZE;
                        } else if (totalNum % AppConstants.PAGE_SIZE > 0) {
                            pageCount = totalNum / AppConstants.PAGE_SIZE + 1;
                        }
                        // Only an exact match marks the end. With the rounding above, page 3 of 25
                        // items sets true, while page 2 sets false.
                        if (page == pageCount) {
                            listView.setNoMoreData(true);
                        } else {
                            listView.setNoMoreData(false);
                        }
                        // Here the requested page decides the path, unlike the order list, which
                        // uses the page in the response.
                        if (page == 1) {
                            listView.resetLoadState();
                            listView.showProducts(t.getProducts().getProducts());
                        } else if (page > 1) {
                            listView.appendProducts(t.getProducts().getProducts());
                        }
                    } else {
                        listView.showEmptyView();
                    }
                } else {
                    listView.showEmptyView();
                }
            }
        });
    }


    /**
     * Same flow as loadProducts but through getFilteredProducts. The map carries the filters and
     * the page.
     */
    public void loadFilteredProducts(final int page, Map<String, String> map) {
        CommonUtils.getApi().getFilteredProducts(map, new ApiCallback() {

            @Override
            public void onNext(Object t) {
                // The cast expects a TicketModel here as well, so both list endpoints must return
                // the same shape.
                handleTickets((TicketModel) t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (page == 1){
                    listView.resetLoadState();
                    listView.hideLoading();
                }else {
                    listView.showEmpty();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (page == 1){
                    listView.resetLoadState();
                    listView.hideLoading();
                }else {
                    listView.showEmpty();
                }
            }

            public void handleTickets(TicketModel t) {
                super.onNext(t);
                if (t.getStatus().equalsIgnoreCase("yes")) {
                    if (t.getProducts().getStatus() == 1 && t.getProducts().getProducts().size() > 0) {
                        int totalNum = t.getProducts().getTotalNum();
                        // ten products per page
                        int pageCount = 1;
                        // Rounds up as in loadProducts. For example, totalNum 10 gives pageCount
                        // 1, so page 1 sets no more data.
                        if (totalNum > 0 && totalNum % AppConstants.PAGE_SIZE == 0) {
                            pageCount = totalNum / AppConstants.PAGE_SIZE;
                        } else if (totalNum % AppConstants.PAGE_SIZE > 0) {
                            pageCount = totalNum / AppConstants.PAGE_SIZE + 1;
                        }
                        // If page is past pageCount, for example page 4 of 25 items, no-more-data
                        // is set to false.
                        if (page == pageCount) {
                            listView.setNoMoreData(true);
                        } else {
                            listView.setNoMoreData(false);
                        }
                        if (page == 1) {
                            listView.resetLoadState();
                            listView.showProducts(t.getProducts().getProducts());
                        } else if (page > 1) {
                            listView.appendProducts(t.getProducts().getProducts());
                        }
                    } else {
                        listView.showEmptyView();
                    }
                } else {
                    listView.showEmptyView();
                }
            }
        });
    }

    /**
     * One product by id. Errors only reach the base callback, and the view is not told.
     */
    public void loadTicketDetail(long id){
        CommonUtils.getApi().getTicketDetail(id, new ApiCallback() {

            @Override
            public void onNext(Object t) {
                handleTicketDetail((TicketDetailModel) t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleTicketDetail(TicketDetailModel t) {
                super.onNext(t);
                // The detail must be non-null with status 1 and a product before showProduct runs.
                // Otherwise nothing is shown.
                if (t.getTicketDetail() != null && t.getTicketDetail().getStatus() == 1) {
                    if (t.getTicketDetail().getProduct() != null) {
                        listView.showProduct(t.getTicketDetail().getProduct());
                    }
                }
            }
        });

    }

    /**
     * The travel date strings are passed on in whatever format the caller uses. No parsing happens
     * here.
     */
    public void loadOrderPrices(long productNo, String travelDate, String endTravelDate){
        CommonUtils.getApi().getOrderPrices(productNo, travelDate, endTravelDate, new ApiCallback() {

            @Override
            public void onNext(Object t) {
                handleOrderPrices((OrderModel) t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the view gets null instead of a price list.
                listView.showOrderPrices(null);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleOrderPrices(OrderModel t) {
                super.onNext(t);
                // Only a non-null price wrapper reaches the view. In that case its inner list goes
                // through, even if it is null or empty.
                if (t.getOrderPrices() != null ) {
                    listView.showOrderPrices(t.getOrderPrices().getOrderPrices());
                }
            }
        });
    }

    /**
     * token and order id are sent as given. The result is reported through listView.
     */
    public void cancelOrder(String token,String id){
        CommonUtils.getApi().cancelOrder(token, id, new ApiCallback() {

            @Override
            public void onNext(Object t) {
                // The cast expects a BaseModel, the common status and message shape.
                handleCancel((BaseModel) t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleCancel(BaseModel t) {
                super.onNext(t);
                // Success only calls onOrderCancelled. Any other status passes the server's
                // message to showWarning.
                if (t.getStatus().equalsIgnoreCase("yes")) {
                    listView.onOrderCancelled();
                }else {
                    listView.showWarning(t.getMessage());
                }
            }
        });
    }

    /**
     * page is final for the callback and selects refresh or load-more. token and pageSize are
     * sent as given.
     */
    public void loadMyOrders(String token,final int page, int pageSize){

        // Each call gets a callback that keeps its own page. This lets a refresh and a load-more
        // that overlap each close the right state.
        CommonUtils.getApi().getMyOrders(token, page, pageSize, new ApiCallback() {

            @Override
            public void onNext(Object t) {
                handleMyOrders((MyOrderlistsModel) t);
            }

            @Override
            public void onError(Throwable e) {
                // Requested page 1 resets the load state and hides loading. Later pages show the
                // empty view.
                super.onError(e);
                if (page == 1){
                    listView.resetLoadState();
                    listView.hideLoading();
                }else {
                    listView.showEmpty();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (page == 1){
                    listView.resetLoadState();
                    listView.hideLoading();
                }else {
                    listView.showEmpty();
                }
            }

            public void handleMyOrders(MyOrderlistsModel t) {
                super.onNext(t);
                // Status is compared ignoring case. Any value other than "yes" shows the server's
                // message through showWarning.
                if (t.getStatus().equalsIgnoreCase("yes")) {
                    MyOrderLists myOrderLists = t.getMyOrderLists();
                    // The end flag is applied before the list checks, so even an empty page can
                    // stop further load-more.
                    listView.setNoMoreData(myOrderLists.isEnd());
                    // An empty order list on page 1 shows the empty view. An empty later page only
                    // sets the flag above.
                    if (myOrderLists.getMyOrders().size()==0){
                        if (page == 1){
                            listView.showEmptyView();
                        }
                    }else {
                        // The server's page decides the path: page 1 replaces the list through
                        // showMyOrders, and later pages go through appendOrders.
                        if (myOrderLists.getPage()==1){
                            listView.resetLoadState();
                            listView.showMyOrders(myOrderLists.getMyOrders());
                        }else if (myOrderLists.getPage()>1){
                            listView.appendOrders(myOrderLists.getMyOrders());
                        }else if (myOrderLists.isEnd()){
                            // Reached only when the response page is 0 or negative and isEnd is
                            // true.
                            listView.showWarning("已是最后一页");
                        }
                    }
                }else {
                    listView.showWarning(t.getMessage());
                }
            }
        });
    }

    /**
     * The order JSON is built by the caller and posted with the token. detailView must be set
     * before this call.
     */
    public void submitOrder(String token,JsonObject order){
        CommonUtils.getApi().submitOrder(token, order, new ApiCallback() {

            @Override
            public void onNext(Object t) {
                handleOrder((OrderJsonModel) t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A network failure shows a fixed error text on detailView.
                detailView.showError("下单失败,请检查网络");
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleOrder(OrderJsonModel t ) {
                super.onNext(t);
                // Null data is ignored silently. Status 1 hands the third-party order id to
                // showWarning, and any other status shows the server's message.
                if (t.getData() != null) {
                    // Status is read from the data object, not the top-level model. The top-level
                    // message is used only for the error text.
                    if (t.getData().getStatus() == 1) {
                        detailView.showWarning(t.getData().getThirdOrderId());
                    } else {
                        detailView.showError(t.getMessage());
                    }
                }
            }
        });
    }
}
