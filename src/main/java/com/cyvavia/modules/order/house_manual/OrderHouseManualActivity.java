/*
 * Shows a booking's house manual and Wi-Fi details passed in through the launching intent.
 * onCreate reads three string extras and fills the views bound by the companion binding class,
 * hiding each Wi-Fi row whose value is absent so no empty label appears.
 */
package com.cyvavia.modules.order.house_manual;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.support.utils.TextUtils;

public class OrderHouseManualActivity extends NewTitleActivity {
    /**
     * The bound view fields are package-private so the binding class in the same package can
     * assign and clear them directly.
     */
    @BindView(R.id.wifi_name_item)
    RelativeLayout wifiNameItem;
    @BindView(R.id.wifi_passwd_item)
    RelativeLayout wifiPasswdItem;
    @BindView(R.id.tv_house_maunal)
    TextView tvHouseMaunal;
    @BindView(R.id.tv_wifi_name)
    TextView tvWifiName;
    @BindView(R.id.tv_wifi_passwd)
    TextView tvWifiPasswd;

    String wifiName;
    String wifiPasswd;
    String houseManual;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_house_manual);
        setCenterTitle(getString(R.string.house_manual));
        houseManual = getIntent().getStringExtra("house_manual");
        wifiName = getIntent().getStringExtra("wifi_name");
        wifiPasswd = getIntent().getStringExtra("wifi_passwd");
        // Unlike the Wi-Fi rows, the manual text view stays visible when no manual is passed,
        // keeping whatever text the layout gives it.
        if (!TextUtils.isEmpty(houseManual)) {
            tvHouseMaunal.setText(houseManual);
        }
        if (!TextUtils.isEmpty(wifiName)) {
            wifiNameItem.setVisibility(View.VISIBLE);
            tvWifiName.setText(wifiName);
        } else {
            wifiNameItem.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(wifiPasswd)) {
            wifiPasswdItem.setVisibility(View.VISIBLE);
            tvWifiPasswd.setText(wifiPasswd);
        } else {
            wifiPasswdItem.setVisibility(View.GONE);
        }
    }
}
