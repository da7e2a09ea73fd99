/*
 * Lets the merchant edit the shop's bulletin message. The current Shop is taken from SessionStore
 * before the layout, and its bulletin_message fills the editor. Submit sends the edited text to a
 * SaveBulletinTask, and back closes the screen.
 */
package com.ixvonex.merchant.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.domain.Shop;
import com.ixvonex.merchant.ui.view.PlainEditText;
import com.ixvonex.merchant.util.SessionStore;

public class ShopBulletinMsgActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.et_bullet_shopbullet)
    PlainEditText et_bullet;
    @Bind(R.id.bt_submit_shopbullet)
    TextView bt_submit;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ib_back)
    ImageButton ib_back;

    Shop shop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopsetup_bulletinmsg;
    }

    @Override
    protected void initBeforeLayout() {
        // Read before initData, which dereferences it; if getShop returns null, initData throws.
        shop = SessionStore.getShop();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tv_title.setText(R.string.modify_shop_advertisement);
        et_bullet.setText(shop.bulletin_message);
    }

    @Override
    protected void initViews() {
        ib_back.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        ib_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler and are told apart by view id; any other id is ignored.
        switch (v.getId()){
            case R.id.bt_submit_shopbullet:
                submitBulletin(et_bullet.getText().toString());
                break;
            case R.id.ib_back:
                finish();
                break;
        }
    }

    private void submitBulletin(String text) {
        // The text is sent exactly as typed; this method does no empty check.
        new SaveBulletinTask(this,this,text).execute();
    }
}
