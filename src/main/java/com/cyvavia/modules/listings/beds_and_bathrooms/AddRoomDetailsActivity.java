/*
 * Edits one room's bed counts and bathroom flag. initData takes a RoomDetailBean from the
 * "room_detail" extra, and refreshUI copies it into five plus/minus counters and a switch.
 * Pressing save builds fresh bed data from the counters and checks it against the old beds. It
 * then writes the new beds and the switch state back into the same bean and returns the bean as
 * "data" with a "has_update" flag under RESULT_OK before finishing.
 */
package com.cyvavia.modules.listings.beds_and_bathrooms;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.common_components.views.TextSwitchButton;
import com.cyvavia.models.beans.web.property.RoomDetailBean;
import com.cyvavia.modules.listings.ListingBaseActivity;
import com.cyvavia.modules.search.TextPlusAndMinusButton;

public class AddRoomDetailsActivity extends ListingBaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_king_bed)
    TextPlusAndMinusButton tvKingBed;
    @BindView(R.id.tv_queen_bed)
    TextPlusAndMinusButton tvQueenBed;
    @BindView(R.id.tv_double_bed)
    TextPlusAndMinusButton tvDoubleBed;
    @BindView(R.id.tv_single_bed)
    TextPlusAndMinusButton tvSingleBed;
    @BindView(R.id.tv_sofa_bed)
    TextPlusAndMinusButton tvSofaBed;
    @BindView(R.id.switch_bt)
    TextSwitchButton switchButton;

    /**
     * Room being edited; initData reads it and closeActivity hands it back with its changes.
     */
    private RoomDetailBean roomDetailBean;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_room_details;
    }

    @Override
    public int getTitleResId() {
        return R.string.room;
    }

    @Override
    public void initData() {

        setNavigationIcon(R.mipmap.close_white);
        enableSaveButton();
        roomDetailBean = (RoomDetailBean)getIntent().getSerializableExtra("room_detail");
        // The caller must put the room under "room_detail"; its title goes to both the toolbar and
        // tvTitle.
        setTitle(1,roomDetailBean.getTitle());
        refreshUI();
    }

    private void refreshUI() {
        if (roomDetailBean != null) {
            tvTitle.setText(roomDetailBean.getTitle());
            RoomDetailBean.BedBean bedBean = roomDetailBean.getBed();
            // Without bed data the counters keep their starting values, but the switch is still
            // set from the bean.
            if (bedBean != null) {
                tvKingBed.setNumber(bedBean.getKingSize());
                tvQueenBed.setNumber(bedBean.getQueenSize());
                tvDoubleBed.setNumber(bedBean.getDoubleSize());
                tvSingleBed.setNumber(bedBean.getSingleSize());
                tvSofaBed.setNumber(bedBean.getSofaBed());
            }
            switchButton.setSwitchChecked(roomDetailBean.isHasBathroom());
        }
    }

    @OnClick(R.id.btn_save)
    void closeActivity() {
        RoomDetailBean.BedBean bedBean = new RoomDetailBean.BedBean();
        bedBean.setKingSize(tvKingBed.getNumber());
        bedBean.setQueenSize(tvQueenBed.getNumber());
        bedBean.setDoubleSize(tvDoubleBed.getNumber());
        bedBean.setSingleSize(tvSingleBed.getNumber());
        bedBean.setSofaBed(tvSofaBed.getNumber());
        // Must run before setBed replaces the old bed data, or the new beds would be compared with
        // themselves.
        boolean hasUpdate = hasUpdate(roomDetailBean.getBed(), bedBean);
        roomDetailBean.setBed(bedBean);
        roomDetailBean.setHasBathroom(switchButton.getSwitchIsChecked());
        Intent intent = new Intent();
        intent.putExtra("data",roomDetailBean).putExtra("has_update",hasUpdate);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Returns true when either side is null, and otherwise when any of the five counts differs.
     * For example, old king 1 against new king 2 gives true, and a room that had no bed data
     * always counts as changed.
     */
    private boolean hasUpdate(RoomDetailBean.BedBean oldBean,RoomDetailBean.BedBean bedBean) {
        if (oldBean == null || bedBean == null) {
            return oldBean == null || bedBean == null;
        } else {
            return oldBean.getKingSize() != bedBean.getKingSize() ||
                    oldBean.getQueenSize() != bedBean.getQueenSize() ||
                    oldBean.getDoubleSize() != bedBean.getDoubleSize() ||
                    oldBean.getSingleSize() != bedBean.getSingleSize() ||
                    oldBean.getSofaBed() != bedBean.getSofaBed();
        }
    }

    @Override
    public boolean canSave() {
        return false;
    }
}
