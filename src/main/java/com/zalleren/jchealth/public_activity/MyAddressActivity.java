/*
 * Lists the current user's saved addresses from UserAddressDaoManager and switches between the
 * list and an empty-state view depending on the count. Tapping an address opens
 * MyAddressAddActivity with TYPE 1 and that address, while the add button opens it with TYPE 0
 * once location permission is granted; both paths need a network. The list reloads on each
 * EventBus message with code updta_address, so the activity stays registered from init until
 * onDestroy.
 */
package com.zalleren.jchealth.public_activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.db.daoManager.UserAddressDaoManager;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.public_adapter.Address_Adapter;
import com.zalleren.jchealth.utils.PermissionsUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAddressActivity extends BaseActivity {
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.myaddress_Recy)
    RecyclerView myaddress_Recy;
    @BindView(R.id.not_dataRt)
    RelativeLayout not_dataRt;

    /**
     * Created in init, and the event handler uses it, so it must exist before any updta_address
     * event is handled.
     */
    Address_Adapter address_adapter;
    protected Unbinder unbinder;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg msg) {
        if (msg.getMsgCode() == EventBusCode.updta_address) {
            address_adapter.Updata(UserAddressDaoManager.getUserByUid(NetWorkUtil.getUserId()));
            // Example: with 0 addresses, not_dataRt shows and the list hides; with 2 addresses it
            // is the reverse.
            not_dataRt.setVisibility(address_adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            myaddress_Recy.setVisibility(address_adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_my_address;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        unbinder = ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy, since the bus keeps the activity reachable while
        // it is registered.
        EventBus.getDefault().register(this);

        title.setText(getString(R.string.My_addresser));

        myaddress_Recy.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

        address_adapter = new Address_Adapter(this);
        myaddress_Recy.setHasFixedSize(true);
        // The list does not take part in nested scrolling with its parents.
        myaddress_Recy.setNestedScrollingEnabled(false);
        myaddress_Recy.setAdapter(address_adapter);
        // Applies the same reload and visibility rules as the event handler, once, for the initial
        // data.
        address_adapter.Updata(UserAddressDaoManager.getUserByUid(NetWorkUtil.getUserId()));
        not_dataRt.setVisibility(address_adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        myaddress_Recy.setVisibility(address_adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);

        address_adapter.setOnItemClickListener((address, i) -> {
            // Without a network, MyAddressAddActivity is not opened and a toast says the network
            // is unavailable.
            if (NetWorkUtil.checkNetWork(this)){
                Intent intent=new Intent(this,MyAddressAddActivity.class);
                // Sends TYPE 1 with the tapped address in Data, unlike the add button, which sends
                // TYPE 0 and no address.
                intent.putExtra("zallelin_jchealthapp_new1TYPE",1);
                intent.putExtra("zallelin_jchealthapp_new1Data",address);
                startActivity(intent);
            }else showToast(getString(R.string.Network_not_availa));
        });
    }

    @OnClick({R.id.back,R.id.add_addresser})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_addresser:
                // The add screen opens only if location permission is granted and a network is
                // present; a refusal shows the jurisdiction string as a toast.
                PermissionsUtils.getPermission_Location(this, new PermissionsUtils.PermissionsUtilsListener() {
                    @Override
                    public void onSuccess() {
                        if (NetWorkUtil.checkNetWork(MyAddressActivity.this)){
                            startActivity(MyAddressAddActivity.class,"zallelin_jchealthapp_new1TYPE",0);
                        }else showToast(getString(R.string.Network_not_availa));
                    }

                    @Override
                    public void onfail() {
                        showToast(getResources().getString(R.string.jurisdiction));
                    }
                });

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that no later updta_address event reaches a destroyed activity whose
        // views are unbound.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
