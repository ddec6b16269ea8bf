package com.alvivik.crowndeluxeapp

import android.os.Looper
import android.telephony.SubscriptionManager
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.google.android.material.navigation.NavigationView
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSmsManager
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import java.time.Duration

// The phone the app runs on under Robolectric: SIMs in the SubscriptionManager shadow, the SMS
// composer as the intent that the activity starts.
abstract class PhoneWithSim {
    lateinit var activity: MainActivity

    @Before
    fun insertSim() = insertSims("09171110000")

    // The SIM at slot n gets subscription id 11 * (n + 1); the first one sends SMS by default.
    fun insertSims(vararg numbers: String) {
        val subscriptions = RuntimeEnvironment.getApplication().getSystemService(SubscriptionManager::class.java)
        shadowOf(subscriptions).setActiveSubscriptionInfos(*numbers.mapIndexed { slot, number ->
            SubscriptionInfoBuilder.newBuilder().setId(11 * (slot + 1)).setSimSlotIndex(slot).setNumber(number).buildSubscriptionInfo()
        }.toTypedArray())
        ShadowSmsManager.setDefaultSmsSubscriptionId(11)
    }

    fun start(): MainActivity {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    fun idle(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    // Robolectric draws no frames, and DrawerLayout moves its drawer only when it is drawn.
    fun settleDrawer() = repeat(30) {
        idle(16)
        activity.findViewById<View>(R.id.drawer_layout).computeScroll()
    }

    fun tapDrawer(id: Int) {
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
        idle()
    }

    fun open(id: Int): View {
        tapDrawer(id)
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    fun toast(): String = ShadowToast.getTextOfLatestToast()

    fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    fun View.choose(id: Int, item: String) {
        val spinner = findViewById<Spinner>(id)
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it).toString() == item })
        idle()
    }

    fun View.press(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    // The body of the SMS composer that the last command opened, or null when none was opened.
    fun sent(): String? = shadowOf(activity).nextStartedActivity?.getStringExtra("sms_body")
}
