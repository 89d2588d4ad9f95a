/*
 * Declares the app's HTTP API as a Retrofit service interface, so the service Retrofit builds from
 * it turns each method call into one request. The groups cover messaging, member profile, room
 * search, login and registration, the listing-request wizard, orders and payment, vouchers, wish
 * lists, host pages, reference lists and account changes. Every method returns a cold RxJava
 * Observable: nothing is sent until subscription, and each new subscription sends the request
 * again. Every payload is wrapped in Retrofit's Result, so transport failures arrive as
 * Result.error() rather than onError, and non-2xx replies arrive as a Response whose
 * isSuccessful() is false. Each path starts with "/", so Retrofit resolves it from the host root
 * of the base URL and drops any path the base URL carries. Replies use shared envelopes:
 * CommonDataBean for one object, CommonListBean and CommonPagedListBean for lists, and
 * CodeAndSuccessBean when only a status comes back.
 */
package com.cyvavia.network_endpoints;

import com.cyvavia.models.beans.web.booking.OrderBean;
import com.cyvavia.models.beans.web.booking.OrderWithPaymentBean;
import com.cyvavia.models.beans.web.booking.VoucherBean;
import com.cyvavia.models.beans.web.common.CodeAndSuccessBean;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.common.CommonListBean;
import com.cyvavia.models.beans.web.common.CommonPagedListBean;
import com.cyvavia.models.beans.web.common.IdOnlyBean;
import com.cyvavia.models.beans.web.common.ServiceTermsBean;
import com.cyvavia.models.beans.web.featured.FeaturedCityBean;
import com.cyvavia.models.beans.web.featured.HomePage;
import com.cyvavia.models.beans.web.geography.GeographyUtilBean;
import com.cyvavia.models.beans.web.geography.RegionBean;
import com.cyvavia.models.beans.web.host.HostAllReviewBean;
import com.cyvavia.models.beans.web.host.HostInfoBean;
import com.cyvavia.models.beans.web.message.ConversationBean;
import com.cyvavia.models.beans.web.message.MessageBean;
import com.cyvavia.models.beans.web.message.SystemMessageBean;
import com.cyvavia.models.beans.web.property.BasePropertyBean;
import com.cyvavia.models.beans.web.property.CalendarBean;
import com.cyvavia.models.beans.web.property.CancellationPolicyBean;
import com.cyvavia.models.beans.web.property.HouseRuleBean;
import com.cyvavia.models.beans.web.property.PropertyBean;
import com.cyvavia.models.beans.web.property.PropertyTypeBean;
import com.cyvavia.models.beans.web.property.ReviewBean;
import com.cyvavia.models.beans.web.property.SearchResultBean;
import com.cyvavia.models.beans.web.user.RequestSMSResponseBean;
import com.cyvavia.models.beans.web.user.UploadDataBean;
import com.cyvavia.models.beans.web.user.UserBean;
import com.cyvavia.models.beans.web.user.UserInfoBean;
import com.cyvavia.models.request_bodies.AccommodationBody;
import com.cyvavia.models.request_bodies.AddEmailBody;
import com.cyvavia.models.request_bodies.AuthLoginEmailBody;
import com.cyvavia.models.request_bodies.AuthLoginPhoneBody;
import com.cyvavia.models.request_bodies.AuthLoginPhoneRequestCodeBody;
import com.cyvavia.models.request_bodies.AuthLoginPhoneVerifyBody;
import com.cyvavia.models.request_bodies.AuthRegisterEmailVerifyOnlyBody;
import com.cyvavia.models.request_bodies.AuthRegisterInEmailBody;
import com.cyvavia.models.request_bodies.AuthRegisterInPhoneBody;
import com.cyvavia.models.request_bodies.AuthRegisterPhoneVerifyOnlyBody;
import com.cyvavia.models.request_bodies.AuthSocialBindPhoneBody;
import com.cyvavia.models.request_bodies.AuthSocialLoginBody;
import com.cyvavia.models.request_bodies.AuthSocialRegisterEmailBody;
import com.cyvavia.models.request_bodies.BedAndRoomBody;
import com.cyvavia.models.request_bodies.BookingSettingBody;
import com.cyvavia.models.request_bodies.ContactPhoneRequestCodeBody;
import com.cyvavia.models.request_bodies.CreateConversationBody;
import com.cyvavia.models.request_bodies.CreateOrderBody;
import com.cyvavia.models.request_bodies.CurrencyBody;
import com.cyvavia.models.request_bodies.DescriptionBody;
import com.cyvavia.models.request_bodies.ExtraServicesBody;
import com.cyvavia.models.request_bodies.FeedBackBody;
import com.cyvavia.models.request_bodies.ForgetPasswordRequestCodeBody;
import com.cyvavia.models.request_bodies.ForgetPasswordVerifyBody;
import com.cyvavia.models.request_bodies.GetUploadTokenBody;
import com.cyvavia.models.request_bodies.GuestTypeBody;
import com.cyvavia.models.request_bodies.HouseAmenityBody;
import com.cyvavia.models.request_bodies.HouseRulesBody;
import com.cyvavia.models.request_bodies.ListingIdBody;
import com.cyvavia.models.request_bodies.LocationBody;
import com.cyvavia.models.request_bodies.MessageContentBody;
import com.cyvavia.models.request_bodies.NearbyFeatureBody;
import com.cyvavia.models.request_bodies.NickNameBody;
import com.cyvavia.models.request_bodies.PayPalConfirmBody;
import com.cyvavia.models.request_bodies.PayStripeBody;
import com.cyvavia.models.request_bodies.PhotosBody;
import com.cyvavia.models.request_bodies.PolicyAndRulesBody;
import com.cyvavia.models.request_bodies.PriceSettingBody;
import com.cyvavia.models.request_bodies.RegisterInEmailRequestVerifyCodeBody;
import com.cyvavia.models.request_bodies.RoomsDetailBody;
import com.cyvavia.models.request_bodies.StartPaymentBody;
import com.cyvavia.models.request_bodies.TermPriceModifiersBody;
import com.cyvavia.models.request_bodies.TitleBody;
import com.cyvavia.models.request_bodies.UpdateUserInfoBody;

