package dns;

import java.util.function.BiFunction;

import org.xbill.DNS.Message;
import org.xbill.DNS.Resolver;
import org.xbill.DNS.ResolverListener;

/**
 * Raw BiFunction adapter. Its arguments are cast to Message and Throwable, so other types throw
 * ClassCastException, while null passes through.
 */
public final class ResolverCallback implements BiFunction {
    public final ResolverListener listener;
    public final Object token;

    public ResolverCallback(ResolverListener listener, Object token) {
        this.listener = listener;
        this.token = token;
    }

    @Override
    public final Object apply(Object m, Object e) {
        Resolver.o0w(listener, token, (Message)m, (Throwable)e);
        // Always returns null; apply is used only to forward to the listener.
        return null;
    }
}
