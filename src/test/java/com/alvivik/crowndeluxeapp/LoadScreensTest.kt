/*
 * Robolectric tests for the load screens: each test starts the app, opens a screen through the
 * drawer, types numbers and amounts or picks items, presses send and checks either the SMS body
 * handed to the composer or the toast shown instead. sent() takes the next started activity off
 * the shadow's queue, so a null after a press means that press opened no composer. Typing a number
 * also picks the network, which sets the hint texts and, on the promo screen, the list of codes. A
 * ticked repeat box puts "REP " in front of the body.
 */
package com.alvivik.crowndeluxeapp

import android.view.View
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadScreensTest : PhoneWithSim() {

    /**
     * Reads a view's text as a String so it can be compared with plain literals.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Checks a box the way a user tick would; the repeat boxes add the "REP " prefix.
     */
    private fun View.tick(id: Int) = findViewById<CheckBox>(id).setChecked(true)

    @Test
    fun regularLoadSendsNumberAndAmount() {
        start()
        val screen = open(R.id.nav_regular)
        // The 0917 number alone is enough to show the network hint, before any amount is typed.
        screen.type(R.id.regular_number, "09171234567")
        assertEquals("Globe/TM/Cherry", screen.text(R.id.regular_hint))
        screen.type(R.id.regular_amount, "50")
        screen.press(R.id.regular_send)
        // The body is the number and the amount, separated by one space.
        assertEquals("09171234567 50", sent())
    }

    @Test
    fun regularLoadAmountRulesPerNetwork() {
        start()
        val screen = open(R.id.nav_regular)
        // Types both fields, presses send and returns the body, or null when the screen refused
        // and showed a toast instead.
        fun send(number: String, amount: String): String? {
            screen.type(R.id.regular_number, number)
            screen.type(R.id.regular_amount, amount)
            screen.press(R.id.regular_send)
            return sent()
        }
        // Limits differ per network: the Smart 0918 number refuses 12 but takes 1000, the Globe
        // 0917 number takes 37 and 350 but refuses 400, and the Sun 0922 number refuses 505.
        assertNull(send("09181234567", "12"))
        assertEquals("Invalid Amount", toast())
        assertEquals("09181234567 1000", send("09181234567", "1000"))
        assertEquals("09171234567 37", send("09171234567", "37"))
        assertEquals("09171234567 350", send("09171234567", "350"))
        assertNull(send("09171234567", "400"))
        assertNull(send("09221234567", "505"))
        assertEquals("Invalid Amount", toast())
        // A 0901 prefix belongs to no network, so the number is refused before the amount is
        // looked at.
        assertNull(send("09011234567", "50"))
        assertEquals("Invalid Mobile Number", toast())
        // Ten digits are refused even with a known prefix.
        assertNull(send("0917123456", "50"))
        assertEquals("Invalid Mobile Number", toast())
        screen.tick(R.id.regular_repeat)
        // The ticked repeat box adds "REP " in front, and 500 passes for Sun where 505 did not.
        assertEquals("REP 09221234567 500", send("09221234567", "500"))
    }

    @Test
    fun promoSendsNumberAndCodeOfItsNetwork() {
        start()
        val screen = open(R.id.nav_promo)
        screen.type(R.id.promo_number, "09171234567")
        screen.choose(R.id.promo_type, "GO50")
        // Choosing a code fills the second hint with its description.
        assertTrue(screen.text(R.id.promo_hint2).startsWith("GOUNLI50"))
        screen.press(R.id.promo_send)
        assertEquals("09171234567 GO50", sent())
    }

    @Test
    fun promoListFollowsTheNumbersNetwork() {
        start()
        val screen = open(R.id.nav_promo)
        val codes = screen.findViewById<Spinner>(R.id.promo_type)
        // Four digits are enough: the 0922 prefix sets the network hint and fills the code list,
        // with BDATA150 selected first.
        screen.type(R.id.promo_number, "0922")
        assertEquals("Sun Cellular", screen.text(R.id.promo_hint1))
        assertEquals("BDATA150", codes.selectedItem)
        // An unknown prefix leaves the code list empty.
        screen.type(R.id.promo_number, "0901")
        assertEquals(0, codes.count)
        screen.type(R.id.promo_number, "09011234567")
        // With no code to send, the press opens no composer and names the number instead.
        screen.press(R.id.promo_send)
        assertNull(sent())
        assertEquals("Invalid Mobile Number", toast())
        screen.type(R.id.promo_number, "09221234567")
        screen.choose(R.id.promo_type, "TU20")
        screen.tick(R.id.promo_repeat)
        screen.press(R.id.promo_send)
        // The repeat prefix goes before the number and the Sun code.
        assertEquals("REP 09221234567 TU20", sent())
    }

    @Test
    fun cignalSendsAccountAndPlan() {
        start()
        val screen = open(R.id.nav_cignal)
        screen.type(R.id.cignal_number, "12345678")
        screen.choose(R.id.cignal_type, "HD300")
        assertTrue(screen.text(R.id.cignal_hint).contains("9 HD Channels"))
        screen.press(R.id.cignal_send)
        // The body starts with CIGNAL, then the account and the chosen plan.
        assertEquals("CIGNAL 12345678 HD300", sent())
        screen.type(R.id.cignal_number, "1234567")
        screen.press(R.id.cignal_send)
        assertNull(sent())
        assertEquals("Invalid Account Number", toast())
    }

    @Test
    fun satliteSendsAccountAndPlan() {
        start()
        val screen = open(R.id.nav_satlite)
        // The hint already describes the default plan, SL99, before any input.
        assertEquals("33 Channels", screen.text(R.id.satlite_hint))
        screen.type(R.id.satlite_number, "12345678")
        screen.tick(R.id.satlite_repeat)
        screen.press(R.id.satlite_send)
        // The repeat prefix comes before SATLITE, so the order is REP, service, account, plan.
        assertEquals("REP SATLITE 12345678 SL99", sent())
    }

    @Test
    fun prepaidCodesSendProviderAndPlan() {
        start()
        val screen = open(R.id.nav_prepaidCodes)
        // The default provider gives the GSAT prefix; only the plan is chosen here.
        screen.choose(R.id.prepaid_plan, "200")
        screen.press(R.id.prepaid_send)
        assertEquals("GSAT 200", sent())
        // Switching the provider changes the hint and the prefix, and must also change the plan
        // list, because choose() throws when no item matches.
        screen.choose(R.id.prepaid_type, "Sky Direct")
        assertTrue(screen.text(R.id.prepaid_hint).startsWith("Sky Direct"))
        screen.choose(R.id.prepaid_plan, "99")
        screen.press(R.id.prepaid_send)
        assertEquals("SKY 99", sent())
    }

    @Test
    fun smartTraditionalTakesSmartNumbersOnly() {
        start()
        val screen = open(R.id.nav_smartTraditional)
        // Smart numbers are sent with the TLCSMT prefix.
        screen.type(R.id.smart_traditional_number, "09181234567")
        screen.type(R.id.smart_traditional_amount, "50")
        screen.press(R.id.smart_traditional_send)
        assertEquals("TLCSMT 09181234567 50", sent())
        // 100001 is above the accepted amount.
        screen.type(R.id.smart_traditional_amount, "100001")
        screen.press(R.id.smart_traditional_send)
        assertEquals("Invalid Amount", toast())
        // The amount field still holds the refused 100001, yet the toast left showing is the one
        // about the number.
        screen.type(R.id.smart_traditional_number, "09171234567")
        screen.press(R.id.smart_traditional_send)
        assertEquals("Mobile Number is NOT Smart", toast())
        // Neither of the two refused presses opened a composer.
        assertNull(sent())
    }

    @Test
    fun transferLoadCreditSendsNumberAmountAndRemarks() {
        start()
        val screen = open(R.id.nav_transferLoadCredit)
        screen.type(R.id.tlc_number, "09171234567")
        screen.type(R.id.tlc_amount, "50")
        screen.type(R.id.tlc_remarks, "thanks")
        screen.press(R.id.tlc_send)
        // The amount comes back as 50.0, so it is read as a decimal number and printed again, and
        // the remarks go last.
        assertEquals("TLC 09171234567 50.0 thanks", sent())
        // 4 is below the accepted amount.
        screen.type(R.id.tlc_amount, "4")
        screen.press(R.id.tlc_send)
        assertNull(sent())
        assertEquals("Invalid Amount", toast())
    }
}