import java.util.List;

import retrofit2.adapter.rxjava.Result;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

// all interface here
public interface ICallService {

    //  /api/v2/member/message/user/2
    @POST("/api/v2/member/message/user/{id}")
    Observable<Result<CommonDataBean<MessageBean>>> sendMessage(@Path("id") String hostId,@Body MessageContentBody messageContentBody);

//  /api/v2/member/conversations/3256?limit=10
    @GET("/api/v2/member/conversations/{id}")
    Observable<Result<CommonDataBean<ConversationBean>>> getConversationDetail(@Path("id") String conversationId, @Query("limit") int limit);

    //  /api/v2/member/conversations/3256?limit=10&before_time=1504256088245
    @GET("/api/v2/member/conversations/{id}")
    Observable<Result<CommonDataBean<ConversationBean>>> getConversationDetailLoadMore(@Path("id") String conversationId,@Query("before_time") String beforeTime, @Query("limit") int limit);

    //    /api/v2/member/conversations/list
    @GET("/api/v2/member/conversations/list")
    Observable<Result<CommonPagedListBean<ConversationBean>>> getConversationList(@Query("query") String query);

    //    /api/v2/member/conversations/add
    @POST("/api/v2/member/conversations/add")
    Observable<Result<CommonDataBean<IdOnlyBean>>> createConversation(@Body CreateConversationBody body);

    //   /api/v2/users/info  body
    @POST("/api/v2/users/info")
    Observable<Result<CommonDataBean<UserInfoBean>>> setNickName(@Body NickNameBody nickNamePostBody);

    /**
     * Same URL, verb and response type as setNickName; only the body type differs, so the JSON
     * sent holds whichever fields UpdateUserInfoBody serializes, and the server gets a partial or
     * full profile update through the same endpoint.
     */
    @POST("/api/v2/users/info")
    Observable<Result<CommonDataBean<UserInfoBean>>> updateUserInfo(@Body UpdateUserInfoBody updateUserInfoBody);

    /**
     * Declared exactly like updateUserInfo, so both produce an identical HTTP request and
     * identical Result type; any difference in error handling between them can only come from how
     * the caller subscribes, not from this declaration.
     */
    @POST("/api/v2/users/info")
    Observable<Result<CommonDataBean<UserInfoBean>>> updateUserInfoHandleError(@Body UpdateUserInfoBody updateUserInfoBody);

    /**
     * Takes no parameters and returns the same CommonDataBean<UserBean> shape as the login and
     * verify calls, so code that stores a logged-in user can consume a refresh from here the same
     * way.
     */
    @GET("/api/v2/member/self")
    Observable<Result<CommonDataBean<UserBean>>> getUserInfo();

    //    /api/v2/member/guests  ?query=inquiry
    @GET("/api/v2/member/guests")
    Observable<Result<CommonPagedListBean<OrderBean>>> pendingList(@Query("query") String query,@Query("skip") int skip);

    /**
     * The whole segment after /api/v2/ comes from the argument, so one method can reach several
     * list endpoints whose items parse as PropertyTypeBean; for example "property_types" yields
     * GET /api/v2/property_types. Unlike getPropertyTypes, this sends no limit and reads the reply
     * as an unpaged CommonListBean.
     */
    @GET("/api/v2/{resource}")
    Observable<Result<CommonListBean<PropertyTypeBean>>> getResources(@Path("resource") String propertyType);

//    /api/v2/featured/cities
    @GET("/api/v2/featured/cities")
    Observable<Result<CommonPagedListBean<FeaturedCityBean>>> listingHotLocations();

