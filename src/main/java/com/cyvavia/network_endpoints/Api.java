/*
 * Holds the backend's endpoint paths as interface constants, which Java makes implicitly public,
 * static and final. Short segment constants such as AUTH or MEMBER each end in a slash, so
 * chaining them after API_VERSION gives well-formed paths, and every PATH_ value begins with
 * /api/v2/. Segments in braces, such as {id} or {dateStart}, are not filled in here; whoever
 * issues the request must replace them. Only the two URL_ values carry the scheme and host.
 */
package com.cyvavia.network_endpoints;

import com.cyvavia.Constant;

/**
 * 后台接口API接口管理
 */

public interface Api {
    String URL_P2 = Api.HTTPS_PREFIX + Constant.Host.URL_P2;
    String URL_VERSION_P2 = Api.URL_P2 + Api.API_VERSION;

    // 接口路径规范
    String HTTPS_PREFIX = "https://";
    /**
     * Starts and ends with a slash, so a segment appended directly after it, e.g. API_VERSION +
     * APP + "homepage", gives /api/v2/app/homepage.
     */
    String API_VERSION = "/api/v2/";
    String LISTING = "listing/";
    String MEMBER = "member/";
    String USERS = "users/";
    String WISH_LIST = "wish_list/";
    String BIND = "bind/";
    String AUTH = "auth/";
    String LOGIN = "login/";
    String PHONE = "phone/";
    String EMAIL = "email/";
    String SOCIAL = "social/";
    String APP = "app/";
    String HOMEPAGE = "homepage/";
    String VERIFY_ONLY = "verify_only/";
    String REGISTER = "register/";
    String FORGET_PASSWORD = "forget_password/";
    String HOST = "host/";
    String CONVERSATIONS = "conversations/";
    String MESSAGE = "message/";

    String PATH_HOST_ALL_LIST = API_VERSION + "listings/by_user";
    // 首页相关
    String PATH_HOME_PAGE = API_VERSION + APP + "homepage";
    /**
     * Resolves to /api/v2/app/homepage/listing/more; the explicit slash is needed because
     * PATH_HOME_PAGE has none at its end.
     */
    String PATH_HOME_PAGE_LOAD_MORE = PATH_HOME_PAGE + "/" + LISTING + "more";
    /**
     * 搜索页
     */
    //查询所有城市
    String PATH_LISTING_REQUESTS_REGION = API_VERSION + "region_selector/regions";
    //查询所有可用房型
    String PATH_LISTING_REQUESTS_PROPERTY_TYPES = API_VERSION + "property_types";
    String PATH_LISTING_REQUESTS_AC_FORWARD = API_VERSION + "util/ac_forward";
    String PATH_LISTING_REQUESTS_FIND_FORWARD = API_VERSION + "util/find_forward";
    //查询所有可预定房型
    String PATH_SEARCH_ROOM = API_VERSION + "rooms";
    String PATH_LISTING_REQUESTS = API_VERSION + "listing_requests";
    /**
     * Each sub-resource below appends to PATH_LISTING_REQUESTS, e.g. this one becomes
     * /api/v2/listing_requests/{id}/images_with_default; the location path instead puts {id} last,
     * after a fixed location segment.
     */
    String PATH_LISTING_REQUESTS_PHOTOS = PATH_LISTING_REQUESTS + "/{id}/images_with_default";
    String PATH_LISTING_REQUESTS_LOCATION = PATH_LISTING_REQUESTS + "/location/{id}";
    String PATH_LISTING_REQUESTS_AMENITIES = PATH_LISTING_REQUESTS + "/{id}/amenities";
    String PATH_LISTING_REQUESTS_ROOM_DETAIL = PATH_LISTING_REQUESTS + "/{id}/rooms";
    String PATH_LISTING_REQUESTS_GUEST_TYPE = PATH_LISTING_REQUESTS + "/{id}/tags";
    String PATH_LISTING_REQUESTS_SUBMIT = PATH_LISTING_REQUESTS + "/{id}/submit";
    String PATH_LISTING_REQUESTS_HOUSE_RULES = PATH_LISTING_REQUESTS + "/{id}/house_rules";
    String PATH_LISTING_REQUESTS_EXTRA_SERVICE = PATH_LISTING_REQUESTS + "/{id}/extra_services";
    String PATH_LISTING_REQUESTS_NEAR_BY_FEATURE = PATH_LISTING_REQUESTS + "/{id}/near_by_features";
    String PATH_LISTING_REQUESTS_TERM_PRICE_MODIFIERS = PATH_LISTING_REQUESTS + "/{id}/term_price_modifiers";
    String PATH_LISTING_REQUESTS_LISTING_ID = PATH_LISTING_REQUESTS + "/{id}";
    /**
     * Same path as PATH_LISTING_REQUESTS_LISTING_ID plus a with= query naming eight related parts
     * in one comma-separated list with no spaces: location,cancellationPolicy,...,nearbyFeature.
     */
    String PATH_LISTING_REQUESTS_EDIT = PATH_LISTING_REQUESTS_LISTING_ID + "?with=location," +
            "cancellationPolicy," +
            "extraService," +
            "propertyType," +
            "amenities," +
            "tag," +
            "houseRule," +
            "nearbyFeature";
    /**
     * Takes a {code} placeholder rather than {id} and keeps a trailing slash:
     * /api/v2/promotion_coupon/{code}/claim/.
     */
    String PATH_VOUCHER_COUPON = API_VERSION + "promotion_coupon/{code}/claim/";
    String PATH_FEED_BACK = API_VERSION + "util/feedback";
    // /api/v2/member/self
    String PATH_MEMBER_SELF = API_VERSION + MEMBER + "self";
    // 交易相关接口
    String PATH_ORDERS = API_VERSION + "orders";
    String PATH_SUBMIT_ORDERS = API_VERSION + "orders/" + "{id}/submit";
    String PATH_UPDATE_ORDERS = API_VERSION + "orders/" + "{id}/update_date_guest";
    String PATH_DECLINE_ORDER = API_VERSION + "orders/" + "{id}/decline";
    String PATH_APPROVE_ORDER = API_VERSION + "orders/" + "{id}/approve";
    /**
     * These two name their placeholder {order_id}, unlike the {id} of the other order actions, so
     * callers must supply it under that name.
     */
    String PATH_VOUCHER_HOLD = API_VERSION + "orders/" + "{order_id}/hold_voucher";
    String PATH_VOUCHER_RELEASE = API_VERSION + "orders/" + "{order_id}/release_voucher";
    String PATH_CANCEL_ORDER = API_VERSION + "orders/" + "{id}/request_cancel";
    String PATH_VOID_ORDER = API_VERSION + "orders/" + "{id}/void";

