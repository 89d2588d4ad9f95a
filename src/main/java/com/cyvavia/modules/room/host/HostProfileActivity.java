/*
 * Loads one host's profile from the server and shows avatar, name, introduction, review summary,
 * verification icons, language, join date and a horizontal strip of the host's listings. onCreate
 * reads the host id, sets up the strip adapter and calls requestToHostInfo. The response is stored
 * in data, then the adapter is told to redraw and refreshUI copies the fields into the views. The
 * adapter reads the listings back through getRoomList and getRoomOnClickListener. The two click
 * handlers open the full reviews and full listings screens, using the user id from the loaded
 * profile.
 */
package com.cyvavia.modules.room.host;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.common_components.views.ExpandableTextView;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.host.HostInfoBean;
import com.cyvavia.models.beans.web.property.BasePropertyBean;
import com.cyvavia.modules.room.room_detail.RoomDetailActivity;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.Utils;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;
import com.hedgehog.ratingbar.RatingBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class HostProfileActivity extends NewTitleActivity implements IHostListingInterface {

    @BindView(R.id.iv_host_avatar)
    ImageViewDraweeView ivHostAvatar;

    @BindView(R.id.tv_host_name)
    TextView tvHostName;

    @BindView(R.id.expandable_textview)
    ExpandableTextView expandableTextview;

    @BindView(R.id.rating_bar)
    RatingBar ratingBar;

    @BindView(R.id.tv_review_number)
    TextView tvReviewNumber;

    @BindView(R.id.tv_read_all_reviews)
    TextView tvReadAllReviews;

    @BindView(R.id.iv_avatar)
    ImageViewDraweeView ivAvatar;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.email_icon)
    ImageView emailIcon;

    @BindView(R.id.phone_icon)
    ImageView phoneIcon;

    @BindView(R.id.tv_language)
    TextView tvLanguage;

    @BindView(R.id.language_layout)
    LinearLayout languageLayout;

    @BindView(R.id.tv_joined)
    TextView tvJoined;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.listing_layout)
    LinearLayout listingLayout;

    @BindView(R.id.review_layout)
    View reviewLayout;

    @BindView(R.id.verification_layout)
    View verificationLayout;

    @BindView(R.id.review_item_layout)
    View reviewItemLayout;

    @BindView(R.id.tv_no_review)
    TextView tvNoReview;

    @BindView(R.id.tv_more)
    TextView tvMore;

    /**
     * Whole profile response, null until requestToHostInfo succeeds. Every view-filling and click
     * method reads from it.
     */
    HostInfoBean data;

    /**
     * Id from the "id" extra, used only for the profile request. The follow-on screens get
     * data.getUser().getId() instead.
     */
    String hostId;
    HostListingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host_profile);

        hostId = getIntent().getStringExtra("id");

        setupRecyclerView();
        requestToHostInfo();

    }

    private void setupRecyclerView() {
        adapter = new HostListingAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the listings a sideways strip inside the profile page.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void requestToHostInfo() {

        NetworkManager.INSTANCE.createService(ICallService.class).getHostInfo(hostId).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // Runs as the subscription starts, before the request goes out.
                // subscribeOn(mainThread) keeps this call on the main thread, so the progress UI
                // is touched from there.
                showProgress();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ToastProcessSubscriber<CommonDataBean<HostInfoBean>>(HostProfileActivity.this) {
            @Override
            public void onResult(CommonDataBean<HostInfoBean> baseBean) {
                data = baseBean.getData();
                // The adapter is notified after data is assigned because it pulls its rows through
                // getRoomList, which returns null until then.
                adapter.notifyDataSetChanged();
                refreshUI();
            }
        });
    }

    private void refreshUI() {

        ivHostAvatar.setImageURI(data.getUser().getUserInfo().getAvatar());
        tvHostName.setText(data.getUser().getUserInfo().getDisplayName());

        String introduction = data.getUser().getUserInfo().getDescription();//intro

        // TextUtils.isEmpty treats null like an empty string, so either case falls back to the
        // no_introduction text.
        if (!TextUtils.isEmpty(introduction)) {
            expandableTextview.setText(introduction);
        } else {
            expandableTextview.setText(getString(R.string.no_introduction));
        }

        // With at least one review, the rating, count, read-all link and latest review are shown
        // and the no-review text is hidden. A total of 0 reverses all five. This branch reads
        // getMostRecentReview whenever the total is non-zero.
        if (data.getReview().getTotal() != 0) {//review
            ratingBar.setVisibility(View.VISIBLE);
            tvReviewNumber.setVisibility(View.VISIBLE);
            tvReadAllReviews.setVisibility(View.VISIBLE);
            reviewItemLayout.setVisibility(View.VISIBLE);
            tvNoReview.setVisibility(View.GONE);

            // The average rating is rounded to the nearest whole star: 4.4 gives 4 and 4.5 gives
            // 5.
            ratingBar.setStar(Math.round(data.getReview().getAverageRating()));
            // The count is wrapped in parentheses, so a total of 12 shows "(12)".
            tvReviewNumber.setText("(" + data.getReview().getTotal() + ")");


            ivAvatar.setImageURI(data.getReview().getMostRecentReview().getReviewer().getAvatar());
            tvName.setText(data.getReview().getMostRecentReview().getReviewer().getDisplayName());
            tvTime.setText(Utils.parseTimestampToFormatString(data.getReview().getMostRecentReview().getCreatedAt().getTimestamp(), "yyyy-MM-dd"));
            tvContent.setText(data.getReview().getMostRecentReview().getContent());

        } else {
            ratingBar.setVisibility(View.GONE);
            tvReviewNumber.setVisibility(View.GONE);
            tvReadAllReviews.setVisibility(View.GONE);
            reviewItemLayout.setVisibility(View.GONE);
            tvNoReview.setVisibility(View.VISIBLE);
            tvNoReview.setText(getString(R.string.no_reviews));
        }

        //Email verified
        emailIcon.setImageResource(data.getUser().isEmailConfirmed() ? R.mipmap.verify_icon : R.mipmap.verify_icon_inactive);//email

        //Phone verified
        phoneIcon.setImageResource(data.getUser().isPhoneConfirmed() ? R.mipmap.verify_icon : R.mipmap.verify_icon_inactive);//phone

        //Language
        String language = data.getUser().getUserInfo().getPreferredLocale();
        // The language row is hidden when the preferred locale is null or empty. Otherwise the
        // locale string is shown as it comes.
        if(!TextUtils.isEmpty(language)){
            languageLayout.setVisibility(View.VISIBLE);
            tvLanguage.setText(language);
        }else {
            languageLayout.setVisibility(View.GONE);
        }

        //Joined
        long timestamp = data.getUser().getCreatedAt().getTimestamp();

        // The month pattern comes from resources and is applied in the device's default locale.
        SimpleDateFormat sdr = new SimpleDateFormat(getResources().getString(R.string.month_custom_format), Locale.getDefault());
        // The server timestamp is in seconds, and Date expects milliseconds, so 1600000000 becomes
        // 1600000000000.
        String time = sdr.format(new Date(timestamp * 1000L));

        tvJoined.setText(String.format(getString(R.string.join_cyvavia_time), time));

        //listing

        if(data.getListing() != null && data.getListing().getTotal() > data.getListing().getData().size()){
            // "More" appears only when the server reports more listings than it sent here. A total
            // of 8 with 5 items shows it; a total of 5 with 5 items hides it.
            tvMore.setVisibility(View.VISIBLE);
        }else {
            tvMore.setVisibility(View.GONE);
        }

        // The whole listing section is hidden when the listing block is missing or its total is 0.
        if(data.getListing() != null && data.getListing().getTotal() != 0){
            listingLayout.setVisibility(View.VISIBLE);
        }else {
            listingLayout.setVisibility(View.GONE);
        }

    }


    @OnClick(R.id.tv_read_all_reviews)
    public void OnclickReadAllReviews() {
        // Reads the host's user id from data, so it relies on the profile having loaded.
        startActivity(new Intent(this, HostAllReviewActivity.class).putExtra("id", data.getUser().getId()));
    }

    @OnClick(R.id.tv_more)
    public void OnclickMoreListing() {
        // Same id source. The full listings screen then fetches its own pages by that id.
        startActivity(new Intent(this, HostListingsActivity.class).putExtra("id", data.getUser().getId()));
    }

    @Override
    public List<BasePropertyBean> getRoomList() {

        // Returns null before the profile loads or when the profile has no listing block, and the
        // adapter receives that null as is.
        if (data != null && data.getListing() != null) {
            return data.getListing().getData();
        } else {
            return null;
        }
    }

    @Override
    public View.OnClickListener getRoomOnClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position indexes into the embedded listing data at click time.
                Intent intent = new Intent(getActivity(), RoomDetailActivity.class).putExtra("id", data.getListing().getData().get(position).getId());
                startActivity(intent);
            }
        };
    }
}
