/*
 * Declares the employer backend's HTTP endpoints for Retrofit, which builds the implementation
 * from the annotations. Each method's verb, path and headers become a request: @Body objects are
 * serialized to JSON, and @Path and @Query arguments are placed into the URL. Many endpoints are
 * declared twice on the same path. One form returns the parsed reply on the calling thread, and
 * the other takes a trailing Callback that receives the result asynchronously. Logout instead
 * returns an RxJava Observable, and the request and response classes in this package are the
 * bodies these methods send and receive.
 */
package my.zalvirel.employers.api;

import rx.Observable;

import my.zalvirel.employers.model.EmployerProfile;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

public interface EmployerApi {

    String HEADER_CONTENT_TYPE_APPLICATION_JSON = "Content-Type: application/json";
    String HEADER_ACCEPT_APPLICATION_JSON = "Accept: application/json";

    @Headers({HEADER_ACCEPT_APPLICATION_JSON, HEADER_CONTENT_TYPE_APPLICATION_JSON})
    @POST("/mkapi/v1/post/employer/signup")
    void registerEmployer(@Body RegisterEmployerRequest registerEmployerRequest,
                          Callback<RegisterEmployerResponse> callback);

    /**
     * The email fills the {user} path segment while the credentials travel in the PUT body. The
     * overload below uses the same URL but returns the LoginResponse directly.
     */
    @Headers({HEADER_ACCEPT_APPLICATION_JSON, HEADER_CONTENT_TYPE_APPLICATION_JSON})
    @PUT("/mkapi/v1/put/login/{user}")
    void login(@Path("user") String email,
               @Body LoginRequestBody body,
               Callback<LoginResponse> callback);

    // sync login
    @Headers({HEADER_ACCEPT_APPLICATION_JSON, HEADER_CONTENT_TYPE_APPLICATION_JSON})
    @PUT("/mkapi/v1/put/login/{user}")
    LoginResponse login(@Path("user") String email,
                        @Body LoginRequestBody body);

    /**
     * The body is typed as Object, so whatever is passed is serialized as it stands. The returned
     * Observable sends the request when it is subscribed to.
     */
    @Headers({HEADER_ACCEPT_APPLICATION_JSON, HEADER_CONTENT_TYPE_APPLICATION_JSON})
    @PUT("/mkapi/v1/put/logout")
    Observable<LogoutResponse> logout(@Body Object logoutRequest);

    /**
     * The trailing 1 is a fixed part of the path, not a parameter.
     */
    @Headers({HEADER_ACCEPT_APPLICATION_JSON, HEADER_CONTENT_TYPE_APPLICATION_JSON})
    @PUT("/mkapi/v1/put/resetpassword/1")
    void resetPassword(@Body ResetPasswordRequest resetPasswordRequest,
                       Callback<ResetPasswordResponse> callback);

    /**
     * Blocking form of the profile fetch; the next method is the Callback form of the same GET.
     */
    @Headers({HEADER_ACCEPT_APPLICATION_JSON, HEADER_CONTENT_TYPE_APPLICATION_JSON})
    @GET("/mkapi/v1/employer/profile/{user}")
    EmployerProfile viewProfile(@Path("user") String userId);

    @Headers({HEADER_ACCEPT_APPLICATION_JSON, HEADER_CONTENT_TYPE_APPLICATION_JSON})
    @GET("/mkapi/v1/employer/profile/{user}")
    void viewProfile(@Path("user") String userId,
                     Callback<EmployerProfile> callback);

    @Headers({HEADER_ACCEPT_APPLICATION_JSON, HEADER_CONTENT_TYPE_APPLICATION_JSON})
    @GET("/mkapi/v1/campaign")
    void getCampaign(@Body Callback<CampaignResponse> callback);

    /**
     * per_page is sent as a "start,end" string, the same form GetJobsRequest builds (for example
     * "0,6"). The blocking overload below takes the same argument.
     */
    @Headers({HEADER_ACCEPT_APPLICATION_JSON, HEADER_CONTENT_TYPE_APPLICATION_JSON})
    @GET("/mkapi/v1/employer/joblist")
    void getJobs(@Query("per_page") String pagingRange, Callback<GetJobsResponse> callback);

    @Headers({HEADER_ACCEPT_APPLICATION_JSON, HEADER_CONTENT_TYPE_APPLICATION_JSON})
    @GET("/mkapi/v1/employer/joblist")
    GetJobsResponse getJobs(@Query("per_page") String pagingRange);

    /**
     * Takes the job id plus one "start,end" range string per applicant bucket.
     * GetApplicantsRequest formats the new, KIV, shortlisted and rejected ranges but has no
     * per_page_hired value, so callers build that one themselves.
     */
    @Headers({HEADER_ACCEPT_APPLICATION_JSON, HEADER_CONTENT_TYPE_APPLICATION_JSON})
    @GET("/mkapi/v1/employer/applicantlist")
    void getApplicants(@Query("job_id") String jobId,
                       @Query("per_page_new") String newApplicantsRange,
                       @Query("per_page_kiv") String kivApplicantsRange,
                       @Query("per_page_shortlisted") String shortlistedApplicantsRange,
                       @Query("per_page_reject") String rejectedApplicantsRange,
                       @Query("per_page_hired") String hiredApplicantsRange,
                       Callback<GetApplicantsResponse> callback);

