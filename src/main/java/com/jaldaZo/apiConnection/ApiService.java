/*
 * Declares the HTTP calls the app makes, for a Retrofit instance to turn into a working client.
 * The calls cover signup and profile updates, training plan, home and progress data, workout
 * saving, account status, settings, subscription, static content, FAQ and notifications, plus two
 * YouTube lookups. Each method returns a Call that sends nothing until execute() or enqueue() runs
 * it, and a Call runs only once. Most user endpoints take the Authorization header value as a
 * plain String argument, so callers pass the full value on every call; the interface adds no
 * prefix and stores nothing between calls.
 */
package com.jaldaZo.apiConnection;

import com.jaldaZo.apiConnection.Body.PurchaseSubscriptionBody;
import com.jaldaZo.apiConnection.Body.SettingUpdateBody;
import com.jaldaZo.apiConnection.Body.UserSignUpBody;
import com.jaldaZo.apiConnection.Body.UserUpdateDetailsBody;
import com.jaldaZo.apiConnection.DataModel.GetFaqDataModel;
import com.jaldaZo.apiConnection.DataModel.GetNotificationListDataModel;
import com.jaldaZo.apiConnection.DataModel.GetStaticContentByTypeDataModel;
import com.jaldaZo.apiConnection.DataModel.GetTrainingPlanDataModel;
import com.jaldaZo.apiConnection.DataModel.GetUserDetailsDataModel;
import com.jaldaZo.apiConnection.DataModel.HomeDataModel;
import com.jaldaZo.apiConnection.DataModel.MyProgressDataModel;
import com.jaldaZo.apiConnection.DataModel.PurchaseSubscriptionDataModel;
import com.jaldaZo.apiConnection.DataModel.ResetUserDataModel;
import com.jaldaZo.apiConnection.DataModel.SettingUpdateDataModel;
import com.jaldaZo.apiConnection.DataModel.SignUpDataModel;
import com.jaldaZo.apiConnection.DataModel.UserProfileImageDataModel;
import com.jaldaZo.apiConnection.DataModel.UserSignupDataModel;
import com.jaldaZo.apiConnection.DataModel.UserUpdateDetailsDataModel;
import com.jaldaZo.apiConnection.DataModel.WorkoutDataSaveDataModel;
import com.jaldaZo.apiConnection.DataModel.YoutubeMusicDataModel;
import com.jaldaZo.apiConnection.DataModel.YoutubeSearchResultDataModel;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Sends the four values as form fields with no Authorization header; Retrofit leaves out any
     * form field whose argument is null.
     */
    @POST("api/v1/user/socialSignup")
    @FormUrlEncoded
    Call<SignUpDataModel> signUpApi(@Field("loginId") String loginId,
                                    @Field("email") String email,
                                    @Field("deviceType") String deviceType,
                                    @Field("deviceToken") String deviceToken);

    /**
     * The body object is serialized by the Retrofit converter; the body classes carry Gson names,
     * and Gson skips null fields by default, so unset lists are not sent. No Authorization header
     * is attached.
     */
    @POST("api/v1/user/userSignup")
    Call<UserSignupDataModel> userSignupApi(@Body UserSignUpBody userSignUpBody);

    /**
     * Takes the same profile fields as signup except distanceUnit, and sends the caller's
     * Authorization value with them.
     */
    @POST("api/v1/user/userUpdateDetails")
    Call<UserUpdateDetailsDataModel> userUpdateDetailsApi(@Header("Authorization") String token,
                                                          @Body UserUpdateDetailsBody userUpdateDetailsBody);

    @GET("api/v1/user/getUserDetails")
    Call<GetUserDetailsDataModel> getUserDetailsApi(@Header("Authorization") String token);

    @GET("api/v1/user/getTrainingPlan")
    Call<GetTrainingPlanDataModel> getTrainingPlanApi(@Header("Authorization") String token);


    @Multipart
    @POST("api/v1/user/userProfileImage")
    Call<UserProfileImageDataModel> userProfileImageApi(@Header("Authorization") String token,
                                                        @Part MultipartBody.Part userImage);


    /**
     * Week and day numbers travel as form strings, e.g. weekNumber "2" and dayNumber "3"; any
     * conversion from numbers is left to the caller.
     */
    @FormUrlEncoded
    @POST("api/v1/user/homeApi")
    Call<HomeDataModel> homeApi(@Header("Authorization") String token,
                                @Field("weekNumber") String weekNumber,
                                @Field("dayNumber") String dayNumber
    );

    @FormUrlEncoded
    @POST("api/v1/user/myProgressData")
    Call<MyProgressDataModel> myProgressDataApi(@Header("Authorization") String token,
                                                @Field("weekNumber") String weekNumber
    );


    /**
     * Posts fifteen form fields, all Strings, in one request. The leading slash makes Retrofit
     * resolve the path from the host root rather than under the base URL's path, which changes the
     * target only if the base URL has a path after the host.
     */
    @FormUrlEncoded
    @POST("/api/v1/user/workoutDataSave")
    Call<WorkoutDataSaveDataModel> workoutDataSaveApi(@Header("Authorization") String token,
                                                      @Field("weekNumber") String weekNumber,
                                                      @Field("dayNumber") String dayNumber,
                                                      @Field("warmupMints") String warmupMints,

                                                      @Field("workoutMints") String workoutMints,
                                                      @Field("restMints") String restMints,
                                                      @Field("runMints") String runMints,

                                                      @Field("walkMints") String walkMints,
                                                      @Field("distance") String distance,
                                                      @Field("badge") String badge,

                                                      @Field("calories") String calories,
                                                      @Field("date") String date,
                                                      @Field("mapData") String mapData,

                                                      @Field("totalMints") String totalMints,
                                                      @Field("tempWeekNumber") String tempWeekNumber,
                                                      @Field("tempDayNumber") String tempDayNumber


    );

    @GET("api/v1/user/resetUser")
    Call<ResetUserDataModel> resetUserApi(@Header("Authorization") String token);

    /**
     * The response is parsed into MyProgressDataModel, the same model as myProgressDataApi, so
     * that class has to fit this endpoint's JSON as well.
     */
    @FormUrlEncoded
    @POST("api/v1/user/updateAccountStatus")
    Call<MyProgressDataModel> updateAccountStatusApi(@Header("Authorization") String token,
                                                     @Field("premimumStatus") String premimumStatus
    );

    /**
     * Sends the settings object as the JSON body; a null Boolean sound is omitted under Gson
     * defaults rather than sent as false.
     */
    @POST("api/v1/user/settingUpdate")
    Call<SettingUpdateDataModel> settingUpdateApi(@Header("Authorization") String token,
                                                  @Body SettingUpdateBody settingUpdateBody);


    @POST("api/v1/user/purchaseSubscription")
    Call<PurchaseSubscriptionDataModel> purchaseSubscriptionApi(@Header("Authorization") String token,
                                                                @Body PurchaseSubscriptionBody purchaseSubscriptionBody);

    /**
     * Both type and userType go as form fields, and unlike getFaqApi this call also needs the
     * Authorization value.
     */
    @FormUrlEncoded
    @POST("api/v1/static/getStaticContentByType")
    Call<GetStaticContentByTypeDataModel> getStaticContentByTypeApi(@Header("Authorization") String token,
                                                                    @Field("type") String type,
                                                                    @Field("userType") String userType
    );

    /**
     * Takes no arguments and sends no Authorization header.
     */
    @GET("api/v1/static/getFaq")
    Call<GetFaqDataModel> getFaqApi();

    @GET("api/v1/user/getNotificationList")
    Call<GetNotificationListDataModel> getNotificationListApi(@Header("Authorization") String token);


    /**
     * The fixed query parameters, including the key, sit in the path string, and Retrofit appends
     * q as one more encoded query parameter; maxResults=10 limits each response to ten items.
     */
    @GET("youtube/v3/search?part=snippet&maxResults=10&videoCategoryId=10&type=video&key=YOUR_YOUTUBE_API_KEY&eventType=completed")
    Call<YoutubeSearchResultDataModel> searchYoutubeApi(@Query("q") String q);

    /**
     * Every parameter is fixed in the path, so each call sends the same request and asks for at
     * most 12 items.
     */
    @GET("youtube/v3/videos?part=snippet&chart=mostPopular&maxResults=12&videoCategoryId=10&key=YOUR_YOUTUBE_API_KEY&eventType=completed")
    Call<YoutubeMusicDataModel> youtubeApi();
}
