// Stands in for a Play-services internal: tells which connection errors the user can resolve.
package unnamed;

public class AvailabilityChecker {
    /** Service missing (1), update required (2), disabled (3) and invalid (9) can be fixed by the user. */
    public boolean isUserResolvable(int errorCode) {
        return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
    }
}