    @Headers({HEADER_ACCEPT_APPLICATION_JSON, HEADER_CONTENT_TYPE_APPLICATION_JSON})
    @GET("/mkapi/v1/employer/applicantlist")
    GetApplicantsResponse getApplicants(@Query("job_id") String jobId,
                                        @Query("per_page_new") String newApplicantsRange,
                                        @Query("per_page_kiv") String kivApplicantsRange,
                                        @Query("per_page_shortlisted") String shortlistedApplicantsRange,
                                        @Query("per_page_reject") String rejectedApplicantsRange,
                                        @Query("per_page_hired") String hiredApplicantsRange);

    /**
     * The job id and the applicant id are both path segments, so an applicant's profile is always
     * looked up under a particular job.
     */
    @Headers({HEADER_ACCEPT_APPLICATION_JSON, HEADER_CONTENT_TYPE_APPLICATION_JSON})
    @GET("/mkapi/v1/employer/{job}/applicant/{applicant}")
    GetApplicantsProfileResponse getApplicantProfile(@Path("job") String jobId,
                                                     @Path("applicant") String applicantId);

    /**
     * Posts an applicant status change; the blocking overload below shares the same path and body.
     */
    @Headers({HEADER_ACCEPT_APPLICATION_JSON, HEADER_CONTENT_TYPE_APPLICATION_JSON})
    @POST("/mkapi/v1/post/employer/applicant/status")
    void updateApplicantStatus(@Body UpdateApplicantStatusRequest updateApplicantStatusRequest,
                               Callback<UpdateApplicantStatusResponse> callback);

    @Headers({HEADER_ACCEPT_APPLICATION_JSON, HEADER_CONTENT_TYPE_APPLICATION_JSON})
    @POST("/mkapi/v1/post/employer/applicant/status")
    UpdateApplicantStatusResponse updateApplicantStatus(@Body UpdateApplicantStatusRequest updateApplicantStatusRequest);

    /**
     * Sends the whole EmployerProfile as the PUT body with the user id as the path segment. The
     * reply is parsed as the shared EmployerApiResponse type.
     */
    @Headers({HEADER_ACCEPT_APPLICATION_JSON, HEADER_CONTENT_TYPE_APPLICATION_JSON})
    @PUT("/mkapi/v1/employer/saveprofile/{user}")
    void updateProfile(@Body EmployerProfile employerProfile,
                       @Path("user") String userId,
                       Callback<EmployerApiResponse> callback);

    @POST("/mkapi/v1/post/registergcm")
    GcmUpdateResponse updateGcmId(@Body UpdateGcmBody gcmBody);

    /**
     * Multipart upload: the TypedFile goes out as the part named upload_file, carrying its own
     * MIME type and file contents.
     */
    @Multipart
    @POST("/mkapi/v1/post/employer/upload")
    void uploadAvatar(@Part("upload_file") TypedFile photo,
                      Callback<AvatarUploadResponse> callback);

    /**
     * Posts invitations and reports back through the Callback; the blocking overload below posts
     * the same body to the same path.
     */
    @POST("/mkapi/v1/post/invitation/send")
    void submitInvited(@Body SubmitInvitedBody submitInvitedBody,
                       Callback<SubmitInvitedResponse> callback);

    @POST("/mkapi/v1/post/invitation/send")
    SubmitInvitedResponse submitInvited(@Body SubmitInvitedBody submitInvitedBody);

    // Confirms an invitation
    @POST("/mkapi/v1/post/invitation/track")
    ConfirmInviteResponse confirmInvite(@Body ConfirmInviteRequest confirmInviteRequest);

    /**
     * Callback form of the track call above, with the same path and ConfirmInviteRequest body.
     */
    @POST("/mkapi/v1/post/invitation/track")
    void confirmInvite(@Body ConfirmInviteRequest confirmInviteRequest,
                       Callback<ConfirmInviteResponse> callback);

    /**
     * This call and the next two have no Callback form, so each blocks its caller until the reply
     * is parsed.
     */
    @POST("/mkapi/v1/post/applicant/interview/invite")
    ScheduleInterviewResponse scheduleInterview(@Body ScheduleInterviewRequest request);

    /**
     * A cancellation is posted to the interview status path, with the remarks and response carried
     * in the CancelInterviewRequest.
     */
    @POST("/mkapi/v1/post/applicant/interview/status")
    CancelInterviewResponse cancelInterview(@Body CancelInterviewRequest request);

    /**
     * Fetches one interview by id. Its details arrive inside GetInterviewResponse.Result.
     */
    @GET("/mkapi/v1/applicant/interview/view/{id}")
    GetInterviewResponse getInterview(@Path("id") String interviewId);
}