    /**
     * Needs three placeholders, the listing {id} and the {dateStart} and {dateEnd} of the range;
     * PATH_CHECK_DATE below appends /available to this path.
     */
    String PATH_AVAILABLE_DATE = API_VERSION + "listings/" + "{id}/" +
            "calendar/{dateStart}/to/{dateEnd}";
    String PATH_ROOM_DETAIL_LISTINGS = API_VERSION + "listings/" + "{id}";
    // 查询余房情况
    String PATH_CHECK_DATE = PATH_AVAILABLE_DATE + "/available";

    String PATH_CANCELLATION_POLICY = API_VERSION + "cancellation_policies";
    String PATH_HOUSE_RULES = API_VERSION + "house_rules";
    String PATH_REVIEWS = API_VERSION + "reviews";
    String PATH_LISTING_HOT_LOCATIONS = API_VERSION + "featured/cities";
    String PATH_HOST_DETAIL = API_VERSION + "host/{id}/detail";
    String PATH_HOST_ALL_REVIEWS = API_VERSION + "reviews_by_host";

    // 支付相关接口
    String PATH_PAYMENT_START_PAYMENT = API_VERSION + "mobile/orders/{id}/start_payment";
    String PATH_PAYMENT_PAY_STRIPE = API_VERSION + "mobile/orders/{id}/pay_stripe";
    String PATH_PAYMENT_UPDATE_CURRENCY = API_VERSION + "mobile/orders/{id}/update_currency";
    String PATH_PAYPAL_CONFIRM = API_VERSION + "mobile/orders/{id}/verify_paypal";
    String PATH_CARLAC_REDAWNING_SERVICE_TERMS = API_VERSION + "website/info/tos-ra";


