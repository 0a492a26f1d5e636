/*
 * Serializable holder of mutable request settings with defaults, such as a limit of 1 and a 3000
 * millisecond timeout; error fields start null.
 */
package app.config;

import java.io.Serializable;

public final class RequestConfig implements Serializable {
    public int limit = 1;
    public boolean autoStart = true;
    public boolean cacheEnabled = true;
    public boolean retryEnabled = true;
    public boolean resumable = true;
    public boolean verbose = false;
    public int timeoutMillis = 3000;
    public Integer errorCode = null;
    public Class errorType = null;
    public Class fallbackType = null;
}
