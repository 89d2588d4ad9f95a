/*
 * Lets the user pick one cancellation policy for a listing and returns the choice to the caller.
 * initData reads the current policy id from the "id" extra and starts a fetch, and refreshUI then
 * builds one radio row per policy inside a RadioGroup, checking the row whose id matches. Tapping
 * a row records its id and name in the two selection fields, and the save button returns them as
 * "id" and "value". The name stays null until a row is tapped, so saving without a tap returns the
 * original id with a null name.
 */
package com.cyvavia.modules.listings.policy_and_rules;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.common_components.views.TextRadioButton;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CommonListBean;
import com.cyvavia.models.beans.web.property.CancellationPolicyBean;
import com.cyvavia.modules.listings.ListingBaseActivity;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.TextUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class ListingCancellationPolicyActivity extends ListingBaseActivity {

    @BindView(R.id.tv_comment)
    TextView tvComment;

    @BindView(R.id.item_container)
    LinearLayout radioContainer;

    /**
     * Null until the fetch succeeds; refreshUI does nothing while it is null or empty.
     */
    private List<CancellationPolicyBean> policyBeanList;

    private String selectedPolicyName;
    private String selectedPolicyId;

    @Override
    public int getTitleResId() {
        return R.string.cancellation_policy;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_listing_item_list;
    }

    @Override
    public void initData() {
        enableSaveButton();
        setNavigationIcon(R.mipmap.close_white);
        tvComment.setText(R.string.TipListingRequestCancellationPolicy);
        // With no extra this is null, and then no row starts checked.
        selectedPolicyId = getIntent().getStringExtra("id");
        getPolicyList();
    }

    @OnClick(R.id.btn_save)
    void closeActivity() {
        // Extras: "value" is the policy name, "id" its id.
        setResult(RESULT_OK, new Intent().putExtra("value", selectedPolicyName).putExtra("id", selectedPolicyId));
        finish();
    }

    private void getPolicyList() {
        showProgress();
        NetworkManager.INSTANCE.createService(ICallService.class).getCancellationPolicy(1024)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonListBean<CancellationPolicyBean>>(this) {
                    @Override
                    public void onResult(CommonListBean<CancellationPolicyBean> cancellationPolicyBean) {
                        policyBeanList = cancellationPolicyBean.getData();
                        // Uses the id from the intent, since no row can have been tapped before
                        // the rows exist.
                        refreshUI(selectedPolicyId);
                    }
                });
    }

    private void refreshUI(String id) {
        if (TextUtils.isEmpty(policyBeanList)) return;

        // Clears any earlier group so a second refresh does not stack two lists.
        radioContainer.removeAllViews();
        // RadioGroup.check unchecks the previously checked id by looking it up with findViewById,
        // which also reaches buttons nested inside each row. That keeps only one policy checked at
        // a time.
        RadioGroup radioGroup = new RadioGroup(this);

        int radioIndex = 0;

        for (final CancellationPolicyBean item : policyBeanList) {
            final TextRadioButton innerView = new TextRadioButton(this);
            innerView.titleTextView.setText(item.getName());
            innerView.descriptionTextView.setText(item.getContent());

            // Set before the change listener is attached, so the starting check does not change
            // the selection fields.
            innerView.radioButton.setChecked(item.getId().equals(id));
            // check() needs a distinct id per button: the third policy gets 1002.
            innerView.radioButton.setId(1000 + radioIndex);

            // A tap anywhere on the row selects it, not only a tap on the button.
            innerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    radioGroup.check(innerView.radioButton.getId());
                    selectedPolicyId = item.getId();
                    selectedPolicyName = item.getName();
                }
            });

            // Also covers taps that land on the radio button itself instead of the row.
            innerView.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    radioGroup.check(innerView.radioButton.getId());
                    selectedPolicyId = item.getId();
                    selectedPolicyName = item.getName();
                }
            });

            radioGroup.addView(innerView);
            // setChecked alone does not tell the group which id is checked; this does, so the next
            // check() can uncheck this button.
            if (item.getId().equals(id)) radioGroup.check(innerView.radioButton.getId());
            radioIndex = radioIndex + 1;
        }

        radioContainer.addView(radioGroup);

    }

    @Override
    public boolean canSave() {
        return false;
    }
}
