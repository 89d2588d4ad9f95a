/*
 * Screen that only shows the activity_voucher_rules layout and sets its title from the
 * voucher_rules string; it holds no other logic.
 */
package com.cyvavia.modules.voucher;

import android.os.Bundle;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;

public class VoucherRulesActivity extends NewTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_rules);
        setTitle(1, R.string.voucher_rules);
    }
}
