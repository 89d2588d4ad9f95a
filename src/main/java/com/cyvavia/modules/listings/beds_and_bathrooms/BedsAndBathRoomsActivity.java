/*
 * Edits a listing's guest, bedroom, bed and bathroom counts, plus a per-room bed list, and then
 * posts them. initData fills five text views from propertyBean and takes its room list. Tapping a
 * count opens a NumberPickerDialog whose pick comes back through selectComplete. Tapping a room
 * row or the add row starts AddRoomDetailsActivity, and onActivityResult merges its result into
 * the list. Each list change rebuilds the rows, sets the bedroom count to the list size and
 * refreshes the save button. Saving posts the counts first and the room list only after that
 * call's result arrives.
 */
package com.cyvavia.modules.listings.beds_and_bathrooms;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CodeAndSuccessBean;
import com.cyvavia.models.beans.web.property.RoomDetailBean;
import com.cyvavia.models.request_bodies.BedAndRoomBody;
import com.cyvavia.models.request_bodies.RoomsDetailBody;
import com.cyvavia.modules.listings.ListingBaseActivity;
import com.cyvavia.modules.search.NumberPickerDialog;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.TextUtils;
import com.cyvavia.support.utils.ToastUtils;
import com.cyvavia.support.utils.Utils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class BedsAndBathRoomsActivity extends ListingBaseActivity implements NumberPickerDialog.SelectItemCompleteInterface{


    @BindView(R.id.tv_guests)
    TextView tvGuests;
    @BindView(R.id.tv_rooms)
    TextView tvRooms;
    @BindView(R.id.tv_beds)
    TextView tvBeds;
    @BindView(R.id.tv_full_baths)
    TextView tvFullBaths;
    @BindView(R.id.tv_half_bath)
    TextView tvHalfBaths;
    @BindView(R.id.room_detail_container)
    LinearLayout roomDetailContainer;

    /**
     * Room list shown in roomDetailContainer; its size is the bedroom count.
     */
    private List<RoomDetailBean> roomDetailBeans;
    /**
     * Set once any edited room reports a change; it only feeds canSave.
     */
    private boolean roomDetailHasUpdate;
    /**
     * Room count when the screen opened. canSave compares tvRooms against this baseline because
     * refreshRoomDetailList keeps overwriting tvRooms.
     */
    private int originalRoomCount;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_listing_beds_bathrooms;
    }

    @Override
    public int getTitleResId() {
        return R.string.ItemBedsAndBathRooms;
    }

    @Override
    public void initData() {
        super.initData();
        updateText(tvGuests,propertyBean.getAccommodationCapacity());
        updateText(tvRooms, propertyBean.getBedroomCount());
        updateText(tvBeds, propertyBean.getBedCount());
        updateText(tvFullBaths, propertyBean.getFullBathroomCount());
        updateText(tvHalfBaths, propertyBean.getHalfBathroomCount());
        roomDetailBeans = propertyBean.getRoomsDetail();
        originalRoomCount = roomDetailBeans.size();
        roomDetailHasUpdate = false;
        refreshRoomDetailList();
    }

    private void refreshRoomDetailList() {
        // Rows are rebuilt from scratch on every call, so the container mirrors roomDetailBeans in
        // the same order.
        roomDetailContainer.removeAllViews();
        if (!TextUtils.isEmpty(roomDetailBeans)) {
            for (final RoomDetailBean detailBean : roomDetailBeans) {
                addRoomItem(detailBean);
            }
        }
        // The bedroom count follows the list size and overrides the value loaded from
        // propertyBean; an empty list passes 0.
        updateText(tvRooms, roomDetailBeans.size());
        updateSaveButton();
    }

    private void addRoomItem (final RoomDetailBean detailBean) {
        // Inflated against the container to get its layout parameters, but attached only by
        // addView below.
        LinearLayout layout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.item_room_detail_list_more, roomDetailContainer, false);
        updateTextView((TextView)layout.findViewById(R.id.tv_item),detailBean.getTitle());
        updateTextView((TextView)layout.findViewById(R.id.tv_comment),getRoomDetailString(detailBean));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToRoomDetailActivity(detailBean);
            }
        });
        roomDetailContainer.addView(layout);
    }

    /**
     * Builds the row summary in a fixed order: singles, then king, queen and double summed as one
     * double count, then sofas, separated by commas. For example, single 1, king 1, double 1 and
     * sofa 0 formats single_bed with 1 and then double_bed with 2. No bed data, or all counts
     * zero, gives the placeholder.
     */
    private String getRoomDetailString (RoomDetailBean detailBean){
        String bedString = null;
        RoomDetailBean.BedBean bedBean = detailBean.getBed();
        if (bedBean == null) return getResources().getString(R.string.SpaceDisplayTextPlaceholder);

        int singleBed = bedBean.getSingleSize();
        if (singleBed > 0) {
            bedString = String.format(getResources().getString(R.string.single_bed),singleBed);
        }
        int doubleBed = bedBean.getKingSize() + bedBean.getQueenSize() + bedBean.getDoubleSize();
        if (doubleBed > 0) {
            String tmpDoubleBedString = String.format(getResources().getString(R.string.double_bed), doubleBed);
            if (Utils.isEmpty(bedString)){
                bedString = tmpDoubleBedString;
            } else {
                bedString +=  ", " + tmpDoubleBedString;
            }
        }
        int sofaBed = bedBean.getSofaBed();
        if (sofaBed > 0){
            String sofaString = String.format(getResources().getString(R.string.sofa_bed), sofaBed);
            if (Utils.isEmpty(bedString)){
                bedString = sofaString;
            } else {
                bedString +=  ", " + sofaString;
            }
        }

        // The bathroom note is added only after some bed text, so a room without beds shows the
        // placeholder alone.
        if (!Utils.isEmpty(bedString)){
            if (detailBean.isHasBathroom()) { //true 表示有卫生间
                bedString += ", " +getResources().getString(R.string.independent_bathroom);
            } else {
                bedString += ", " +getResources().getString(R.string.shared_bathroom);
            }
        }

        return bedString == null ? getResources().getString(R.string.SpaceDisplayTextPlaceholder) : bedString;
    }

    /**
     * Request code 31 edits the given room and 32 adds a new one; onActivityResult tells the two
     * apart by these codes.
     */
    private void moveToRoomDetailActivity(RoomDetailBean detailBean){
        Intent intent = new Intent(this,AddRoomDetailsActivity.class);
        if (detailBean != null) {
            intent.putExtra("room_detail",detailBean);
            startActivityForResult(intent,31);
        } else {
            detailBean = new RoomDetailBean();
            // A new room is titled with the room label and one more than the current count, so
            // with three rooms it becomes room 4. Titles later identify which room an edit
            // replaces.
            detailBean.setTitle(getResources().getString(R.string.room) + " " + Integer.toString(propertyBean.getRoomsDetail().size() + 1));
            intent.putExtra("room_detail",detailBean);
            startActivityForResult(intent,32);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing, but the list is still redrawn below.
        if (resultCode == RESULT_OK) {
            if (requestCode == 31) { // edit
                RoomDetailBean result = (RoomDetailBean)data.getSerializableExtra("data");
                // Once any edit reports a change, the flag stays set.
                roomDetailHasUpdate = roomDetailHasUpdate || data.getBooleanExtra("has_update",false);
                for (RoomDetailBean roomDetailBean : roomDetailBeans) {
                    // Rooms are matched by title, and only the first equal title is replaced, at
                    // its own index, so the row order stays the same.
                    if (roomDetailBean.getTitle().equals(result.getTitle())) {
                        int index = roomDetailBeans.indexOf(roomDetailBean);
                        roomDetailBeans.remove(index);
                        roomDetailBeans.add(index, result);
                        break;
                    }
                }

            } else if (requestCode == 32) {
                RoomDetailBean result = (RoomDetailBean)data.getSerializableExtra("data");
                // An added room always goes at the end.
                roomDetailBeans.add(result);
            }
        }
        refreshRoomDetailList();
    }

    @OnClick(R.id.rl_add_room_details)
    void addRoomDetail() {
        moveToRoomDetailActivity(null);
    }

    @OnClick({R.id.tv_guests, R.id.tv_rooms, R.id.tv_beds, R.id.tv_half_bath, R.id.tv_full_baths})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_guests: {
                int number = stringToInt(tvGuests);
                // Guest entries start at 1, so a current value of 3 becomes 2, the position of the
                // entry labelled 3. A value of 0 or less becomes 0.
                openSelector(number > 0 ? number - 1: 0, 50, getResources().getString(R.string.GuestsSuffix),1);
            } break;
            case R.id.tv_rooms: {
                int number = stringToInt(tvRooms);
                // The other counts list 0 to 30, so the current value is itself the position.
                openSelector(number, 31, getResources().getString(R.string.bedrooms),0);
            } break;
            case R.id.tv_beds: {
                int number = stringToInt(tvBeds);
                openSelector(number, 31, getResources().getString(R.string.BedsSuffix),0);
            } break;
            case R.id.tv_half_bath: {
                int number = stringToInt(tvHalfBaths);
                openSelector(number, 31, getResources().getString(R.string.HalfBathSuffix),0);
            } break;
            case R.id.tv_full_baths: {
                int number = stringToInt(tvFullBaths);
                openSelector(number, 31, getResources().getString(R.string.FullBathSuffix),0);
            } break;

        }
    }

    /**
     * Builds length labels, each made of a number, a space and the suffix. Flag 0 numbers from 0,
     * and any other flag numbers from 1. selectComplete depends on this layout to read the number
     * back.
     */
    private void openSelector(int number, int length,String suffix,int flag){
        String[] intString = new String[length];
        for (int i = 0; i < length; i++) {
            intString[i] = Integer.toString(flag == 0 ? i : ((i + 1))) + " " + suffix;
        }
        NumberPickerDialog.newInstance(number,null,intString,1).setController(this).show(getSupportFragmentManager(),"NumberPickerDialog");
    }

    @Override
    public void selectComplete(String value) {
        // The number is the text before the first space, as openSelector built it.
        String number = value.split(" ")[0];
        // The suffix checks run in this order, so a value whose text contains more than one suffix
        // goes to the first match.
        if (value.contains(getResources().getString(R.string.GuestsSuffix))) {
            updateTextView(tvGuests,number);
        } else if(value.contains(getResources().getString(R.string.BedsSuffix))) {
            updateTextView(tvBeds,number);
        } else if (value.contains(getResources().getString(R.string.bedrooms))) {
            int targetCount = Integer.parseInt(number);
            if (targetCount > roomDetailBeans.size()) {
                // Adds rooms without bed data, titled by position; going from 2 to 4 adds rooms
                // numbered 3 and 4.
                for(int i = roomDetailBeans.size(); i < targetCount; i++) {
                    RoomDetailBean detailBean = new RoomDetailBean();
                    detailBean.setTitle(getResources().getString(R.string.room) + " " + Integer.toString(roomDetailBeans.size() + 1));
                    roomDetailBeans.add(detailBean);
                }
            } else if (targetCount < roomDetailBeans.size()) {
                int count = roomDetailBeans.size();
                // Removing at targetCount repeatedly trims the tail. With 5 rooms and a target of
                // 2, index 2 is removed three times, which keeps the first two rooms.
                for (int i = targetCount; i < count;i++) {
                    roomDetailBeans.remove(targetCount);
                }
            }
            refreshRoomDetailList();
        } else if(value.contains(getResources().getString(R.string.FullBathSuffix))) {
            updateTextView(tvFullBaths,number);
        } else if(value.contains(getResources().getString(R.string.HalfBathSuffix))) {
            updateTextView(tvHalfBaths,number);
        }
        updateSaveButton();
    }

    @Override
    public boolean canSave() {
        // Guests must not be empty. At least one count must also differ from its stored value, or
        // a room edit must have reported a change. Rooms are compared against originalRoomCount,
        // not propertyBean.
        return !Utils.isEmpty(tvGuests.getText().toString()) &&
                (
                        intsHasUpdate(propertyBean.getAccommodationCapacity(),tvGuests) ||
                        intsHasUpdate(propertyBean.getBedCount(),tvBeds) ||
                        intsHasUpdate(originalRoomCount,tvRooms) ||
                        intsHasUpdate(propertyBean.getFullBathroomCount(),tvFullBaths) ||
                        intsHasUpdate(propertyBean.getHalfBathroomCount(),tvHalfBaths) ||
                        roomDetailHasUpdate
                );
    }

    @OnClick(R.id.btn_save)
    void closeActivity() {
        // Every room needs at least one bed of any kind. The first room with no bed data, or with
        // all counts zero, shows a toast and stops the save.
        if (roomDetailBeans.size() > 0) {
            for (RoomDetailBean detailBean: roomDetailBeans) {
                RoomDetailBean.BedBean bedBean = detailBean.getBed();
                if (bedBean == null || bedBean.getKingSize() + bedBean.getQueenSize() + bedBean.getDoubleSize() + bedBean.getSingleSize() + bedBean.getSofaBed() == 0) {
                    ToastUtils.safeMakeToast(this, getResources().getString(R.string.PleaseEditTheRoomDetails),Toast.LENGTH_SHORT);
                    return;
                }
            }
        }

        // Reached only when every room has a bed; nothing is posted unless canSave allows it.
        if (canSave()){
            postBedAndRooms();
        }
    }

    /**
     * Sends the five counts read back from the text views after showing progress.
     */
    private void postBedAndRooms () {
        showProgress();
        BedAndRoomBody body = new BedAndRoomBody();
        body.setFullBathroomCount(stringToInt(tvFullBaths));
        body.setBedCount(stringToInt(tvBeds));
        body.setBedroomCount(stringToInt(tvRooms));
        body.setHalfBathroomCount(stringToInt(tvHalfBaths));
        body.setAccommodationCapacity(stringToInt(tvGuests));

        NetworkManager
                .INSTANCE
                .createService(ICallService.class)
                .postBedAndRoom(propertyBean.getId(),body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(this) {
                    @Override
                    public void onResult(CodeAndSuccessBean result) {
                        // Rooms are posted only after the counts call returns a result. When
                        // TextUtils reports the list empty, the screen closes instead.
                        if (!TextUtils.isEmpty(roomDetailBeans))
                            postRoomsDetail();
                        else
                            finish();
                    }
                });
    }

    /**
     * Sends the whole room list for this property and closes the screen once the call returns a
     * result.
     */
    private void postRoomsDetail() {
        showProgress();
        RoomsDetailBody body = new RoomsDetailBody();
        body.setRoomsDetail(roomDetailBeans);

        NetworkManager
                .INSTANCE
                .createService(ICallService.class)
                .postRoomDetail(propertyBean.getId(),body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(this) {
                    @Override
                    public void onResult(CodeAndSuccessBean result) {
                        finish();
                    }
                });
    }
}
