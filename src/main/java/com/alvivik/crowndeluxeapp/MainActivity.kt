/*
 * Hosts a drawer-driven navigation graph, keeps typed settings in one private SharedPreferences
 * file, and hands fixed text commands to the device's messaging app, addressed to a stored gateway
 * number. onCreate requests the phone-state permission, wires the toolbar, drawer and
 * NavController, then opens the preferences and seeds their defaults. setPreference,
 * getPreference, getNetwork and sendSMS all read sharedPreferences, so they only work once
 * onCreate has assigned it. Drawer items listed in navMenus navigate at once; other items count
 * quick repeated taps in the lastPressed fields and, on the fifth, send a command and disable the
 * item during a countdown.
 */
package com.alvivik.crowndeluxeapp

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.navigation.NavigationView

class MainActivity : AppCompatActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var drawerLayout: DrawerLayout
    lateinit var navController: NavController
    lateinit var sharedPreferences: SharedPreferences

    /**
     * State shared between successive drawer clicks: the id of the last tapped item, when it was
     * tapped, and how many taps of that same item came in a row, each less than 1000 ms after the
     * one before.
     */
    var lastPressedID=0
    var lastPressedMillis=0L
    var lastPressedCount=0

    /**
     * Read only in onSupportNavigateUp; while false, up navigation is refused and the drawer stays
     * locked closed.
     */
    var isValidated = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request does not block, and onCreate goes on whatever the answer is;
        // setDefaultPreferences catches the SecurityException a denial can cause.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=  PackageManager.PERMISSION_GRANTED){
            Toast.makeText(this,"Phone state permission allows us to get phone number. Please allow it for additional functionality.",Toast.LENGTH_LONG).show()
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_PHONE_STATE),0)
        }
        setContentView(R.layout.activity_main)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        drawerLayout = findViewById(R.id.drawer_layout)
        val navView: NavigationView = findViewById(R.id.nav_view)
        navController = findNavController(
            R.id.nav_host_fragment
        )
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val navMenus = setOf(
                R.id.nav_home, R.id.nav_settings, //……home/settings
                R.id.nav_regular,R.id.nav_promo,R.id.nav_cignal,R.id.nav_satlite,//…………load center
                R.id.nav_prepaidCodes,R.id.nav_smartTraditional,//…code center
                R.id.nav_register,R.id.nav_activateOTP,R.id.nav_editProfile,//…………user center
                R.id.nav_getRegistrationCode,R.id.nav_convertIncentives,R.id.nav_claimGiftCertificates,//…………gift center
                R.id.nav_bankPayout,R.id.nav_transferLoadCredit,//…bank center
                R.id.nav_help //……other
        )
        // Top-level destinations show the drawer icon instead of an up arrow. The fallback
        // returning false reports up as unhandled when there is nothing left to pop.
        appBarConfiguration = AppBarConfiguration.Builder(navMenus)
                .setDrawerLayout(drawerLayout)
                .setFallbackOnNavigateUpListener {
                    false
                }.build()

        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)


        // This replaces the listener installed by setupWithNavController above, so listed items
        // are navigated by hand here. Returning false means the tapped item is not shown as
        // selected.
        navView.setNavigationItemSelectedListener {
            if(navMenus.contains(it.itemId)){
                navController.navigate(it.itemId)
                drawerLayout.closeDrawer(Gravity.LEFT, true)

            }
            else{
                //SECRET MENUS, triggered when hit five times within 1000 millis of each time
                if(lastPressedID==it.itemId&&System.currentTimeMillis()-lastPressedMillis<1000){
                    // Example: taps on nav_balance at 0, 400, 900, 1300 and 1700 ms give counts 1
                    // (from the else branch), 2, 3, 4 and 5, and the fifth fires. A gap of 1000 ms
                    // or more, or a tap on another item, starts again at 1.
                    lastPressedCount++
                    if(lastPressedCount==5){
                        when(it.itemId){
                            R.id.nav_balance->{
                                sendSMS("BAL")
                                drawerLayout.closeDrawer(Gravity.LEFT, true)
                                // Runs 50 s with a tick each second, so the title shows a count
                                // starting at 50 and dropping by one per tick. The item stays
                                // disabled until onFinish restores its plain title and enables it.
                                object : CountDownTimer(50000, 1000){
                                    var bal=navView.menu.findItem(R.id.nav_balance)
                                    var rem=50
                                    override fun onTick(p0: Long) {
                                        bal.title="${getString(R.string.balance)} ($rem)"
                                        bal.isEnabled=false
                                        rem--
                                    }
                                    override fun onFinish() {
                                        bal.title=getString(R.string.balance)
                                        bal.isEnabled=true
                                    }
                                }.start()
                            }
                            R.id.nav_resetPassword->{
                                sendSMS("RESET PASSWORD")
                                drawerLayout.closeDrawer(Gravity.LEFT, true)
                                // Same countdown pattern as the balance item, applied to the
                                // reset-password item.
                                object : CountDownTimer(50000, 1000){
                                    var res=navView.menu.findItem(R.id.nav_resetPassword)
                                    var rem=50
                                    override fun onTick(p0: Long) {
                                        res.title="${getString(R.string.resetPassword)} ($rem)"
                                        res.isEnabled=false
                                        rem--
                                    }
                                    override fun onFinish() {
                                        res.title=getString(R.string.resetPassword)
                                        res.isEnabled=true
                                    }
                                }.start()
                            }
                        }
                    }
                }else{
                    lastPressedCount=1
                }
            }
            // Updated for every tap, listed or not, so tapping any other item breaks a streak.
            lastPressedID=it.itemId
            lastPressedMillis=System.currentTimeMillis()
            false
        }
        // Opened here, before setDefaultPreferences, which is its first user.
        sharedPreferences= getSharedPreferences(getString(R.string.app_key), Context.MODE_PRIVATE)
        setDefaultPreferences()
    }

    override fun onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            // Away from the start destination, back goes to home. Then a freshly inflated graph,
            // with nav_home as its start, is set on the controller, which clears the back stack.
            // The next back press at home then falls through to super.
            if (navController.currentDestination!!.id!=navController.graph.startDestination){
                navController.navigate(R.id.nav_home)
                val currentFragment =
                    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                val navController= (currentFragment as NavHostFragment).navController
                val graph=navController.navInflater.inflate(R.navigation.mobile_navigation)
                graph.startDestination= R.id.nav_home
                this.navController.graph= graph
            }
            else{
                // Drawer closed and already on the start destination: default back handling, which
                // leaves the activity.
                super.onBackPressed()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Only the settings action navigates, but the keyboard is hidden for every item before
        // super's result is returned.
        if(item.itemId == R.id.action_settings){
            navController.navigate(R.id.nav_settings)
        }

        val inputMethodManager: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val view = currentFocus
        // currentFocus may be null when nothing has focus, and then a null token is passed.
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        if (isValidated) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            return false
        }
        currentFocus?.let { view ->
            (getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
                view.windowToken,
                0
            )
        }
        val navController = findNavController(R.id.nav_host_fragment)
        // At a top-level destination, navigateUp with appBarConfiguration opens the drawer;
        // otherwise it pops the stack. If neither works, it falls back to super.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }
    /**
     * Each key is written back with its stored value, or the default if it is absent. The first
     * run seeds the defaults, and later runs rewrite the same values. The prefix arrays are stored
     * as string sets, so their order is lost.
     */
    private fun setDefaultPreferences(){
        val simManager = getSystemService(TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        setPreference("own", getPreference("own", SmsManager.getDefaultSmsSubscriptionId()))
        val gateways = setOf("09000000001","09000000002","09000000003","09000000004","09000000005","09000000006","09000000007","09000000008")
        setPreference("gateways", getPreference("gateways", gateways))
        // setOf keeps insertion order, so the default gateway is the first number listed.
        setPreference("gateway", getPreference("gateway", gateways.elementAt(0)))
        setPreference("prefixSmart", getPreference("prefixSmart", arrayOf("937","813","900","907","908","909","910","911","912","913","914","918","919","920","921","928","929","930","938","939","940","946","947","948","949","950","951","960","961","963","964","968","969","970","971","981","982","989","992","998","999")))
        setPreference("prefixSun", getPreference("prefixSun", arrayOf("922","923","924","925","931","932","933","934","941","942","943","944","951","952","962","971","972")))
        setPreference("prefixGlobe", getPreference("prefixGlobe", arrayOf("817","905","906","915","916","917","925","926","927","935","936","945","953","954","955","956","965","966","967","975","976","977","994","995","996","997")))
        try{
            // Exits the process 5 s after the toast if neither the stored subscription nor the
            // default SMS subscription is active, or if the lookup throws. A SecurityException
            // only means that the optional phone state permission is missing: the SIMs go unchecked.
            if((simManager.getActiveSubscriptionInfo(getPreference("own", SmsManager.getDefaultSmsSubscriptionId()) as Int)==null)&&(simManager.getActiveSubscriptionInfo(
                    SmsManager.getDefaultSmsSubscriptionId())==null)){
                throw NullPointerException()
            }
        } catch (e:SecurityException){
        } catch (e:Exception){
            Toast.makeText(applicationContext,"No SIM Card detected.\nInsert a registered SIM to be used.", Toast.LENGTH_LONG).show()
            Handler().postDelayed({ System.exit(1) },5000)
        }
    }
    /**
     * The runtime type of value picks the put method. Arrays become a HashSet, so order and
     * duplicates are dropped. A null or any other type writes nothing, but the edit is still
     * saved.
     */
    fun setPreference(tag:String,value:Any?){
        with(sharedPreferences.edit()){
            when(value){
                is String-> putString(tag,value)
                is Int-> putInt(tag,value)
                is Boolean-> putBoolean(tag,value)
                is Float-> putFloat(tag,value)
                is MutableSet<*>-> putStringSet(tag, value as MutableSet<String>)//DANGEROUS
                is Array<*>-> putStringSet(tag, hashSetOf(*value) as MutableSet<String>)//DANGEROUS
            }
            apply()
            commit()
        }
    }
    /**
     * The default's type picks the getter, so it must match how the key was written;
     * SharedPreferences getters throw ClassCastException when the stored type differs. Any other
     * default type is returned unchanged without reading anything.
     */
    fun getPreference(tag:String,def:Any):Any?{
        return when(def){
            is String-> sharedPreferences.getString(tag,def)
            is Int-> sharedPreferences.getInt(tag,def)
            is Boolean-> sharedPreferences.getBoolean(tag,def)
            is Float-> sharedPreferences.getFloat(tag,def)
            is Set<*>-> sharedPreferences.getStringSet(tag,def as MutableSet<String>)//DANGEROUS
            is Array<*>->( sharedPreferences.getStringSet(tag,hashSetOf(*def) as MutableSet<String>)!!).toTypedArray()//DANGEROUS
            else-> def
        }
    }
    /**
     * Takes the three digits after the leading 0; "09171234567" gives "917", which only the Globe
     * list holds, so the result is "globe". Lists are checked Smart, then Globe, then Sun. So
     * "951", held by both Smart and Sun, gives "smart", and "925", held by Sun and Globe, gives
     * "globe". A number shorter than 4 characters makes substring throw. Any number not starting
     * with '0' gives "unknown".
     */
    fun getNetwork(number: String):String{
        var prefix=number.substring(1,4)
        if(number.startsWith('0',true)){
            if((getPreference("prefixSmart", arrayOf<String>()) as Array<String>).contains(prefix)){
                return "smart"
            }
            if((getPreference("prefixGlobe", arrayOf<String>()) as Array<String>).contains(prefix)){
                return "globe"
            }
            if((getPreference("prefixSun", arrayOf<String>()) as Array<String>).contains(prefix)){
                return "sun"

            }
            return "unknown"

        }
        return "unknown"
    }
    fun sendSMS(message:String){
        // gateways[0] is evaluated as the default before the lookup. It relies on
        // setDefaultPreferences having stored a non-empty set; an empty one throws
        // ArrayIndexOutOfBoundsException.
        val gateways = (getPreference("gateways",arrayOf<String>()) as Array<String>)
        val gateway = (getPreference("gateway",gateways[0]) as String)

        Log.d("SENDINGSMS",gateway+message)
        Toast.makeText(this,"Im sending message: $message",
            Toast.LENGTH_LONG).show()
        // Nothing is sent from here. The intent opens a messaging app prefilled with the gateway
        // address and the body, and the user sends it there.
        val smsIntent= Intent(Intent.ACTION_VIEW)
        smsIntent.setDataAndType(Uri.parse("smsto:"), "vnd.android-dir/mms-sms")
        smsIntent.putExtra("address", gateway)
        smsIntent.putExtra("sms_body", message)
        try {
            startActivity(smsIntent)
            // Once the messaging app has started, this activity finishes. If no app handles the
            // intent, startActivity throws ActivityNotFoundException, the catch shows a toast, and
            // the activity stays open.
            finish()
            Log.i("Sms Send", "")
        } catch (ex: Exception) {
            Toast.makeText(
                this,
                "Sms not send",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
