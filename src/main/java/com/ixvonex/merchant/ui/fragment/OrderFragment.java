/*
 * Lists a shop's orders for one status, loaded through OrderApi into orderItems, which is the same
 * list the adapter shows. getPageState runs the first query and reports ERROR or the state from
 * resolveState. loadData then wraps that list in an adapter whose footer pages in further orders
 * after the last item's paid_time. While started, the fragment handles EventBus events: a
 * TextEvent or a resume loads newer orders unless the status is processed, and a TitleEvent
 * removes the matching order.
 */
package com.ixvonex.merchant.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.OrderApi;
import com.ixvonex.merchant.base.BaseFragment;
import com.ixvonex.merchant.base.BaseHolder;
import com.ixvonex.merchant.base.BaseListAdapter;
import com.ixvonex.merchant.domain.OrderItem;
import com.ixvonex.merchant.domain.OrderItemList;
import com.ixvonex.merchant.event.TextEvent;
import com.ixvonex.merchant.event.TitleEvent;
import com.ixvonex.merchant.ui.activity.OrderDetailActivity;
import com.ixvonex.merchant.ui.holder.OrderHolder;
import com.ixvonex.merchant.ui.view.LoadingPager;
import com.ixvonex.merchant.util.SessionStore;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * List of orders for one status, which is set through newInstance, or by the pager for a
 * restored one.
 */
public class OrderFragment
        extends BaseFragment
        implements AdapterView.OnItemClickListener {

  /**
   * Zero until the first getPageState call, then fixed, so later calls from that method query with
   * the same timestamp.
   */
  private long loadTime = 0L;
  @Bind(R.id.lv_order) ListView mListView;
  @Bind(R.id.ptr_frame) PtrClassicFrameLayout ptr_frame;

  /**
   * Package-visible so the pager can set it on a restored instance. The value "processed" turns
   * off refreshes and removals.
   */
  String status;
  OrderAdapter adapter;
  /**
   * The same list object is passed to OrderAdapter, so edits made here show up once the adapter is
   * notified.
   */
  List<OrderItem> orderItems = new ArrayList<>();

  public static OrderFragment newInstance(final String status) {
    OrderFragment fragment = new OrderFragment();
    fragment.setStatus(status);
    return fragment;
  }

  private void setStatus(final String status) {
      this.status = status;
  }

  @Override protected LoadingPager.LoadState getPageState() {
    LoadingPager.LoadState state;
    if (this.loadTime == 0L) loadTime = System.currentTimeMillis();

    OrderItemList result = OrderApi.queryOrders(
            SessionStore.getShopId(), status, this.loadTime);
    // A null result is treated as a failed query. The items already held are left untouched in
    // that case.
    if (result == null) {
      state = LoadingPager.LoadState.ERROR;
    } else {
      // Cleared and refilled in place rather than replaced, so an adapter built on this list keeps
      // seeing its contents.
      orderItems.clear();
      orderItems.addAll(result.orders);
      state = resolveState(orderItems);
    }
    return state;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_order;
  }

  @Override
  protected void bindViews() {
    ptr_frame.setPtrHandler(new OrderPullToRefreshHandler(this));
    mListView.setOnItemClickListener(this);
  }

  @Override protected void loadData() {
    adapter = new OrderAdapter(orderItems);
    mListView.setAdapter(adapter);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // position indexes orderItems directly, as the adapter wraps this same list; the "load more"
    // footer row after it opens nothing.
    if (position < orderItems.size()) OrderDetailActivity.open(activity, orderItems.get(position)._id);
  }

  /**
   * Triggers the pull-to-refresh frame from code, as if the user had pulled.
   */
  public void autoRefresh() {
    ptr_frame.autoRefresh();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registered only between onStart and onStop, so events posted while the fragment is stopped
    // are not received.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // adapter stays null until loadData runs, so a resume before the first load does nothing.
    if (!"processed".equals(status) && adapter != null) {
      loadNewOrders();
    }
  }

  @Override
  public void onStop() {
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  public void onEvent(TextEvent event) {
    if (!"processed".equals(status)) {
      loadNewOrders();
    }
  }

  /**
   * A non-empty list runs the background task, which fetches newer orders without reloading the
   * whole list.
   */
  private void loadNewOrders() {
    if (orderItems.isEmpty()) {  /** 列表为空时触发下拉刷新 */
      autoRefresh();
    } else {
      new NewOrdersLoadTask(this).execute();
    }
  }

  /**
   * The event's title carries the id of the order to drop.
   */
  public void onEvent(TitleEvent event) {
    removeOrder(event.getTitle());
  }

  public void removeOrder(String orderId) {
    if (!"processed".equals(status)) {  /** 已处理的订单不会受到操作类型信号所影响 */
      // Returns at the first match, so at most one item is removed per call. An id that is not in
      // the list leaves everything unchanged.
      for (int i = 0; i < orderItems.size(); i++) {
        if (orderId.equals(orderItems.get(i)._id)) {
          orderItems.remove(i);
          adapter.notifyDataSetChanged();
          return;
        }
      }
    }
  }

    public class OrderAdapter extends BaseListAdapter<OrderItem> {

    public OrderAdapter(List<OrderItem> list) {
      super(list);
    }

    @Override public BaseHolder createItemHolder() {
      // Each row holder receives this adapter as well as the activity.
      return new OrderHolder(activity, this);
    }

    /**
     * Reads paid_time of the last item. The footer also loads when the list has been emptied by
     * processing its last order; with no last item there is nothing older to load.
     */
    @Override
    protected List loadData() {
      if (orderItems.isEmpty()) return new ArrayList<OrderItem>();
      // Unlike the query in getPageState, this passes 0 and bounds the query by the paid_time of
      // the last item shown.
      OrderItemList result = OrderApi.queryOrders(
              SessionStore.getShopId(), status, 0,
              orderItems.get(orderItems.size() - 1).paid_time);
      // Returns null when the query fails, which is distinct from the empty list returned when
      // orderItems is empty.
      return result == null ? null : result.orders;
    }
  }
}
