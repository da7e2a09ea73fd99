/*
 * Lists the goods of one category in a drag-sort list with browse and edit modes; the category id
 * comes from the fragment's cid argument. getPageState requests the items for the session's shop
 * and that category and refills the shared items list. loadData then shows the host
 * GoodsManageActivity's right button, adds the add-goods header, builds GoodsAdapter and sets
 * GoodsManageSortListener for drops. In browse mode a row tap opens ModifyGoodsActivity; in edit
 * mode rows show delete and drag handles. Leaving edit mode saves through GoodsManageSaveTask when
 * saveRequested is set, otherwise it posts a ResultEvent with the new label on EventBus.
 */
package com.ixvonex.merchant.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.GoodsApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.base.BaseFragment;
import com.ixvonex.merchant.base.BaseHolder;
import com.ixvonex.merchant.base.BaseListAdapter;
import com.ixvonex.merchant.domain.GoodsItem;
import com.ixvonex.merchant.domain.GoodsItemList;
import com.ixvonex.merchant.event.ResultEvent;
import com.ixvonex.merchant.ui.activity.AddGoodsActivity;
import com.ixvonex.merchant.ui.activity.AddRepoGoodsActivity;
import com.ixvonex.merchant.ui.activity.GoodsManageActivity;
import com.ixvonex.merchant.ui.activity.ModifyGoodsActivity;
import com.ixvonex.merchant.ui.view.LoadingPager;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.SessionStore;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.List;

