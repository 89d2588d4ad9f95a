/*
 * Lets the user turn each house rule on or off and returns the chosen rules to the caller.
 * initData copies the preselected ids from the "value" string-array extra into ruleIdList and
 * starts a fetch; refreshUI then builds one yes/no row per rule, switched on if its id is in the
 * list. The row buttons add ids to ruleIdList or remove them. On save, closeActivity joins the
 * names of the chosen rules and returns them with the id array. In the intent "value" carries ids,
 * but in the result it carries names.
 */
package com.cyvavia.modules.listings.policy_and_rules;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.common_components.views.TextYesNoView;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CommonListBean;
import com.cyvavia.models.beans.web.property.HouseRuleBean;
import com.cyvavia.modules.listings.ListingBaseActivity;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.TextUtils;
import com.cyvavia.support.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class ListingHouseRulesActivity extends ListingBaseActivity {

    @BindView(R.id.tv_comment)
    TextView tvComment;

    @BindView(R.id.item_container)
    LinearLayout itemContainer;

    /**
     * Rule list from the server; null until the fetch succeeds.
     */
    List<HouseRuleBean> houseRuleBeans;
    /**
     * Ids of the rules switched on. Null when none came in, created on the first switch-on, and
     * kept free of duplicates.
     */
    List<String> ruleIdList;

    @Override
    public int getTitleResId() {
        return R.string.HouseRules;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_listing_item_list;
    }

    @Override
    public boolean canSave() {
        return false;
    }

    @Override
    public void initData() {
        enableSaveButton();
        setNavigationIcon(R.mipmap.close_white);
        tvComment.setText(R.string.TitleSelectHouseRules);

        String[] idArray = getIntent().getStringArrayExtra("value");

        // For an empty or missing array ruleIdList stays null.
        if (!TextUtils.isEmpty(idArray)) {

            // mutable copy, rules are added and removed later
            ruleIdList = new ArrayList<>(Arrays.asList(idArray));
        }

        getRulesList();
    }

    @OnClick(R.id.btn_save)
    void closeActivity() {
        // Example: with rules Pets (1), Smoking (2) and Parties (3) and chosen ids [3, 1], titles
        // becomes "Pets, Parties", in server order.
        String titles = null;
        if (!TextUtils.isEmpty(ruleIdList) && !TextUtils.isEmpty(houseRuleBeans)) {

            for (HouseRuleBean item : houseRuleBeans) {

                // An id with no matching rule adds no name but still goes back in the id array.
                if (ruleIdList.contains(item.getId())) {

                    if (Utils.isEmpty(titles)) {
                        titles = item.getName();
                    } else {
                        titles = titles + ", " + item.getName();
                    }
                }

            }
        }

        Intent intent = new Intent();

        // With no names, for example after every rule is switched off or the fetch failed, the
        // result has RESULT_OK but no extras.
        if (!TextUtils.isEmpty(titles)) {

            // The ids go back in the order they were switched on, not in server order.
            intent.putExtra("value", titles).putExtra("id", ruleIdList.toArray(new String[ruleIdList.size()]));
        }

        setResult(RESULT_OK, intent);
        finish();
    }


    private void getRulesList() {
        showProgress();
        NetworkManager.INSTANCE.createService(ICallService.class).getHouseRules(1024)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonListBean<HouseRuleBean>>(this) {
                    @Override
                    public void onResult(CommonListBean<HouseRuleBean> houseRuleBeanCommonListBean) {
                        houseRuleBeans = houseRuleBeanCommonListBean.getData();
                        refreshUI();
                    }
                });
    }

    private void refreshUI() {
        // Nothing is built until the list holds at least one rule.
        if (TextUtils.isEmpty(houseRuleBeans)) return;

        // Clears earlier rows so a second refresh does not double them.
        itemContainer.removeAllViews();
        for (final HouseRuleBean item : houseRuleBeans) {

            final TextYesNoView innerView = new TextYesNoView(this);
            innerView.titleTextView.setText(item.getName());
            // The emptiness check also guards against ruleIdList being null.
            innerView.setRuleEnabled(!TextUtils.isEmpty(ruleIdList) && ruleIdList.contains(item.getId()));

            innerView.activeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    innerView.setRuleEnabled(true);
                    if (TextUtils.isEmpty(ruleIdList)) {
                        ruleIdList = new ArrayList<>();
                    }
                    // Tapping "on" again for a rule that is already on adds no second copy.
                    if (!ruleIdList.contains(item.getId())) {
                        ruleIdList.add(item.getId());
                    }
                }
            });

            innerView.inactiveImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    innerView.setRuleEnabled(false);
                    // With no list there is nothing to remove.
                    if (TextUtils.isEmpty(ruleIdList)) {
                        return;
                    }

                    if (ruleIdList.contains(item.getId())) {
                        // The argument is a String, so this removes the matching id, not an index.
                        ruleIdList.remove(item.getId());
                    }
                }
            });

            itemContainer.addView(innerView);
        }
    }
}
