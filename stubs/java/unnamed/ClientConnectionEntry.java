// Stands in for a Play-services internal: one client of a client set, which connects it and runs calls on it.
package unnamed;

import android.content.Context;
import android.os.Looper;

public class ClientConnectionEntry<O> extends ClientEntry<O> {
    public final Api.ClientImpl client;

    public ClientConnectionEntry(Context context, Api<?> api, Looper looper, Api.ClientImpl client, ApiEntry apiEntry,
                                 ResolvedSettings resolvedSettings, Api.ClientBuilder<? extends SignInClient, SignInOptions> signInBuilder) {
        super(api);
        this.client = client;
    }

    public ConnectionResult connect() {
        return client.connect();
    }

    /** Runs the call on this entry's client. */
    @SuppressWarnings("unchecked")
    public <A extends Api.AnyClient> void execute(ApiCall<?, A> call) {
        call.run((A) client);
    }
}
