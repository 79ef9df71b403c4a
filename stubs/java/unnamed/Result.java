// Stands in for a Play-services internal: the result of an API call.
package unnamed;

import com.google.android.gms.common.api.Status;

public interface Result {
    Status getStatus();
}
