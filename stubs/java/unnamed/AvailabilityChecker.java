// Stands in for a Play-services internal: tells which connection errors the user can resolve.
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AvailabilityChecker {
    /** The error codes that its creator counts as resolvable by the user. */
    public final Set<Integer> resolvableCodes;

    public AvailabilityChecker(Integer... resolvableCodes) {
        this.resolvableCodes = new HashSet<>(Arrays.asList(resolvableCodes));
    }

    public boolean isUserResolvable(int errorCode) {
        return resolvableCodes.contains(errorCode);
    }
}
