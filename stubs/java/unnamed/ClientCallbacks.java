// Stands in for a Play-services internal: the callbacks of a managed client, with its sign-in client if any.
package unnamed;

public class ClientCallbacks<O> {
    public final SignInClient signInClient;

    public ClientCallbacks(SignInClient signInClient) {
        this.signInClient = signInClient;
    }
}
