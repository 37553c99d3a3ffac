/*
 * Checks that requests which the interceptors could stop still reach the Portal rule's server with
 * status 200. One request goes through the client that AppModule builds; the other goes through a
 * bare client whose only interceptor is SessionCheckInterceptor.
 */
package my.zalvirel.employers.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import my.zalvirel.employers.Portal;
import my.zalvirel.employers.R;
import my.zalvirel.employers.api.auth.SessionCheckInterceptor;

/** The interceptors that every server call passes through. */
@RunWith(RobolectricTestRunner.class)
public class AppModuleTest {
    /**
     * JUnit applies this rule around every test method.
     */
    @Rule public final Portal portal = new Portal();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aCallWithAnUntypedBodyOrWithoutTheAccessorHeaderGoesThrough() throws Exception {
        String endpoint = app.getString(R.string.config_api_endpoint);
        // RequestBody.create with a null media type gives a body with no content type, which is
        // the untyped case.
        Request untyped = new Request.Builder().url(endpoint + "/mkapi/v1/post/invitation/track")
                .post(RequestBody.create(null, "{'invitee':'inv-1'}")).build();
        // The cast only works when Robolectric creates the manifest's application as
        // EmployerApplication.
        assertEquals(200, new AppModule((EmployerApplication) app).provideOkHttpClient().newCall(untyped).execute().code());

        OkHttpClient checked = new OkHttpClient();
        checked.interceptors().add(new SessionCheckInterceptor(app));
        // The request sets no headers, so the 200 shows the interceptor let a header-less call
        // through.
        assertEquals(200, checked.newCall(new Request.Builder().url(endpoint + "/mkapi/v1/campaign").build()).execute().code());
    }
}
