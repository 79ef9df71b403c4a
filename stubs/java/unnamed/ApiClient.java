// Stands in for a Play-services internal: the API client interface that connection managers implement.
package unnamed;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public interface ApiClient {
    <A extends Api.AnyClient, T extends ApiCall<? extends Result, A>> T enqueue(T t);

    void connect();

    void disconnect();

    boolean isConnected();

    void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args);
}
