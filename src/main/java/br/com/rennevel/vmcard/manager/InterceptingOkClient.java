/*
 * Wraps a caller-supplied OkHttpClient as a Retrofit client and gives it ten-second connect and
 * read timeouts; execute passes each request unchanged to the parent class.
 */
package br.com.rennevel.vmcard.manager;

import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;

public class InterceptingOkClient extends OkClient {

    public InterceptingOkClient(OkHttpClient client) {
        super(client);
        // The timeouts are set on the passed-in instance, so any other code holding this client
        // gets them too.
        client.setConnectTimeout(10L, TimeUnit.SECONDS);
        client.setReadTimeout(10L, TimeUnit.SECONDS);
    }

    @Override
    public Response execute(Request request) throws IOException {
        return super.execute(request);
    }
}
