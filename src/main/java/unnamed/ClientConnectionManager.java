/*
 * Manages the connections of a group of API clients, all behind one shared lock. The constructor
 * wraps each client in a connection entry keyed by its API client key. connect starts a task chain
 * over those entries through the shared API manager. isConnected, getConnectionResult,
 * updateScopes and computeFailureResult read lastResults, which this class itself only ever
 * clears. connecting, lastResults, pendingResults and failureResult together form the connection
 * state; connect resets it once per cycle and disconnect ends the cycle and cancels queued calls.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

public final class ClientConnectionManager implements ApiClient {
    public final Lock lock;
    /**
     * Created from lock, so waiters must hold lock; disconnect signals it.
     */
    public final Condition condition;
    public final AvailabilityChecker availability;
    public final Looper looper;
    /**
     * Stops connect from starting twice; only disconnect clears it.
     */
    public boolean connecting;
    public final Queue<ApiCall<?, ?>> pendingCalls;
    public final ClientSettings settings;
    public final Map<Api.ApiClientKey<?>, ClientConnectionEntry<?>> entries;
    /**
     * The subset of entries whose client reports isSignIn.
     */
    public final Map<Api.ApiClientKey<?>, ClientConnectionEntry<?>> signInEntries;
    /**
     * Per-API flag that lets computeFailureResult and shouldFallBack tolerate that API's failures;
     * its keys also drive the key-to-API lookup in the constructor.
     */
    public final Map<Api<?>, Boolean> apiOptionals;
    public final ResolvedSettings resolvedSettings;
    public Map<ClientKey<?>, ConnectionResult> pendingResults;
    /**
     * Null means no results yet; connect and disconnect both reset it.
     */
    public Map<ClientKey<?>, ConnectionResult> lastResults;
    public ConnectionResult failureResult;
    public final boolean signInOptional;
    public final boolean allowUnresolved;
    public final GoogleApiManager apiManager;

    public ClientConnectionManager(final Context context, final Lock lock, final Looper looper, final AvailabilityChecker availabilityChecker, final Map<Api.ApiClientKey<?>, Api.ClientImpl> clients, final ResolvedSettings resolvedSettings,
                                   final Map<Api<?>, Boolean> apiOptionals, final Api.ClientBuilder<? extends SignInClient, SignInOptions> signInBuilder, final ArrayList<ApiEntry> clientEntries, final ClientSettings settings, final boolean signInOptional) {
        this.entries = new HashMap<>();
        this.signInEntries = new HashMap<>();
        this.pendingCalls = new LinkedList<>();
        this.lock = lock;
        this.looper = looper;
        this.condition = lock.newCondition();
        this.availability = availabilityChecker;
        this.settings = settings;
        this.apiOptionals = apiOptionals;
        this.resolvedSettings = resolvedSettings;
        // Reverse lookup so each client in clients can find its API; every client key must belong
        // to an API in apiOptionals, since its flag is unboxed below.
        final Map<Api.ApiClientKey<?>, Api<?>> apisByKey = new HashMap<>();
        for (final Api<?> api : apiOptionals.keySet()) {
            apisByKey.put(api.getClientKey(), api);
        }
        // Indexed by API; a later entry for the same API replaces an earlier one.
        final Map<Api<?>, ApiEntry> apiEntriesByApi = new HashMap<>();
        for (int size = clientEntries.size(), i = 0; i < size; ++i) {
            final ApiEntry apiEntry = clientEntries.get(i);
            apiEntriesByApi.put(apiEntry.api, apiEntry);
        }
        for (final Map.Entry<Api.ApiClientKey<?>, Api.ClientImpl> entry : clients.entrySet()) {
            final Api<?> api = apisByKey.get(entry.getKey());
            final Api.ClientImpl clientImpl = entry.getValue();
            ((SignInClientImpl) clientImpl).prepare();
            apiOptionals.get(api).booleanValue();
            final ClientConnectionEntry<?> connectionEntry = new ClientConnectionEntry<>(context, api, looper,
                    clientImpl, apiEntriesByApi.get(api), this.resolvedSettings, signInBuilder);
            this.entries.put(entry.getKey(), connectionEntry);
            if (clientImpl.isSignIn()) {
                this.signInEntries.put(entry.getKey(), connectionEntry);
            }
        }
        this.signInOptional = signInOptional;
        this.allowUnresolved = false;
        this.apiManager = GoogleApiManager.getInstance();
    }

    /**
     * Rebuilds settings.scopes from the base scopes plus the scopes of each API in scopeMap whose
     * last result succeeded; with no resolvedSettings the set becomes empty. Example: base {a},
     * scopeMap {X:{b}, Y:{c}}, where X succeeded and Y failed or has no result, gives {a, b}.
     */
    public static void updateScopes(final ClientConnectionManager clientConnectionManager) {
        if (clientConnectionManager.resolvedSettings == null) {
            clientConnectionManager.settings.scopes = Collections.emptySet();
            return;
        }
        // The copy keeps resolvedSettings.scopes unchanged while API scopes are added.
        final HashSet<Scope> scopes = new HashSet<>(clientConnectionManager.resolvedSettings.scopes);
        final Map<Api<?>, ResolvedSettings.ScopeSet> scopeMap = clientConnectionManager.resolvedSettings.scopeMap;
        for (final Api<?> api : scopeMap.keySet()) {
            final ConnectionResult connectionResult = clientConnectionManager.getConnectionResult(api.getClientKey());
            if (connectionResult != null && connectionResult.isSuccess()) {
                scopes.addAll(scopeMap.get(api).scopes);
            }
        }
        clientConnectionManager.settings.scopes = scopes;
    }

    /**
     * Chooses the failure that should stop the connection, taken from lastResults. In each slot
     * the first failure found in entries' iteration order is kept, since the stored priority
     * always passes the <= check. Example: with signInOptional, A failing with code 4 and B
     * failing with code 7 returns B's result; with only A failing, A's result is returned.
     */
    public static ConnectionResult computeFailureResult(final ClientConnectionManager clientConnectionManager) {
        ConnectionResult generalFailure = null;
        ConnectionResult signInFailure = null;
        int generalPriority = 0;
        int signInPriority = 0;
        for (final ClientConnectionEntry<?> clientConnectionEntry : clientConnectionManager.entries.values()) {
            final Api<?> api = clientConnectionEntry.getApi();
            // lastResults must be set and must hold a result for every entry, because result is
            // dereferenced without a null check.
            final ConnectionResult result = clientConnectionManager.lastResults.get(clientConnectionEntry.clientKey);

            // Skipped: successes, and failures of optional APIs that have no resolution and whose
            // code is not user resolvable.
            if (result.isSuccess() || (clientConnectionManager.apiOptionals.get(api).booleanValue() && !result.hasResolution() && !clientConnectionManager.availability.isUserResolvable(result.errorCode))) {
                continue;
            }
            // Every API is treated with the same, highest priority.
            if (result.errorCode == 4 && clientConnectionManager.signInOptional) {
                api.builder.getPriority();
                if (signInFailure != null && signInPriority <= Integer.MAX_VALUE) {
                    continue;
                }
                signInFailure = result;
                signInPriority = Integer.MAX_VALUE;
            } else {
                api.builder.getPriority();
                if (generalFailure != null && generalPriority <= Integer.MAX_VALUE) {
                    continue;
                }
                generalFailure = result;
                generalPriority = Integer.MAX_VALUE;
            }
        }
        // generalPriority is never greater than signInPriority, so a general failure is returned when
        // there is one. Otherwise the code-4 failure is returned, or null.
        return generalFailure != null && signInFailure != null && generalPriority > signInPriority ? signInFailure : generalFailure;
    }

    /**
     * With signInOptional set, a call whose API last reported code 4 gets a failed Status(1, 4)
     * and is returned without being queued. Otherwise it joins settings.pendingQueue, is bound to
     * that queue's setter and is run by the entry for its key.
     */
    @Override
    public final <A extends Api.AnyClient, T extends ApiCall<? extends Result, A>> T enqueue(final T t) {
        final Api.ApiClientKey<?> clientKey = t.clientKey;
        if (signInOptional) {
            boolean signInSkipped = false;
            final ConnectionResult connectionResult = getConnectionResult(clientKey);
            if (connectionResult != null && connectionResult.errorCode == 4) {
                signInSkipped = true;
            }
            if (signInSkipped) {
                // A call to an API whose sign-in was skipped fails right away.
                final ClientKey<?> resultKey = entries.get(clientKey).clientKey;
                final GoogleApiManager.ManagerEntry<?> managerEntry = apiManager.managerEntries.get(resultKey);
                if (managerEntry != null) {
                    final ClientCallbacks<?> clientCallbacks = managerEntry.clientCallbacks;
                    SignInClient signInClient;
                    if (clientCallbacks == null) {
                        signInClient = null;
                    } else {
                        signInClient = clientCallbacks.signInClient;
                    }
                    // If the API manager holds a sign-in client for this key, the call ends in
                    // UnsupportedOperationException instead of a failed result.
                    if (signInClient != null) {
                        final SignInClientImpl signInClientImpl = (SignInClientImpl) signInClient;
                        throw new UnsupportedOperationException("Not a sign in API");
                    }
                }
                signInSkipped = true;
                t.setFailedResult(new Status(1, 4, null, null));
            } else {
                signInSkipped = false;
            }
            if (signInSkipped) {
                return t;
            }
        }
        // Queueing and binding the setter come before execute, so both are in place when the entry
        // runs the call.
        final PendingQueue pendingQueue = settings.pendingQueue;
        pendingQueue.queue.add(t);
        t.resultSetter.set(pendingQueue.setter);
        entries.get(clientKey).execute(t);
        return t;
    }

    /**
     * A second call while connecting returns at once. Otherwise it clears earlier results, posts a
     * message to the manager's handler and builds a task chain over all entries. It registers a
     * callback that routes results to a ConnectionListener for this manager, then grants the chain
     * a rate-limit permit.
     */
    @Override
    public final void connect() {
        lock.lock();
        try {
            if (connecting) {
                return;
            }
            this.connecting = true;
            this.lastResults = null;
            this.pendingResults = null;
            this.failureResult = null;
            final Handler handler = this.apiManager.handler;
            handler.sendMessage(handler.obtainMessage(3));
            final TaskChain taskChain = this.apiManager.createTaskChain(this.entries.values());
            final ResultHolder resultHolder = new ResultHolder(looper);
            final ConnectionListener connectionListener = new ConnectionListener(this, null);

            // The chain from createTaskChain must be an AbstractRateLimitingTask for this cast.
            AbstractRateLimitingTask rateLimitingTask = (AbstractRateLimitingTask) taskChain;
            TaskScheduler taskScheduler = rateLimitingTask.taskScheduler;
            // The callback is registered before the permit is granted, so it is in place before
            // the chain proceeds.
            taskScheduler.addCallback(new TaskCallback(resultHolder, connectionListener));
            rateLimitingTask.onRateLimitPermit();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Ends the connection cycle so that connect can run again.
     */
    @Override
    public final void disconnect() {
        lock.lock();
        try {
            this.connecting = false;
            this.lastResults = null;
            this.pendingResults = null;
            this.failureResult = null;
            while (!this.pendingCalls.isEmpty()) {
                final ApiCall<?, ?> apiCall = this.pendingCalls.remove();
                // The setter is cleared before cancel, so a cancelled call no longer reports
                // through it.
                apiCall.resultSetter.set(null);
                apiCall.cancel();
            }
            // Wakes every thread awaiting condition so it sees the cleared state.
            this.condition.signalAll();
        } finally {
            lock.unlock();
        }
    }

    /**
     * False from connect until results are recorded, and false again after disconnect or once a
     * failure is set.
     */
    @Override
    public final boolean isConnected() {
        this.lock.lock();
        try {
            return this.lastResults != null && this.failureResult == null;
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Returns null when no results exist or the key has no entry; results are stored under the
     * entry's ClientKey, hence the two-step lookup.
     */
    public final ConnectionResult getConnectionResult(final Api.ApiClientKey<?> apiClientKey) {
        this.lock.lock();
        try {
            final ClientEntry clientEntry = this.entries.get(apiClientKey);
            ConnectionResult connectionResult;
            if (this.lastResults == null || clientEntry == null) {
                connectionResult = null;
            } else {
                connectionResult = this.lastResults.get(clientEntry.clientKey);
            }
            return connectionResult;
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * True only for a failed result with no resolution, on an optional API, whose code the
     * availability checker deems user resolvable; the same failure with a resolution gives false.
     */
    public final boolean shouldFallBack(final ClientConnectionEntry<?> clientConnectionEntry, final ConnectionResult connectionResult) {
        if (!connectionResult.isSuccess() && !connectionResult.hasResolution() && this.apiOptionals.get(clientConnectionEntry.api).booleanValue()) {
            ((SignInClientImpl) clientConnectionEntry.client).prepare();
            if (this.availability.isUserResolvable(connectionResult.errorCode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void dump(final String prefix, final FileDescriptor fileDescriptor, final PrintWriter printWriter, final String[] args) {
    }
}