    /**
     * Text search over /api/v2/rooms. Retrofit drops any query whose value is null, so a null
     * address, dates, orderBy, lat or lng, a null instantBooking or a null list leaves that filter
     * out. The int parameters are primitives and are always sent, so zero goes out literally, e.g.
     * price_min=0&bed_count=0. Each list element becomes a repeated key, e.g.
     * room_type[]=a&room_type[]=b. The argument named page is sent as skip.
     */
    @GET("/api/v2/rooms")
    Observable<Result<CommonPagedListBean<SearchResultBean>>> getSearchRoomList(
            @Query("skip") int page,
            @Query("address") String address,
            @Query("checkIn") String checkIn,
            @Query("checkOut") String checkOut,
            @Query("guests") int guests,
            @Query("orderBy") String orderBy,
            @Query("is_instant_booking") Integer instantBooking,
            @Query("room_type[]")List<String> type,
            @Query("bed_count")int bedCount,
            @Query("bedroom_count")int bedroomCount,
            @Query("full_bathroom_count")int fullBathroomCount,
            @Query("price_min")int priceMin,
            @Query("price_max")int priceMax,
            @Query("amenity_keys[]")List<String> amenity_keys,
            @Query("lat") String lat,
            @Query("lng") String lng);

    /**
     * Hits the same /api/v2/rooms endpoint as getSearchRoomList, with the same filters, but it
     * locates the area by the map's north-east and south-west corners instead of an address. Every
     * coordinate here is a primitive double, so all six are always sent. In the text search, lat
     * and lng are Strings that may be left out.
     */
    @GET("/api/v2/rooms")
    Observable<Result<CommonPagedListBean<SearchResultBean>>> getMapAreaRoomList(
            @Query("skip") int page,
            @Query("bounds_ne[lat]") double neLat,
            @Query("bounds_ne[lng]") double neLng,
            @Query("bounds_sw[lat]") double swLat,
            @Query("bounds_sw[lng]") double swLng,
            @Query("lat") double lat,
            @Query("lng") double lng,
            @Query("checkIn") String checkIn,
            @Query("checkOut") String checkOut,
            @Query("guests") int guests,
            @Query("orderBy") String orderBy,
            @Query("is_instant_booking") Integer instantBooking,
            @Query("room_type[]")List<String> type,
            @Query("bed_count")int bedCount,
            @Query("bedroom_count")int bedroomCount,
            @Query("full_bathroom_count")int fullBathroomCount,
            @Query("price_min")int priceMin,
            @Query("price_max")int priceMax,
            @Query("amenity_keys[]")List<String> amenity_keys);



    /**
     * with and currency are plain query values, so passing null for either drops it from the URL;
     * with follows the same comma-separated relation style spelled out in the listing_requests
     * URLs below, e.g. "location,amenities".
     */
    @GET("/api/v2/listings/{id}")
    Observable<Result<CommonDataBean<PropertyBean>>> getRoomDetail(
            @Path("id") String propertyID,
            @Query("with") String with,
            @Query("currency") String currency);

    /**
     * auth
     */

    @POST("/api/v2/auth/login/email")
    Observable<Result<CommonDataBean<UserBean>>> authLoginEmail(@Body AuthLoginEmailBody authLoginEmailBody);

    /**
     * Asks for a login SMS code and returns a RequestSMSResponseBean rather than a user; the path
     * pairs with /api/v2/auth/login/phone/verify, where the code is then submitted.
     */
    @POST("/api/v2/auth/login/phone/request_code")
    Observable<Result<CommonDataBean<RequestSMSResponseBean>>> authLoginPhoneRequestCode(@Body AuthLoginPhoneRequestCodeBody authLoginPhoneRequestCodeBody);

    /**
     * Returns the logged-in UserBean. authRegisterInPhone posts to this same URL with a different
     * body type, so both rely on the server accepting either JSON shape.
     */
    @POST("/api/v2/auth/login/phone/verify")
    Observable<Result<CommonDataBean<UserBean>>> authLoginPhoneVerify(@Body AuthLoginPhoneVerifyBody authLoginPhoneVerifyBody);

    /**
     * Phone login through /login/phone itself with AuthLoginPhoneBody, distinct from the
     * request_code and verify pair above; it returns the same UserBean envelope.
     */
    @POST("/api/v2/auth/login/phone")
    Observable<Result<CommonDataBean<UserBean>>> authLoginPhone(@Body AuthLoginPhoneBody authLoginPhoneBody);

    /**
     * Sends a POST with no body and reads back only a status envelope, so any local session data
     * has to be cleared by the caller, not from this reply.
     */
    @POST("/api/v2/auth/logout")
    Observable<Result<CodeAndSuccessBean>> authLogout();

