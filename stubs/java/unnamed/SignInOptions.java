// Stands in for a Play-services internal: the options of a sign-in client builder.
package unnamed;

public class SignInOptions {
}
