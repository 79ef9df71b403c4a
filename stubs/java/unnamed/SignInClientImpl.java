// Stands in for a Play-services internal: a client implementation; connect() asks onConnect, which a real
// service client overrides (here with no service, connecting succeeds).
package unnamed;

import android.os.Bundle;

public class SignInClientImpl implements SignInClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    private final boolean signIn;
    public boolean prepared;
    public boolean connected;

    public SignInClientImpl(boolean signIn) {
        this.signIn = signIn;
    }

    /** Readies the client for connecting. */
    public void prepare() {
        prepared = true;
    }

    @Override
    public boolean isSignIn() {
        return signIn;
    }

    @Override
    public final ConnectionResult connect() {
        final ConnectionResult result = onConnect();
        connected = result.isSuccess();
        return result;
    }

    protected ConnectionResult onConnect() {
        return new ConnectionResult(ConnectionResult.SUCCESS, null);
    }
}