public class GoodsManageFragment extends BaseFragment implements View.OnClickListener, AdapterView
        .OnItemClickListener {

    /**
     * Bound by GoodsManageFragment$$ViewBinder from the same dslv_goods id the category screen
     * uses.
     */
    @Bind(R.id.dslv_goods)
    DragSortListView mDragSortListView;

    /**
     * Null until loadData or refreshAdapter creates it.
     */
    GoodsAdapter adapter;

    boolean editMode = false; //  编辑模式
    boolean saveRequested = false; // 是否需要从编辑到非编辑时更新数据(排序发生变化)

    private Intent intent;

    private LinearLayout headerAddLayout;

    /**
     * Overwritten from the cid argument on each getPageState and passed on as cid when opening
     * ModifyGoodsActivity.
     */
    String categoryId; // category id

    /**
     * One list for the fragment's lifetime; getPageState refills it in place so the list
     * GoodsAdapter was built on stays current.
     */
    List<GoodsItem> items = new ArrayList<>();

    private int dragPosition = DragSortListView.INVALID_POSITION; // 排序拖动时的指向的item position

    private GoodsItemList goodsList;
    /**
     * Item source from the last response, sent as shopType to ModifyGoodsActivity; null until
     * loadData runs.
     */
    private String itemSource;

    @Override
    protected LoadingPager.LoadState getPageState() {
        // The category id is read again from getArguments() under "cid" on every load.
        categoryId = getArguments().getString("cid");
        // getArguments() must not be null here; a missing cid key yields a null categoryId, which
        // is still sent to listItems.
        goodsList = new GoodsApi().listItems(SessionStore.getShopId(), categoryId);
        // A null response or null item list gives ERROR and leaves items untouched; an empty list
        // still goes to resolveState.
        if (goodsList == null || goodsList.getItems() == null) {
            return LoadingPager.LoadState.ERROR;
        }
        // In-place refill, e.g. a reload returning 2 items after 7 leaves exactly those 2.
        items.clear();
        items.addAll(goodsList.getItems());
        return resolveState(items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_goods;
    }

    @Override
    protected void bindViews() {

    }


    @Override
    protected void loadData() {
        ((GoodsManageActivity) getActivity()).setRightButtonVisible(true);
        // The cast above requires the host to be GoodsManageActivity; goodsList is the one kept by
        // the last successful getPageState.
        itemSource = goodsList.getItem_source();
        // Unlike the category screen, the header is added on every load without a permission
        // check; the count check in addHeader keeps it to one.
        addHeader();
        adapter = new GoodsAdapter(items);
        mDragSortListView.setAdapter(adapter);
        // Drops are handled by GoodsManageSortListener, created with this fragment at
        // construction.
        mDragSortListView.setDropListener(dropListener);
        mDragSortListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
    }

    /**
     * 添加顶部view,点击添加商品按钮
     */
    private void addHeader() {
        // Prevents a second header on reload; added non-selectable, the header takes list position
        // 0 and shifts item rows down by one.
        if (mDragSortListView.getHeaderViewsCount() <= 0) {
            View header = AppUtil.inflateLayout(R.layout.header_goods);
            headerAddLayout = (LinearLayout) header.findViewById(R.id.ll_add);
            headerAddLayout.setOnClickListener(this);
            mDragSortListView.addHeaderView(header, null, false);
        }
    }


    public void refreshAdapter() {
        // Builds the adapter if loadData has not run yet; otherwise notifies the adapter so the
        // rows redraw with the current editMode.
        if (adapter == null) {
            adapter = new GoodsAdapter(items);
            mDragSortListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
		 }
    }

    /**
     * 商品编辑
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the item editor with shopType, cid and iid; after addHeaderView,
        // parent.getAdapter() is the header-aware wrapper ListView installs, so position still
        // maps to the right item past the header row.
        Intent intent = new Intent(activity, ModifyGoodsActivity.class);
        intent.putExtra("shopType", itemSource);
        intent.putExtra("cid", categoryId);
        GoodsItem item = (GoodsItem) parent.getAdapter().getItem(position);
        intent.putExtra("iid", item.get_id());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_empty_add:
            case R.id.ll_add:
                // Shops of type 便利店 add goods through AddRepoGoodsActivity; all others, including
                // a null type, go through AddGoodsActivity.
                if (SessionStore.getShop().type != null && "便利店".equals(SessionStore.getShop().type)) {
                    intent = new Intent(activity, AddRepoGoodsActivity.class);
                } else {
                    intent = new Intent(activity, AddGoodsActivity.class);
                }
                // The category id is taken from the host's getCid, not from the categoryId field,
                // so the host must be GoodsManageActivity.
                intent.putExtra("cid", ((GoodsManageActivity)getActivity()).getCid());
                activity.startActivity(intent);
                break;
        }
    }

    public void toggleEditMode() {
        if (editMode){
            exitEditMode();
        } else {
            enterEditMode();
        }
    }

    public void enterEditMode() {
        // Sets the flag first, then redraws so updateView sees edit mode, then posts a ResultEvent
        // carrying 完成.
        editMode = true;
        refreshAdapter();
        EventBus.getDefault().post(new ResultEvent(true, "完成"));
    }

    public void exitEditMode() {
        // With a pending save, both flags are left as they are and GoodsManageSaveTask takes over;
        // otherwise edit mode ends here and the ResultEvent carries 编辑.
        if (saveRequested) {
            saveGoods();
        } else {
            editMode = false;
            refreshAdapter();
            EventBus.getDefault().post(new ResultEvent(true,"编辑"));
        }
    }

    /**
     * 重新请求数据
     */
    public void refreshFromServer(){
        // Posts ResultEvent(false, null), then hands a GoodsManageFragmentCallback holding this
        // fragment to setRefreshHandler.
        EventBus.getDefault().post(new ResultEvent(false, null));
        setRefreshHandler(new GoodsManageFragmentCallback(this));

    }

    private void saveGoods() {
        // Throws ClassCastException if getActivity() is not a BaseActivity.
        new GoodsManageSaveTask(this, (BaseActivity) getActivity()).execute();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * No paging: loadData returns null and hasLoadMore returns false, so the list holds only the
     * items passed in.
     */
    class GoodsAdapter extends BaseListAdapter<GoodsItem> {

        public GoodsAdapter(List<GoodsItem> datas) {
            super(datas);
        }

        @Override
        public BaseHolder createItemHolder() {
            return new GoodsViewHolder();
        }

        @Override
        protected List loadData() {
            return null;
        }

        @Override
        public boolean hasLoadMore() {
            return false;
        }

        /**
         * Removal is guarded by the adapter's monitor; the redraw happens after the lock is
         * released.
         */
        public void removeItem(GoodsItem item) {
            synchronized (this) {
                data.remove(item);
            }
            notifyDataSetChanged();
        }

        /**
         * Only inserts; the item must already be out of the list, or it ends up there twice.
         */
        public void moveItem(GoodsItem item, int from, int to) {
            synchronized (this) {
                // Shifts a tracked drag index so it stays on the same row. With it at 3, moving
                // from 5 to 1 gives 4, and moving row 3 itself to 0 gives 0.
                if (dragPosition != DragSortListView.INVALID_POSITION) {
                    // current dragging from top to bottom
                    if (from < dragPosition && to >= dragPosition) {
                        dragPosition--;
                    }
                    // current dragging from bottom to top
                    else if (from > dragPosition && to <= dragPosition) {
                        dragPosition++;
                    }
                    // if the position dragged from is the position currently
                    // being dragged, update to the position being dragged to
                    // if position dragged from is moving down
                    else if (from == dragPosition && from > to) {
                        dragPosition = to;
                    }
                    // if position dragged from is moving up
                    else if (from == dragPosition && from < to) {
                        dragPosition = to;
                    }

                    // if the current dragging position and the position
                    // being removed are the same, decrement because it
                    // will be removed BEFORE it is placed (current -> original + 1 -> -1)
                    else if (from < dragPosition && to == dragPosition) {
                        dragPosition--;
                    }

                    // if the current dragging position and the position
                    // being removed are the same, increment because it
                    // will be removed BEFORE it is placed (current ->original -1 -> +1)
                    else if (from > dragPosition && to == dragPosition) {
                        dragPosition++;
                    }
                }
                // to must lie in 0..size, or add throws IndexOutOfBoundsException.
                data.add(to, item);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Row holder that keeps the widgets found in createView and the GoodsItem last bound in
     * updateView.
     */
    class GoodsViewHolder extends BaseHolder<GoodsItem>
            implements View.OnClickListener {

        LinearLayout itemLayout;
        ImageView deleteButton;
        ImageView arrowView;
        ImageView dragView;
        TextView nameTv;
        TextView goodsCntTv;

        /**
         * Reset on every updateView so a click opens the item the row shows now.
         */
        GoodsItem item;
        final GoodsManageFragment fragment = GoodsManageFragment.this;

        /**
         * Private constructor; GoodsAdapter.createItemHolder creates the holders.
         */
        private GoodsViewHolder() {}

        @Override
        public void updateView() {

            item = getData();

            // Edit mode shows delete and drag, hides the arrow and makes the row unclickable;
            // browse mode reverses this, and setOnClickListener makes the row clickable again.
            if (editMode) {
                deleteButton.setVisibility(View.VISIBLE);
                dragView.setVisibility(View.VISIBLE);
                arrowView.setVisibility(View.GONE);
                itemLayout.setClickable(false);
            } else {
                deleteButton.setVisibility(View.GONE);
                dragView.setVisibility(View.GONE);
                arrowView.setVisibility(View.VISIBLE);
                itemLayout.setOnClickListener(this);
            }
            nameTv.setText(item.getName());
            // The second text shows the item's stock, where the category row shows its goods
            // count.
            goodsCntTv.setText(String.valueOf(item.getStock()));
        }

        @Override
        public View createView() {
            View view = AppUtil.inflateLayout(R.layout.item_goods);
            itemLayout = (LinearLayout) view.findViewById(R.id.ll_goods_item);
            deleteButton = (ImageView) view.findViewById(R.id.iv_delete);
            arrowView = (ImageView) view.findViewById(R.id.iv_arr);
            dragView = (ImageView) view.findViewById(R.id.iv_drag);
            nameTv = (TextView) view.findViewById(R.id.tv_catetory_name);
            goodsCntTv = (TextView) view.findViewById(R.id.tv_goods_cnt);

            // Only delete gets a listener here; the row listener is attached in updateView, and
            // only in browse mode.
            deleteButton.setOnClickListener(this);
            return view;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_delete:
                    confirmDelete();
                    break;
                case R.id.ll_goods_item:
                    // Same extras as onItemClick, but built from the holder's item instead of an
                    // adapter position.
                    Intent intent = new Intent(activity, ModifyGoodsActivity.class);
                    intent.putExtra("shopType", itemSource);
                    intent.putExtra("cid", categoryId);
                    intent.putExtra("iid", item.get_id());
                    GoodsManageFragment.this.startActivity(intent);
                    break;
            }
        }


        private void confirmDelete() {
            // Confirming hands this holder to GoodsManageDeleteConfirmListener; cancelling only
            // closes the dialog.
            new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage("确定要删除此商品么？")
                    .setPositiveButton("确定", new GoodsManageDeleteConfirmListener(this))
                    .setNegativeButton("取消", null)
                    .show();
        }

    }


    /**
     * Built at construction with this fragment and installed on the list in loadData.
     */
    private DragSortListView.DropListener dropListener = new GoodsManageSortListener(this);

    @Override
    protected View getEmptyView() {
        View emptyView = AppUtil.inflateLayout(R.layout.empty_goods_fragment);
        TextView tvAction = (TextView) emptyView.findViewById(R.id.tv_action);
        // Same empty layout as the category screen, with its action text replaced by the add_goods
        // string.
        tvAction.setText(AppUtil.getStringRes(R.string.add_goods));
        emptyView.findViewById(R.id.ll_empty_add).setOnClickListener(this);
        return emptyView;
    }

}