    //auth
    String PATH_AUTH_LOGIN_PHONE = API_VERSION + AUTH + LOGIN + "phone";
    /**
     * Both extend the phone-login path: /api/v2/auth/login/phone/request_code and
     * /api/v2/auth/login/phone/verify.
     */
    String PATH_AUTH_LOGIN_PHONE_REQUEST_CODE = PATH_AUTH_LOGIN_PHONE + "/request_code";
    String PATH_AUTH_LOGIN_PHONE_VERIFY = PATH_AUTH_LOGIN_PHONE + "/verify";
    String PATH_AUTH_LOGIN_EMAIL = API_VERSION + AUTH + LOGIN + "email";
    /**
     * Resolves to /api/v2/auth/verify_only/phone, the same string as PATH_USER_ACTIONS_ONLY_VERIFY
     * further down.
     */
    String PATH_AUTH_REGISTER_PHONE_VERIFY_ONLY = API_VERSION + AUTH + VERIFY_ONLY + "phone";
    String PATH_AUTH_REGISTER_EMAIL_VERIFY_ONLY = API_VERSION + AUTH + VERIFY_ONLY + "email";
    String PATH_AUTH_REGISTER_EMAIL_REQUEST_CODE = API_VERSION + AUTH + REGISTER + EMAIL + "request_code";
    String PATH_AUTH_REGISTER_EMAIL_VERIFY = API_VERSION + AUTH + REGISTER + EMAIL + "verify";
    String PATH_AUTH_FORGET_PASSWORD_REQUEST_CODE = API_VERSION + AUTH + FORGET_PASSWORD + "request_code";
    String PATH_AUTH_FORGET_PASSWORD_VERIFY = API_VERSION + AUTH + FORGET_PASSWORD + "verify";
    String PATH_AUTH_SOCIAL_LOGIN = API_VERSION + AUTH + SOCIAL + "login";
    String PATH_AUTH_SOCIAL_REGISTER_EMAIL = API_VERSION + AUTH + SOCIAL + REGISTER + "email";
    String PATH_AUTH_SOCIAL_REGISTER_PHONE = API_VERSION + AUTH + SOCIAL + REGISTER + "phone";
    String PATH_AUTH_SOCIAL_BIND_EMAIL = API_VERSION + AUTH + SOCIAL + BIND + "email";
    String PATH_AUTH_SOCIAL_REQUEST_PHONE_CODE = API_VERSION + AUTH + SOCIAL + PHONE + "request_code";
    String PATH_AUTH_LOG_OUT = API_VERSION + AUTH + "logout";
    /**
     * Same value, /api/v2/users/info, as PATH_UPDATE_USER_INFO.
     */
    String PATH_AUTH_NICK_NAME = API_VERSION + USERS + "info";

    String PATH_UPDATE_USER_INFO = API_VERSION + USERS + "info";

    /**
     * The whole remainder after /api/v2/ comes from the {path} placeholder, so one constant can
     * reach any endpoint under that version.
     */
    String PATH_LISTINGS = API_VERSION + "{path}";

    /**
     * Written as a literal; it equals API_VERSION + "{resource}".
     */
    String PATH_LISTING_REQUESTS_RESOURCES = "/api/v2/{resource}";


    // user center
    String PATH_VOUCHER_LIST = "/api/v2/member/vouchers";
    /**
     * The member-area paths from here on are partly literals and partly built from segments; both
     * forms produce /api/v2/... strings, e.g. /api/v2/member/wish_list here.
     */
    String PATH_WISH_LIST = "/api/v2/member/wish_list";
    String PATH_ORDER_LIST = "/api/v2/member/orders";
    String PATH_PENDING_LIST = "/api/v2/member/guests";
    String PATH_ORDER_LIST_DETAIL = "/api/v2/orders/{id}";
    String PATH_CONVERSATION_LIST = API_VERSION + MEMBER + CONVERSATIONS + "list";
    String PATH_CONVERSATION_DETAIL = API_VERSION + MEMBER + CONVERSATIONS + "{id}";
    String PATH_CREATE_MESSAGE = API_VERSION + MEMBER + CONVERSATIONS + "add";
    /**
     * Builds /api/v2/member/message/user/{id}, using MESSAGE rather than the CONVERSATIONS segment
     * of the lines above.
     */
    String PATH_SEND_MESSAGE = API_VERSION + MEMBER + MESSAGE + "user/{id}";
    String PATH_SYSTEM_LIST = API_VERSION + MEMBER + "system_message";
    String PATH_WISH_LISTING_ID = API_VERSION + MEMBER + WISH_LIST + "listing_id/{id}";
    String PATH_USER_ACTIONS_ADD_MOBILE_REQUEST = "/api/v2/users/actions/add_mobile/request";
    String PATH_USER_ACTIONS_ADD_MOBILE_VERIFY = "/api/v2/users/actions/add_mobile/verify";
    String PATH_USER_ACTIONS_ADD_EMAIL_REQUEST = "/api/v2/users/actions/add_email/request";
    String PATH_USER_ACTIONS_ADD_EMAIL_VERIFY = "/api/v2/users/actions/add_email/verify";
    String PATH_USER_ACTIONS_ONLY_VERIFY = "/api/v2/auth/verify_only/phone";
    String PATH_VOUCHER_VALID_FOR_ORDER = API_VERSION + MEMBER + "vouchers/valid";
    String PATH_UTIL_UPLOAD_TOKEN = API_VERSION + "util/upload/token";

    /**
     * Unlike the other user-action paths it sits directly under /api/v2/ with no users/actions/
     * prefix.
     */
    String PATH_USER_ACTIONS_CONTACT_REQUEST = "/api/v2/add_contact_phone/request_code";
}