    /**
     * Starts email registration; the reply is only a status, so the follow-up call is
     * authRegisterEmailVerify.
     */
    @POST("/api/v2/auth/register/email/request_code")
    Observable<Result<CodeAndSuccessBean>> registerInEmailRequestCode(
        @Body RegisterInEmailRequestVerifyCodeBody registerInEmailRequestVerifyCodeBody
    );

    /**
     * Completes email registration at the verify path and returns the new UserBean, the same
     * envelope that the login calls return.
     */
    @POST("/api/v2/auth/register/email/verify")
    Observable<Result<CommonDataBean<UserBean>>> authRegisterEmailVerify(@Body AuthRegisterInEmailBody authRegisterInEmailBody);

    /**
     * Checks a phone code without logging in: the reply is only a status. It shares its URL with
     * authRegisterPhoneVerifyOnly but sends AuthLoginPhoneVerifyBody instead.
     */
    @POST("/api/v2/auth/verify_only/phone")
    Observable<Result<CodeAndSuccessBean>> verifyOnly(@Body AuthLoginPhoneVerifyBody verifyBody);

    /**
     * Email counterpart of the phone verify_only calls; it returns only a status, with no user
     * data.
     */
    @POST("/api/v2/auth/verify_only/email")
    Observable<Result<CodeAndSuccessBean>> authRegisterEmailVerifyOnly(@Body AuthRegisterEmailVerifyOnlyBody authRegisterEmailVerifyOnlyBody);

    /**
     * Same URL as verifyOnly; the two methods differ only in the body class that gets serialized.
     */
    @POST("/api/v2/auth/verify_only/phone")
    Observable<Result<CodeAndSuccessBean>> authRegisterPhoneVerifyOnly(@Body AuthRegisterPhoneVerifyOnlyBody authRegisterPhoneVerifyOnlyBody);

    /**
     * Social-account login; it returns a UserBean like the email and phone logins, so the caller
     * handles all login paths with one response type.
     */
    @POST("/api/v2/auth/social/login")
    Observable<Result<CommonDataBean<UserBean>>> authSocialLogin(@Body AuthSocialLoginBody authSocialLoginBody);

    /**
     * Reuses AuthLoginPhoneRequestCodeBody from the plain phone login but posts under
     * /auth/social/, and it returns the same RequestSMSResponseBean.
     */
    @POST("/api/v2/auth/social/phone/request_code")
    Observable<Result<CommonDataBean<RequestSMSResponseBean>>> authSocialRequestPhoneCode(@Body AuthLoginPhoneRequestCodeBody authLoginPhoneRequestCodeBody);

    /**
     * Registers a social account with an email. authSocialBindEmail sends the same body class to
     * the /bind/ path instead of /register/.
     */
    @POST("/api/v2/auth/social/register/email")
    Observable<Result<CommonDataBean<UserBean>>> authSocialRegisterEmail(@Body AuthSocialRegisterEmailBody authSocialRegisterEmailBody);

    /**
     * Registers a social account by phone with AuthSocialBindPhoneBody and returns the resulting
     * UserBean.
     */
    @POST("/api/v2/auth/social/register/phone")
    Observable<Result<CommonDataBean<UserBean>>> authSocialBindAndRegisterPhone(@Body AuthSocialBindPhoneBody authSocialBindPhoneBody);

    /**
     * Same body type as authSocialRegisterEmail but a different path, so which server action runs
     * is chosen by which method the caller invokes.
     */
    @POST("/api/v2/auth/social/bind/email")
    Observable<Result<CommonDataBean<UserBean>>> authSocialBindEmail(@Body AuthSocialRegisterEmailBody authSocialRegisterEmailBody);

    /**
     * Posts to the login verify URL, the same as authLoginPhoneVerify, with
     * AuthRegisterInPhoneBody, and returns a UserBean.
     */
    @POST("/api/v2/auth/login/phone/verify")
    Observable<Result<CommonDataBean<UserBean>>> authRegisterInPhone(@Body AuthRegisterInPhoneBody authRegisterInPhoneBody);

    /**
     * First step of password reset; it returns only a status envelope.
     */
    @POST("/api/v2/auth/forget_password/request_code")
    Observable<Result<CodeAndSuccessBean>> forgetPasswordRequestCode(@Body ForgetPasswordRequestCodeBody forgetPasswordRequestCodeBody);

    /**
     * The response type nests CommonDataBean twice, so a caller reaches the UserBean through two
     * data layers, e.g. result.response().body() and then the inner envelope's data.
     */
    @POST("/api/v2/auth/forget_password/verify")
    Observable<Result<CommonDataBean<CommonDataBean<UserBean>>>> forgetPasswordVerify(@Body ForgetPasswordVerifyBody forgetPasswordVerifyBody);

    /**
     * new asset_provider
     */

    @POST("/api/v2/util/upload/token")
    Observable<Result<CommonDataBean<UploadDataBean>>> getUploadToken(@Body GetUploadTokenBody getUploadTokenBody);

