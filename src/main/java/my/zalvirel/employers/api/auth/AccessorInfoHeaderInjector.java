/*
 * Signs every outgoing OkHttp request. intercept hashes the URL, any application-type body and the
 * start of the current hour in seconds with SHA-1. It then builds the Accessor-Info text with
 * buildAccessorInfoHeader, swaps the hex digest into the token placeholder, and sends a copy of
 * the request carrying that header. The header also names the app id, a fixed app version, the SDK
 * level and the screen size string. When the first account of the configured type has a cached
 * full-access token, that token goes in as login_session.
 */
package my.zalvirel.employers.api.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Interceptor.Chain;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

import my.zalvirel.employers.R;
import my.zalvirel.employers.core.AppUtils;

import okio.Buffer;

/**
 * OkHttp interceptor that adds an Accessor-Info header. The header holds a SHA-1 token over the
 * URL, the request body and the current hour.
 */
public class AccessorInfoHeaderInjector implements Interceptor {

    /**
     * If the platform lacks this digest, getInstance throws, and intercept sends the request
     * without the header.
     */
    public static final String ALGO = "SHA-1";
    private static final String TAG = AccessorInfoHeaderInjector.class.getName();
    /**
     * Header key for Accessor info
     */
    private static final String ACCESSOR_INFO = "Accessor-Info";
    /**
     * String.replace swaps every occurrence, so an appId or screenSize containing this text would
     * be changed too.
     */
    public static final String TOKEN = "__TOKEN__";

    public static final String UTF_8 = "UTF-8";
    /**
     * Matched against the media type's top-level part. application/json and
     * application/x-www-form-urlencoded bodies are hashed; text/plain and multipart bodies add
     * nothing.
     */
    public static final String APPLICATION = "application";

    private final String appId;
    private final String screenSize;
    private final Context context;

    /**
     * The resource strings are read once here; the context is kept because the account and its
     * token are looked up again on every request.
     */
    public AccessorInfoHeaderInjector(Context context) {
        this.appId = context.getString(R.string.config_app_id);
        this.screenSize = context.getString(R.string.screen_size);
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Calculate token
        Calendar calendar = Calendar.getInstance();
        // Zeroes minutes and seconds so the token stays the same for the whole hour. Milliseconds
        // are not reset here; the next step drops them.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY), 0, 0);

        // Keeps the first 10 digits of a 13-digit millisecond value. For example, 1500000000123
        // becomes "1500000000", the whole seconds.
        String currentTimeInSeconds = String.valueOf(calendar.getTimeInMillis()).substring(0, 10); // trim to seconds

        Request request = chain.request();

        //  get JSON data
        Buffer requestBuffer = new Buffer();
        RequestBody requestBody = request.body();
        // Stays empty for a bodyless GET, so the hash then covers only the URL and the seconds
        // value.
        String requestBodyString = "";
        if (requestBody != null && requestBody.contentType() != null
                && APPLICATION.equals(requestBody.contentType().type())) {
            // The same requestBody is written again when the rebuilt request is sent, so it has to
            // be able to write itself twice.
            requestBody.writeTo(requestBuffer);
            requestBodyString = requestBuffer.readString(requestBuffer.size(), Charset.forName(UTF_8));
        }

        // build string stub to hash.
        String stubRaw = request.urlString()
                + requestBodyString
                + currentTimeInSeconds;

        // The stub is plain concatenation with no separators: the URL, then the body text, then a
        // value such as 1500000000.
        Response response;
        try {
            // hash token
            MessageDigest messageDigest = MessageDigest.getInstance(ALGO);
            // getBytes with a charset name can throw UnsupportedEncodingException, an IOException
            // that intercept passes on.
            byte[] toHash = stubRaw.getBytes(UTF_8);
            messageDigest.update(toHash, 0, toHash.length);
            // SHA-1 yields 20 bytes, which AppUtils.toHexString turns into the token text.
            final String hashed = AppUtils.toHexString(messageDigest.digest());

            // The placeholder is replaced after the header text is built, so the hash never covers
            // the header itself.
            final String accessorInfoHeader = buildAccessorInfoHeader().replace(TOKEN, hashed);
            // Rebuilds the request with the original URL, headers, method and body, plus the new
            // header.
            response = chain.proceed(
                    new Request.Builder()
                            .url(request.url())
                            .headers(request.headers())
                            .method(request.method(), requestBody)
                            .addHeader(ACCESSOR_INFO, accessorInfoHeader)
                            .build());
        } catch (NoSuchAlgorithmException e) {
            // Without SHA-1 the request is sent unchanged, with no Accessor-Info header.
            Log.e(TAG, "Unable to generate proper hash", e);
            response = chain.proceed(request);
        }
        return response;
    }

    /**
     * Build the accessor info header with a placeholder for the token.
     *
     * @return the accessor_info
     */
    private String buildAccessorInfoHeader() {
        String loginSession = null;
        AccountManager accountManager = AccountManager.get(context);
        // Only the first account of the configured type is used. With no account, login_session is
        // left out.
        Account[] accounts = accountManager.getAccountsByType(context.getString(R.string.config_account_type));
        if (accounts != null && accounts.length > 0) {
            Account account = accounts[0];
            // peekAuthToken reads only the cached token, without prompting the user or calling a
            // server. It returns null when no token is cached, and login_session is then left out.
            loginSession = accountManager.peekAuthToken(account, EmployerAccountAuthenticator.AUTH_TOKEN_TYPE_FULL_ACCESS);
        }

        // Single quotes stand in for JSON's double quotes, and app_ver is the only value left
        // unquoted. The token value's closing quote is added by the branches below.
        String accessorInfo = "{" +
                "'app_id':'" + appId + '\'' +
                ",'app_ver':" + 125 +
                ",'device_ver':'" + Build.VERSION.SDK_INT + '\'' +
                ",'device_type':'android'" +
                ",'dpi':'" + screenSize + '\'' +
                ",'token':'" + TOKEN;
        // login_session appears only for a signed-in account. SessionCheckInterceptor looks for it
        // to decide whether a logout check applies.
        if (loginSession != null) {
            // With a session the text ends ...'token':'__TOKEN__','login_session':'<token>'};
            // without one it ends ...'token':'__TOKEN__'}.
            return accessorInfo + "','login_session':'" + loginSession + "'}";
        } else {
            return accessorInfo + "'}";
        }
    }
}
