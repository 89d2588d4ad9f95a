/*
 * Shows the full details of one rental listing, lets the user add it to or remove it from their
 * wishlist, and opens the related sub-screens (gallery, map, reviews, rules, booking). The listing
 * arrives in one of two ways: if the launching intent carries a serialized "data" extra it is
 * shown at once in preview mode, otherwise it is fetched over the network by the "id" extra.
 * Either way the result is stored in the shared field data, and refreshUI copies it into the bound
 * views. The pager and list adapters do not hold their own data; they pull it back through the
 * IRoomDetailInterface getters, which read data and picList, so the adapters must exist before
 * refreshUI runs and are only told to redraw afterwards. Click handlers and the menu read data
 * too, and most of them do nothing while it is still null.
 */
package com.cyvavia.modules.room.room_detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.common_components.views.ExpandableTextView;
import com.cyvavia.common_components.views.RoomDetailItemView;
import com.cyvavia.managers.AppManager;
import com.cyvavia.managers.LocalAmenitiesManager;
import com.cyvavia.managers.UserInfoManager;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.local.LocalAmenity;
import com.cyvavia.models.beans.web.common.CodeAndSuccessBean;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.property.AmenitiesBean;
import com.cyvavia.models.beans.web.property.BasePropertyBean;
import com.cyvavia.models.beans.web.property.ExtraCostBean;
import com.cyvavia.models.beans.web.property.HouseRuleBean;
import com.cyvavia.models.beans.web.property.NearbyFeatureBean;
import com.cyvavia.models.beans.web.property.PropertyBean;
import com.cyvavia.models.beans.web.property.RoomDetailBean;
import com.cyvavia.modules.auth.home.AuthHomeActivity;
import com.cyvavia.modules.map.MapActivity;
import com.cyvavia.modules.order.check_date.CheckDateActivity;
import com.cyvavia.modules.room.amenities.AmenitiesActivity;
import com.cyvavia.modules.room.cancellation_policy.CancellationPolicyActivity;
import com.cyvavia.modules.room.extra_services.ExtraServiceActivity;
import com.cyvavia.modules.room.gallery.GalleryActivity;
import com.cyvavia.modules.room.host.HostProfileActivity;
import com.cyvavia.modules.room.house_rules.HouseRulesActivity;
import com.cyvavia.modules.room.near_by_attractions.NearbyAttractionsActivity;
import com.cyvavia.modules.room.reviews.ReviewActivity;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.amap.HouseMapView;
import com.cyvavia.support.utils.CurrencyFormatUtil;
import com.cyvavia.support.utils.SPUtils;
import com.cyvavia.support.utils.TextUtils;
import com.cyvavia.support.utils.Utils;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;
import com.hedgehog.ratingbar.RatingBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * Implements IRoomDetailInterface so that RoomPicAdapter, TheSpaceAdapter, DiscountAdapter and
 * ExtraCostAdapter can read the loaded listing through the getters near the end of this class.
 */
public class RoomDetailActivity extends NewTitleActivity implements IRoomDetailInterface {

    /**
     * Hidden in preview mode because onClickHostProfile does nothing in that mode, so the arrow
     * would point to a screen that never opens.
     */
    @BindView(R.id.more_arrow)
    ImageView ivHostMoreArrow;
    @BindView(R.id.expandable_textview)
    ExpandableTextView expandableTextView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Listing id taken from the "id" extra; it is sent to getRoomDetail and is also the value
     * stored under "return_room_detail_id" when booking needs a login first.
     */
    String id;
    @BindView(R.id.dicount_recyclerview)
    RecyclerView discountRecyclerView;
    @BindView(R.id.extra_cost_recyclerview)
    RecyclerView extraCostRecyclerView;

    /**
     * Photo URLs appended in refreshUI. RoomPicAdapter reads this same list through getPicList,
     * and the gallery receives it too, so it is shared state rather than a copy.
     */
    ArrayList<String> picList = new ArrayList<>();
    @BindView(R.id.amenitiesContainer)
    LinearLayout amenitiesContainer;
    @BindView(R.id.amenities_layout)
    LinearLayout amenitiesLayout;
    @BindView(R.id.amenitiesNum)
    TextView amenitiesNum;
    /**
     * The photo indicator counts from 1, so right after loading it shows the first of n photos,
     * while onPageSelected turns the pager's zero-based position into this same 1-based index.
     */
    private static final int DEFAULT_INDEX = 1;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    TextView indicator;

    /**
     * Upper bound on amenity icons drawn in amenitiesContainer; for example, eight locally matched
     * amenities draw only five icons.
     */
    private static final int MAX_AMENITIES = 5;
    private static final String FORMAT_ASSETS_URI = "asset:///%s";

