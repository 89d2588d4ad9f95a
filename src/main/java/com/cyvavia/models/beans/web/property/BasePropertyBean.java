/*
 * Holds one property listing's data as a flat, mutable bean: identifiers, capacity counts, house
 * rules, check times, prices and fees as strings, and nested beans and lists for location, policy,
 * host, rooms, photos, price modifiers, rules and reviews. Lombok's @Data generates getters,
 * setters, equals, hashCode and toString over every field. No logic links the fields, so callers
 * may set and read them in any order.
 */
package com.cyvavia.models.beans.web.property;

import com.cyvavia.models.beans.web.common.TimeBean;
import com.cyvavia.models.beans.web.user.UserInfoBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class BasePropertyBean implements Serializable {
    private String id;
    private String listingId;
    private String oldId;
    private String shortId;
    private String hostId;
    private String cancellationPolicyId;
    private String propertyTypeId;
    private String roomType;
    private int accommodationCapacity;
    private int bedCount;
    private boolean inWishList;
    private int bedroomCount;
    private int fullBathroomCount;
    private int halfBathroomCount;
    /**
     * Lombok drops the "is" prefix on boolean fields, so the accessors are isInstantBooking() and
     * setInstantBooking(), not isIsInstantBooking().
     */
    private boolean isInstantBooking;
    private String status;
    private String listingRequestStatus;
    private String uploadSource;
    private String title;
    private String description;
    private String extraHouseRule;
    private String wifiName;
    private String wifiPassword;
    private String houseManual;
    private String checkOutTime;
    private String checkInTime;
    private String defaultPhotoUrl;
    private String basePrice;
    private String rentalType;
    private String sharedType;
    private String currencyName;
    private String weekendPriceModifier;
    private int standardGuestNum;
    /**
     * These three start at -1 instead of Java's default 0, so a bean whose setters were never
     * called holds -1 for each.
     */
    private int preparationDays = -1;
    private int advanceNoticeDays = -1;
    private int bookingWindowDays = -1;
    private int viewedCount;
    private int favouriteCount;
    private TimeBean auditedAt;
    private int minBookingDays;
    private int maxBookingDays;
    private int weight;
    private double rating;
    private int totalReviews;
    private LocationBean location;
    private CancellationPolicyBean cancellationPolicy;
    private PropertyTypeBean propertyType;
    private String price;
    private String currencyConvertedCleaningFee;
    private String currencyConvertedDepositFee;
    private String currencyConvertedExtraGuestFee;
    private String depositFee;
    private boolean depositPal;
    private String depositType;
    private String currency;
    private String cleaningFee;
    private boolean cleaningPal;
    private String extraGuestFee;
    private UserInfoBean host;
    private List<RoomDetailBean> roomsDetail;
    private List<PhotoUrlsBean> photoUrls;
    private List<TermPriceModifiersBean> termPriceModifiers;
    private List<HouseRuleBean> houseRule;
    private List<ReviewBean> review;
    private float taxRate;
    private int sequence;

    /**
     * Nested beans are static, so they can be created without an instance of the outer bean.
     */
    @Data
    public static class PhotoUrlsBean implements Serializable{
        private String url;
        private String alt;
    }

    @Data
    public static class TermPriceModifiersBean implements Serializable {
        private String priceModifier;
        private int termDays;
    }
}