    /*=========== new listing ===========*/

//  /api/v2/listing_requests/2?with=location,cancellationPolicy,extraService,propertyType,amenities,tag,houseRule,nearbyFeature
    @GET("/api/v2/listing_requests/{id}?with=location,cancellationPolicy,extraService,propertyType,amenities,tag,houseRule,nearbyFeature")
    Observable<Result<CommonDataBean<PropertyBean>>> getOneListingRequest(@Path("id") String id);

    //  api/v2/listing_requests/35/images_with_default
    @GET("/api/v2/listing_requests/{id}/images_with_default")
    Observable<Result<CommonDataBean<PropertyBean>>> getPhotos(@Path("id") String id);

    /*===========  create a listing ==================*/
    //  /api/v2/listing_requests/27
    @POST("/api/v2/listing_requests/{id}?with=location,cancellationPolicy,extraService,propertyType,amenities,tag,houseRule,nearbyFeature")
    Observable<Result<CodeAndSuccessBean>> postListingDescription(@Path("id") String id , @Body DescriptionBody descriptionBody);

    // api/v2/listing_requests/29/amenities
    @POST("/api/v2/listing_requests/{id}/amenities")
    Observable<Result<CodeAndSuccessBean>> postAmenities(@Path("id") String id ,@Body HouseAmenityBody houseAmenityBody);

    // /api/v2/listing_requests/29?with=location,cancellationPolicy,extraService,propertyType,amenities,tag,houseRule,nearbyFeature
    @POST("/api/v2/listing_requests/{id}?with=location,cancellationPolicy,extraService,propertyType,amenities,tag,houseRule,nearbyFeature")
    Observable<Result<CommonDataBean<PropertyBean>>> postPriceSetting(@Path("id") String id, @Body PriceSettingBody priceSettingBody);

    //  /api/v2/listing_requests/35/house_rules
    @POST("/api/v2/listing_requests/{id}/house_rules")
    Observable<Result<CodeAndSuccessBean>> postHouseRules(@Path("id") String id, @Body HouseRulesBody houseRulesBody);

    //   /api/v2/listing_requests/45?with=location,cancellationPolicy,extraService,propertyType,amenities,tag,houseRule,nearbyFeature
    @POST("/api/v2/listing_requests/{id}?with=location,cancellationPolicy,extraService,propertyType,amenities,tag,houseRule,nearbyFeature")
    Observable<Result<CodeAndSuccessBean>> postPolicyAndRules(@Path("id") String id, @Body PolicyAndRulesBody policyAndRulesBody);

    //  api/v2/listing_requests/45/near_by_features
    @POST("/api/v2/listing_requests/{id}/near_by_features")
    Observable<Result<CodeAndSuccessBean>> postNearByFeature(@Path("id") String id, @Body NearbyFeatureBody nearbyFeatureBody);

    //api/v2/listing_requests/26/images_with_default
    @POST("/api/v2/listing_requests/{id}/images_with_default")
    Observable<Result<CommonDataBean<PropertyBean>>> postPhotos(@Path("id") String id, @Body PhotosBody photosBody);

    //  api/v2/listing_requests/54?with=location,cancellationPolicy,extraService,propertyType,amenities,tag,houseRule,nearbyFeature
    @POST("/api/v2/listing_requests/{id}?with=location,cancellationPolicy,extraService,propertyType,amenities,tag,houseRule,nearbyFeature")
    Observable<Result<CodeAndSuccessBean>> postAccommodation(@Path("id") String id, @Body AccommodationBody accommodationBody);

    // api/v2/listing_requests/33/rooms
    @POST("/api/v2/listing_requests/{id}/rooms")
    Observable<Result<CodeAndSuccessBean>> postRoomDetail(@Path("id") String id, @Body RoomsDetailBody accommodationBody);

    //  api/v2/listing_requests/33
    @POST("/api/v2/listing_requests/{id}?with=location,cancellationPolicy,extraService,propertyType,amenities,tag,houseRule,nearbyFeature")
    Observable<Result<CodeAndSuccessBean>> postBedAndRoom(@Path("id") String id, @Body BedAndRoomBody body);

    //  /api/v2/listing_requests/33/extra_services
    @POST("/api/v2/listing_requests/{id}/extra_services")
    Observable<Result<CodeAndSuccessBean>> postExtraService(@Path("id") String id,@Body ExtraServicesBody extraServicesBody);

    //  /api/v2/listing_requests/33
    @POST("/api/v2/listing_requests/{id}?with=location,cancellationPolicy,extraService,propertyType,amenities,tag,houseRule,nearbyFeature")
    Observable<Result<CodeAndSuccessBean>> postBookingSetting(@Path("id") String id,@Body BookingSettingBody bookingSettingBody);

