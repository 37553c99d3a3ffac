package my.zalvirel.employers.api.auth;

import android.content.Context;
import android.content.Intent;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Interceptor.Chain;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import my.zalvirel.employers.R;

/**
 * OkHttp {@link Interceptor} that inspects the response of any call for the logged-out message.
 */
public class SessionCheckInterceptor implements Interceptor {
    private final Context context;

    public SessionCheckInterceptor(Context context) {
        this.context = context;
    }

    /**
     * OkHttp default Interceptor
     *
     * @param chain execution flow
     * @return response
     * @throws IOException when unable to execute request.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;
        Request request = chain.request();

        // Records whether the outgoing call carried a login session. Only such calls can trigger a
        // logout; a call without the header has none.
        final String accessorInfo = request.header("Accessor-Info");
        final boolean hasLogin = accessorInfo != null && accessorInfo.contains("login_session");
        response = chain.proceed(request);

        ResponseBody responseBody = response.body();
        MediaType mediaType = response.body().contentType();
        // string() consumes the body. A new body with the same text and media type is attached
        // below so later readers can still read it.
        String body = responseBody.string();
        // Any body containing the configured logged-out message counts, whatever the HTTP status.
        if (hasLogin && responseBody != null && body.contains(context.getString(R.string.logged_out_check_message))) {
            // log out session.
            context.sendBroadcast(new Intent("my.zalvirel.employers.action.logout"));
        }

        ResponseBody newResponseBody = ResponseBody.create(mediaType, body);
        return response.newBuilder().body(newResponseBody).build();
    }
}