    @BindView(R.id.tv_host_name)
    TextView tvHostName;
    @BindView(R.id.iv_host_avatar)
    ImageViewDraweeView ivHostAvatar;
    @BindView(R.id.bed_number)
    TextView bedNumber;
    @BindView(R.id.bathroom_number)
    TextView bathroomNumber;
    @BindView(R.id.short_id)
    TextView shortId;
    @BindView(R.id.room_number)
    TextView roomNumber;
    @BindView(R.id.guest_number)
    TextView guestNumber;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.the_space_layout)
    LinearLayout theSpaceLayout;
    @BindView(R.id.tv_property_type)
    TextView tvPropertyType;
    @BindView(R.id.tv_room_type)
    TextView tvRoomType;
    @BindView(R.id.mapView)
    HouseMapView mapView;
    @BindView(R.id.tv_map_location)
    TextView tvMapLocation;
    @BindView(R.id.iv_avatar)
    ImageViewDraweeView ivReviewerAvatar;
    @BindView(R.id.tv_name)
    TextView tvReviewerName;
    @BindView(R.id.tv_time)
    TextView tvReviewerTime;
    @BindView(R.id.tv_content)
    TextView tvReviewerContent;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.tv_review_number)
    TextView tvReviewNumber;
    @BindView(R.id.tv_tax_rate)
    TextView tvTaxFee;
    @BindView(R.id.rl_tax_rate)
    RelativeLayout rlTaxFee;
    @BindView(R.id.tv_checkin_time)
    TextView tvCheckinTime;
    @BindView(R.id.tv_checkout_time)
    TextView tvCheckoutTime;
    @BindView(R.id.check_in_out_container)
    LinearLayout checkDateContainer;

    @BindView(R.id.house_rules_item)
    RoomDetailItemView houseRuleItem;

    @BindView(R.id.cancellation_policy_item)
    RoomDetailItemView cancellationPolicyItem;

    @BindView(R.id.nearby_attractions_item)
    RoomDetailItemView nearbyAttractionsItem;

    @BindView(R.id.extra_service_item)
    RoomDetailItemView extraServiceItem;

    @BindView(R.id.btn_check)
    Button checkAvailabilityBtn;

    @BindView(R.id.instantIcon)
    ImageView instantIcon;

    @BindView(R.id.tv_bed)
    TextView tvBedTitle;
    @BindView(R.id.tv_bathroom)
    TextView tvBathRoomTitle;
    @BindView(R.id.tv_guest)
    TextView tvGuestTitle;
    @BindView(R.id.tv_room)
    TextView tvRoomTitle;
    @BindView(R.id.tv_extra_guest_price_number)
    TextView tvExtraGuestPriceNumber;
    @BindView(R.id.weekend_price_layout)
    RelativeLayout weekendPriceLayout;
    @BindView(R.id.tv_raise_percent)
    TextView tvRaisePercent;
    @BindView(R.id.tv_deposit_title)
    TextView tvDepositTitle;
    @BindView(R.id.tv_deposit_price)
    TextView tvDepositPrice;
    @BindView(R.id.tv_cleaning_title)
    TextView tvCleaningTitle;
    @BindView(R.id.tv_cleaning_price)
    TextView tvCleaningPrice;
    @BindView(R.id.tv_after_guest)
    TextView tvAfterGuest;
    @BindView(R.id.review_layout)
    View reviewLayout;

    /**
     * Optional "currency" extra, passed unchanged to getRoomDetail and left null when the extra is
     * absent. refreshUI declares a local variable with the same name, which hides this field
     * there.
     */
    String currency;

    /**
     * Set in onCreate before the first refresh. When true, the options menu is empty, the host,
     * map and review links do nothing, and prices are read from the raw fields rather than the
     * converted ones.
     */
    private boolean forPreview = false;

    /**
     * Created in setupViewPager and setRecyclerView before any listing exists; until data is set,
     * their getters return null or an empty picList.
     */
    RoomPicAdapter picAdapter;
    TheSpaceAdapter spaceAdapter;
    DiscountAdapter discountAdapter;
    ExtraCostAdapter extraCostAdapter;

    /**
     * The listing being shown; null until the network reply arrives (never null in preview mode
     * after onCreate), which is why the handlers below check it first.
     */
    PropertyBean data;

    /**
     * Comma-separated list of related sections requested together with the listing in
     * getRoomDetail; refreshUI reads the matching parts, such as location, cancellationPolicy,
     * amenities and reviews.
     */
    private static final String WITH = "location,cancellationPolicy,extraService,propertyType,amenities,tag,houseRule,nearbyFeature,reviews";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_detail);

        id = getIntent().getStringExtra("id");

        if (getIntent().hasExtra("currency")) {
            currency = getIntent().getStringExtra("currency");
        }

        // Both setup calls must come before either branch below, because previewListingRequest
        // calls refreshUI synchronously and refreshUI calls notifyDataSetChanged on these
        // adapters.
        setupViewPager();
        setRecyclerView();

        // Only the presence of the "data" extra selects preview mode; its content is read later in
        // previewListingRequest.
        if (getIntent().hasExtra("data")) {
            forPreview = true;
            previewListingRequest();
        } else {
            forPreview = false;
            requestData();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Preview inflates no menu, so no favourite button appears; returning true still lets the
        // (empty) menu be shown.
        if (forPreview) {
            return true;
        }

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_room, menu);

        MenuItem likeActionItem = menu.findItem(R.id.like_action_btn);
        // Before the listing loads, data is null and the plain icon is shown. refreshUI calls
        // invalidateOptionsMenu, so this method runs again and picks the active icon if the
        // listing is already in the wishlist.
        if (data != null && data.isInWishList()) {
            likeActionItem.setIcon(R.mipmap.favorite_active);
        } else {
            likeActionItem.setIcon(R.mipmap.favorite);
        }

        likeActionItem.setOnMenuItemClickListener(getFavoriteOnClickListener());

        return true;
    }

    /**
     * Toggles the wishlist state: a guest is sent to the login screen, a tap before loading is
     * ignored, and otherwise it calls delete or add depending on the current flag. The flag and
     * the icon change only after the server answers with code 0, so any other answer leaves both
     * as they were.
     */
    public MenuItem.OnMenuItemClickListener getFavoriteOnClickListener() {
        return new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (!UserInfoManager.isUserReady()) {
                    startActivity(new Intent(getActivity(), AuthHomeActivity.class));
                } else if (data == null) {
                    // Listing not loaded yet
                    return true;
                } else {
                    if (data.isInWishList()) {
                        NetworkManager.INSTANCE.createService(ICallService.class)
                                .deleteListingToWishlist(data.getId())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(RoomDetailActivity.this) {
                                    @Override
                                    public void onResult(CodeAndSuccessBean bean) {
                                        // Code 0 is the only reply treated as success; the local
                                        // flag is flipped only then, so it keeps matching the
                                        // server.
                                        if (bean.getCode() == 0) {
                                            data.setInWishList(false);
                                            item.setIcon(R.mipmap.favorite);
                                        }
                                    }
                                });
                    } else {
                        NetworkManager.INSTANCE.createService(ICallService.class)
                                .addListingToWishlist(data.getId())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(RoomDetailActivity.this) {
                                    @Override
                                    public void onResult(CodeAndSuccessBean bean) {
                                        if (bean.getCode() == 0) {
                                            // Updates the same bean that onCreateOptionsMenu
                                            // reads, so a later menu rebuild keeps the active
                                            // icon.
                                            data.setInWishList(true);
                                            item.setIcon(R.mipmap.favorite_active);
                                        }
                                    }
                                });
                    }
                }

                return true;
            }
        };
    }

    /**
     * Fetches the listing by id with the WITH sections and the optional currency. showProgress
     * runs when the subscription starts; on a result the bean's data replaces the field and
     * refreshUI redraws everything.
     */
    private void requestData() {
        NetworkManager.INSTANCE.createService(ICallService.class)
                .getRoomDetail(id, WITH, this.currency)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<PropertyBean>>(RoomDetailActivity.this) {
                    @Override
                    public void onResult(CommonDataBean<PropertyBean> bean) {
                        // Must be assigned before refreshUI, because refreshUI and every adapter
                        // getter read the field rather than the bean.
                        data = bean.getData();
                        refreshUI();
                    }
                });
    }

    /**
     * Sets up preview mode: booking, short id and host arrow are hidden, the navigation icon
     * becomes a close icon, and the listing comes from the serialized "data" extra, so no network
     * call is made.
     */
    private void previewListingRequest() {
        checkAvailabilityBtn.setVisibility(View.GONE);
        shortId.setVisibility(View.GONE);

        setNavigationIcon(R.mipmap.close_white);

        ivHostMoreArrow.setVisibility(View.GONE);

        data = (PropertyBean) getIntent().getSerializableExtra("data");
        refreshUI();
    }

    private void refreshUI() {
        // Rebuilds the options menu so that the favourite icon reflects the loaded listing.
        invalidateOptionsMenu();

        // Photo URLs are added to picList and the indicator is set to 1 of n; with no photos the
        // indicator keeps its layout text.
        if (!TextUtils.isEmpty(data.getPhotoUrls())) {
            for (BasePropertyBean.PhotoUrlsBean urlsBean : data.getPhotoUrls()) {
                picList.add(urlsBean.getUrl());
            }

            picAdapter.notifyDataSetChanged();
            setIndicator(DEFAULT_INDEX, picAdapter.getCount());
        }

        updateTextView(shortId, String.format(getString(R.string.short_id), data.getShortId()));
        updateTextView(tvTitle, data.getTitle());
        if (data.getPropertyType() != null) {
            updateTextView(tvPropertyType, data.getPropertyType().getName());
        }

        if (!Utils.isEmpty(data.getRoomType())) {
            updateTextView(tvRoomType, Utils.getRoomType(data.getRoomType(), getActivity()));
        }

        // Host details come from the listing only outside preview; in preview, or when the listing
        // has no host, the current user's avatar and display name are shown instead.
        if (data.getHost() != null && !forPreview) {
            ivHostAvatar.setImageURI(data.getHost().getAvatar());
            updateTextView(tvHostName, data.getHost().getDisplayName());
        } else {
            ivHostAvatar.setImageURI(UserInfoManager.get().getAvatar());
            updateTextView(tvHostName, UserInfoManager.get().getDisplayName());
        }

        updateTextView(guestNumber, String.format("%d", data.getAccommodationCapacity()));
        updateTextView(roomNumber, String.format("%d", data.getBedroomCount()));
        updateTextView(bedNumber, String.format("%d", data.getBedCount()));
        // Full and half bathrooms are added together, so 2 full plus 1 half shows 3.
        updateTextView(bathroomNumber, String.format("%d", data.getFullBathroomCount() + data.getHalfBathroomCount()));

        // In English only, an "s" is appended to each label whose count is above 1; for example,
        // "Bed" becomes "Beds" for 2 beds, while 0 or 1 keeps the singular. The label is read from
        // the view itself, so the layout text is the base word.
        if ("en".equals(AppManager.load().getLanguage())) {
            if (data.getAccommodationCapacity() > 1) {
                tvGuestTitle.setText(String.format("%ss", tvGuestTitle.getText()));
            }
            if (data.getBedroomCount() > 1) {
                tvRoomTitle.setText(String.format("%ss", tvRoomTitle.getText()));
            }
            if (data.getBedCount() > 1) {
                tvBedTitle.setText(String.format("%ss", tvBedTitle.getText()));
            }
            if (data.getFullBathroomCount() + data.getHalfBathroomCount() > 1) {
                tvBathRoomTitle.setText(String.format("%ss", tvBathRoomTitle.getText()));
            }
        }

        if (!Utils.isEmpty(data.getDescription())) {
            expandableTextView.setText(data.getDescription());
        }

        // The space section is shown only when rooms detail has entries; the adapter reads those
        // entries back through getTheSpaceList.
        if (TextUtils.isEmpty(data.getRoomsDetail())) {
            theSpaceLayout.setVisibility(View.GONE);
        } else {
            theSpaceLayout.setVisibility(View.VISIBLE);
            spaceAdapter.notifyDataSetChanged();
        }

        if (TextUtils.isEmpty(data.getAmenities())) {
            amenitiesLayout.setVisibility(View.GONE);
        } else {
            amenitiesLayout.setVisibility(View.VISIBLE);

            // Clears earlier icons so that a second refresh does not draw them twice.
            amenitiesContainer.removeAllViews();
            // Looks up the listing's amenities in the local table; only matches found there have
            // icons, and at most MAX_AMENITIES of them are drawn.
            List<LocalAmenity> amenities = LocalAmenitiesManager.queryLocalAmenitiesByKey(data.getAmenities());
            int showAmenities = 0;
            if (amenities != null && amenities.size() != 0) {
                if (amenities.size() > MAX_AMENITIES) {
                    showAmenities = MAX_AMENITIES;
                } else {
                    showAmenities = amenities.size();
                }

                for (int i = 0; i < showAmenities; i++) {
                    ImageViewDraweeView imageViewDraweeView = (ImageViewDraweeView) LayoutInflater.from(this)
                            .inflate(R.layout.view_room_amenity_icon, amenitiesContainer, false);
                    imageViewDraweeView.setImageURI(String.format(FORMAT_ASSETS_URI, amenities.get(i).getIcon()));

                    amenitiesContainer.addView(imageViewDraweeView);
                }
            }

            // Amenities without a key have no local icon but still add to the count; for example,
            // 7 local matches draw 5 icons, and with 2 keyless items the label reads "7+".
            for (AmenitiesBean item : data.getAmenities()) {
                if (item.getKey() == null) {
                    showAmenities++;
                }
            }


            amenitiesNum.setText(String.valueOf(showAmenities) + "+");
        }

        // Preview shows the raw extra-guest fee in the listing's own currency name, while live
        // mode shows the converted fee in the converted currency. The text is set only when both
        // parts are present; otherwise the layout's text stays.
        if (forPreview) {
            if (!Utils.isEmpty(data.getCurrencyName()) && !Utils.isEmpty(data.getExtraGuestFee())) {
                tvExtraGuestPriceNumber.setText(String.format(getString(R.string.format_night_per_person),
                        getSignFormat(data.getCurrencyName()),
                        data.getExtraGuestFee()));
            }
        } else {
            if (!Utils.isEmpty(data.getCurrency()) && !Utils.isEmpty(data.getCurrencyConvertedExtraGuestFee())) {
                tvExtraGuestPriceNumber.setText(String.format(getString(R.string.format_night_per_person),
                        getSignFormat(data.getCurrency()),
                        data.getCurrencyConvertedExtraGuestFee()));
            }
        }
        tvAfterGuest.setText(String.format(getString(R.string.format_after_guest), data.getStandardGuestNum()));

        // When isDepositPal is true, the deposit title gets the pay-at-location suffix.
        if (data.isDepositPal()) {
            tvDepositTitle.setText(String.format("%s - %s", getString(R.string.deposit), getString(R.string.pay_at_location)));
        } else {
            tvDepositTitle.setText(getString(R.string.deposit));
        }
        // An empty or "FIXED" deposit type shows an amount with a currency sign taken from the
        // converted deposit fee; any other type shows depositFee through the percent format
        // instead.
        if (Utils.isEmpty(data.getDepositType()) || data.getDepositType().equals("FIXED")) {
            if (!Utils.isEmpty(data.getCurrency()) && !Utils.isEmpty(data.getCurrencyConvertedDepositFee())) {
                tvDepositPrice.setText(String.format(getString(R.string.format_price), getSignFormat(data.getCurrency()), data.getCurrencyConvertedDepositFee()));
            }
        } else {
            if (!Utils.isEmpty(data.getDepositFee()))
                tvDepositPrice.setText(String.format(getString(R.string.format_deposit_percent), data.getDepositFee()));
        }

        // Falls back to currencyName when the converted currency is empty, as in a preview bean,
        // so the cleaning fee can still get a sign. getCurrency uses the same fallback.
        String currency = data.getCurrency();
        if (Utils.isEmpty(currency)) {
            currency = data.getCurrencyName();
        }
        if (!Utils.isEmpty(currency) && !Utils.isEmpty(data.getCurrencyConvertedCleaningFee())) {
            tvCleaningPrice.setText(String.format(getString(R.string.format_price), getSignFormat(currency), data.getCurrencyConvertedCleaningFee()));
        }
        if (data.isCleaningPal()) {
            tvCleaningTitle.setText(String.format("%s - %s", getString(R.string.cleaning_fees), getString(R.string.pay_at_location)));
        } else {
            tvCleaningTitle.setText(getString(R.string.cleaning_fees));
        }


        // Shows the tax rate with two decimals and a percent sign, so 6.5 becomes "6.50%"; a rate
        // of 0 or below hides the whole row.
        if (data.getTaxRate() > 0) {
            rlTaxFee.setVisibility(View.VISIBLE);
            tvTaxFee.setText(String.format("%.2f%%", data.getTaxRate()));
        } else {
            rlTaxFee.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(data.getTermPriceModifiers())) {
            discountRecyclerView.setVisibility(View.GONE);
        } else {
            discountRecyclerView.setVisibility(View.VISIBLE);
            discountAdapter.notifyDataSetChanged();
        }

        if (TextUtils.isEmpty(data.getExtraCost())) {
            extraCostRecyclerView.setVisibility(View.GONE);
        } else {
            extraCostRecyclerView.setVisibility(View.VISIBLE);
            extraCostAdapter.notifyDataSetChanged();
        }

        // An empty modifier or "0" hides the weekend price row; any other value is shown through
        // the percent format resource.
        if (Utils.isEmpty(data.getWeekendPriceModifier()) || data.getWeekendPriceModifier().equals("0")) {
            weekendPriceLayout.setVisibility(View.GONE);
        } else {
            weekendPriceLayout.setVisibility(View.VISIBLE);
            tvRaisePercent.setText(String.format(getString(R.string.format_percent), data.getWeekendPriceModifier()));
        }

        // The map is set up on every refresh; it is centred and circled only when the listing has
        // a location.
        mapView.initMap(null);
        if (data.getLocation() != null) {
            LatLng latLng = new LatLng(data.getLocation().getLat(), data.getLocation().getLng());
            mapView.moveToLocation(latLng);
            mapView.addCircle(latLng);

            // Builds the address from district, city and province, each added with a trailing ", "
            // only when non-empty, then the country. For example, an empty district gives "City,
            // Province, Country".
            StringBuffer stringBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(data.getLocation().getDistrict())) {
                stringBuffer.append(data.getLocation().getDistrict() + ", ");
            }
            if (!TextUtils.isEmpty(data.getLocation().getCity())) {
                stringBuffer.append(data.getLocation().getCity() + ", ");
            }
            if (!TextUtils.isEmpty(data.getLocation().getProvince())) {
                stringBuffer.append(data.getLocation().getProvince() + ", ");
            }
            stringBuffer.append(data.getLocation().getCountry());
            tvMapLocation.setText(stringBuffer);
        }

        // The review section appears only for a non-empty review list. Stars are the rating
        // rounded to the nearest whole number (4.6 becomes 5), the total count is shown in
        // parentheses, and only the first review is displayed.
        if (data.getReview() == null || data.getReview().size() == 0) {
            reviewLayout.setVisibility(View.GONE);
        } else {
            reviewLayout.setVisibility(View.VISIBLE);

            ratingBar.setStar(Math.round(data.getRating()));
            tvReviewNumber.setText("(" + data.getTotalReviews() + ")");

            // A review without a reviewer skips the avatar and name but still shows its date (as
            // yyyy-MM-dd) and its content.
            if (data.getReview().get(0).getReviewer() != null) {
                ivReviewerAvatar.setImageURI(data.getReview().get(0).getReviewer().getAvatar());
                tvReviewerName.setText(data.getReview().get(0).getReviewer().getDisplayName());
                tvReviewerName.requestLayout();
            }
            tvReviewerTime.setText(Utils.parseTimestampToFormatString(data.getReview().get(0).getCreatedAt().getTimestamp(), "yyyy-MM-dd"));
            tvReviewerContent.setText(data.getReview().get(0).getContent());

        }

        // Both times are needed; if either is missing, the whole check-in and check-out block is
        // hidden.
        if (TextUtils.isEmpty(data.getCheckInTime()) || TextUtils.isEmpty(data.getCheckOutTime())) {
            checkDateContainer.setVisibility(View.GONE);
        } else {
            checkDateContainer.setVisibility(View.VISIBLE);

            updateTextView(tvCheckinTime, data.getCheckInTime());
            updateTextView(tvCheckoutTime, data.getCheckOutTime());
        }

        // The house rules, nearby attractions and extra service rows are shown only when their
        // lists have entries; tapping one opens its detail screen.
        if (!TextUtils.isEmpty(data.getHouseRule())) {
            houseRuleItem.setVisibility(View.VISIBLE);
        } else {
            houseRuleItem.setVisibility(View.GONE);
        }

        // The policy row needs both a policy and a name; its title uses the name through a format
        // resource, and its description is the policy abstract.
        if (data.getCancellationPolicy() != null && !TextUtils.isEmpty(data.getCancellationPolicy().getName())) {
            cancellationPolicyItem.setVisibility(View.VISIBLE);
            cancellationPolicyItem.setTitle(String.format(getString(R.string.format_cancellation_title), data.getCancellationPolicy().getName()));
            cancellationPolicyItem.setDescription(data.getCancellationPolicy().getPolicyAbstract());
        } else {
            cancellationPolicyItem.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getNearbyFeature())) {
            nearbyAttractionsItem.setVisibility(View.VISIBLE);
        } else {
            nearbyAttractionsItem.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getExtraService())) {
            extraServiceItem.setVisibility(View.VISIBLE);
        } else {
            extraServiceItem.setVisibility(View.GONE);
        }

        if (data.isInstantBooking()) {
            instantIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so nearby views do not shift for
            // listings that are not instant-bookable.
            instantIcon.setVisibility(View.INVISIBLE);
        }

        // Preview shows the base price in the listing's currency name, and only when both are
        // present; live mode always formats the converted price and currency.
        if (forPreview) {
            if (!Utils.isEmpty(data.getBasePrice()) && !Utils.isEmpty(data.getCurrencyName())) {
                tvPrice.setText(CurrencyFormatUtil.formatWithSign(getActivity(), data.getBasePrice(), data.getCurrencyName()));
            }
        } else {
            tvPrice.setText(CurrencyFormatUtil.formatWithSign(getActivity(), data.getPrice(), data.getCurrency()));
        }
    }

    @OnClick(R.id.host_layout)
    public void onClickHostProfile() {
        // The host profile cannot be opened in preview mode, before loading, or for a listing
        // without a host.
        if (forPreview || data == null || data.getHost() == null) {
            return;
        }

        startActivity(new Intent(RoomDetailActivity.this, HostProfileActivity.class)
                .putExtra("id", data.getHost().getUserId()));
    }

    /**
     * Sends two lists to the amenities screen: the locally matched amenities and those with a null
     * key, the same split refreshUI uses for icons and count.
     */
    @OnClick(R.id.amenities_layout)
    public void onClickAmenities() {
        if (data == null) return;
        List<LocalAmenity> amenities = LocalAmenitiesManager.queryLocalAmenitiesByKey(data.getAmenities());

        List<AmenitiesBean> nonLocalAmenitiesBeans = new ArrayList<>();
        for (AmenitiesBean item : data.getAmenities()) {
            if (item.getKey() == null) {
                nonLocalAmenitiesBeans.add(item);
            }
        }

        startActivity(new Intent(RoomDetailActivity.this, AmenitiesActivity.class)
                .putExtra("amenities", (Serializable) amenities)
                .putExtra("non_local_amenities", (Serializable) nonLocalAmenitiesBeans));
    }

    /**
     * Tapping the overlay on the small map opens the full map at the listing's latitude and
     * longitude; this does nothing in preview mode or without a location.
     */
    @OnClick(R.id.map_view_mask)
    public void onClickMapMask() {
        if (forPreview || data == null || data.getLocation() == null) {
            return;
        }

        startActivity(new Intent(RoomDetailActivity.this, MapActivity.class)
                .putExtra("latitude", data.getLocation().getLat())
                .putExtra("longitude", data.getLocation().getLng()));
    }


    /**
     * The reviews screen gets the listing id taken from the first review, the rating rounded to an
     * int in the same way as the star bar, and the total review count.
     */
    @OnClick(R.id.tv_read_all_reviews)
    public void onClickReadAllReviews() {
        if (forPreview || data == null) {
            return;
        }

        startActivity(new Intent(RoomDetailActivity.this, ReviewActivity.class)
                .putExtra("listing_id", data.getReview().get(0).getListingId())
                .putExtra("rating", (int) Math.round(data.getRating()))
                .putExtra("review_count", data.getTotalReviews())
        );
    }

    /**
     * Passes only the rule names, together with check-in and check-out times, minimum and maximum
     * stay, and the extra rule text; nothing happens before loading or when the listing has no
     * house rules.
     */
    @OnClick(R.id.house_rules_item)
    public void onClickHouseRules() {
        if (!(data == null || data.getHouseRule() == null)) {
            ArrayList<String> houseRules = new ArrayList<>();
            for (HouseRuleBean houseRuleBean : data.getHouseRule()) {
                houseRules.add(houseRuleBean.getName());
            }

            startActivity(new Intent(RoomDetailActivity.this, HouseRulesActivity.class)
                    .putExtra("check_in", data.getCheckInTime())
                    .putExtra("check_out", data.getCheckOutTime())
                    .putExtra("min_stay", data.getMinBookingDays())
                    .putExtra("max_stay", data.getMaxBookingDays())
                    .putExtra("extra_rules", data.getExtraHouseRule())
                    .putStringArrayListExtra("house_rules", houseRules));
        }
    }

    /**
     * The policy screen opens even without a policy; the name and content extras are added only
     * when one exists.
     */
    @OnClick(R.id.cancellation_policy_item)
    public void onClickCancellationPolicy() {
        if (data == null) return;
        Intent intent = new Intent(RoomDetailActivity.this, CancellationPolicyActivity.class);
        if (data.getCancellationPolicy() != null) {
            intent
                    .putExtra("cancellation_policy", data.getCancellationPolicy().getName())
                    .putExtra("cancellation_content", data.getCancellationPolicy().getContent());
        }
        startActivity(intent);
    }

    /**
     * Only the names of the nearby features are passed, as a string list.
     */
    @OnClick(R.id.nearby_attractions_item)
    public void onClickNearbyAttractions() {
        if (data == null) return;
        ArrayList<String> nearby = new ArrayList<>();

        for (NearbyFeatureBean nearbyKey : data.getNearbyFeature()) {
            nearby.add(nearbyKey.getName());
        }

        startActivity(new Intent(RoomDetailActivity.this, NearbyAttractionsActivity.class)
                .putStringArrayListExtra("nearby_attractions", nearby));
    }

    @OnClick(R.id.extra_service_item)
    public void onClickExtraService() {
        if (data == null) return;
        startActivity(new Intent(this, ExtraServiceActivity.class)
                .putExtra("extra_service", (Serializable) data.getExtraService()));
    }

    /**
     * A logged-in user goes to date selection for this listing. Otherwise the intent's id is saved
     * under "return_room_detail_id" before the login screen opens; onResume removes that key when
     * this screen returns to the foreground.
     */
    @OnClick(R.id.btn_check)
    public void clickCheckAvailability() {
        if (UserInfoManager.isUserReady()) {
            if (data == null) {
                return;
            }
            startActivity(new Intent(this, CheckDateActivity.class)
                    .putExtra("id", data.getId()));
        } else {
            // Not logged in: remember this listing's id, then open the login screen
            SPUtils.put(this, "return_room_detail_id", id);
            startActivity(new Intent(getActivity(), AuthHomeActivity.class));
        }

    }

    /**
     * Connects RoomPicAdapter to the pager and keeps the indicator in step with the page being
     * shown; only page selection matters, so the other two callbacks are empty.
     */
    private void setupViewPager() {
        picAdapter = new RoomPicAdapter(this);
        viewPager.setAdapter(picAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The pager's position starts at 0, so the third photo (position 2) shows index 3.
                int index = position + 1;
                setIndicator(index, picAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The format resource receives the current 1-based index first and the total count second.
     */
    private void setIndicator(int currentIndex, int totalCount) {
        String text = String.format(getString(R.string.format_room_detail_indicator),
                currentIndex,
                totalCount);
        indicator.setText(text);
    }

    /**
     * The space list scrolls horizontally; the discount and extra-cost lists use the default
     * vertical layout.
     */
    private void setRecyclerView() {
        spaceAdapter = new TheSpaceAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(spaceAdapter);

        discountAdapter = new DiscountAdapter(this);
        discountRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        discountRecyclerView.setAdapter(discountAdapter);

        extraCostAdapter = new ExtraCostAdapter(this);
        extraCostRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        extraCostRecyclerView.setAdapter(extraCostAdapter);
    }

    /**
     * Returns the field itself, so items added in refreshUI become visible to the pager adapter
     * after notifyDataSetChanged.
     */
    @Override
    public ArrayList<String> getPicList() {
        return picList;
    }

    /**
     * Builds a click listener for the pager page at index; it opens the gallery with all photos
     * and that index selected, and does nothing while there are no photos.
     */
    @Override
    public View.OnClickListener getImagePagerItemOnClickListener(int index) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picList == null || picList.size() <= 0) {
                    return;
                }

                Intent i = new Intent(RoomDetailActivity.this, GalleryActivity.class)
                        .putStringArrayListExtra("picList", getPicList()).putExtra("picSelected", index);
                startActivity(i);
            }
        };
    }

    /**
     * These three getters return null until the listing has loaded; afterwards they return the
     * bean's own lists.
     */
    @Override
    public List<RoomDetailBean> getTheSpaceList() {
        if (data != null) {
            return data.getRoomsDetail();
        } else return null;
    }

    @Override
    public List<BasePropertyBean.TermPriceModifiersBean> getDiscountList() {
        if (data != null) {
            return data.getTermPriceModifiers();
        } else return null;
    }

    @Override
    public List<ExtraCostBean> getExtraCostList() {
        if (data != null) {
            return data.getExtraCost();
        } else return null;
    }

    /**
     * Returns a currency sign, not a code, using the same currency-then-currencyName fallback as
     * refreshUI.
     */
    @Override
    public String getCurrency() {
        String currency = data.getCurrency();
        if (Utils.isEmpty(currency)) {
            currency = data.getCurrencyName();
        }

        return getSignFormat(currency);
    }

    /**
     * Only "CNY" maps to the yuan sign; every other code gives "$".
     */
    private static String getSignFormat(String currencyCode) {
        switch (currencyCode) {
            case "CNY":
                return "￥";
            default:
                return "$";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view must receive the activity's resume, pause and destroy calls to match its
        // lifecycle.
        mapView.onResume();
        // Clears the id that clickCheckAvailability saved before sending a guest to login, so the
        // key lasts only while this screen is not in the foreground.
        SPUtils.remove(this, "return_room_detail_id");
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
