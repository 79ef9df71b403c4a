// Stands in for a Play-services internal: a client that signs in.
package unnamed;

public interface SignInClient extends Api.ClientImpl {
}
