/*
 * Asks the system for the VPN permission only when the stored service mode is "vpn", and finishes
 * at once otherwise. If the keyguard is locked, the request waits for an ACTION_USER_PRESENT
 * broadcast. That receiver is kept in a field so onDestroy can unregister it. The launcher's
 * result callback shows a toast on denial and then finishes the activity.
 */
package com.minemex.component

import core.base.app.AppInitializer
import vpn.client.ui.contract.VpnPermissionContract
import vpn.service.core.utils.BroadcastReceivers
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.res.ResourceIds

class VpnRequestActivity : AppCompatActivity() {
    /**
     * granted is false when permission is denied; the activity finishes either way.
     */
    private val vpnLauncher = registerForActivityResult(VpnPermissionContract()) { granted ->
        if (!granted) Toast.makeText(this@VpnRequestActivity,
            ResourceIds.StringIds.VPN_PERMISSION_DENIED,
            Toast.LENGTH_LONG).show()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // `return finish()` closes the activity and skips the rest of onCreate, since finish()
        // returns Unit.
        if (AppInitializer.INSTANCE.preferences.serviceMode != "vpn") return finish()
        if (ContextCompat.getSystemService(this, KeyguardManager::class.java)!!.isKeyguardLocked) {
            // Ask for the VPN permission only once the device has been unlocked
            val receiver = BroadcastReceivers.create { _, _ ->
                vpnLauncher.launch(null)
            }
            userPresentReceiver = receiver
            registerReceiver(receiver, IntentFilter(Intent.ACTION_USER_PRESENT))
        } else {
            vpnLauncher.launch(null)
        }
    }

    private var userPresentReceiver: BroadcastReceiver? = null

    override fun onDestroy() {
        super.onDestroy()
        // The field is set only when the locked branch ran, so nothing is unregistered when no
        // receiver was registered.
        userPresentReceiver?.let { unregisterReceiver(it) }
    }
}