    //  /api/v2/listing_requests/37
    @POST("/api/v2/listing_requests/{id}?with=location,cancellationPolicy,extraService,propertyType,amenities,tag,houseRule,nearbyFeature")
    Observable<Result<CodeAndSuccessBean>> postListingTitle(@Path("id") String id, @Body TitleBody body);

    /**
     * Unlike the other listing_requests calls, the id comes after a fixed "location/" segment,
     * giving /api/v2/listing_requests/location/{id}.
     */
    @POST("/api/v2/listing_requests/location/{id}")
    Observable<Result<CodeAndSuccessBean>> postAddress(@Path("id") String id, @Body LocationBody locationBody);

    //  /api/v2/listing_requests/47/submit
    @POST("/api/v2/listing_requests/{id}/submit")
    Observable<Result<CodeAndSuccessBean>> submitListing(@Path("id") String id);

    //  /api/v2/listing_requests/33/tags
    @POST("/api/v2/listing_requests/{id}/tags")
    Observable<Result<CodeAndSuccessBean>> postGuestType(@Path("id") String id, @Body GuestTypeBody body);

    /**
     * Unlike most wizard steps, which return only a status, this one returns the updated
     * PropertyBean, so the caller can show recalculated pricing without another fetch.
     */
    @POST("/api/v2/listing_requests/{id}/term_price_modifiers")
    Observable<Result<CommonDataBean<PropertyBean>>> postTermPriceModifiers(@Path("id") String id, @Body TermPriceModifiersBody body);


    /**
     * The first argument fills the whole segment after /api/v2/, so one method can serve several
     * listing lists depending on the string passed. limit and page are primitives and always sent,
     * and page goes out under the key skip.
     */
    @GET("/api/v2/{path}")
    Observable<Result<CommonPagedListBean<PropertyBean>>> getMyListing(@Path("path") String status,
                                                                       @Query("query") String query,
                                                                       @Query("limit") int limit,
                                                                       @Query("skip") int page);

    //  /api/v2/listing_requests/27
    @DELETE("/api/v2/listing_requests/{id}")
    Observable<Result<CodeAndSuccessBean>> deleteOneListing(@Path("id") String id);

    //  /api/v2/listing_requests post
    @POST("/api/v2/listing_requests")
    Observable<Result<CommonDataBean<PropertyBean>>> createListing();

    /**
     * Same URL and verb as createListing, but it sends a ListingIdBody; both return the listing
     * request as a PropertyBean.
     */
    @POST("/api/v2/listing_requests")
    Observable<Result<CommonDataBean<PropertyBean>>> updateListing(@Body ListingIdBody listingIdBody);


    /**
     * Loads the app home page in a single HomePage object; further listings come from
     * listingHomePageLoadMore.
     */
    @GET("/api/v2/app/homepage")
    Observable<Result<CommonDataBean<HomePage>>> listingHomePage();

    /**
     * Pages the home page listing list; the argument named page goes out as skip, and the reply is
     * a paged list of BasePropertyBean.
     */
    @GET("/api/v2/app/homepage/listing/more")
    Observable<Result<CommonPagedListBean<BasePropertyBean>>> listingHomePageLoadMore(@Query("skip") int page);

    ///api/v2/member/orders?query=pending
    @GET("/api/v2/member/orders")
    Observable<Result<CommonPagedListBean<OrderBean>>> orderList(@Query("query") String query,
                                                         @Query("skip") int page);

    /**
     * Reads one order under /api/v2/orders, not the /api/v2/member/orders path that orderList
     * uses.
     */
    @GET("/api/v2/orders/{id}")
    Observable<Result<CommonDataBean<OrderBean>>> orderDetail(@Path("id") String id);

    //    /api/v2/orders/28/decline
    @POST("/api/v2/orders/{id}/decline")
    Observable<Result<CommonDataBean<OrderBean>>> declineOrder(@Path("id") String id);

    //    /api/v2/orders/28/approve
    @POST("/api/v2/orders/{id}/approve")
    Observable<Result<CommonDataBean<OrderBean>>> approveOrder(@Path("id") String id);

    //    /api/v2/orders/46/request_cancel
    @POST("/api/v2/orders/{id}/request_cancel")
    Observable<Result<CodeAndSuccessBean>> cancelOrder(@Path("id") String id);

    //    /api/v2/orders/46/void
    @POST("/api/v2/orders/{id}/void")
    Observable<Result<CommonDataBean<OrderBean>>> voidOrder(@Path("id") String id);

    //    /api/v2/orders/46/update_date_guest
    @POST("/api/v2/orders/{id}/update_date_guest")
    Observable<Result<CommonDataBean<OrderBean>>> updateOrder(@Path("id") String id,
                                                       @Body CreateOrderBody createOrderBody);

