/*
 * Shows a shop's goods categories in a drag-sort list and lets the user switch between a browse
 * mode and an edit mode with delete and drag handles. getPageState requests the categories for the
 * session's shop and refills the shared categories list in place. loadData then adds the add
 * header when allowed, builds CategoryAdapter over that list and sets GoodsSortListener as the
 * drop listener. Each row holder reads editMode in updateView, so every mode change is followed by
 * refreshAdapter to redraw. Leaving edit mode either saves through GoodsSortSaveTask when
 * saveRequested is set, or posts the new label in a MessageEvent on EventBus.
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
import com.ixvonex.merchant.domain.GoodsCategoryItem;
import com.ixvonex.merchant.domain.GoodsCategoryList;
import com.ixvonex.merchant.event.FlagEvent;
import com.ixvonex.merchant.event.LoginEvent;
import com.ixvonex.merchant.event.MessageEvent;
import com.ixvonex.merchant.ui.activity.AddModifyCategoryActivity;
import com.ixvonex.merchant.ui.activity.GoodsManageActivity;
import com.ixvonex.merchant.ui.view.LoadingPager;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.SessionStore;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.List;

public class GoodsFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener{

    /**
     * Filled in by GoodsFragment$$ViewBinder from dslv_goods and set to null on unbind, so the
     * list calls below assume the view is bound.
     */
    @Bind(R.id.dslv_goods)
    DragSortListView mDragSortListView;

    /**
     * Null until loadData or refreshAdapter creates it.
     */
    CategoryAdapter adapter;

    /**
     * One API instance per fragment, reused on every load.
     */
    GoodsApi repository = new GoodsApi();

    boolean editMode = false; //  编辑模式
    /**
     * Nothing in this class sets it to true; exitEditMode only reads it to pick the save path.
     */
    boolean saveRequested = false; // 是否需要从编辑到非编辑时更新数据(排序发生变化)


    /**
     * One list instance for the fragment's lifetime: getPageState clears and refills it rather
     * than replacing it, so the list handed to CategoryAdapter keeps showing current data.
     */
    List<GoodsCategoryItem> categories= new ArrayList<>();

    private Intent intent;
    private LinearLayout headerAddLayout;
    /**
     * Last response from listCategories; loadData reads its allow-modify flag, so it must be
     * non-null by the time loadData runs.
     */
    private GoodsCategoryList categoryList;


    /**
     * INVALID_POSITION here means no row is tracked, and moveItem then skips all index adjustment.
     */
    private int dragPosition = DragSortListView.INVALID_POSITION; // 排序拖动时的指向的item position


    @Override
    protected void setupViews() {
        // Posts a false FlagEvent at setup; loadData later posts true only for shops whose type is
        // set and is not 便利店, so every other shop keeps false.
        EventBus.getDefault().post(new FlagEvent(false));
    }

    @Override
    protected LoadingPager.LoadState getPageState() {
        // Requests the categories for the session's shop id; the result decides the state returned
        // to the loading pager.
        categoryList = repository.listCategories(SessionStore.getShopId());
        // A null response or a null category list both map to ERROR and leave categories
        // unchanged; an empty list still goes on to resolveState.
        if(categoryList == null || categoryList.getCategories() == null){
            return LoadingPager.LoadState.ERROR;
        }
        // Clear then addAll replaces the contents in place, e.g. a reload returning 3 categories
        // after 5 leaves exactly those 3.
        categories.clear();
        categories.addAll(categoryList.getCategories());
        return resolveState(categories);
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
        // Only shops allowed to modify categories get the add header; categoryList is the one kept
        // by the last successful getPageState.
        if(categoryList.isAllow_modify()){
            addHeader();
        }
        // Each load builds a new adapter over the same categories list, replacing any earlier one.
        adapter = new CategoryAdapter(categories);
        mDragSortListView.setAdapter(adapter);
        // Drops are handled by GoodsSortListener, which was built with this fragment at
        // construction.
        mDragSortListView.setDropListener(dropListener);
        mDragSortListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        // A null type or 便利店 posts nothing here, so the false flag from setupViews stays in force.
        if(SessionStore.getShop().type != null &&
                !"便利店".equals(SessionStore.getShop().type)){
            EventBus.getDefault().post(new FlagEvent(true));
        }
    }

    /**
     * 添加顶部view,点击添加商品按钮
     */
    private void addHeader() {
        // The count check stops repeated loads from stacking a second header; the header is added
        // non-selectable and, like any ListView header, shifts row positions by one.
        if(mDragSortListView.getHeaderViewsCount() <= 0 ){
            View header = AppUtil.inflateLayout(R.layout.header_goods_category);
            headerAddLayout = (LinearLayout) header.findViewById(R.id.ll_add);
            // Header taps reach onClick through ll_add, sharing the add-category branch with the
            // empty view.
            headerAddLayout.setOnClickListener(this);
            mDragSortListView.addHeaderView(header, null, false);
        }
    }

    public void refreshFromServer() {
        // Resets the flag to false, then hands a GoodsFragmentCallback holding this fragment to
        // setRefreshHandler.
        setupViews();
        setRefreshHandler(new GoodsFragmentCallback(this));
    }

    /**
     *  改变一种浏览方式, 删除 + drag or edit + arrow
     */
    final void refreshAdapter(){
        // The adapter is null if this runs before loadData, so it is built over categories;
        // otherwise notifyDataSetChanged redraws the rows so they pick up the current editMode.
        if (adapter == null){
            adapter = new CategoryAdapter(categories);
            mDragSortListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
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
        // The flag is set before the redraw so updateView already sees edit mode; 完成 (done) is
        // posted here, and 编辑 (edit) is posted on the way out.
        editMode = true;
        refreshAdapter();
        EventBus.getDefault().post(new MessageEvent("完成"));
    }

    public void exitEditMode() {
        // With saveRequested set, editMode and saveRequested are left unchanged and
        // GoodsSortSaveTask takes over; only the other path clears editMode and redraws here.
        if (saveRequested) {
            saveCategories();
        } else {
            editMode = false;
            refreshAdapter();
            EventBus.getDefault().post(new MessageEvent("编辑"));
        }
    }

    private void saveCategories() {
        // Throws ClassCastException if getActivity() is not a BaseActivity.
        new GoodsSortSaveTask(this, (BaseActivity) getActivity()).execute();
    }


    @Override
    public void onClick(View v) {
        // ll_empty_add from the empty view and ll_add from the header fall through to one branch,
        // which opens AddModifyCategoryActivity with FLAG add.
        switch (v.getId()){
            case R.id.ll_empty_add:
            case R.id.ll_add:
                // Uses activity from BaseFragment as the context; the intent is stored in the
                // field and overwritten on every click.
                intent = new Intent(activity, AddModifyCategoryActivity.class);
                intent.putExtra("FLAG", "add");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Adapter over GoodsCategoryItem with no paging: loadData returns null and hasLoadMore returns
     * false.
     */
    public class CategoryAdapter extends BaseListAdapter<GoodsCategoryItem> {

        public CategoryAdapter(List<GoodsCategoryItem> data) {
            super(data);
        }

        @Override
        public BaseHolder createItemHolder() {
            return new CategoryViewHolder();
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
         * Only the removal is done under the adapter's lock; notifyDataSetChanged runs after the
         * lock is released.
         */
        public void removeItem(GoodsCategoryItem item) {
            synchronized(this){
                data.remove(item);
            }
            notifyDataSetChanged();
        }

        /**
         * Only inserts item at index to; nothing here takes it out at from, so it must already be
         * removed, or the list holds it twice.
         */
        public void moveItem(GoodsCategoryItem item, int from, int to) {
            synchronized(this){
                // Keeps a tracked index pointing at the same row. With it at 2, moving from 0 to 3
                // gives 1, moving from 4 to 1 gives 3, and moving row 2 itself to 5 gives 5.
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
                    else if (from == dragPosition && from > to ) {
                        dragPosition = to;
                    }
                    // if position dragged from is moving up
                    else if (from == dragPosition && from < to) {
                        dragPosition = to;
                    }

                    // if the current dragging position and the position
                    // being removed are the same, decrement because it
                    // will be removed BEFORE it is placed (current -> original + 1 -> -1)
                    else if (from < dragPosition && to == dragPosition){
                        dragPosition--;
                    }

                    // if the current dragging position and the position
                    // being removed are the same, increment because it
                    // will be removed BEFORE it is placed (current ->original -1 -> +1)
                    else if (from > dragPosition && to == dragPosition){
                        dragPosition++;
                    }
                }
                // to must lie in 0..size, or add throws IndexOutOfBoundsException.
                data.add(to,item);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * One holder per row view; it keeps the widgets found in createView and the item last bound in
     * updateView.
     */
    public class CategoryViewHolder extends BaseHolder<GoodsCategoryItem>
            implements View.OnClickListener{

        LinearLayout itemLayout;
        ImageView deleteButton;
        ImageView editButton;
        ImageView arrowView;
        ImageView dragView;
        TextView nameTv;
        TextView goodsCntTv;

        /**
         * Reset in every updateView so clicks act on the item the row shows now, not the one it
         * was first created for.
         */
        GoodsCategoryItem category;
        /**
         * Exposes the enclosing fragment as a field of the holder, which is what
         * GoodsDeleteConfirmListener receives.
         */
        final GoodsFragment fragment = GoodsFragment.this;


        @Override
        public void updateView() {

            category = getData();

            // Edit mode shows the delete and drag handles, hides edit and arrow, and makes the row
            // unclickable, so the listener set in browse mode stays attached but does not fire.
            if (editMode) {
                deleteButton.setVisibility(View.VISIBLE);
                dragView.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.GONE);
                arrowView.setVisibility(View.GONE);
                itemLayout.setClickable(false);
            } else {
                deleteButton.setVisibility(View.GONE);
                dragView.setVisibility(View.GONE);
                // Only shops whose type is set and is not 便利店 get the edit button made visible.
                if(SessionStore.getShop().type != null &&
                        !"便利店".equals(SessionStore.getShop().type)) {
                    editButton.setVisibility(View.VISIBLE);
                }
                arrowView.setVisibility(View.VISIBLE);
                // setOnClickListener also makes the row clickable again, undoing
                // setClickable(false) from edit mode.
                itemLayout.setOnClickListener(this);
            }
            nameTv.setText(category.getName());
            goodsCntTv.setText(String.valueOf(category.getNum()));
        }

        @Override
        public View createView() {
            // Delete and edit get their listeners once here; the row listener is set in updateView
            // because it depends on editMode.
            View view = AppUtil.inflateLayout(R.layout.item_goods_category);
            itemLayout = (LinearLayout) view.findViewById(R.id.ll_category_item);
            deleteButton = (ImageView) view.findViewById(R.id.iv_delete);
            editButton = (ImageView) view.findViewById(R.id.iv_edit);
            arrowView = (ImageView) view.findViewById(R.id.iv_arr);
            dragView = (ImageView) view.findViewById(R.id.iv_drag);
            nameTv = (TextView) view.findViewById(R.id.tv_catetory_name);
            goodsCntTv = (TextView) view.findViewById(R.id.tv_goods_cnt);

            deleteButton.setOnClickListener(this);
            editButton.setOnClickListener(this);
            return view;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.iv_delete:
                    confirmDelete();
                    break;
                case R.id.ll_category_item:
                    // Posts a LoginEvent, then opens GoodsManageActivity with the category id
                    // under cid, the key name GoodsManageFragment reads from its arguments.
                    EventBus.getDefault().post(new LoginEvent());
                    Intent intent = new Intent(activity,GoodsManageActivity.class);
                    intent.putExtra("cid", category.getId());
                    activity.startActivity(intent);
                    break;
                case R.id.iv_edit:
                    // Built with the application context and FLAG_ACTIVITY_NEW_TASK, carrying FLAG
                    // modify and the category under ITEM, but started through activity.
                    Intent editIntent = new Intent(AppUtil.getAppContext(), AddModifyCategoryActivity.class);
                    editIntent.putExtra("FLAG", "modify");
                    editIntent.putExtra("ITEM", category);
                    editIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(editIntent);
                    break;
            }
        }


        private void confirmDelete() {
            // The confirm button hands this holder to GoodsDeleteConfirmListener; cancel has no
            // listener and only closes the dialog.
            new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage("确定要删除此商品么？")
                    .setPositiveButton("确定", new GoodsDeleteConfirmListener(this))
                    .setNegativeButton("取消", null)
                    .show();
        }

    }

    /**
     * Created during construction with this fragment, before any view exists; loadData installs it
     * on the list.
     */
    private DragSortListView.DropListener dropListener = new GoodsSortListener(this);

    @Override
    protected View getEmptyView() {
        // The same empty layout GoodsManageFragment uses; its ll_empty_add button goes through the
        // same onClick branch as the header.
        View emptyView = AppUtil.inflateLayout(R.layout.empty_goods_fragment);
        emptyView.findViewById(R.id.ll_empty_add).setOnClickListener(this);
        return emptyView;
    }

    /**
     * Reports the flag that toggleEditMode and every row's updateView read.
     */
    public boolean isEditMode() {
        return editMode;
    }
}
