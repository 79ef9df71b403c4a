// Stands in for a Play-services internal: a call that runs on an API's client and ends with a result.
package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ApiCall<R extends Result, A extends Api.AnyClient> {
    public final Api.ApiClientKey<?> clientKey;
    /** Told when the call has its result, so it leaves the pending queue. */
    public final AtomicReference<ResultSetter> resultSetter = new AtomicReference<>();
    public R result;
    public boolean canceled;

    protected ApiCall(Api.ApiClientKey<?> clientKey) {
        this.clientKey = clientKey;
    }

    /** Runs the call on the client of its entry. */
    protected abstract void run(A client);

    protected abstract R createFailedResult(Status status);

    public final void setResult(R result) {
        if (this.result != null) {
            return;
        }
        this.result = result;
        final ResultSetter setter = resultSetter.getAndSet(null);
        if (setter != null) {
            setter.release(this);
        }
    }

    public final void setFailedResult(Status status) {
        setResult(createFailedResult(status));
    }

    /** Cancels the call: a call with no result yet ends with status 16 (canceled). */
    public final void cancel() {
        canceled = true;
        setFailedResult(new Status(1, 16, null, null));
    }
}