    //  /api/v2/listings/14525/calendar/2017-10-30/to/2017-10-31/available
    @GET("/api/v2/listings/{id}/calendar/{dateStart}/to/{dateEnd}/available")
    Observable<Result<CodeAndSuccessBean>> bookingCheckDate(@Path("id") String id,
                                                     @Path("dateStart") String startDate,
                                                     @Path("dateEnd") String endDate);

    //POST /api/v2/orders
    @POST("/api/v2/orders")
    Observable<Result<CommonDataBean<OrderBean>>> createOrder(@Body CreateOrderBody body);

    /**
     * Takes only the order id, with no body, so the order must already exist on the server, for
     * example one made by createOrder, and only a status comes back.
     */
    @POST("/api/v2/orders/{id}/submit")
    Observable<Result<CodeAndSuccessBean>> submitOrder(@Path("id") String id);

    // /api/v2/listings/{id}/calendar/
    @GET("/api/v2/listings/{id}/calendar/{dateStart}/to/{dateEnd}")
    Observable<Result<CommonListBean<CalendarBean>>> listingAvailableDates(@Path("id") String id,
                                                                           @Path("dateStart") String startDate,
                                                                           @Path("dateEnd") String endDate);

    /**
     * Resolves a single place id to one GeographyUtilBean, while getAcFoward returns a list of
     * candidates for partial input.
     */
    @GET("/api/v2/util/find_forward")
    Observable<Result<CommonDataBean<GeographyUtilBean>>> getFindFoward(@Query("place_id") String placeId);

//    /api/v2/util/ac_forward?types=country&input=corea
    @GET("/api/v2/util/ac_forward")
    Observable<Result<CommonListBean<GeographyUtilBean>>> getAcFoward(@Query("types") String type,
                                                          @Query("input") String input);

    //    /api/v2/region_selector/regions?country=t2&admin=t1
    @GET("/api/v2/region_selector/regions")
    Observable<Result<CommonDataBean<RegionBean>>> getAddressData(@Query("country") String country,
                                                                  @Query("admin") String admin);

    //  /api/v2/website/info/tos-ra
    @GET("/api/v2/website/info/tos-ra")
    Observable<Result<CommonDataBean<ServiceTermsBean>>> getRedawningTos();

    /**
     * Sends status and a String limit but no skip, unlike getInValidVoucherList; a null limit is
     * dropped from the URL by Retrofit.
     */
    @GET("/api/v2/member/vouchers")
    Observable<Result<CommonPagedListBean<VoucherBean>>> getValidVoucherList(@Query("status") String status,
                                                                             @Query("limit") String limit);

    /**
     * Same endpoint as getValidVoucherList, with skip added for paging; only the status value and
     * the page decide which vouchers come back.
     */
    @GET("/api/v2/member/vouchers")
    Observable<Result<CommonPagedListBean<VoucherBean>>> getInValidVoucherList(@Query("status") String status,
                                                                               @Query("skip") int page,
                                                                               @Query("limit") String limit);

    //  /api/v2/member/vouchers/valid?order_id=5
    @GET("/api/v2/member/vouchers/valid")
    Observable<Result<CommonPagedListBean<VoucherBean>>> getValidVoucherForOrder(@Query("order_id") String orderId);

    //   /api/v2/orders/47/hold_voucher?voucher_id=11
    @POST("/api/v2/orders/{order_id}/hold_voucher")
    Observable<Result<CommonDataBean<OrderBean>>> postHoldVoucher(@Path("order_id") String orderId,
                                                             @Query("voucher_id") String voucherId);

    //    /api/v2/orders/47/release_voucher?voucher_id=11
    @POST("/api/v2/orders/{order_id}/release_voucher")
    Observable<Result<CommonDataBean<OrderBean>>> postReleaseVoucher(@Path("order_id") String orderId,
                                                                @Query("voucher_id") String voucherId);

    //  /api/v2/promotion_coupon/FIRST-TIME/claim/
    @GET("/api/v2/promotion_coupon/{code}/claim/")
    Observable<Result<CodeAndSuccessBean>> addVoucherCoupon(@Path("code") String code);

    //   /api/v2/member/wish_list/listing_id/1252
    @DELETE("/api/v2/member/wish_list/listing_id/{id}")
    Observable<Result<CodeAndSuccessBean>> deleteListingToWishlist(@Path("id") String id);

    //  /api/v2/member/wish_list/listing_id/2
    @POST("/api/v2/member/wish_list/listing_id/{id}")
    Observable<Result<CodeAndSuccessBean>> addListingToWishlist(@Path("id") String id);

//   /api/v2/member/wish_list
    @GET("/api/v2/member/wish_list")
    Observable<Result<CommonPagedListBean<BasePropertyBean>>> getWishList(@Query("skip") int page);

// /api/v2/util/feedback
    @POST("/api/v2/util/feedback")
    Observable<Result<CodeAndSuccessBean>> sendFeedBack(@Body FeedBackBody request);

//    /api/v2/member/system_message
    @GET("/api/v2/member/system_message")
    Observable<Result<CommonListBean<SystemMessageBean>>> getSystemMessageList(@Query("before_time") String beforeTime);

