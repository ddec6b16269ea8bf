package com.alvivik.crowndeluxeapp

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

// Starts the app as a phone with one active SIM and the phone state permission would: prints the toolbar title and the drawer's
// items, and writes target/start.png, the screen with the drawer open. An example, not a test:
// run it with -Dtest=StartApp.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp : PhoneWithSim() {

    @Test
    fun showHomeAndDrawer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        start()
        println("Title: " + activity.findViewById<Toolbar>(R.id.toolbar).title)
        printItems(activity.findViewById<NavigationView>(R.id.nav_view).menu, "")
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        idle()
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to target/start.png")
    }

    private fun printItems(menu: Menu, indent: String) {
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            println(indent + item.title)
            item.subMenu?.let { printItems(it, "$indent  ") }
        }
    }
}
