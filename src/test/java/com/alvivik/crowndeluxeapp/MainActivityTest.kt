/*
 * Robolectric tests of MainActivity: what start writes to the shared preferences and which
 * warnings it shows, the drawer, back and up navigation, and the drawer items that send only after
 * five quick taps and then count down. They also check that settings choose the gateway and the
 * sending SIM, how sendSMS builds the composer intent, and how getNetwork maps number prefixes to
 * networks. Each test builds the activity through start() of PhoneWithSim, so one SIM with
 * subscription id 11 is present unless the test inserts others first.
 */
package com.alvivik.crowndeluxeapp

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.SubscriptionManager
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : PhoneWithSim() {

    /**
     * The toolbar title shows which screen the navigation controller is on.
     */
    private fun title() = activity.findViewById<Toolbar>(R.id.toolbar).title.toString()
    private fun drawer() = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
    /**
     * Looks up the drawer's menu item so its title and enabled state can be checked.
     */
    private fun item(id: Int): MenuItem = activity.findViewById<NavigationView>(R.id.nav_view).menu.findItem(id)
    /**
     * Each tapDrawer idles the looper 100 ms, so five taps span 500 ms of looper time and almost
     * no wall-clock time.
     */
    private fun tap(id: Int, times: Int) = repeat(times) { tapDrawer(id) }

    @Test
    fun startShowsHomeAndStoresDefaults() {
        start()
        assertEquals("Home", title())
        val preferences = activity.getSharedPreferences(activity.getString(R.string.app_key), Context.MODE_PRIVATE)
        // Defaults written on first start: gateway 09000000001, and own 11, the subscription id
        // that insertSim gives the SIM in slot 0 (11 * (0 + 1)).
        assertEquals("09000000001", preferences.getString("gateway", null))
        assertEquals(11, preferences.getInt("own", 0))
        assertEquals(8, preferences.getStringSet("gateways", null)!!.size)
        // Prefixes are stored without the leading 0, so "917" stands for 0917 numbers.
        assertTrue(preferences.getStringSet("prefixGlobe", null)!!.contains("917"))
        // Start asks for the phone state permission it needs for the SIM lookups.
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.READ_PHONE_STATE))
    }

    // The app posts System.exit 5 s later: this test must not let the main looper run that far.
    @Test
    fun startWithoutSimWarns() {
        // No numbers, so no active subscription remains.
        insertSims()
        start()
        // start() idles only 100 ms, well short of the 5 s exit.
        assertTrue(toast().startsWith("No SIM Card detected."))
    }

    // Without the phone state permission the SIM lookups throw: the app runs on, unchecked.
    @Test
    fun startWithoutPhoneStatePermissionKeepsRunning() {
        // The SubscriptionManager shadow is told the permission is missing, so its SIM lookups
        // throw.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(SubscriptionManager::class.java)).setReadPhoneStatePermission(false)
        start()
        assertTrue(toast().startsWith("Phone state permission"))
        // Settings can still be applied without the SIM lookups.
        open(R.id.nav_settings).press(R.id.applyButton)
        assertEquals("Settings applied", toast())
    }

    @Test
    fun drawerItemOpensItsScreenAndClosesDrawer() {
        start()
        // false opens the drawer at once, without animation.
        drawer().openDrawer(GravityCompat.START, false)
        tapDrawer(R.id.nav_regular)
        // Closing animates, and it moves only as settleDrawer steps it.
        settleDrawer()
        assertEquals("Regular Load", title())
        assertFalse(drawer().isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun optionsMenuOpensSettings() {
        start()
        // The options menu item is clicked on the shadow; idle lets the navigation run.
        shadowOf(activity).clickMenuItem(R.id.action_settings)
        idle()
        assertEquals("Settings", title())
    }

    @Test
    fun backClosesDrawerThenGoesHomeThenLeaves() {
        start()
        tapDrawer(R.id.nav_promo)
        drawer().openDrawer(GravityCompat.START, false)
        // The first back only closes the drawer and stays on Promo.
        activity.onBackPressed()
        settleDrawer()
        assertFalse(drawer().isDrawerOpen(GravityCompat.START))
        assertEquals("Promo", title())
        // The second back goes from Promo to Home instead of leaving the app.
        activity.onBackPressed()
        idle()
        assertEquals("Home", title())
        assertFalse(activity.isFinishing)
        // Back on Home finishes the activity.
        activity.onBackPressed()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun upOnTopLevelScreenOpensDrawer() {
        start()
        tapDrawer(R.id.nav_help)
        // Help is a top-level screen, so up opens the drawer instead of going back.
        activity.onSupportNavigateUp()
        settleDrawer()
        assertTrue(drawer().isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun balanceTappedFiveTimesSendsAndCountsDown() {
        start()
        // Five taps close together send BAL.
        tap(R.id.nav_balance, 5)
        assertEquals("BAL", sent())
        // The title counts down from 50 seconds while the item stays disabled.
        assertEquals("Balance (50)", item(R.id.nav_balance).title.toString())
        assertFalse(item(R.id.nav_balance).isEnabled)
        // 10 s of looper time take the count from 50 to 40.
        idle(10_000)
        assertEquals("Balance (40)", item(R.id.nav_balance).title.toString())
        // 41 s more make 51 s in all, past the 50 s countdown, so the plain title and the enabled
        // state return.
        idle(41_000)
        assertEquals("Balance", item(R.id.nav_balance).title.toString())
        assertTrue(item(R.id.nav_balance).isEnabled)
    }

    @Test
    fun resetPasswordTappedFiveTimesSends() {
        start()
        // Reset Password uses the same five-tap rule and is disabled after sending.
        tap(R.id.nav_resetPassword, 5)
        assertEquals("RESET PASSWORD", sent())
        assertFalse(item(R.id.nav_resetPassword).isEnabled)
    }

    @Test
    fun fewerTapsOrAPauseOrAnotherItemSendNothing() {
        start()
        // Four taps are one short, so nothing is sent.
        tap(R.id.nav_balance, 4)
        assertNull(sent())
        // The taps are timed by the wall clock, which Robolectric's looper does not move.
        Thread.sleep(1000)
        // After the pause the count starts again, so these four do not add to the first four.
        tap(R.id.nav_balance, 4)
        // A tap on another item also restarts the count.
        tapDrawer(R.id.nav_resetPassword)
        tap(R.id.nav_balance, 4)
        assertNull(sent())
        // The fifth Balance tap in a row sends.
        tapDrawer(R.id.nav_balance)
        assertEquals("BAL", sent())
    }

    @Test
    fun settingsStoresGatewayAndSimAndNextCommandGoesThere() {
        // Slot 0 gets subscription id 11 and slot 1 gets 22.
        insertSims("09171110000", "09182220000")
        start()
        val settings = open(R.id.nav_settings)
        settings.choose(R.id.gatewaysSpinner, "09000000005")
        settings.choose(R.id.ownsSpinner, "09182220000")
        settings.press(R.id.applyButton)
        assertEquals("Settings applied", toast())
        assertEquals(22, activity.getPreference("own", 0))
        tap(R.id.nav_balance, 5)
        // The next command is addressed to the gateway chosen in settings.
        assertEquals("09000000005", shadowOf(activity).nextStartedActivity.getStringExtra("address"))
    }

    @Test
    fun sendSmsOpensComposerAddressedToGateway() {
        start()
        activity.sendSMS("HELP hello there")
        val composer = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, composer.action)
        // The data is a bare smsto: URI; the gateway travels in the address extra.
        assertEquals(Uri.parse("smsto:"), composer.data)
        assertEquals("vnd.android-dir/mms-sms", composer.type)
        assertEquals("09000000001", composer.getStringExtra("address"))
        assertEquals("HELP hello there", composer.getStringExtra("sms_body"))
        // The activity finishes once the composer is started.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun networkIsCheckedSmartThenGlobeThenSun() {
        start()
        assertEquals("smart", activity.getNetwork("09511234567"))
        assertEquals("globe", activity.getNetwork("09251234567"))
        assertEquals("sun", activity.getNetwork("09221234567"))
        // The 0901 prefix is in none of the sets.
        assertEquals("unknown", activity.getNetwork("09011234567"))
        // A number that does not start with 0 is unknown even though 917 is a Globe prefix.
        assertEquals("unknown", activity.getNetwork("19171234567"))
    }
}