    //  /api/v2/host/232/detail
    @GET("/api/v2/host/{id}/detail")
    Observable<Result<CommonDataBean<HostInfoBean>>> getHostInfo(@Path("id") String id);

    //  /api/v2/reviews_by_host?host_id=2
    @GET("/api/v2/reviews_by_host")
    Observable<Result<HostAllReviewBean>> getHostAllReviewsList(@Query("host_id") String hostId, @Query("skip") int page);

    //  /api/v2/listings/by_user?host_id=1
    @GET("/api/v2/listings/by_user")
    Observable<Result<CommonPagedListBean<BasePropertyBean>> >getHostAllListings(@Query("host_id") String hostId, @Query("skip") int page);

    /*=========== Reviews ==============*/
    @GET("/api/v2/reviews")
    Observable<Result<CommonListBean<ReviewBean>>> getReviewsList(@Query("query") String query, @Query("skip") int page);

    /*=========== A2B ==============*/
    @GET("/api/v2/property_types")
    Observable<Result<CommonPagedListBean<PropertyTypeBean>>> getPropertyTypes(@Query("limit") int size);

    /**
     * Sends a limit but parses the reply as an unpaged CommonListBean, unlike getPropertyTypes,
     * which reads a paged list.
     */
    @GET("/api/v2/house_rules")
    Observable<Result<CommonListBean<HouseRuleBean>>> getHouseRules(@Query("limit") int size);

    /**
     * Like getHouseRules, it sends a limit and reads the reply as an unpaged CommonListBean of
     * policies.
     */
    @GET("/api/v2/cancellation_policies")
    Observable<Result<CommonListBean<CancellationPolicyBean>>> getCancellationPolicy(@Query("limit") int size);

    /**
     * Payment calls sit under /api/v2/mobile/orders/; this one returns OrderWithPaymentBean, the
     * same type that updateCurrency and payStripe return.
     */
    @POST("/api/v2/mobile/orders/{id}/start_payment")
    Observable<Result<CommonDataBean<OrderWithPaymentBean>>> startPayment(@Path("id") String id, @Body StartPaymentBody body);

    /**
     * Changes the order's payment currency and returns the refreshed OrderWithPaymentBean, so the
     * amounts shown can be replaced from the reply.
     */
    @POST("/api/v2/mobile/orders/{id}/update_currency")
    Observable<Result<CommonDataBean<OrderWithPaymentBean>>> updateCurrency(@Path("id") String id, @Body CurrencyBody currencyBody);

    /**
     * Sends a Stripe payment for the order in PayStripeBody and returns the order with its payment
     * state.
     */
    @POST("/api/v2/mobile/orders/{id}/pay_stripe")
    Observable<Result<CommonDataBean<OrderWithPaymentBean>>> payStripe(@Path("id") String orderId, @Body PayStripeBody payStripeBody);

    /**
     * Unlike the Stripe call, a PayPal confirmation reads back only a status, so any updated order
     * has to be fetched separately, e.g. with orderDetail.
     */
    @POST("/api/v2/mobile/orders/{id}/verify_paypal")
    Observable<Result<CodeAndSuccessBean>> paypalConfirm(@Path("id") String orderId, @Body PayPalConfirmBody payPalConfirmBody);

    @POST("/api/v2/add_contact_phone/request_code")
    Observable<Result<CodeAndSuccessBean>> addContactRequestCode(@Body ContactPhoneRequestCodeBody contactPhoneRequestCodeBody);



    /*=========== update account actions ==================*/
    @POST("/api/v2/users/actions/add_mobile/request")
    Observable<Result<CodeAndSuccessBean>> addMobileRequestCode(@Body AuthLoginPhoneRequestCodeBody body);

    /**
     * Reuses AuthLoginPhoneVerifyBody from login verification but posts to the account-actions
     * path and returns the updated UserBean.
     */
    @POST("/api/v2/users/actions/add_mobile/verify")
    Observable<Result<CommonDataBean<UserBean>>> addMobileVerify(@Body AuthLoginPhoneVerifyBody body);

    /**
     * Reuses the email registration request body to ask for a code for adding an email to the
     * current account; only a status comes back.
     */
    @POST("/api/v2/users/actions/add_email/request")
    Observable<Result<CodeAndSuccessBean>> addEmailRequestCode(@Body RegisterInEmailRequestVerifyCodeBody body);

    /**
     * Completes adding an email with AddEmailBody and returns the updated UserBean, matching
     * addMobileVerify.
     */
    @POST("/api/v2/users/actions/add_email/verify")
    Observable<Result<CommonDataBean<UserBean>>> addEmailVerify(@Body AddEmailBody body);
}
