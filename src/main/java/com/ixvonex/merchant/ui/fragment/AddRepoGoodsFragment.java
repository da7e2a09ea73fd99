/*
 * Lets a shop pick goods from a category's repository list and save them. getPageState fetches the
 * list for the "cid" argument, then loadData resets the selection and shows the list. A row's box
 * is checked when its item is in selectedItems, and taps on a row go to RepoItemClickListener. The
 * selected-items button opens a bottom popup over the same selection list, and either finish
 * button starts AddRepoGoodsSaveTask.
 */
package com.ixvonex.merchant.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.GoodsApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.base.BaseFragment;
import com.ixvonex.merchant.base.BaseHolder;
import com.ixvonex.merchant.base.BaseListAdapter;
import com.ixvonex.merchant.domain.RepoItem;
import com.ixvonex.merchant.domain.RepoItemList;
import com.ixvonex.merchant.event.RefreshEvent;
import com.ixvonex.merchant.ui.view.LoadingPager;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.ImageHelper;
import com.ixvonex.merchant.util.MoneyUtils;
import com.ixvonex.merchant.util.SessionStore;

import java.util.ArrayList;
import java.util.List;

public class AddRepoGoodsFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.lv_goods)
    ListView lv_goods;
    @Bind(R.id.btn_finish)
    Button btn_finish;
    @Bind(R.id.ll_parent)
    LinearLayout ll_parent;
    @Bind(R.id.btn_selected)
    Button btn_selected;
    String categoryId;
    RepoItemList repoList;
    /**
     * Both adapters share this list, so the main list and the popup list show one selection; the
     * membership checks rely on RepoItem equality.
     */
    List<RepoItem> selectedItems;
    GoodsAdapter goodsAdapter;
    GoodsAdapter selectedAdapter;
    PopupWindow popupWindow;
    boolean dataChanged = false;

    @Override
    protected LoadingPager.LoadState getPageState() {
        // Expects arguments holding "cid"; a fragment created without arguments fails here.
        categoryId = getArguments().getString("cid");
        repoList = new GoodsApi().listRepoItems(SessionStore.getShopId(), categoryId);
        return repoList != null ? resolveState(repoList.getItems()) : LoadingPager.LoadState.ERROR;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_repo_goods;
    }

    @Override
    protected void bindViews() {
        btn_selected.setOnClickListener(this);
        btn_finish.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // Created here rather than at declaration, so onClick relies on loadData having run first;
        // each load starts with an empty selection.
        selectedItems = new ArrayList<>();
        goodsAdapter = new GoodsAdapter(repoList.getItems());
        lv_goods.setAdapter(goodsAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_selected:
                if(selectedItems.size() == 0) {
                    AppUtil.showToastRes(R.string.err_no_good);
                    return;
                }
                showSelectedPopup();
                break;

            // The main finish button and the popup's finish button share this path; the popup
            // closes afterwards whether or not anything was saved.
            case R.id.btn_finish:
            case R.id.btn_finish_pop:
                if(selectedItems.size() == 0) {
                    AppUtil.showToastRes(R.string.err_no_good);
                }
                else {
                    saveSelectedItems();
                }

                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            // These ids exist only inside the popup layout, so popupWindow has been set whenever
            // they are clicked.
            case R.id.btn_selected_pop:
            case R.id.view_fill:
                popupWindow.dismiss();
                break;
        }
    }

    private void saveSelectedItems() {
        // The host activity must be a BaseActivity, or the cast throws.
        new AddRepoGoodsSaveTask(this, (BaseActivity) getActivity()).execute();
    }

    private void showSelectedPopup() {
        // The popup is rebuilt on each opening, replacing the previous window reference and
        // selectedAdapter.
        View contentView = AppUtil.inflateLayout(R.layout.popwindow_add_repo_goods);
        ListView selectedListView = (ListView) contentView.findViewById(R.id.lv_goods_pop);
        Button btnSelect = (Button) contentView.findViewById(R.id.btn_selected_pop);
        Button btnFinish = (Button) contentView.findViewById(R.id.btn_finish_pop);
        View viewFill = contentView.findViewById(R.id.view_fill);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width and a fixed height of 300 dp, converted to pixels, override the sizes passed
        // to the constructor.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(AppUtil.dpToPx(300));


        // 设置一个透明的背景，不然无法实现点击弹框外，弹框消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置点击窗口外边窗口消失
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        selectedAdapter = new GoodsAdapter(selectedItems);

        selectedListView.setAdapter(selectedAdapter);

        btnSelect.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        viewFill.setOnClickListener(this);


        // 在底部显示
        popupWindow.showAtLocation(ll_parent, Gravity.BOTTOM, 0, 0);

        popupWindow.setOnDismissListener(new AddRepoGoodsDismissListener(this));

        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Dims the host window to 70 percent opacity while the popup shows; the dismiss listener
        // registered just above handles the closing.
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
    }

    class GoodsAdapter extends BaseListAdapter<RepoItem> {


        public GoodsAdapter(List<RepoItem> data) {
            super(data);
        }

        @Override
        public BaseHolder createItemHolder() {
            return new GoodsViewHolder();
        }

        /**
         * Both adapters show a fixed list: no further items are supplied and hasLoadMore answers
         * false.
         */
        @Override
        protected List loadData() {
            return null;
        }

        @Override
        public boolean hasLoadMore() {
            return false;
        }
    }

    /**
     * createView must run before updateView, which fills the child views cached there from the
     * item returned by getData.
     */
    class GoodsViewHolder extends BaseHolder<RepoItem> {
        private ImageView iconView;
        private TextView nameView;
        private TextView priceView;
        private TextView descView;
        CheckBox checkBox;
        private View itemView;
        /**
         * Keeps the outer fragment reachable for code that receives the holder.
         */
        final AddRepoGoodsFragment fragment = AddRepoGoodsFragment.this;


        @Override
        public void updateView() {
            RepoItem item = getData();

            ImageHelper.displayImage(item.getPic(), iconView);
            nameView.setText(item.getName());
            priceView.setText(MoneyUtils.formatCents(item.getPrice()));
            descView.setText(item.getDescription());

            // Recomputed on every bind because rows are reused and a box may still show the
            // previous item's state.
            if(selectedItems.contains(item)) {
                checkBox.setChecked(true);
            }
            else {
                checkBox.setChecked(false);
            }

            // A new listener on each bind ties this holder to the item it currently shows, so a
            // reused row never acts on an older item.
            itemView.setOnClickListener(new RepoItemClickListener(this, item));
        }

        @Override
        public View createView() {
            itemView = AppUtil.inflateLayout(R.layout.item_repo_goods);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_goods_name);
            priceView = (TextView) itemView.findViewById(R.id.tv_goods_price);
            descView = (TextView) itemView.findViewById(R.id.tv_goods_desc);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_select);
            return itemView;
        }
    }

    // Posts a refresh event when goods were added
    @Override
    public void onDestroy() {
        // dataChanged starts false; the event is posted only once it is true, and always before
        // super.onDestroy().
        if(dataChanged) {
            de.greenrobot.event.EventBus.getDefault().post(new RefreshEvent());
        }
        super.onDestroy();
    }
}
