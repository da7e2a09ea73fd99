/*
 * Drives the merchant app's goods screens in Robolectric against the server that GoodsApi reaches.
 * Each test creates a merchant and its categories or items through the API, then opens Home's
 * goods tab and taps through the category list, a category's goods list and the add and modify
 * screens. It checks the rows shown, toasts and dialogs, and what the server then holds. The
 * helpers share state through fields: sid from merchant() feeds every API call, goodsTab() sets
 * home, and modify() keeps the controller that a test later closes. A screen opened by a tap is
 * built by open() from the next started intent and ended with close() before the list beneath is
 * checked again.
 */
package com.ixvonex.merchant.ui.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvonex.merchant.AppTestBase;
import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.GoodsApi;
import com.ixvonex.merchant.domain.GoodsCategoryItem;
import com.ixvonex.merchant.domain.GoodsItem;
import com.ixvonex.merchant.ui.activity.AddGoodsActivity;
import com.ixvonex.merchant.ui.activity.AddModifyCategoryActivity;
import com.ixvonex.merchant.ui.activity.AddRepoGoodsActivity;
import com.ixvonex.merchant.ui.activity.GoodsManageActivity;
import com.ixvonex.merchant.ui.activity.HomeActivity;
import com.ixvonex.merchant.ui.activity.ModifyGoodsActivity;
import com.ixvonex.merchant.util.JsonUtils;
import com.ixvonex.merchant.util.SessionStore;
import com.mobeta.android.dslv.DragSortListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class GoodsTest extends AppTestBase {
    /**
     * Talks to the server directly, to seed data before the UI loads and to read back what the UI
     * saved.
     */
    private final GoodsApi api = new GoodsApi();
    /**
     * Set at the start of each test from merchant(); category(), item() and serverCategories() all
     * use it, so it must be set before any of them runs.
     */
    private String sid;
    /**
     * Set only by goodsTab(), so shown(home, ...) and click(home, ...) need that call first.
     */
    private HomeActivity home;
    /**
     * Set by modify() so that modifyOwnGoods can close the same controller after finishing the
     * screen.
     */
    private ActivityController<ModifyGoodsActivity> modify;

    /** Job 1: names and counts, the add header, Home's edit button; the refresh button reloads. */
    @Test
    public void categoryListShowsNamesAndCountsAndReloads() throws Exception {
        sid = merchant(newMobile(), "fruit", true);
        // The category gets one item, so its row reads "水果:1" while the empty category reads
        // "饮品:0".
        item(category("水果"), "苹果", 350, 20);
        category("饮品");
        DragSortListView list = goodsTab("水果店").mDragSortListView;
        waitUntil(() -> rows(list).equals(asList("水果:1", "饮品:0")));
        // The single header is the add row; the 便利店 test expects none.
        assertEquals(1, list.getHeaderViewsCount());
        assertTrue(shown(home, R.id.tv_edit) && shown(row(list, "水果"), R.id.iv_edit));

        // Added on the server after the list has loaded, so it only appears through the refresh
        // tap.
        category("零食");
        tap(home.findViewById(R.id.ib_refresh));
        // Checked straight after the tap, while the reload is still running.
        assertTrue(shown(home, R.id.pb_refresh));
        waitUntil(() -> rows(list).equals(asList("水果:1", "饮品:0", "零食:0")));
        waitUntil(() -> shown(home, R.id.ib_refresh));
        assertTrue(!shown(home, R.id.pb_refresh) && shown(home, R.id.tv_edit));
    }

    /** Job 2: add a category from the empty view, then rename it; the list shows each on return. */
    @Test
    public void addAndRenameCategory() throws Exception {
        sid = merchant(newMobile(), "fruit", true);
        DragSortListView list = goodsTab("水果店").mDragSortListView;
        waitUntil(() -> shown(home, R.id.ll_empty_add));
        click(home, R.id.ll_empty_add);
        ActivityController<AddModifyCategoryActivity> add = open(AddModifyCategoryActivity.class);
        assertTrue(screenText(add.get()).contains(str(R.string.add_goods_category)));
        // Committing with the name still empty must be refused with a toast and leave the screen
        // open.
        click(add.get(), R.id.btn_commit);
        assertEquals(str(R.string.err_no_good_type), toast());
        saveAndClose(add, "水果");
        waitUntil(() -> rows(list).equals(asList("水果:0")));

        row(list, "水果").findViewById(R.id.iv_edit).performClick();
        ActivityController<AddModifyCategoryActivity> edit = open(AddModifyCategoryActivity.class);
        assertTrue(screenText(edit.get()).contains(str(R.string.modify_goods_category)));
        assertEquals("水果", text(edit.get(), R.id.et_category_name));
        saveAndClose(edit, "鲜果");
        waitUntil(() -> rows(list).equals(asList("鲜果:0")));
        // The server holds only the renamed category, so the edit renamed it rather than adding a
        // second one.
        assertEquals(asList("鲜果"), serverCategories());
    }

    /** Job 3: delete a category after the confirm; a drop reorders, and leaving edit mode saves the order. */
    @Test
    public void deleteAndReorderCategories() throws Exception {
        sid = merchant(newMobile(), "fruit", true);
        category("水果", "饮品", "零食");
        DragSortListView list = goodsTab("水果店").mDragSortListView;
        waitUntil(() -> rows(list).size() == 3);
        TextView edit = (TextView) home.findViewById(R.id.tv_edit);
        tap(edit);
        assertEquals("完成", edit.getText().toString());
        // tap(null) then only waits out the click guard, so back can be pressed without the tap
        // being dropped.
        dropListener(list).drop(1, 1); // a drop in place leaves nothing to save
        tap(null);
        // Back in edit mode leaves edit mode; the label returns to 编辑.
        home.onBackPressed();
        assertEquals("编辑", edit.getText().toString());

        tap(edit);
        waitUntil(() -> shown(row(list, "饮品"), R.id.iv_delete));
        row(list, "饮品").findViewById(R.id.iv_delete).performClick();
        // The delete button asks first; nothing is removed until confirm() presses the positive
        // button.
        assertEquals("确定要删除此商品么？", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        confirm();
        waitUntil(() -> rows(list).equals(asList("水果:0", "零食:0")));
        assertEquals(str(R.string.success_modify), toast());
        assertEquals(asList("水果", "零食"), serverCategories());

        // Moves row 0 to position 1: the list 水果, 零食 becomes 零食, 水果.
        dropListener(list).drop(0, 1);
        waitUntil(() -> rows(list).equals(asList("零食:0", "水果:0")));
        // Cleared so that the toast checked below can only come from leaving edit mode.
        ShadowToast.reset();
        tap(edit);
        waitUntil(() -> "编辑".equals(edit.getText().toString()));
        assertEquals(str(R.string.success_modify), toast());
        // The order is saved on the server only when edit mode ends, not at the drop.
        assertEquals(asList("零食", "水果"), serverCategories());
    }

    /** Job 4: a category's goods, edit mode, delete, and a reorder saved on back (empty view: job 5). */
    @Test
    public void goodsOfACategory() throws Exception {
        sid = merchant(newMobile(), "fruit", true);
        String fruit = category("水果");
        item(fruit, "苹果", 350, 20);
        item(fruit, "香蕉", 250, 30);
        item(fruit, "橙子", 400, 40);
        ActivityController<GoodsManageActivity> m = openCategory(goodsTab("水果店"), "水果");
        DragSortListView list = manage(m).mDragSortListView;
        waitUntil(() -> rows(list).equals(asList("苹果:20", "香蕉:30", "橙子:40")));
        // Before edit mode the right-hand title button reads the home_edit string; tapping it
        // switches it to 完成.
        assertEquals(str(R.string.home_edit), text(m.get(), R.id.tv_right));
        click(m.get(), R.id.tv_right);
        assertEquals("完成", text(m.get(), R.id.tv_right));
        waitUntil(() -> shown(row(list, "香蕉"), R.id.iv_delete));
        row(list, "香蕉").findViewById(R.id.iv_delete).performClick();
        confirm();
        waitUntil(() -> rows(list).equals(asList("苹果:20", "橙子:40")));
        assertEquals(str(R.string.success_modify), toast());

        // Moves 橙子 from position 1 to 0, ahead of 苹果.
        dropListener(list).drop(1, 0);
        ShadowToast.reset();
        // In edit mode back ends edit mode and saves the order instead of closing the screen, as
        // the isFinishing check below shows.
        m.get().onBackPressed();
        waitUntil(() -> "编辑".equals(text(m.get(), R.id.tv_right)));
        assertFalse(m.get().isFinishing());
        assertEquals(str(R.string.success_modify), toast());
        assertEquals("橙子", api.listItems(sid, fruit).getItems().get(0).name);
        assertEquals(asList("橙子:40", "苹果:20"), rows(list));
    }

    /** Job 5: from the empty goods list, add one item (checks in order, camera photo); both lists show it. */
    @Test
    public void addGoodsWithPhoto() throws Exception {
        sid = merchant(newMobile(), "fruit", true);
        String fruit = category("水果");
        GoodsFragment f = goodsTab("水果店");
        ActivityController<GoodsManageActivity> m = openCategory(f, "水果");
        waitUntil(() -> shown(m.get(), R.id.ll_empty_add));
        assertEquals(str(R.string.add_goods), text(m.get(), R.id.tv_action));
        click(m.get(), R.id.ll_empty_add);
        ActivityController<AddGoodsActivity> add = open(AddGoodsActivity.class);
        AddGoodsActivity a = add.get();
        // The three stock entries test the stock checks in turn: 99999999999 and 1001 are both
        // refused with err_goodrepo_num, 1000 passes.
        int[] fields = {R.id.et_goods_name, R.id.et_goods_price, R.id.et_goods_stock, R.id.et_goods_stock, R.id.et_goods_stock, R.id.et_goods_desc};
        String[] values = {"苹果", "2.01", "99999999999", "1001", "1000", "红富士"};
        int[] errors = {R.string.err_no_goodname, R.string.err_no_goodprice, R.string.err_no_goodrepo,
                R.string.err_goodrepo_num, R.string.err_goodrepo_num, R.string.err_no_good_picture};
        // Each pass taps finish with the fields filled so far, expects the error for the first
        // field still wrong, then fills it. Traced: empty name, empty price, empty stock, stock
        // 99999999999, stock 1001, then with the description still empty the error is the missing
        // picture.
        for (int i = 0; i < fields.length; i++) {
            click(a, R.id.btn_finish);
            assertEquals(str(errors[i]), toast());
            ((TextView) a.findViewById(fields[i])).setText(values[i]);
        }

        // The camera entry is tried with external storage mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers the Media provider, whose path field receives the file name the app passes to
        // call().
        Media media = media();
        click(a, R.id.iv_goods_img);
        // Entry 0 of the photo source dialog, the camera.
        pick(0);
        Intent camera = nextIntent();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        jpeg(new File(media.path), 1000); // the file the camera was asked to write, a large square photo
        // Delivering RESULT_OK for the captured intent makes the activity read the file written
        // just above.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        click(a, R.id.btn_finish);
        waitUntil(a::isFinishing);
        assertEquals(str(R.string.success_create_good), toast());
        close(add);
        waitUntil(() -> rows(manage(m).mDragSortListView).equals(asList("苹果:1000")));
        GoodsItem saved = api.listItems(sid, fruit).getItems().get(0);
        // The price typed as 2.01 is stored as 201, in hundredths.
        assertEquals("201 红富士", saved.price + " " + saved.description);
        assertJpeg(saved.pic);
        try (InputStream in = new URL(saved.pic).openStream()) {
            // The 1000 by 1000 photo comes back 500 pixels wide.
            assertEquals(500, BitmapFactory.decodeStream(in).getWidth()); // sampled down, as a wide or tall one is
        }

        // Finishing and closing the goods screen returns to the category list, which must now
        // count the new item.
        m.get().finish();
        close(m);
        waitUntil(() -> rows(f.mDragSortListView).equals(asList("水果:1")));
    }

    /** Job 6: a 便利店 adds catalogue goods: select rows, see them in the popup, save. */
    @Test
    public void addGoodsFromCatalogue() throws Exception {
        sid = merchant(newMobile(), "store", true);
        // A 便利店 merchant is created with its categories; the first is 饮料.
        String drinks = api.listCategories(sid).getCategories().get(0).getId();
        ActivityController<GoodsManageActivity> m = openCategory(goodsTab("便利店"), "饮料");
        waitUntil(() -> shown(m.get(), R.id.ll_empty_add));
        click(m.get(), R.id.ll_empty_add);
        ActivityController<AddRepoGoodsActivity> add = open(AddRepoGoodsActivity.class);
        AddRepoGoodsActivity a = add.get();
        ListView lv = ((AddRepoGoodsFragment) fragment(a)).lv_goods;
        // Waits until at least three rows are laid out, since the taps below reach row 2.
        waitUntil(() -> lv.getChildCount() >= 3);
        // The catalogue offers 8 goods for this category.
        assertEquals(8, lv.getAdapter().getCount());
        click(a, R.id.btn_selected);
        assertEquals(str(R.string.err_no_good), toast());
        ShadowToast.reset();
        click(a, R.id.btn_finish);
        assertEquals(str(R.string.err_no_good), toast());

        // Row 1 is tapped twice and ends unselected, leaving rows 0 and 2: two goods in the popup.
        for (int i : new int[]{0, 1, 2, 1}) lv.getChildAt(i).performClick();
        idleFor(10);
        assertTrue(((CheckBox) lv.getChildAt(2).findViewById(R.id.cb_select)).isChecked());
        assertFalse(((CheckBox) lv.getChildAt(1).findViewById(R.id.cb_select)).isChecked());
        click(a, R.id.btn_selected);
        PopupWindow pop = latestPopup();
        assertTrue(pop.isShowing());
        assertEquals(2, ((ListView) pop.getContentView().findViewById(R.id.lv_goods_pop)).getAdapter().getCount());
        pop.getContentView().findViewById(R.id.btn_finish_pop).performClick();
        waitUntil(() -> str(R.string.success_save).equals(toast()));
        assertFalse(pop.isShowing());
        // The two saved goods leave the catalogue list: 8 - 2 = 6, and the server's catalogue
        // agrees.
        assertEquals(6, lv.getAdapter().getCount());
        assertEquals(6, api.listRepoItems(sid, drinks).getItems().size());

        a.finish();
        close(add);
        waitUntil(() -> rows(manage(m).mDragSortListView).equals(asList("矿泉水 550ml:100", "酸奶 200g:50")));
        // Goods added this way are marked with the item source "repo" on the server.
        assertEquals("repo", api.listItems(sid, drinks).getItem_source());
    }

    /** Job 7: own goods: name, description, price, stock, and a photo from the gallery. */
    @Test
    public void modifyOwnGoods() throws Exception {
        sid = merchant(newMobile(), "fruit", true);
        String fruit = category("水果");
        String apple = item(fruit, "苹果", 350, 20);
        ActivityController<GoodsManageActivity> m = openCategory(goodsTab("水果店"), "水果");
        ModifyGoodsActivity g = modify(m, "苹果");
        // item() stored price 350 and description name + 好吃, so the screen shows 3.50, 20 and
        // 苹果好吃.
        assertEquals("3.50 20 苹果好吃", text(g, R.id.tv_goods_price) + " " + text(g, R.id.tv_goods_stock) + " "
                + text(g, R.id.tv_goods_desc));
        // Each save opens the field's popup, types the value and returns the toast; the popup must
        // close after saving.
        assertEquals(str(R.string.success_save), save(g, R.id.ll_goods_name, "青苹果"));
        assertFalse(latestPopup().isShowing());
        assertEquals(str(R.string.success_save), save(g, R.id.ll_goods_desc, "脆甜"));
        // 0.29 is saved as 29.
        assertEquals(str(R.string.success_save), save(g, R.id.ll_goods_price, "0.29"));
        assertEquals(str(R.string.success_save), save(g, R.id.ll_goods_stock, "30"));
        assertEquals("青苹果 30", text(g, R.id.tv_goods_name) + " " + text(g, R.id.tv_goods_stock));

        // The Media provider's query returns this path for any image Uri, so the gallery pick
        // below resolves to this 16-pixel JPEG.
        media().path = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg"), 16).getPath();
        click(g, R.id.iv_goods_img);
        // Entry 1 of the photo source dialog, the gallery.
        pick(1);
        Intent gallery = nextIntent();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(g).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        waitUntil(() -> str(R.string.success_modify_picture).equals(toast()));
        // Read back through getItem, so every field edit above is checked on the server at once.
        GoodsItem saved = JsonUtils.fromJsonObject(api.getItem(sid, fruit, apple).getJSONObject("data"), GoodsItem.class);
        assertEquals("青苹果 脆甜 29 30", saved.name + " " + saved.description + " " + saved.price + " " + saved.stock);
        assertJpeg(saved.pic);

        g.finish();
        close(modify);
        waitUntil(() -> rows(manage(m).mDragSortListView).equals(asList("青苹果:30")));
    }

    /** A 便利店: no category add, edit or rename; a catalogue item keeps photo and name, price in min..max. */
    @Test
    public void convenienceStoreRules() throws Exception {
        sid = merchant(newMobile(), "store", true);
        String drinks = api.listCategories(sid).getCategories().get(0).getId();
        // Adds catalogue good g1 to 饮料, giving it a count of 1; its name shows as 矿泉水 550ml below.
        api.addItem(sid, drinks, asList("g1"), null, null, null, null, null);
        GoodsFragment f = goodsTab("便利店");
        waitUntil(() -> rows(f.mDragSortListView).equals(asList("饮料:1", "零食:0", "日用品:0")));
        // No add header, no edit button and no rename icon for a 便利店.
        assertEquals(0, f.mDragSortListView.getHeaderViewsCount());
        assertFalse(shown(home, R.id.tv_edit) || shown(row(f.mDragSortListView, "零食"), R.id.iv_edit));
        ModifyGoodsActivity g = modify(openCategory(f, "饮料"), "矿泉水 550ml");
        // A catalogue item's name and photo can't be changed: neither tap opens a popup or the
        // photo source dialog.
        click(g, R.id.ll_goods_name);
        click(g, R.id.iv_goods_img);
        assertNull(latestPopup());
        assertFalse(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);

        // Each pair is the typed price and the toast expected; 1.49 and 3.01 fall outside 1.5~3.0,
        // 1.5 is the lowest accepted.
        String[][] prices = {{"", str(R.string.err_no_goodprice)}, {"0", "商品价格不能为0"},
                {"1.49", "价格介于1.5~3.0之间"}, {"3.01", "价格介于1.5~3.0之间"}, {"1.5", str(R.string.success_save)}};
        // p[0] doubles as the assertion message, so a failure names the price that was typed.
        for (String[] p : prices) assertEquals(p[0], p[1], save(g, R.id.ll_goods_price, p[0]));
        assertEquals("1.5~3.0之间", ((TextView) popup().getChildAt(1)).getHint().toString());
        String[][] stocks = {{"", str(R.string.err_no_goodrepo)}, {"1001", str(R.string.err_goodrepo_num)},
                {"1000", str(R.string.success_save)}};
        for (String[] p : stocks) assertEquals(p[0], p[1], save(g, R.id.ll_goods_stock, p[0]));
        GoodsItem saved = api.listItems(sid, drinks).getItems().get(0);
        // Price 1.5 is stored as 150, in hundredths.
        assertEquals("150 1000", saved.price + " " + saved.stock);
    }

    /** A server refusal shows its message and keeps the form: renaming a category that was deleted. */
    @Test
    public void renamingACategoryThatWentShowsTheServerError() throws Exception {
        sid = merchant(newMobile(), "fruit", true);
        String cid = category("水果");
        DragSortListView list = goodsTab("水果店").mDragSortListView;
        waitUntil(() -> rows(list).equals(asList("水果:0")));
        // Deleted behind the list's back, so the row still shows and the rename reaches the server
        // for a missing category.
        api.deleteCategory(sid, cid);
        row(list, "水果").findViewById(R.id.iv_edit).performClick();
        ActivityController<AddModifyCategoryActivity> edit = open(AddModifyCategoryActivity.class);
        ((TextView) edit.get().findViewById(R.id.et_category_name)).setText("鲜果");
        click(edit.get(), R.id.btn_commit);
        assertEquals(str(R.string.err_code_1100), nextAlert());
        // The refused edit keeps the form open.
        assertFalse(edit.get().isFinishing());
    }

    /**
     * Creates each name in order and returns the id of the last one, or null when no name is
     * given.
     */
    private String category(String... names) throws Exception {
        String id = null;
        for (String name : names) id = api.addCategory(sid, name).getJSONObject("data").getString("_id");
        return id;
    }

    /**
     * Price is in hundredths (350 shows as 3.50); the description is the name plus 好吃. Returns the
     * new item's id.
     */
    private String item(String cid, String name, int price, int stock) throws Exception {
        return api.addItem(sid, cid, null, name, price, String.valueOf(stock), name + "好吃", null)
                .getJSONObject("data").getString("_id");
    }

    /**
     * Category names in the server's order, used to check saved renames, deletes and reorders.
     */
    private List<String> serverCategories() {
        List<String> l = new ArrayList<>();
        for (GoodsCategoryItem c : api.listCategories(sid).getCategories()) l.add(c.getName());
        return l;
    }

    /** Home's goods tab, once the shop (of this type name) has loaded. */
    private GoodsFragment goodsTab(String typeName) {
        // The tab is looked up only after the shop type has loaded, as the tab's content depends
        // on it.
        home = startHome();
        waitUntil(() -> typeName.equals(SessionStore.getShop().type));
        click(home, R.id.rb_goods);
        for (Fragment x : home.getSupportFragmentManager().getFragments())
            if (x instanceof GoodsFragment) return (GoodsFragment) x;
        // No GoodsFragment among Home's fragments fails the test.
        throw new AssertionError("no goods tab");
    }

    /**
     * The tap must start GoodsManageActivity; open() asserts that and builds it.
     */
    private ActivityController<GoodsManageActivity> openCategory(GoodsFragment f, String name) {
        row(f.mDragSortListView, name).findViewById(R.id.ll_category_item).performClick();
        return open(GoodsManageActivity.class);
    }

    private static GoodsManageFragment manage(ActivityController<GoodsManageActivity> m) {
        return (GoodsManageFragment) fragment(m.get());
    }

    private static Fragment fragment(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /**
     * Waits until the name is shown, so the returned screen has finished loading the item.
     */
    private ModifyGoodsActivity modify(ActivityController<GoodsManageActivity> m, String name) {
        row(manage(m).mDragSortListView, name).findViewById(R.id.ll_goods_item).performClick();
        modify = open(ModifyGoodsActivity.class);
        waitUntil(() -> name.equals(text(modify.get(), R.id.tv_goods_name)));
        return modify.get();
    }

    /** Types value into a field's popup (title, field, save button) and saves; returns the toast. */
    private static String save(Activity a, int field, String value) {
        // Reset first so that waiting for a non-null toast waits for this save's toast, not an
        // earlier one.
        ShadowToast.reset();
        click(a, field);
        ((TextView) popup().getChildAt(1)).setText(value);
        popup().getChildAt(2).performClick();
        waitUntil(() -> toast() != null);
        return toast();
    }

    private static ViewGroup popup() {
        return (ViewGroup) latestPopup().getContentView();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A goods or category list's rows as "name:count". */
    private static List<String> rows(ListView list) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_catetory_name);
            TextView count = (TextView) list.getChildAt(i).findViewById(R.id.tv_goods_cnt);
            if (name != null) l.add(name.getText() + ":" + count.getText());
        }
        return l;
    }

    /** The row of that name, once shown. */
    private static View row(ListView list, String name) {
        // A one-slot array lets the lambda hand the found row out; if several rows match, the last
        // one wins.
        View[] row = new View[1];
        waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView tv = (TextView) list.getChildAt(i).findViewById(R.id.tv_catetory_name);
                if (tv != null && name.contentEquals(tv.getText())) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** The list's own drop listener, called as a drag ends (touch drags don't run here). */
    private static DragSortListView.DropListener dropListener(DragSortListView list) throws Exception {
        // Read by reflection so a test can call the drop handler directly with from and to
        // positions.
        Field f = DragSortListView.class.getDeclaredField("mDropListener");
        f.setAccessible(true);
        return (DragSortListView.DropListener) f.get(list);
    }

    private static boolean shown(Activity a, int id) {
        return shown(a.getWindow().getDecorView(), id);
    }

    /** Whether the view id is there under parent, it and its parents visible. */
    private static boolean shown(View parent, int id) {
        View v = parent.findViewById(id);
        for (View p = v; p != null && p != parent.getRootView(); p = (View) p.getParent())
            if (p.getVisibility() != View.VISIBLE) return false;
        return v != null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Lets the app's double-click guard pass, then taps v if set. */
    private static void tap(View v) {
        // Waits until more than 550 ms of wall-clock time have passed before tapping.
        long end = System.currentTimeMillis() + 550;
        waitUntil(() -> System.currentTimeMillis() > end);
        if (v != null) v.performClick();
    }

    /** Picks an entry of the photo source dialog (0 camera, 1 gallery). */
    private static void pick(int which) {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()
                .performItemClick(null, which, which);
    }

    /**
     * The next started intent must target type; the activity is built from that intent and run
     * through setup.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> type) {
        Intent intent = nextIntent();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static void close(ActivityController<?> c) {
        // Ends the activity's lifecycle so the screen beneath it is checked again.
        c.pause().stop().destroy();
    }

    /**
     * Fills in the name, commits, waits until the screen finishes, expects the success_save toast
     * and closes it.
     */
    private static void saveAndClose(ActivityController<AddModifyCategoryActivity> c, String name) {
        ((TextView) c.get().findViewById(R.id.et_category_name)).setText(name);
        click(c.get(), R.id.btn_commit);
        waitUntil(c.get()::isFinishing);
        assertEquals(str(R.string.success_save), toast());
        close(c);
    }

    /**
     * Writes a size by size JPEG at quality 90, creating the parent directory first, and returns
     * the file.
     */
    private static File jpeg(File f, int size) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** The server serves the uploaded JPEG back at the item's picture URL. */
    private static void assertJpeg(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The first two bytes combined must be 0xFFD8, the JPEG start-of-image marker.
            assertEquals(0xFFD8, in.read() << 8 | in.read());
        }
    }

    private static Media media() {
        // Registers a Media instance under the authority "media" and returns it so a test can read
        // or set its path.
        return Robolectric.setupContentProvider(Media.class, "media");
    }

    /** The media store: it scans a file to a content Uri, and gives that file's path for any image Uri. */
    public static class Media extends ContentProvider {
        String path;

        @Override public Bundle call(String method, String arg, Bundle extras) {
            // The argument is kept as the file path; the Bundle returns a fixed content Uri under
            // EXTRA_STREAM.
            path = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/7"));
            return out;
        }

        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // A one-row cursor with only the DATA column, whatever Uri, projection or selection is
            // asked for.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        /**
         * The other provider operations do nothing and return null or 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }
}
