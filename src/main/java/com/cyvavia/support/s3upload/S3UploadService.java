/*
 * Declares the app's Retrofit HTTP calls as RxJava Observables: two image uploads to the app's own
 * API that pass the session token in a CURRENT_TOKEN header, a listing post, a fetch of
 * S3UploadParams, and a multipart form POST to an absolute storage URL.
 */
package com.cyvavia.support.s3upload;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import rx.Observable;

public interface S3UploadService {

    @Multipart
    @POST("member/edit_profile_avatar")
    Observable<HttpResult> uploadAvatar(@Header("CURRENT_TOKEN") String token,
                                        @Part MultipartBody.Part file);

    @Multipart
    @POST("member/post_photo_add")
    Observable<HttpResult<List<PhotoImage>>> uploadImage(@Header("CURRENT_TOKEN") String token,
                                                         @Part("postId") int postId,
                                                         @Part MultipartBody.Part file);

    @POST("member/post_listing")
    Observable<HttpResult> postListing();

    @GET("util/s3_post")
    Observable<S3UploadParams> getS3UploadParams();

    @Multipart
    @POST
    Observable<Response<String>> S3uploadImage(
            @Url String url,
            @Part("acl") RequestBody acl,
            @Part("key") RequestBody key,
            @Part("X-Amz-Credential") RequestBody xAmzCredential,
            @Part("X-Amz-Algorithm") RequestBody xAmzAlgorithm,
            @Part("X-Amz-Date") RequestBody xAmzDate,
            @Part("Policy") RequestBody Policy,
            @Part("X-Amz-Signature") RequestBody xAmzSignature,
            @Part MultipartBody.Part file
    );
}
