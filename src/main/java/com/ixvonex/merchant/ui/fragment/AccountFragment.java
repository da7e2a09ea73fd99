/*
 * Account page fragment. loadData fills the shop name, account name, bank card number and
 * formatted balance from the session's cached Shop and Account. The two rows and the withdraw
 * button each open their own activity. ptr_frame's pull-to-refresh is handed to an
 * AccountPtrHandler built with this fragment, and reload starts an AccountLoadTask through refresh
 * with no frame.
 */
package com.ixvonex.merchant.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseFragment;
import com.ixvonex.merchant.domain.Account;
import com.ixvonex.merchant.domain.Shop;
import com.ixvonex.merchant.ui.activity.BillRecordActivity;
import com.ixvonex.merchant.ui.activity.MyAccountInfoActivity;
import com.ixvonex.merchant.ui.activity.WithdrawActivity;
import com.ixvonex.merchant.ui.view.LoadingPager;
import com.ixvonex.merchant.util.MoneyUtils;
import com.ixvonex.merchant.util.SessionStore;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class AccountFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tv_shop_name)
    TextView tv_shop_name;
    @Bind(R.id.tv_phone_number)
    TextView tv_phone_number;
    @Bind(R.id.tv_bank_account)
    TextView tv_bank_account;
    @Bind(R.id.tv_balance)
    TextView tv_balance;
    @Bind(R.id.btn_withdraw)
    Button btn_withdraw;
    @Bind(R.id.ll_user_info)
    LinearLayout ll_user_info;
    @Bind(R.id.ll_balance)
    LinearLayout ll_balance;
    @Bind(R.id.ptr_frame)
    PtrClassicFrameLayout ptr_frame;
    private Account account;
    private Shop shop;

    @Override
    protected LoadingPager.LoadState getPageState() {
        return LoadingPager.LoadState.SUCCEED;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_account;
    }

    @Override
    protected void bindViews() {
        // All three click targets share this fragment's onClick, which dispatches by view id.
        ll_user_info.setOnClickListener(this);
        ll_balance.setOnClickListener(this);
        btn_withdraw.setOnClickListener(this);
        ptr_frame.setPtrHandler(new AccountPtrHandler(this));
    }

    /**
     * Refresh path. frame_layout is passed to the task and is null when called from
     * reload.
     */
    void refresh(PtrFrameLayout frame_layout) {
        new AccountLoadTask(this, frame_layout).execute();
    }

    @Override
    protected void loadData() {
        // Requires the session to hold a Shop and an Account with a bank object, since each is
        // dereferenced directly below.
        shop = SessionStore.getShop();
        account = SessionStore.getAccount();
        tv_shop_name.setText(shop.name);
        // The phone-number view is given account.name.
        tv_phone_number.setText(account.name);
        // TextUtils.isEmpty treats null and empty card numbers alike, so either shows
        // err_no_bankcard.
        if (TextUtils.isEmpty(account.bank.card_no)) {
            tv_bank_account.setText(R.string.err_no_bankcard);
        } else {
            tv_bank_account.setText(account.bank.card_no);
        }
        // balance is passed to MoneyUtils.formatCents as stored, with no conversion here.
        tv_balance.setText(MoneyUtils.formatCents(account.balance));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_user_info:
                navigateTo(MyAccountInfoActivity.class);
                break;
            case R.id.ll_balance:
                navigateTo(BillRecordActivity.class);
                break;
            case R.id.btn_withdraw:
                navigateTo(WithdrawActivity.class);
                break;
            // Clicks from any other view are ignored.
            default:
                break;
        }
    }

    /**
     * Starts the destination from the inherited activity field with a plain explicit Intent
     * carrying no extras.
     */
    private void navigateTo(Class<?> destination) {
        Intent intent = new Intent(activity, destination);
        activity.startActivity(intent);
    }

    public void reload() {
        refresh(null);
    }
}
