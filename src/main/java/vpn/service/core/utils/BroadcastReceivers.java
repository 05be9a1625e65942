/*
 * Adapts a Kotlin two-argument function into an Android BroadcastReceiver so a lambda can serve as
 * a receiver; the class only holds this factory.
 */
package vpn.service.core.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BroadcastReceivers {

    private BroadcastReceivers() {
    }

    /**
     * A receiver that hands every broadcast it gets to the given function.
     */
    public static BroadcastReceiver create(Function2<? super Context, ? super Intent, Unit> onReceive) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The Unit result is ignored; each delivery simply forwards its context and
                // intent.
                onReceive.invoke(context, intent);
            }
        };
    }
}
