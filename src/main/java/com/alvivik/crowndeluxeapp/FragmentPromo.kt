/*
 * Lets the user pick a prepaid promo code for a mobile number and sends it to MainActivity as one
 * SMS text. onCreateView builds three maps, one per network family, from code to an HTML
 * description, and wires the number field, the promo spinner, the repeat box and the send button.
 * As the number is typed, afterTextChanged asks MainActivity.getNetwork for a network name, points
 * the shared promos field at the matching map and refills the spinner with that map's keys. The
 * spinner callbacks then read promos to render the chosen entry into hint2. Because they read
 * promos, the field must be switched before the spinner's adapter is replaced.
 */
package com.alvivik.crowndeluxeapp

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * The fragment is its own spinner listener, so onItemSelected and onNothingSelected share the
 * type, hint2 and promos fields with the text watcher that onCreateView sets up.
 */
class FragmentPromo : Fragment(), AdapterView.OnItemSelectedListener {

    /**
     * Assigned in onCreateView and read again in onItemSelected. lateinit works here because this
     * class is only registered as the spinner's listener after this field is set, so no callback
     * can reach an unset field.
     */
    private lateinit var type: Spinner
    /**
     * Shows the description of the chosen promo. It is blanked when the number has fewer than four
     * characters and whenever the spinner reports that nothing is selected.
     */
    private lateinit var hint2: TextView
    /**
     * Refers to whichever per-network map the last recognised number chose, and the spinner's
     * items are built from its keys. That keeps onItemSelected looking up the same map the list
     * came from. It starts empty, so a lookup before any number is typed returns null instead of
     * an entry from another network.
     */
    private var promos: MutableMap<String, String> = mutableMapOf()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Ties this fragment to MainActivity, since sendSMS and getNetwork are called on it. The
        // cast throws if the fragment is detached or is hosted by any other activity.
        val mainActivity = (activity as MainActivity)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_promo, container, false)

        // The three maps are rebuilt each time the view is created and are captured by the text
        // watcher. mutableMapOf keeps insertion order, so the spinner lists codes in the order
        // they are put below.
        val smartPromos = mutableMapOf<String, String>()
        val sunPromos = mutableMapOf<String, String>()
        val globePromos = mutableMapOf<String, String>()

        /* Globe/TM/Cherry Promo Part */
        globePromos["AIN30"] = "<h5>ALLIN30</h5><br/>Price: <b>30.00</b><br/>Validity: <b>3 days</b><br/>Unlimited calls to Globe and TM<br/>Unlimited texts to all networks (Globe, TM, Smart, TNT, Sun)<br/>300MB open access data + 700MB for Facebook, YouTube, Mobile Legends, iWant, TikTok, and WeSing"
        // Each key is the code that is sent after the number. Each value is an HTML fragment: an
        // h5 title, a bold price, a bold validity, then detail lines separated by '<br/>'.
        // onItemSelected renders that fragment or strips its tags.
        globePromos["AITXT20"] = "<h5>ASTIGITXT20</h5><br/>Price: <b>20.00</b><br/>Validity: <b>1 day</b><br/>30 Texts To All Network and International Texts To 49 Countries."
        // Setting a key that is already present replaces the earlier value instead of adding a
        // second spinner item, so each code can appear only once per map.
        globePromos["AN20"] = "<h5>ALLNET20</h5><br/>Price: <b>20.00</b><br/>Validity: <b>2 days</b><br/>Unlimited calls to all networks<br/>Unlimited texts to Globe/TM<br/>50 texts to all networks<br/>50MB data for Facebook Photos"
        // Prices are display text only. Nothing parses them or compares them with anything, so
        // editing a price changes only what hint2 shows.
        globePromos["CB10"] = "<h5>COMBO10</h5><br/>Price: <b>10.00</b><br/>Validity: <b>1 day</b><br/>Unlimited text to all networks<br/>10-min calls<br/>50 free texts to all network"
        globePromos["CB15"] = "<h5>COMBO15</h5><br/>Price: <b>15.00</b><br/>Validity: <b>2 days</b><br/>120 minutes calls to TM/Globe<br/>Unlimited texts to all networks"
        globePromos["CB20"] = "<h5>COMBO20</h5><br/>Price: <b>20.00</b><br/>Validity: <b>3 days</b><br/>120 minutes calls to TM/Globe<br/>Unlimited texts to all networks"
        globePromos["CHAT10"] = "<h5>CMCHAT10</h5><br/>Price: <b>10.00</b><br/>Validity: <b>1 day</b><br/>Unlimited chat for the following apps: FB Messenger, Viber, WhatsApp, WeChat, Kakao Talk<br/>Unlimited Facebook"
        // The h5 title is only displayed. The key (CM15 here) is what goes into the message, so a
        // title and its key need not match.
        globePromos["CM15"] = "<h5>CMUNLI5</h5><br/>Price: <b>5.00</b><br/>Validity: <b>1 day</b><br/>Unlimited Texts to Cherry Prepaid Subscribers"
        // The spinner lists keys such as CM365, not titles, so the user picks by code and sees the
        // title and details only after selecting it.
        globePromos["CM365"] = "<h5>CM365</h5><br/>Price: <b>365.00</b><br/>Validity: <b>1 year</b><br/>Cherry Prepaid SIM activation even without loading"
        globePromos["CMS10"] = "<h5>CMSURF10</h5><br/>Price: <b>10.00</b><br/>Validity: <b>1 day</b><br/>150MB internet surfing"
        // A key that contained a space would read as two words after the number, because the
        // message joins the number and the key with a single space.
        globePromos["CMS199"] = "<h5>CMSURF199</h5><br/>Price: <b>199.00</b><br/>Validity: <b>2 months</b><br/>2GB internet surfing"
        globePromos["CMS20"] = "<h5>CMSURF20</h5><br/>Price: <b>20.00</b><br/>Validity: <b>1 week</b><br/>350MB internet surfing"
        globePromos["CMS299"] = "<h5>CMSURF299</h5><br/>Price: <b>299.00</b><br/>Validity: <b>2 months</b><br/>3GB internet surfing"
        globePromos["CMS399"] = "<h5>CMSURF399</h5><br/>Price: <b>399.00</b><br/>Validity: <b>2 months</b><br/>4GB internet surfing"
        globePromos["CMS499"] = "<h5>CMSURF499</h5><br/>Price: <b>499.00</b><br/>Validity: <b>2 months</b><br/>6GB internet surfing"
        globePromos["CMS50"] = "<h5>CMSURF50</h5><br/>Price: <b>50.00</b><br/>Validity: <b>15 days</b><br/>900MB internet surfing"
        globePromos["CMS99"] = "<h5>CMSURF99</h5><br/>Price: <b>99.00</b><br/>Validity: <b>1 month</b><br/>1.7GB internet surfing"
        // Both rendering paths turn each '<br/>' into a line break, so every benefit listed here
        // shows on its own line in hint2.
        globePromos["CMU100"] = "<h5>CMUNLI100</h5><br/>Price: <b>100.00</b><br/>Validity: <b>1 week</b><br/>All Day Texts and Calls to Other Cherry Prepaid Subscribers<br/>Unlimited Chat and Facebook<br/>20 Texts to Other Networks"
        globePromos["CMU15"] = "<h5>CMUNLI15</h5><br/>Price: <b>15.00</b><br/>Validity: <b>1 day</b><br/>All Day Texts and Calls to Other Cherry Prepaid Subscribers<br/>All Day Chat and Facebook (Up to 200 MB Per Day)"
        globePromos["CMU199"] = "<h5>CMUNLI199</h5><br/>Price: <b>199.00</b><br/>Validity: <b>1 month</b><br/>All Day Texts and 300 Minutes Call to Cherry<br/>50 MB Mobile Data<br/>100 Texts to Other Networks"
        globePromos["CMU50"] = "<h5>CMUNLI50</h5><br/>Price: <b>50.00</b><br/>Validity: <b>3 days</b><br/>All Day Texts and Calls to Other Cherry Prepaid Subscribers<br/>All Day Chat and Facebook (Up to 200 MB Per Day)<br/>10 Texts to Other Networks"
        globePromos["CNET10"] = "<h5>CMANET10</h5><br/>Price: <b>10.00</b><br/>Validity: <b>1 day</b><br/>Unlimited texts to all networks"
        globePromos["CNET20"] = "<h5>CMANET20</h5><br/>Price: <b>20.00</b><br/>Validity: <b>1 week</b><br/>100 texts to all networks"
        globePromos["CNET30"] = "<h5>CMANET30</h5><br/>Price: <b>30.00</b><br/>Validity: <b></b><br/>"
        globePromos["CNET70"] = "<h5>CMANET70</h5><br/>Price: <b>70.00</b><br/>Validity: <b>1 week</b><br/>Unlimited texts to all networks"
        globePromos["CP25"] = "<h5>CHATPLUS25</h5><br/>Price: <b>25.00</b><br/>Validity: <b>1 day</b><br/>15 minutes international call to US Mainland and Canada<br/>FB Messenger, Viber, WhatsApp, Google Messenger, LINE, Kakao Talk, WeChat access"
        globePromos["CTALK30"] = "<h5>CMTALK30</h5><br/>Price: <b>30.00</b><br/>Validity: <b>1 day</b><br/>10 mins of calls to all networks"
        // A '<' in any value starts a tag for both paths. The fallback regex would delete
        // everything from it up to the next '>'.
        globePromos["ESURF50"] = "<h5>EasySURF50</h5><br/>Price: <b>50.00</b><br/>Validity: <b>3 days</b><br/>1GB data + 1GB/day for choice of app bundle (Watch and Play, Share and Shop, Listen and Travel, or Learn and Work) + Free 1GB GoWiFi<br/>Unlimited texts to all networks (TM, Globe, Smart, TNT, Sun)"
        globePromos["ESURF70"] = "<h5>EasySURF70</h5><br/>Price: <b>70.00</b><br/>Validity: <b>1 week</b><br/>1GB data, 2GB GoWatch and Play"
        globePromos["ESURF90"] = "<h5>EasySURF90</h5><br/>Price: <b>90.00</b><br/>Validity: <b>1 week</b><br/>2GB data, 7GB GoWatch and Play"
        globePromos["EZ15"] = "<h5>EZ15</h5><br/>Price: <b>15.00</b><br/>Validity: <b>2 days</b><br/>100MB mobile data + 30MB for Instagram"
        globePromos["FB10"] = "<h5>FB10</h5><br/>Price: <b>10.00</b><br/>Validity: <b>1 day</b><br/>Facebook data"
        globePromos["FB30"] = "<h5>FB30</h5><br/>Price: <b>30.00</b><br/>Validity: <b>3 days</b><br/>Unlimited text to all networks + Facebook"
        globePromos["FB50"] = "<h5>FB50</h5><br/>Price: <b>50.00</b><br/>Validity: <b>5 days</b><br/>500MB data for Facebook and Unlimited text to all network"
        // Validity is free text, not a parsed duration, so phrases such as 'no expiration' need no
        // special handling anywhere in this class.
        globePromos["FSFBIG"] = "<h5>FunSagad FB + IG</h5><br/>Price: <b>10.00</b><br/>Validity: <b>no expiration</b><br/>400MB Facebook + Instagram access"
        globePromos["FSIWCOD"] = "<h5>FunSagad iWant + COD</h5><br/>Price: <b>10.00</b><br/>Validity: <b>no expiration</b><br/>400MB iWant + Call of Duty access"
        globePromos["FSTIKWS"] = "<h5>FunSagad TikTok + WeSing</h5><br/>Price: <b>10.00</b><br/>Validity: <b>no expiration</b><br/>400MB TikTok + WeSing access"
        globePromos["FSYTML"] = "<h5>FunSagad YT + ML</h5><br/>Price: <b>10.00</b><br/>Validity: <b>no expiration</b><br/>400MB YouTube + Mobile Legends access"
        globePromos["G120"] = "<h5>Go120</h5><br/>Price: <b>120.00</b><br/>Validity: <b>1 week</b><br/>10GB of open access data<br/>Unlimited texts to all networks<br/>Unlimited calls to Globe and TM"
        globePromos["G140"] = "<h5>Go140</h5><br/>Price: <b>140.00</b><br/>Validity: <b>1 week</b><br/>11GB of open access data<br/>Unlimited texts to all networks<br/>Unlimited calls to Globe and TM"
        globePromos["G250"] = "<h5>Go250</h5><br/>Price: <b>250.00</b><br/>Validity: <b>15 days</b><br/>15GB of open access data<br/>Unlimited texts to all networks"
        globePromos["G400"] = "<h5>Go400</h5><br/>Price: <b>400.00</b><br/>Validity: <b>15 days</b><br/>25GB of open access data<br/>Unlimited texts to all networks"
        globePromos["G50"] = "<h5>Go50</h5><br/>Price: <b>50.00</b><br/>Validity: <b>3 days</b><br/>5GB of open access data<br/>Unlimited texts to all networks"
        globePromos["G90"] = "<h5>Go90</h5><br/>Price: <b>90.00</b><br/>Validity: <b>1 week</b><br/>8GB of open access data<br/>Unlimited texts to all networks"
        globePromos["GAN30"] = "<h5>GoALLNET30</h5><br/>Price: <b>30.00</b><br/>Validity: <b>1 day</b><br/>100MB mobile data<br/>Unlimited texts to all networks<br/>Unlimited calls to all networks"
        globePromos["GAN50"] = "<h5>GoALLNET50</h5><br/>Price: <b>50.00</b><br/>Validity: <b>3 days</b><br/>300MB mobile data<br/>Unlimited texts to all networks<br/>Unlimited calls to all networks"
        globePromos["GANDA15"] = "<h5>GANDA15</h5><br/>Price: <b>15.00</b><br/>Validity: <b>3 days</b><br/>250MB mobile data"
        globePromos["GANDA30"] = "<h5>GANDA30</h5><br/>Price: <b>30.00</b><br/>Validity: <b>1 week</b><br/>550MB mobile data"
        globePromos["GANDA60"] = "<h5>GANDA60</h5><br/>Price: <b>60.00</b><br/>Validity: <b>15 days</b><br/>1.3GB mobile data"
        globePromos["GANDA90"] = "<h5>GANDA90</h5><br/>Price: <b>90.00</b><br/>Validity: <b>15 days</b><br/>1.8GB mobile data"
        // Long single lines are not split in code; hint2 wraps them as its layout allows.
        globePromos["GG30"] = "<h5>GG30</h5><br/>Price: <b>30.00</b><br/>Validity: <b>3 days</b><br/>300MB data allowance for games including Mobile Legends (ML), Arena of Valor (AOV), Clash of Clans (COC), Clash Royale, Lineage 2, VainGlory, Marvel Future Fight, Legacy of Discord - Furious Wings, Rules of Survival (ROS), and FreeFire<br/>Unlimited text to all networks"
        globePromos["GG50"] = "<h5>GG50</h5><br/>Price: <b>50.00</b><br/>Validity: <b>5 days</b><br/>500MB data allowance for games including Mobile Legends (ML), Arena of Valor (AOV), Clash of Clans (COC), Clash Royale, Lineage 2, VainGlory, Marvel Future Fight, Legacy of Discord - Furious Wings, Rules of Survival (ROS), and FreeFire.<br/>Unlimited text to all networks"
        globePromos["GO180"] = "<h5>GOUNLI180</h5><br/>Price: <b>180.00</b><br/>Validity: <b>15 days</b><br/>Unlimited texts to all networks<br/>Unlimited calls to Globe/TM<br/>150MB data for Facebook Photos"
        globePromos["GO20"] = "<h5>GOUNLI20</h5><br/>Price: <b>20.00</b><br/>Validity: <b>1 day</b><br/>Unlimited texts to all networks<br/>Unlimited calls to Globe/TM<br/>20MB data for Facebook Photos"
        globePromos["GO25"] = "<h5>GOUNLI25</h5><br/>Price: <b>25.00</b><br/>Validity: <b>1 day</b><br/>Unlimited texts to all networks<br/>Unlimited calls to Globe/TM<br/>Unlimited Viber"
        globePromos["GO30"] = "<h5>GOUNLI30</h5><br/>Price: <b>30.00</b><br/>Validity: <b>2 days</b><br/>Unlimited texts to all networks<br/>Unlimited calls to Globe/TM<br/>30MB data for Facebook Photos"
        globePromos["GO350"] = "<h5>GOUNLI350</h5><br/>Price: <b>350.00</b><br/>Validity: <b>1 month</b><br/>Unlimited texts to all networks<br/>Unlimited calls to Globe/TM<br/>200MB data for Facebook Photos"
        globePromos["GO50"] = "<h5>GOUNLI50</h5><br/>Price: <b>50.00</b><br/>Validity: <b>3 days</b><br/>Unlimited texts to all networks<br/>Unlimited calls to Globe/TM<br/>50MB data for Facebook Photos"
        globePromos["GO95"] = "<h5>GOUNLI95</h5><br/>Price: <b>95.00</b><br/>Validity: <b>1 week</b><br/>Unlimited texts to all networks<br/>Unlimited calls to Globe/TM<br/>100MB data for Facebook Photos"
        // Raw '&' characters, as in 'GoWatch&Play', sit unescaped in the HTML. The fallback path
        // leaves them as typed because it removes only tags.
        globePromos["GSAKTO120"] = "<h5>GoSAKTO120</h5><br/>Price: <b>120.00</b><br/>Validity: <b>1 week</b><br/>Unlimited calls to Globe, TM, and Cherry Prepaid<br/>Unlimited texts to all network<br/>3GB mobile data + Free 1GB/day for GoWatch&Play and GoShare&Shop + Free 2GB GoWiFi"
        globePromos["GSAKTO140"] = "<h5>GoSAKTO140</h5><br/>Price: <b>140.00</b><br/>Validity: <b>1 week</b><br/>Unlimited calls to Globe, TM, and Cherry Prepaid<br/>Unlimited texts to all network<br/>4GB mobile data + Free 1GB/day for GoWatch&Play and GoShare&Shop + Free 2GB GoWiFi"
        globePromos["GSAKTO70"] = "<h5>GoSAKTO70</h5><br/>Price: <b>70.00</b><br/>Validity: <b>1 week</b><br/>Unlimited texts to all network<br/>1GB mobile data + Free 1GB/day for GoWatch&Play and GoShare&Shop + Free 2GB GoWiFi"
        globePromos["GSAKTO90"] = "<h5>GoSAKTO90</h5><br/>Price: <b>90.00</b><br/>Validity: <b>1 week</b><br/>Unlimited texts to all network<br/>2GB mobile data + Free 1GB/day for GoWatch&Play and GoShare&Shop + Free 2GB GoWiFi"
        globePromos["GSURF50"] = "<h5>GoSURF50</h5><br/>Price: <b>50.00</b><br/>Validity: <b>3 days</b><br/>2GB (1GB+1GB) of open access data<br/>1GB of free GoWiFi access<br/>3GB of free data (1GB per daily for 3 days) for GoSHARE&SHOP, GoWATCH&PLAY or GoLIVE&DISCOVER<br/>Unlimited texts to all networks"
        // Descriptions are not shortened anywhere, so hint2 receives the whole text with every
        // rate on its own line.
        globePromos["GTIDD100"] = "<h5>GoTipIDD100</h5><br/>Price: <b>100.00</b><br/>Validity: <b>15 days</b><br/>Php2.50 per minute call to USA Mainland, Canada and Hong Kong, China<br/>Php5.00 per minute call to Singapore, Malaysia, Thailand, Taiwan, South Korea<br/>Php8.00 per minute call to Italy, United Kingdom, Australia, Japan, Saudi Arabia, UAE, Kuwait, Bahrain<br/>Php0.40 per minute call to American Samoa, Antigua and Barbuda, Bahamas, Barbados, Bermuda, British Virgin Islands, Cayman Islands, Dominican Republic, Grenada, Jamaica, St Kitts and Nevis, St Lucia, St Vincent and the Grenadines, Trinidad and Tobago, and Turks, Caicos Island<br/>Php0.60 per minute call to the rest of the world"
        globePromos["GTIDD30"] = "<h5>GoTipIDD30</h5><br/>Price: <b>30.00</b><br/>Validity: <b>3 days</b><br/>Php2.50 per minute call to USA Mainland, Canada and Hong Kong, China<br/>Php5.00 per minute call to Singapore, Malaysia, Thailand, Taiwan, South Korea<br/>Php8.00 per minute call to Italy, United Kingdom, Australia, Japan, Saudi Arabia, UAE, Kuwait, Bahrain<br/>Php0.40 per minute call to American Samoa, Antigua and Barbuda, Bahamas, Barbados, Bermuda, British Virgin Islands, Cayman Islands, Dominican Republic, Grenada, Jamaica, St Kitts and Nevis, St Lucia, St Vincent and the Grenadines, Trinidad and Tobago, and Turks, Caicos Island<br/>Php0.60 per minute call to the rest of the world"
        globePromos["GTIDD50"] = "<h5>GoTipIDD50</h5><br/>Price: <b>50.00</b><br/>Validity: <b>1 week</b><br/>Php2.50 per minute call to USA Mainland, Canada and Hong Kong, China<br/>Php5.00 per minute call to Singapore, Malaysia, Thailand, Taiwan, South Korea<br/>Php8.00 per minute call to Italy, United Kingdom, Australia, Japan, Saudi Arabia, UAE, Kuwait, Bahrain<br/>Php0.40 per minute call to American Samoa, Antigua and Barbuda, Bahamas, Barbados, Bermuda, British Virgin Islands, Cayman Islands, Dominican Republic, Grenada, Jamaica, St Kitts and Nevis, St Lucia, St Vincent and the Grenadines, Trinidad and Tobago, and Turks, Caicos Island<br/>Php0.60 per minute call to the rest of the world"
        // Codes starting with HSURF, HWATCH or MBIZ sit among the others because insertion order
        // alone decides each item's place in the spinner.
        globePromos["HSURF1499"] = "<h5>HomeSURF1499</h5><br/>Price: <b>1499.00</b><br/>Validity: <b>1 month</b><br/>100GB mobile data<br/>30GB Freebie + 1GB Daily (YouTube, FBM, WhatsApp, Viber, Lazada, Shopee, GCash)"
        globePromos["HSURF15"] = "<h5>HomeSURF15</h5><br/>Price: <b>15.00</b><br/>Validity: <b>1 day</b><br/>1GB mobile data"
        globePromos["HSURF199"] = "<h5>HomeSURF199</h5><br/>Price: <b>199.00</b><br/>Validity: <b>1 week</b><br/>15GB mobile data<br/>7GB Freebie + 1GB Daily (YouTube, FBM, WhatsApp, Viber, Lazada, Shopee, GCash)"
        globePromos["HSURF599"] = "<h5>HomeSURF599</h5><br/>Price: <b>599.00</b><br/>Validity: <b>15 days</b><br/>40GB mobile data<br/>15GB Freebie + 1GB Daily (YouTube, FBM, WhatsApp, Viber, Lazada, Shopee, GCash)"
        globePromos["HSURF999"] = "<h5>HomeSURF999</h5><br/>Price: <b>999.00</b><br/>Validity: <b>1 month</b><br/>70GB mobile data<br/>30GB Freebie + 1GB Daily (YouTube, FBM, WhatsApp, Viber, Lazada, Shopee, GCash)"
        globePromos["HWATCH1499"] = "<h5>HomeWATCH1499</h5><br/>Price: <b>1499.00</b><br/>Validity: <b>1 month</b><br/>Up to 200GB (80GB + 4 GB Daily Videos)"
        globePromos["HWATCH199"] = "<h5>HomeWATCH199</h5><br/>Price: <b>199.00</b><br/>Validity: <b>1 week</b><br/>Up to 34GB (6GB + 4 GB Daily Videos)"
        globePromos["HWATCH599"] = "<h5>HomeWATCH599</h5><br/>Price: <b>599.00</b><br/>Validity: <b>15 days</b><br/>Up to 75GB (15GB + 4 GB Daily Videos)"
        globePromos["HWATCH999"] = "<h5>HomeWATCH999</h5><br/>Price: <b>999.00</b><br/>Validity: <b>1 month</b><br/>Up to 140GB (20GB + 4 GB Daily Videos)"
        globePromos["KACHER30"] = "<h5>KACHER30</h5><br/>Price: <b>30.00</b><br/>Validity: <b>3 days</b><br/>550 MB Internet Surfing/Mobile Internet Data.<br/>30 Minutes Calls To Cherry, Globe & TM.<br/>50 Texts To All Networks."
        globePromos["KACHER50"] = "<h5>KACHER50</h5><br/>Price: <b>50.00</b><br/>Validity: <b>5 days</b><br/>1.2GB Internet Surfing/Mobile Internet Data.<br/>30 Minutes Calls To Cherry, Globe & TM.<br/>75 Texts To All Networks."
        globePromos["KACHER70"] = "<h5>KACHER70</h5><br/>Price: <b>70.00</b><br/>Validity: <b>1 week</b><br/>1.5GB Internet Surfing/Mobile Internet Data.<br/>100 Texts To All Networks.<br/>60 Minutes Call To Cherry, Globe & TM."
        globePromos["KACHER99"] = "<h5>KACHER99</h5><br/>Price: <b>99.00</b><br/>Validity: <b>10 days</b><br/>2 GB Internet Surfing/Mobile Internet Data.<br/>60 Minutes Calls To Cherry, Globe & TM.<br/>150 Text Messages To All Network."
        globePromos["MBIZ1499"] = "<h5>myBizSurf1499</h5><br/>Price: <b>1499.00</b><br/>Validity: <b>1 month</b><br/>100GB mobile data<br/>1GB daily for communication apps (Facebook Messenger, WhatsApp, Skype, Viber, and Zoom)"
        globePromos["MBIZ199"] = "<h5>myBizSurf199</h5><br/>Price: <b>99.00</b><br/>Validity: <b>1 week</b><br/>15GB mobile data<br/>1GB daily for communication apps (Facebook Messenger, WhatsApp, Skype, Viber, and Zoom)"
        globePromos["MBIZ599"] = "<h5>myBizSurf599</h5><br/>Price: <b>599.00</b><br/>Validity: <b>15 days</b><br/>40GB mobile data<br/>1GB daily for communication apps (Facebook Messenger, WhatsApp, Skype, Viber, and Zoom)"
        globePromos["MBIZ799"] = "<h5>myBizSurf799</h5><br/>Price: <b>799.00</b><br/>Validity: <b>1 month</b><br/>60GB mobile data<br/>1GB daily for communication apps (Facebook Messenger, WhatsApp, Skype, Viber, and Zoom)"
        globePromos["MBIZ999"] = "<h5>myBizSurf999</h5><br/>Price: <b>999.00</b><br/>Validity: <b>1 month</b><br/>70GB mobile data<br/>1GB daily for communication apps (Facebook Messenger, WhatsApp, Skype, Viber, and Zoom)"
        globePromos["ML10"] = "<h5>ML10</h5><br/>Price: <b>10.00</b><br/>Validity: <b>1 day</b><br/>40 MB Mobile Legends"
        globePromos["ML20"] = "<h5>A20ML</h5><br/>Price: <b>20.00</b><br/>Validity: <b>2 days</b><br/>Unlimited text to all networks<br/>Unlimited calls to Globe/TM<br/>100 MB Mobile Legends + 200 MB Data"
        globePromos["S4ALL249"] = "<h5>Surf4All 249</h5><br/>Price: <b>249.00</b><br/>Validity: <b>1 week</b><br/>20 GB Internet Surfing"
        globePromos["S4ALL99"] = "<h5>Surf4All 99</h5><br/>Price: <b>99.00</b><br/>Validity: <b>1 week</b><br/>9 GB Internet Surfing"
        globePromos["TAI350"] = "<h5>TRAVELL ALL IN 350</h5><br/>Price: <b>350.00</b><br/>Validity: <b></b><br/>"
        globePromos["TAI700"] = "<h5>TRAVELL ALL IN 700</h5><br/>Price: <b>700.00</b><br/>Validity: <b></b><br/>"
        // Removing an entry drops it from the spinner at the next change to the number text,
        // because the adapter is rebuilt from the map's keys on every such change.
        globePromos["TALK10"] = "<h5>TRITALK10</h5><br/>Price: <b>10.00</b><br/>Validity: <b>15 days</b><br/>60 minutes calls to Cherry Prepaid, Globe, and TM."
        globePromos["TALK5"] = "<h5>TRITALK5</h5><br/>Price: <b>5.00</b><br/>Validity: <b>1 week</b><br/>30 minutes calls to Cherry Prepaid, Globe, and TM."
        globePromos["TC10"] = "<h5>TRICALL10</h5><br/>Price: <b>10.00</b><br/>Validity: <b>1 day</b><br/>All-day Calling to Cherry Prepaid, Globe, and TM."
        globePromos["TMEP150"] = "<h5>TM EasyPLAN 150</h5><br/>Price: <b>150.00</b><br/>Validity: <b>15 days</b><br/>Unlimited calls to Globe and TM<br/>Unlimited texts to all networks<br/>Free 1.5GB data per app: Facebook, Instagram and Viber. Accumulating up to 4.5GB data."
        globePromos["TMFB20"] = "<h5>A20FB</h5><br/>Price: <b>20.00</b><br/>Validity: <b>2 days</b><br/>200MB Surf/Mobile/Internet Data.<br/>100 MB for Facebook.<br/>Unlimited Calls To TM/Globe.<br/>Unlimited Texts To All Networks."
        globePromos["TMTIDD30"] = "<h5>TipIDD30</h5><br/>Price: <b>30.00</b><br/>Validity: <b>1 day</b><br/>4 IDD minutes call<br/> Countries covered: UAE, Bahrain, Saudi Arabia, Kuwait, Japan, Australia, Italy and United Kingdom"
        globePromos["TRN15"] = "<h5>TRINET15</h5><br/>Price: <b>15.00</b><br/>Validity: <b>3 days</b><br/>All Day Text & 30 Mins. of Calls to Cherry Prepaid Subscribers."
        globePromos["TRT5"] = "<h5>TRITEXT5</h5><br/>Price: <b>5.00</b><br/>Validity: <b>1 day</b><br/>All-day texting to Cherry Prepaid, Globe, and TM."
        globePromos["TXT10"] = "<h5>TXT10</h5><br/>Price: <b>10.00</b><br/>Validity: <b>2 days</b><br/>Unlimited Text Messages To TM/Globe."
        globePromos["TY20"] = "<h5>A20YT</h5><br/>Price: <b>20.00</b><br/>Validity: <b>2 days</b><br/>200MB Surf/Mobile/Internet Data.<br/>100 MB for Facebook.<br/>Unlimited Calls To TM/Globe.<br/>Unlimited Texts To All Networks."
        // Globe, TM and Cherry numbers all share this map. hint1 reads 'Globe/TM/Cherry' whenever
        // getNetwork returns 'globe'.
        globePromos["UA10"] = "<h5>UA10</h5><br/>Price: <b>10.00</b><br/>Validity: <b>1 day</b><br/>Unlimited Texts to all network"
        globePromos["UCT15"] = "<h5>UNLICALL15</h5><br/>Price: <b>15.00</b><br/>Validity: <b>1 day</b><br/>Unlimited calls to Globe and TM<br/>100 texts to all networks"
        globePromos["VIBE5"] = "<h5>CMVIBE5</h5><br/>Price: <b>5.00</b><br/>Validity: <b>1 day</b><br/>All Day Viber Chat"
        // All maps are filled before any listener is attached, so the first lookup after typing
        // already sees every entry.
        globePromos["WP20"] = "<h5>A20WP</h5><br/>Price: <b>20.00</b><br/>Validity: <b>2 days</b><br/>200MB Surf/Mobile/Internet Data.<br/>100 MB for Facebook.<br/>Unlimited Calls To TM/Globe.<br/>Unlimited Texts To All Networks."

        /* Smart Promo Part */
        smartPromos["AI250"] = "<h5>Mega All-In 250</h5><br/>Price: <b>250.00</b><br/>Validity: <b>1 month</b><br/>Unlimited SMS To All Networks<br/>180 Mins of Calls To Smart, TNT & SUN.<br/>100MB Surf/Mobile Internet Data."
        // Smart entries are offered only when getNetwork returns 'smart', and hint1 then reads
        // 'Smart/TNT'.
        smartPromos["ALLIN99"] = "<h5>All-In 99</h5><br/>Price: <b>99.00</b><br/>Validity: <b>1 week</b><br/>Unlimited Texts to All Networks<br/>100 Minutes of Calls to Smart, TNT & Sun<br/>Free Facebook (up to 200MB per day)"
        smartPromos["ALLOUT20"] = "<h5>All out Surf 20</h5><br/>Price: <b>20.00</b><br/>Validity: <b>1 day</b><br/>150MB Data + 100 MB/day of Facebook<br/>Unlimited texts to all networks<br/>20 Min calls to Smart, TNT and Sun"
        smartPromos["ALLOUT30"] = "<h5>All out Surf 30</h5><br/>Price: <b>30.00</b><br/>Validity: <b>2 days</b><br/>300MB Data + 100 MB/day of Facebook<br/>Unlimited texts to all networks<br/>30 min calls to Smart, TNT and Sun"
        smartPromos["ALLOUT50"] = "<h5>All out Surf 50</h5><br/>Price: <b>50.00</b><br/>Validity: <b>3 days</b><br/>500MB Data + 100 MB/day of Facebook<br/>Unlimited texts to all networks<br/>50 min calls to Smart, TNT and Sun"
        smartPromos["ALLOUT99"] = "<h5>All out Surf 99</h5><br/>Price: <b>99.00</b><br/>Validity: <b>1 week</b><br/>1GB Data + 100 MB/day of Facebook<br/>Unlimited texts to all networks<br/>100 min calls to Smart, TNT and Sun"
        smartPromos["AM15"] = "<h5>AM15</h5><br/>Price: <b>15.00</b><br/>Validity: <b>1 day</b><br/>Unlimited texts to all networks<br/>60 minutes calls to TNT/Smart/Sun Cellular<br/>100MB (+ free 30MB) mobile data allowance for Facebook, Viber, Twitter, Clash of Clans, Dubsmash"
        smartPromos["AT10"] = "<h5>All Text 10</h5><br/>Price: <b>10.00</b><br/>Validity: <b>1 day</b><br/>Unlimited text to all networks<br/>Unli Facebook, FB Messenger & Viber"
        smartPromos["AT20"] = "<h5>All Text 20 Plus</h5><br/>Price: <b>20.00</b><br/>Validity: <b>1 day</b><br/>Unlimited text to All Networks<br/>Free 20 minutes of calls to Sun Cellular, Smart and Talk 'N Text<br/>15MB mobile data"
        smartPromos["AT30"] = "<h5>All Text 30 Plus</h5><br/>Price: <b>30.00</b><br/>Validity: <b>3 days</b><br/>300 MB Mobile Data<br/>Unlimited Texts to All Networks<br/>30 Minutes call to Smart/TNT/Sun<br/>Unlimited Facebook, FB Messenger, and Viber (100 MB per day)"
        smartPromos["CALL100"] = "<h5>Big Calls 100</h5><br/>Price: <b>100.00</b><br/>Validity: <b>1 week</b><br/>500 minutes call in Smart, SUN and TNT"
        smartPromos["GA15"] = "<h5>Gaan All-in-one 15</h5><br/>Price: <b>15.00</b><br/>Validity: <b>1 day</b><br/>150 texts to all networks<br/>15 minutes of call to TNT, Smart"
        smartPromos["GA20"] = "<h5>Gaan All-in-one 20</h5><br/>Price: <b>20.00</b><br/>Validity: <b>1 day</b><br/>200 texts to all networks<br/>20 minutes of call to TNT, Smart"
        smartPromos["GA30"] = "<h5>Gaan All-in-one 30</h5><br/>Price: <b>30.00</b><br/>Validity: <b>2 days</b><br/>300 texts to all networks<br/>30 minutes of call to TNT, Smart"
        // GAANSURF20 and GU20 are separate keys, so both appear in the spinner. Whichever key is
        // selected is the one that is sent.
        smartPromos["GAANSURF20"] = "<h5>Gaan UnliTxt Plus 20</h5><br/>Price: <b>20.00</b><br/>Validity: <b>1 day</b><br/>Unlimited texts to all networks<br/> 60 minutes of call to Talk 'N Text (TNT), Smart and Sun networks<br/>100 MB data for Viber, Facebook, Clash of Clans, Twitter and Dubsmash"
        smartPromos["GAANSURF30"] = "<h5>Gaan UnliTxt Plus 30</h5><br/>Price: <b>30.00</b><br/>Validity: <b>3 days</b><br/>Unlitext to all networks<br/>30 minutes TRI-NET call (Smart, Sun Cellular and TNT)<br/>Free Facebook, Twitter and Viber access"
        smartPromos["GAANSURF50"] = "<h5>Gaan UnliTxt Plus 50</h5><br/>Price: <b>50.00</b><br/>Validity: <b>5 days</b><br/>UnliText to Smart, TNT and Sun<br/>50 Minutes Call to Smart, TNT or Sun<br/>20 MB Mobile Data"
        smartPromos["GGM299"] = "<h5>Giga Games 299</h5><br/>Price: <b>299.00</b><br/>Validity: <b>1 month</b><br/>1 GB GAMES EVERY DAY for Mobile Legends, CoC, Arena of Valor, Clash Royale, FB Gaming + 4 GB for 30 days."
        smartPromos["GGM399"] = "<h5>Giga Games 399</h5><br/>Price: <b>399.00</b><br/>Validity: <b>1 month</b><br/>1 GB GAMES EVERY DAY for Mobile Legends, CoC, Arena of Valor, Clash Royale, FB Gaming + 6 GB for 30 days."
        smartPromos["GGM499"] = "<h5>Giga Games 499</h5><br/>Price: <b>499.00</b><br/>Validity: <b>1 month</b><br/>1 GB GAMES EVERY DAY for Mobile Legends, CoC, Arena of Valor, Clash Royale, FB Gaming + 8 GB for 30 days."
        smartPromos["GGM50"] = "<h5>Giga Games 50</h5><br/>Price: <b>50.00</b><br/>Validity: <b>3 days</b><br/>1GB open access data<br/>1GB/day data for Mobile Legends, AOV, COC, Clash Royale"
        smartPromos["GGM99"] = "<h5>Giga Games 99</h5><br/>Price: <b>99.00</b><br/>Validity: <b>1 week</b><br/>1 GB GAMES EVERY DAY for Mobile Legends, CoC, Arena of Valor, Clash Royale, FB Gaming + 2 GB for 7 days."
        smartPromos["GIF299"] = "<h5>Giga IG FB 299</h5><br/>Price: <b>299.00</b><br/>Validity: <b>1 month</b><br/>4 GB +1GB/day for Instagram and Facebook"
        smartPromos["GIF399"] = "<h5>Giga IG FB 399</h5><br/>Price: <b>399.00</b><br/>Validity: <b>1 month</b><br/>6 GB +1GB/day for Instagram and Facebook"
        smartPromos["GIF499"] = "<h5>Giga IG FB 499</h5><br/>Price: <b>499.00</b><br/>Validity: <b>1 month</b><br/>8 GB +1GB/day for Instagram and Facebook"
        smartPromos["GIF50"] = "<h5>Giga IG FB 50</h5><br/>Price: <b>50.00</b><br/>Validity: <b>3 days</b><br/>1 GB +1GB/day for Instagram and Facebook"
        smartPromos["GIF99"] = "<h5>Giga IG FB 99</h5><br/>Price: <b>99.00</b><br/>Validity: <b>1 week</b><br/>2 GB +1GB/day for Instagram and Facebook"
        smartPromos["GT10"] = "<h5>GaanTxt 10</h5><br/>Price: <b>10.00</b><br/>Validity: <b>1 day</b><br/>Unlimited texts to all networks"
        smartPromos["GT20"] = "<h5>GaanTxt 20</h5><br/>Price: <b>20.00</b><br/>Validity: <b>2 days</b><br/>Unlimited texts to all networks"
        smartPromos["GU15"] = "<h5>Gaan UnliTxt Plus 15</h5><br/>Price: <b>15.00</b><br/>Validity: <b>2 days</b><br/>Unlimited & Call to Smart, TNT and Sun<br/>50 Texts to All Networks"
        smartPromos["GU20"] = "<h5>Gaan UnliTxt Plus 20</h5><br/>Price: <b>20.00</b><br/>Validity: <b>1 day</b><br/>Unlimited texts to all networks<br/>60 minutes of call to TNT, Smart, Sun<br/>100 MB data for Facebook, Viber, Twitter, Clash of Clans, and Dubsmash access"
        smartPromos["GU30"] = "<h5>Gaan UnliTxt Plus 30</h5><br/>Price: <b>30.00</b><br/>Validity: <b>3 days</b><br/>Unlitext to all networks<br/>30 minutes TRI-NET call (Smart, Sun Cellular and TNT)<br/>Free Facebook, Twitter and Viber access"
        smartPromos["GVA100"] = "<h5>Giga Video+Allnet 100</h5><br/>Price: <b>100.00</b><br/>Validity: <b>3 days</b><br/>1 GB VIDEO EVERY DAY for YouTube, NBA, iWant, iflix, Cignal Play<br/>1 GB mobile data<br/>Unlimited call to all networks<br/>Unlimited text to all networks"
        smartPromos["GVA199"] = "<h5>Giga Video+Allnet 199</h5><br/>Price: <b>199.00</b><br/>Validity: <b>1 week</b><br/>1 GB VIDEO EVERY DAY for YouTube, NBA, iWant, iflix, Cignal Play + 2 GB mobile data<br/>Unlimited call to all networks<br/>Unlimited text to all networks"
        smartPromos["GVA549"] = "<h5>Giga Video+Allnet 549</h5><br/>Price: <b>549.00</b><br/>Validity: <b>1 month</b><br/>1 GB VIDEO EVERY DAY for YouTube, NBA, iWant, iflix, Cignal Play + 4 GB mobile data<br/>Unlimited call to all networks<br/>Unlimited text to all networks"
        smartPromos["GVA649"] = "<h5>Giga Video+Allnet 649</h5><br/>Price: <b>649.00</b><br/>Validity: <b>1 month</b><br/>1 GB VIDEO EVERY DAY for YouTube, NBA, iWant, iflix, Cignal Play + 6 GB mobile data<br/>Unlimited call to all networks<br/>Unlimited text to all networks"
        smartPromos["GVA749"] = "<h5>Giga Video+Allnet 749</h5><br/>Price: <b>749.00</b><br/>Validity: <b>1 month</b><br/>1 GB VIDEO EVERY DAY for YouTube, NBA, iWant, iflix, Cignal Play + 8 GB mobile data<br/>Unlimited call to all networks<br/>Unlimited text to all networks"
        smartPromos["GVD149"] = "<h5>Giga Video+ 149</h5><br/>Price: <b>149.00</b><br/>Validity: <b>1 week</b><br/>1 GB VIDEO EVERY DAY for YouTube, NBA, iWant, iflix, Cignal Play + 2 GB mobile data<br/>Unlimited call to all networks<br/>Unlimited text to all networks"
        smartPromos["GVD299"] = "<h5>Giga Video 299</h5><br/>Price: <b>299.00</b><br/>Validity: <b>1 month</b><br/>1 GB VIDEO EVERY DAY for YouTube, NBA, iWant, iflix, Cignal Play + 4 GB"
        smartPromos["GVD399"] = "<h5>Giga Video 399</h5><br/>Price: <b>399.00</b><br/>Validity: <b>1 month</b><br/>1 GB VIDEO EVERY DAY for YouTube, NBA, iWant, iflix, Cignal Play + 6 GB mobile data<br/>Unlimited call to all networks<br/>Unlimited text to all networks"
        smartPromos["GVD449"] = "<h5>Giga Video+ 449</h5><br/>Price: <b>449.00</b><br/>Validity: <b>1 month</b><br/>1 GB VIDEO EVERY DAY for YouTube, NBA, iWant, iflix, Cignal Play + 4 GB mobile data<br/>Unlimited call to Smart/TNT/SUN<br/>Unlimited text to all networks"
        smartPromos["GVD499"] = "<h5>Giga Video 499</h5><br/>Price: <b>499.00</b><br/>Validity: <b>1 month</b><br/>1 GB VIDEO EVERY DAY for YouTube, NBA, iWant, iflix, Cignal Play + 8 GB"
        smartPromos["GVD50"] = "<h5>Giga Video 50</h5><br/>Price: <b>50.00</b><br/>Validity: <b>3 days</b><br/>1 GB VIDEO EVERY DAY for YouTube, NBA, iWant, iflix, Cignal Play + 1 GB mobile data<br/>Unlimited text to all networks"
        smartPromos["GVD549"] = "<h5>Giga Video+ 549</h5><br/>Price: <b>549.00</b><br/>Validity: <b>1 month</b><br/>1 GB VIDEO EVERY DAY for YouTube, NBA, iWant, iflix, Cignal Play + 6 GB mobile data<br/>Unlimited call to Smart/TNT/SUN<br/>Unlimited text to all networks"
        smartPromos["GVD649"] = "<h5>Giga Video+ 649</h5><br/>Price: <b>649.00</b><br/>Validity: <b>1 month</b><br/>1 GB VIDEO EVERY DAY for YouTube, NBA, iWant, iflix, Cignal Play + 8 GB mobile data<br/>Unlimited call to Smart/TNT/SUN<br/>Unlimited text to all networks"
        smartPromos["GVD75"] = "<h5>Giga Video+ 75</h5><br/>Price: <b>75.00</b><br/>Validity: <b>3 days</b><br/>1 GB VIDEO EVERY DAY for YouTube, NBA, iWant, iflix, Cignal Play + 1 GB mobile data<br/>Unlimited call to Smart/TNT/SUN<br/>Unlimited text to all networks"
        smartPromos["GVD99"] = "<h5>Giga Video 99</h5><br/>Price: <b>99.00</b><br/>Validity: <b>1 week</b><br/>1 GB VIDEO EVERY DAY for YouTube, NBA, iWant, iflix, Cignal Play + 2 GB"
        smartPromos["P150"] = "<h5>PANALO150</h5><br/>Price: <b>150.00</b><br/>Validity: <b>1 month</b><br/>Unlimited texts to all networks"
        smartPromos["P40"] = "<h5>PANALO40</h5><br/>Price: <b>40.00</b><br/>Validity: <b>1 week</b><br/>Unlimited text to all networks<br/>Unlimited TRINET call (Sun/Smart/TNT)"
        smartPromos["SC30"] = "<h5>SC30 (3 days with data)</h5><br/>Price: <b>30.00</b><br/>Validity: <b>3 days</b><br/>Unlimited texts to all networks<br/> 60 minutes of call to Talk 'N Text (TNT), Smart and Sun networks<br/>200 MB data for Viber, Facebook, Clash of Clans, Twitter and Dubsmash"
        smartPromos["SFB199"] = "<h5>SurfSaya FB 199</h5><br/>Price: <b>199.00</b><br/>Validity: <b>1 month</b><br/>200 MB FB EVERY DAY + 2 GB + Unli Trinet Calls + Unli Allnet Texts"
        smartPromos["SFB20"] = "<h5>SurfSaya FB 20</h5><br/>Price: <b>20.00</b><br/>Validity: <b>2 days</b><br/>100MB + 100MB FB EVERY DAY + UNLITEXT to ALL + UNLICALL to TNT/Smart/Sun"
        smartPromos["SFB30"] = "<h5>SurfSaya FB 30</h5><br/>Price: <b>30.00</b><br/>Validity: <b>3 days</b><br/>100 MB FB EVERY DAY + 300 MB + Unli Trinet Calls + Unli Allnet Texts"
        smartPromos["SFB99"] = "<h5>SurfSaya FB 99</h5><br/>Price: <b>99.00</b><br/>Validity: <b>1 week</b><br/>100 MB FB EVERY DAY + 1.5 GB + Unli Trinet Calls + Unli Allnet Texts"
        // Several Surf Max entries share one h5 title. Each still lists separately because the
        // spinner shows keys, and their price and validity lines differ.
        smartPromos["SM200"] = "<h5>Surf Max 50, 1 day</h5><br/>Price: <b>200.00</b><br/>Validity: <b>5 days</b><br/>All-day surfing Up to 800MB/day"
        smartPromos["SM250"] = "<h5>Surf Max 50, 1 day</h5><br/>Price: <b>250.00</b><br/>Validity: <b>1 week</b><br/>All-day surfing Up to 800MB/day"
        smartPromos["SM50"] = "<h5>Surf Max 50, 1 day</h5><br/>Price: <b>50.00</b><br/>Validity: <b>1 day</b><br/>All-day surfing Up to 800MB/day"
        smartPromos["SM500"] = "<h5>Surf Max 50, 1 day</h5><br/>Price: <b>500.00</b><br/>Validity: <b>15 days</b><br/>All-day surfing Up to 800MB/day"
        smartPromos["SM85"] = "<h5>Surf Max 50, 1 day</h5><br/>Price: <b>85.00</b><br/>Validity: <b>2 days</b><br/>All-day surfing Up to 800MB/day"
        smartPromos["SM995"] = "<h5>Surf Max 50, 1 day</h5><br/>Price: <b>995.00</b><br/>Validity: <b>1 month</b><br/>All-day surfing Up to 800MB/day"
        smartPromos["SML199"] = "<h5>SurfSaya ML 199</h5><br/>Price: <b>199.00</b><br/>Validity: <b>1 month</b><br/>200 MB MOBILE LEGENDS EVERY DAY + 2 GB + Unli Trinet Calls + Unli Allnet Texts"
        // Parenthesised notes stay on the same line; only a '<br/>' starts a new one.
        smartPromos["SML10"] = "<h5>SurfSaya ML 10</h5><br/>Price: <b>10.00</b><br/>Validity: <b>3 days</b><br/>Up to 200mb per day (3 hrs & 20 mins or total of 200 mins of gameplay/day is recommended because Mobile Legends consumes 1mb/min WITHOUT UPDATES)"
        smartPromos["SML20"] = "<h5>SurfSaya ML 20</h5><br/>Price: <b>20.00</b><br/>Validity: <b>2 days</b><br/>100 MB MOBILE LEGENDS EVERY DAY + 100 MB + Unli Trinet Calls + Unli Allnet Texts"
        smartPromos["SML30"] = "<h5>SurfSaya ML 30</h5><br/>Price: <b>30.00</b><br/>Validity: <b>3 days</b><br/>100 MB MOBILE LEGENDS EVERY DAY + 300 MB + Unli Trinet Calls + Unli Allnet Texts"
        smartPromos["SML99"] = "<h5>SurfSaya ML 99</h5><br/>Price: <b>99.00</b><br/>Validity: <b>1 week</b><br/>100 MB MOBILE LEGENDS EVERY DAY + 1.5 GB + Unli Trinet Calls + Unli Allnet Texts"
        smartPromos["ST100"] = "<h5>SMARTalk 100</h5><br/>Price: <b>100.00</b><br/>Validity: <b>15 days</b><br/>Unlimited Calls To Smart, TNT & SUN."
        smartPromos["TFB10"] = "<h5>FACEBOOK 10</h5><br/>Price: <b>10.00</b><br/>Validity: <b>3 days</b><br/>Up to 200mb per day (you could spend 12 hours on Facebook per day, based on 1 hour usage, which uses 20MB on average, not including streaming videos)"
        smartPromos["TP10"] = "<h5>TP10</h5><br/>Price: <b>10.00</b><br/>Validity: <b>1 day</b><br/>Unlimited texts to TNT/Smart/Sun Cellular<br/>10 minutes calls to TNT/Smart/Sun Cellular<br/>50 texts to all networks"
        smartPromos["UA60"] = "<h5>UA60</h5><br/>Price: <b>60.00</b><br/>Validity: <b>1 week</b><br/>Unlimited texts to all networks<br/>60 minutes calls to TNT, Smart and Sun Cellular (Trinet)<br/>30MB per day access to Facebook, Viber, Twitter, Clash of Clans, Dubsmash"
        smartPromos["UCT100"] = "<h5>Unli Call & Text 100</h5><br/>Price: <b>100.00</b><br/>Validity: <b>1 week</b><br/>Unlimited calls to Smart, TNT and SUN<br/>Unlimited texts to all networks<br/>500MB mobile data for FB Messenger, Viber and Whatsapp"
        smartPromos["UCT200"] = "<h5>Unli Call & Text 200</h5><br/>Price: <b>200.00</b><br/>Validity: <b>15 days</b><br/>Unlimited calls to Smart, TNT and SUN<br/>Unlimited texts to all networks<br/>700MB mobile data for FB Messenger, Viber and Whatsapp"
        smartPromos["UCT25"] = "<h5>Unli Call & Text 25</h5><br/>Price: <b>25.00</b><br/>Validity: <b>1 day</b><br/>100MB of Free Facebook, FB Messenger & Viber<br/>Unlimited calls to Smart and TNT<br/>Unlimited texts to Smart, TNT and Sun<br/>50 texts to other networks"
        smartPromos["UCT30"] = "<h5>Unli Call & Text 30</h5><br/>Price: <b>30.00</b><br/>Validity: <b>1 day</b><br/>Unlimited calls to Smart, TNT and SUN<br/>Unlimited texts to all networks<br/>100MB mobile data for FB Messenger, Viber and Whatsapp"
        smartPromos["UCT350"] = "<h5>Unli Call & Text 350</h5><br/>Price: <b>350.00</b><br/>Validity: <b>1 month</b><br/>Unlimited texts to ALL NETWORKS<br/>Unlimited calls to Smart, TNT and Sun Cellular<br/>1GB for Facebook Messenger, Viber and Whatsapp + 1 HOUR YouTube (1GB per day) for 30 Days!"
        smartPromos["UCT50"] = "<h5>Unli Call & Text 50</h5><br/>Price: <b>50.00</b><br/>Validity: <b>3 days</b><br/>Unlimited calls to Smart, TNT and SUN<br/>Unlimited texts to all networks<br/>300MB mobile data for FB Messenger, Viber and Whatsapp"
        smartPromos["UCT600"] = "<h5>Unli Call & Text 600</h5><br/>Price: <b>600.00</b><br/>Validity: <b>2 months</b><br/>Unlimited calls to Smart, TNT and SUN<br/>Unlimited texts to all networks<br/>2GB mobile data for FB Messenger, Viber and WhatsApp"
        smartPromos["UTP10"] = "<h5>UTP10</h5><br/>Price: <b>10.00</b><br/>Validity: <b>1 day</b><br/>Unlimited texts to TNT/Smart/Sun Cellular<br/>50 minutes calls to TNT/Smart/Sun Cellular<br/>50 texts to all networks<br/>30MB mobile data allowance for Facebook, Twitter and Viber"
        smartPromos["UTP15"] = "<h5>UTP15</h5><br/>Price: <b>15.00</b><br/>Validity: <b>2 days</b><br/>Unlimited calls and texts to TNT/Smart/Sun Cellular<br/>50 texts to all networks<br/>30MB per day mobile data allowance for Facebook, Twitter, Viber, Clash of Clans and Dubsmash"
        smartPromos["UTP150"] = "<h5>U150</h5><br/>Price: <b>150.00</b><br/>Validity: <b>1 month</b><br/>Unlitext to Sun, Smart and TNT<br/>150 minutes call to Smart/TNT/Sun Cellular<br/>150 texts to all networks<br/>30MB data per day (Viber, FB, Twitter)"

        /* SUN Promo Part */
        sunPromos["BDATA150"] = "<h5>Big Time Data 150</h5><br/>Price: <b>150.00</b><br/>Validity: <b>15 days</b><br/>2GB mobile data<br/>Unlimited text to all networks<br/>30 Mins Calls to Sun"
        // Sun entries are offered only when getNetwork returns 'sun', and hint1 then reads 'Sun
        // Cellular'.
        sunPromos["BDATA70"] = "<h5>Big Time Data 70</h5><br/>Price: <b>70.00</b><br/>Validity: <b>1 week</b><br/>1GB mobile data<br/>Unlimited text to all networks<br/>30 Mins Calls to Sun"
        sunPromos["CTC10"] = "<h5>Sun Call & Text Combo 10</h5><br/>Price: <b>10.00</b><br/>Validity: <b>1 day</b><br/>10 Mins Call to Sun/Smart/TNT<br/>50 Texts to Sun<br/>50 Texts to Other Networks<br/>100MB per day for facebook"
        sunPromos["CTC20"] = "<h5>Sun Call & Text Combo 20</h5><br/>Price: <b>20.00</b><br/>Validity: <b>3 days</b><br/>25 Mins Call to Sun/Smart/TNT<br/>100 Texts to Sun<br/>100 Texts to All Networks<br/>100MB per day for facebook"
        sunPromos["CTC30"] = "<h5>Sun Call & Text Combo 30</h5><br/>Price: <b>30.00</b><br/>Validity: <b>3 days</b><br/>40 Mins Call to Sun/Smart/TNT<br/>150 Texts to Sun<br/>150 Texts to Other Networks<br/>100MB per day for facebook"
        sunPromos["CTC50"] = "<h5>Sun Call & Text Combo 50</h5><br/>Price: <b>50.00</b><br/>Validity: <b>5 days</b><br/>70 Mins Call to Sun/Smart/TNT<br/>250 Texts to Sun<br/>250 Texts to Other Networks<br/>100MB per day for facebook"
        sunPromos["CTU100"] = "<h5>Call & Text Unlimited 100</h5><br/>Price: <b>100.00</b><br/>Validity: <b>1 week</b><br/>100MB mobile data<br/>UNLICALL to Sun<br/>UNLITEXT to All Networks<br/>100MB per day for facebook"
        sunPromos["CTU150"] = "<h5>Call & Text Unlimited 150</h5><br/>Price: <b>150.00</b><br/>Validity: <b>1 week</b><br/>500MB mobile data<br/>UNLICALL to Sun<br/>UNLITEXT to All Networks<br/>100MB per day for facebook"
        sunPromos["CTU25"] = "<h5>Call & Text Unlimited 25</h5><br/>Price: <b>25.00</b><br/>Validity: <b>1 day</b><br/>UNLICALL to Sun<br/>UNLITEXT to All Networks<br/>100MB per day for facebook"
        sunPromos["CTU30"] = "<h5>Call & Text Unlimited 30</h5><br/>Price: <b>30.00</b><br/>Validity: <b>1 day</b><br/>UNLICALL to Sun<br/>UNLITEXT to All Networks<br/>100MB per day for facebook"
        sunPromos["CTU450"] = "<h5>Call & Text Unlimited 450</h5><br/>Price: <b>450.00</b><br/>Validity: <b>1 month</b><br/>1GB mobile data<br/>UNLICALL to Sun<br/>UNLITEXT to All Networks<br/>100MB per day for facebook"
        sunPromos["CTU50"] = "<h5>Call & Text Unlimited 50</h5><br/>Price: <b>50.00</b><br/>Validity: <b>5 days</b><br/>UNLICALL to Sun<br/>UNLITEXT to All Networks<br/>100MB per day for facebook"
        // 'Depends on the base offer' is shown word for word as the validity; no code interprets
        // it.
        sunPromos["EALTXT50"] = "<h5>Extra All-Net Texts 50</h5><br/>Price: <b>50.00</b><br/>Validity: <b>Depends on the base offer</b><br/>Unlimited texts to all networks"
        sunPromos["EDATA100"] = "<h5>Extra Data 100</h5><br/>Price: <b>100.00</b><br/>Validity: <b>Depends on the base offer</b><br/>2GB mobile data"
        sunPromos["EDATA50"] = "<h5>Extra Data 50</h5><br/>Price: <b>50.00</b><br/>Validity: <b>Depends on the base offer</b><br/>1GB mobile data"
        sunPromos["EICALL50"] = "<h5>Extra IDD Calls 50</h5><br/>Price: <b>50.00</b><br/>Validity: <b>Depends on the base offer</b><br/>25 mins IDD Calls"
        sunPromos["ETCALL50"] = "<h5>Extra TRINET Calls 50</h5><br/>Price: <b>50.00</b><br/>Validity: <b>Depends on the base offer</b><br/>Unlimited calls to TRINET (Sun, Smart, and TNT)"
        sunPromos["GIGA299"] = "<h5>Giga Video 299</h5><br/>Price: <b>299.00</b><br/>Validity: <b>1 month</b><br/>1GB/day for YouTube, iflix, iWant, Cignal Play and NBA League Pass apps<br/>4GB mobile data"
        sunPromos["GIGA399"] = "<h5>Giga Video 399</h5><br/>Price: <b>399.00</b><br/>Validity: <b>1 month</b><br/>1GB/day for YouTube, iflix, iWant, Cignal Play and NBA League Pass apps<br/>6GB mobile data"
        sunPromos["GIGA499"] = "<h5>Giga Video 499</h5><br/>Price: <b>499.00</b><br/>Validity: <b>1 month</b><br/>1GB/day for YouTube, iflix, iWant, Cignal Play and NBA League Pass apps<br/>8GB mobile data"
        sunPromos["GIGA50"] = "<h5>Giga Video 50</h5><br/>Price: <b>50.00</b><br/>Validity: <b>3 days</b><br/>1GB/day for YouTube, iflix, iWant, Cignal Play and NBA League Pass apps<br/>1GB mobile data"
        sunPromos["GIGA99"] = "<h5>Giga Video 99</h5><br/>Price: <b>99.00</b><br/>Validity: <b>1 week</b><br/>1GB/day for YouTube, iflix, iWant, Cignal Play and NBA League Pass apps<br/>2GB mobile data"
        // '&' inside parentheses is handled like any other text: the HTML parser renders it, and
        // the fallback leaves it unchanged.
        sunPromos["SSP20"] = "<h5>Sulit Surf Plus 20</h5><br/>Price: <b>20.00</b><br/>Validity: <b>2 days</b><br/>300 MB data<br/>Unli all-net texts<br/>Unli Trinet calls (Sun, Smart & TNT)"
        sunPromos["SSP249"] = "<h5>Sulit Surf Plus 249</h5><br/>Price: <b>249.00</b><br/>Validity: <b>1 month</b><br/>2 GB data<br/>Unli all-net texts<br/>Unli Trinet calls (Sun, Smart & TNT)<br/>60 mins call to Other Networks"
        sunPromos["SSP99"] = "<h5>Sulit Surf Plus 99</h5><br/>Price: <b>99.00</b><br/>Validity: <b>1 week</b><br/>1 GB data<br/>Unli all-net texts<br/>Unli Trinet calls (Sun, Smart & TNT)<br/>30 mins call to Other Networks"
        sunPromos["TA30"] = "<h5>Sun TextAll 30</h5><br/>Price: <b>30.00</b><br/>Validity: <b>3 days</b><br/>Unlimited text to all networks<br/>Free Facebook<br/>Non-stop chat (Viber, Wechat, Line, FB Messenger and WhatsApp)"
        sunPromos["TU150"] = "<h5>Text Unlimited 150</h5><br/>Price: <b>150.00</b><br/>Validity: <b>1 month</b><br/>5 Hours Call to Sun<br/>UNLITEXT to Sun<br/>100MB per day for facebook"
        sunPromos["TU20"] = "<h5>Text Unlimited 20</h5><br/>Price: <b>20.00</b><br/>Validity: <b>3 days</b><br/>20 Mins Call to Sun/Smart/TNT<br/>UNLITEXT to Sun<br/>50 Texts to Other Networks<br/>100MB per day for facebook"
        sunPromos["TU200"] = "<h5>Text Unlimited 200</h5><br/>Price: <b>200.00</b><br/>Validity: <b>1 month</b><br/>5 Hours Call to Sun/Smart/PLDT<br/>UNLITEXT to Sun<br/>1, 000 Texts to Other Networks<br/>100MB per day for facebook"
        sunPromos["TU300"] = "<h5>Text Unlimited 300</h5><br/>Price: <b>300.00</b><br/>Validity: <b>1 month</b><br/>10 Hours Call to Sun/Smart<br/>UNLITEXT to Sun<br/>3,000 Texts to Other Networks<br/>100MB per day for facebook"
        sunPromos["TU50"] = "<h5>Text Unlimited 50</h5><br/>Price: <b>50.00</b><br/>Validity: <b>10 days</b><br/>60 Mins Call to Sun<br/>UNLITEXT to Sun<br/>100MB per day for facebook"
        sunPromos["TU60"] = "<h5>Text Unlimited 60</h5><br/>Price: <b>60.00</b><br/>Validity: <b>10 days</b><br/>60 Mins Call to Sun/Smart/TNT<br/>UNLITEXT to Sun<br/>200 Texts to Other Networks<br/>100MB per day for facebook"
        sunPromos["WAIS100"] = "<h5>Wais 100</h5><br/>Price: <b>100.00</b><br/>Validity: <b>15 days</b><br/>Unlimited Texts to Sun<br/>Unlimited Calls to Sun"
        // Last map entry. From here on only views and listeners are set up.
        sunPromos["WAIS200"] = "<h5>Wais 200</h5><br/>Price: <b>200.00</b><br/>Validity: <b>1 month</b><br/>Unlimited Texts to Sun<br/>Unlimited Calls to Sun<br/>500 texts to Smart and TNT"

        // Only type and hint2 are kept as fields because onItemSelected needs them. number, hint1
        // and repeat are locals captured by the listeners below.
        var number = view.findViewById<EditText>(R.id.promo_number)
        type = view.findViewById<Spinner>(R.id.promo_type)
        // Shows which network's list is loaded. Only the text watcher sets it.
        var hint1 = view.findViewById<TextView>(R.id.promo_hint1)
        hint2 = view.findViewById<TextView>(R.id.promo_hint2)
        // Read only when send is clicked, so toggling the box needs no listener of its own.
        var repeat = view.findViewById<CheckBox>(R.id.promo_repeat)
        // A local var captured by both the send handler and the text watcher. Kotlin shares a
        // captured var, so the value afterTextChanged sets is the one the next click checks. It
        // stays empty until the text first reaches four characters.
        var network = ""

        // Registered before any adapter is set. Every later adapter swap in the text watcher can
        // then reach onItemSelected or onNothingSelected.
        type.onItemSelectedListener = this

        var send = view.findViewById<Button>(R.id.promo_send)
        // Builds and sends the message only when the number and its network pass the check.
        // Otherwise it shows a toast and sends nothing.
        send.setOnClickListener {
            // Sends only when the text has exactly 11 characters and the last lookup named a
            // network. For example, a 10-character number, or one that getNetwork reported as
            // 'unknown', shows the toast. network is refreshed only at four or more characters,
            // and the 11-character check keeps a value left over from a longer entry from being
            // used with a short one.
            if(number.length() == 11 && network != "" && network != "unknown") {
                // The body is the number, one space, then the spinner's shown key. Number
                // 12345678901 with G50 selected gives '12345678901 G50'.
                val promo = number.text.toString() + " " + type.selectedItem.toString()
                // With the box checked, the same text gets a 'REP ' prefix, giving 'REP
                // 12345678901 G50'. The prefix goes in front, so the number-and-code part keeps
                // the same form either way.
                val msg = (if (repeat.isChecked) "REP " else "") + promo
                // Delivery is left to MainActivity.sendSMS. This handler does not check a result
                // afterwards.
                mainActivity.sendSMS(msg)
            } else {
                // The same message covers both a wrong length and an unrecognised network.
                Toast.makeText(mainActivity, "Invalid Mobile Number", Toast.LENGTH_LONG).show()
            }
        }

        // Runs on every edit, deletions included, so the network, the label and the promo list
        // always follow the current text.
        number.addTextChangedListener(object : TextWatcher {
            // Left empty: all the work waits until the edit has been applied.
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Left empty for the same reason; afterTextChanged does the work.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Reads number.text instead of the parameter, so it always sees the field's full
            // current content.
            override fun afterTextChanged(p0: Editable?) {
                // Below four characters no lookup is made, so network keeps the value from the
                // last longer text. The send check still fails on length in that case.
                if (number.text.length >= 4) {
                    // Passes the whole current text, not just its first four characters. The
                    // returned name alone decides which map is shown.
                    network = mainActivity.getNetwork(number.text.toString())
                    // Each branch sets promos before the adapter is replaced below, because a
                    // spinner callback caused by the new adapter reads promos.
                    if (network == "smart") {
                        hint1.text = "Smart/TNT"
                        // promos now refers to the same map object, not a copy of it.
                        promos = smartPromos
                    } else if (network == "globe") {
                        hint1.text = "Globe/TM/Cherry"
                        promos = globePromos
                    } else if (network == "sun") {
                        hint1.text = "Sun Cellular"
                        promos = sunPromos
                    } else {
                        // Any returned value other than 'smart', 'globe' or 'sun' ends up here,
                        // 'unknown' included.
                        hint1.text = "Unknown Number"
                        // Swap in a fresh map so the shared network maps are not emptied
                        promos = mutableMapOf()
                    }
                    // A new adapter is built on every edit that leaves four or more characters,
                    // even if the network did not change. Setting an adapter moves the spinner
                    // back to its first item, so a selection does not survive further typing.
                    type.adapter = ArrayAdapter<String>(
                            mainActivity,
                            android.R.layout.simple_spinner_dropdown_item,
                            promos.keys.toTypedArray()
                    )
                } else {
                    // An empty list clears the spinner. hint2 is blanked just after, so the last
                    // description does not stay on screen under an empty list.
                    type.adapter = ArrayAdapter<String>(
                            mainActivity,
                            android.R.layout.simple_spinner_dropdown_item,
                            arrayOf()
                    )
                    hint2.text = ""
                }
            }
        })

        // The listeners stay attached to views inside this layout, so they live exactly as long as
        // the returned view.
        return view
    }

    /**
     * Looks up the spinner's current text in promos and shows the matching description in hint2.
     * position and id are unused because the key is read back from the spinner itself.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Null when the shown key is not in promos.
        val value = promos[type.selectedItem.toString()]
        // VERSION_CODES.O_MR1 is API level 27. On 27 and above the framework HTML parser renders
        // the tags; below that the tags are removed by hand.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // FROM_HTML_MODE_COMPACT separates block elements such as h5 with a single line break,
            // and each br still ends a line, so the title, price and validity stack on separate
            // lines.
            hint2.text = Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT)
        } else {
            // The match ignores case, so '<BR/>' would also become a line break. Only the exact
            // '<br/>' spelling is matched, not '<br>' or '<br />'.
            val newValue = value!!.replace("<br/>", "\n", true)
            // The lazy '<.*?>' stops at the first '>', so each tag is removed on its own and the
            // text between tags is kept. Traced on the G50 entry, '<h5>Go50</h5><br/>Price:
            // <b>50.00</b>' becomes 'Go50' and then 'Price: 50.00' on the next line.
            hint2.text = newValue.replace("<.*?>".toRegex(), "")
        }
    }

    /**
     * Called when the spinner loses its selection, for example when its adapter is left empty.
     * Clearing hint2 keeps an old description from sitting next to an empty list.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        hint2.text = ""
    }
}
