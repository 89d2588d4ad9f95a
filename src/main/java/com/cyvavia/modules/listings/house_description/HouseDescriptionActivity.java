/*
 * Shows the editable description fields of one listing and sends each one to an editor screen.
 * onCreate reads a PropertyBean from the "data" extra, keeps its id in listingId, and fills five
 * ItemListMoreView rows. Title and description are shown as plain text, while guest types,
 * amenities and nearby features are shown as comma-joined names. Tapping a row starts
 * ItemEditActivity for the text rows or ListingCheckBoxActivity for the list rows, passing the
 * listing id, the row's current text and a subtitle resource id. onActivityResult maps request
 * codes 26 to 30 back to their rows and writes the returned "value" string into the matching row.
 */
package com.cyvavia.modules.listings.house_description;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.models.beans.web.property.AmenitiesBean;
import com.cyvavia.models.beans.web.property.NearbyFeatureBean;
import com.cyvavia.models.beans.web.property.PropertyBean;
import com.cyvavia.models.beans.web.property.PropertyTypeBean;
import com.cyvavia.modules.listings.listings_main_page.ItemListMoreView;
import com.cyvavia.support.utils.TextUtils;
import com.cyvavia.support.utils.Utils;

import java.util.List;

public class HouseDescriptionActivity extends NewTitleActivity {

    @BindView(R.id.item_title) ItemListMoreView itemTitle;
    @BindView(R.id.item_description) ItemListMoreView itemDescription;
    @BindView(R.id.item_guest_type) ItemListMoreView itemGuestType;
    @BindView(R.id.item_amenities) ItemListMoreView itemAmenities;
    @BindView(R.id.item_nearby_attraction) ItemListMoreView itemNearbyAttraction;

    /**
     * Set only in onCreate and sent as the "listing_id" extra by every click handler, so each
     * editor knows which listing to update.
     */
    private String listingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_description);
        setTitle(1, R.string.ItemHouseDesc);

        // The caller must put a PropertyBean under "data", because its id and fields seed every
        // row below.
        PropertyBean bean = (PropertyBean) getIntent().getSerializableExtra("data");
        listingId = bean.getId();

        updateText(itemTitle, bean.getTitle());
        updateText(itemDescription, bean.getDescription());
        updateList(itemGuestType, bean.getTag());
        updateList(itemAmenities, bean.getAmenities());
        updateList(itemNearbyAttraction, bean.getNearbyFeature());
    }

    /**
     * Anything Utils.isEmpty reports as empty is written as an empty string, so the row never
     * keeps an earlier value.
     */
    private void updateText(ItemListMoreView view, String string) {
        if (!Utils.isEmpty(string)) {
            view.itemValue.setText(string);
        } else {
            view.itemValue.setText("");
        }
    }

    /**
     * Joins the names of PropertyTypeBean, AmenitiesBean or NearbyFeatureBean elements with commas
     * and skips other element types and empty names. For example, the names "Wifi", "" and "Pool"
     * give "Wifi,Pool". An empty list blanks the row.
     */
    private void updateList(ItemListMoreView view, List list) {
        if (!TextUtils.isEmpty(list)) {
            String s = null;
            for (Object o : list) {
                String ss = null;
                if (o instanceof PropertyTypeBean) {
                    ss = ((PropertyTypeBean) o).getName();
                } else if (o instanceof AmenitiesBean) {
                    ss = ((AmenitiesBean) o).getName();
                } else if (o instanceof NearbyFeatureBean) {
                    ss = ((NearbyFeatureBean) o).getName();
                }
                if (!Utils.isEmpty(ss)) {
                    // The first kept name starts the string with no leading comma, and each later
                    // name is appended after a comma.
                    s = Utils.isEmpty(s) ? ss : (s + "," + ss);
                }
            }
            // If no element gave a name, the row's existing text is left as it was.
            if (!Utils.isEmpty(s)) {
                view.itemValue.setText(s);
            }
        } else {
            view.itemValue.setText("");
        }
    }

    /**
     * Each handler has its own request code from 26 to 30, and onActivityResult maps that code
     * back to the same row. The row's current text is sent as "value" so the editor can prefill
     * it.
     */
    @OnClick(R.id.item_title) void moveToListingTitleActivity() {
        startActivityForResult(new Intent(this, ItemEditActivity.class)
                .putExtra("listing_id", listingId)
                .putExtra("title", R.string.SubtitleListingTitle)
                .putExtra("value", itemTitle.itemValue.getText().toString()), 26);
    }

    @OnClick(R.id.item_description) void moveToDescriptionActivity() {
        startActivityForResult(new Intent(this, ItemEditActivity.class)
                .putExtra("listing_id", listingId)
                .putExtra("title", R.string.SubtitleHouseDesc)
                .putExtra("value", itemDescription.itemValue.getText().toString()), 27);
    }

    @OnClick(R.id.item_guest_type) void moveToGuestTypeActivity() {
        // List rows send their comma-joined display text, not the bean list, so the checkbox
        // screen receives the names as one string.
        startActivityForResult(new Intent(this, ListingCheckBoxActivity.class)
                .putExtra("listing_id", listingId)
                .putExtra("value", itemGuestType.itemValue.getText().toString())
                .putExtra("title", R.string.SubtitleGuestType), 28);
    }

    @OnClick(R.id.item_amenities) void moveToHouseAmentiesActivity() {
        startActivityForResult(new Intent(this, ListingCheckBoxActivity.class)
                .putExtra("listing_id", listingId)
                .putExtra("value", itemAmenities.itemValue.getText().toString())
                .putExtra("title", R.string.SubtitleHouseAmenities), 29);
    }

    @OnClick(R.id.item_nearby_attraction) void moveToNearbyAttractionActivity() {
        startActivityForResult(new Intent(this, ListingCheckBoxActivity.class)
                .putExtra("listing_id", listingId)
                .putExtra("value", itemNearbyAttraction.itemValue.getText().toString())
                .putExtra("title", R.string.SubtitleNearbyAttraction), 30);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rows stay unchanged unless the editor returns RESULT_OK. Results for list rows come back
        // as one string and go through updateText, not updateList.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 26: updateText(itemTitle, data.getStringExtra("value")); break;
                case 27: updateText(itemDescription, data.getStringExtra("value")); break;
                case 28: updateText(itemGuestType, data.getStringExtra("value")); break;
                case 29: updateText(itemAmenities, data.getStringExtra("value")); break;
                case 30: updateText(itemNearbyAttraction, data.getStringExtra("value")); break;
            }
        }
    }
}
