package com.alvivik.crowndeluxeapp

import android.Manifest
import android.content.Context
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : PhoneWithSim() {

    @Test
    fun startShowsHomeAndStoresDefaults() {
        start()
        assertEquals("Home", activity.findViewById<Toolbar>(R.id.toolbar).title.toString())
        val preferences = activity.getSharedPreferences(activity.getString(R.string.app_key), Context.MODE_PRIVATE)
        assertEquals("09000000001", preferences.getString("gateway", null))
        assertEquals(11, preferences.getInt("own", 0))
        assertEquals(8, preferences.getStringSet("gateways", null)!!.size)
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.READ_PHONE_STATE))
    }
}
