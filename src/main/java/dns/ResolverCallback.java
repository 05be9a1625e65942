/*
 * Adapts a two-argument completion callback to a dnsjava ResolverListener and passes the stored
 * token along on every call.
 */
package dns;

import java.util.function.BiFunction;

import org.xbill.DNS.Message;
import org.xbill.DNS.ResolverListener;

public final class ResolverCallback implements BiFunction {
    public final ResolverListener listener;
    public final Object token;

    public ResolverCallback(ResolverListener listener, Object token) {
        this.listener = listener;
        this.token = token;
    }

    @Override
    public final Object apply(Object m, Object e) {
        // A non-null exception takes precedence and the message argument is then ignored; the
        // callback itself always returns null.
        if (e != null) listener.handleException(token, (Exception)e);
        else listener.receiveMessage(token, (Message)m);
        return null;
    }
}
