/*
 * Robolectric tests for the member screens: register, OTP activation, profile, registration codes,
 * incentives, gift certificates, bank payout and help. Each test opens a screen through the
 * drawer, fills it and checks either the SMS body, which is a command word followed by fields
 * joined by spaces or slashes, or the toast that names what was refused. The profile test also
 * checks that the birthdate field opens a DatePickerDialog capped 18 years back and reopened at
 * the last pick. Numeric fields are read as numbers, so leading zeros disappear from the bodies.
 */
package com.alvivik.crowndeluxeapp

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Spinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MemberScreensTest : PhoneWithSim() {

    /**
     * Types valid values into the four required fields, then the given pairs; since the pairs come
     * later in the list they overwrite those defaults. It then presses send and returns the body,
     * or null when the screen refused.
     */
    private fun View.register(vararg fields: Pair<Int, String>): String? {
        for ((id, text) in listOf(R.id.register_number to "09170000000", R.id.register_code to "ABCDEFGHIJ",
                R.id.register_username to "alice", R.id.register_password to "secret1") + fields) type(id, text)
        press(R.id.register_send)
        return sent()
    }

    @Test
    fun registerSendsTheRequiredFields() {
        start()
        // The required fields are joined by slashes after REG.
        assertEquals("REG 09170000000/ABCDEFGHIJ/alice/secret1", open(R.id.nav_register).register())
    }

    @Test
    fun registerAppendsSponsorAndPlacementWithSide() {
        start()
        val screen = open(R.id.nav_register)
        // The side is chosen once and is kept for both registrations below.
        screen.choose(R.id.register_side, "RIGHT")
        assertEquals("REG 09170000000/ABCDEFGHIJ/alice/secret1/bobby/carol/RIGHT",
            screen.register(R.id.register_sponsor to "bobby", R.id.register_placement to "carol"))
        // An empty sponsor is left out, while the placement and the side are still appended.
        assertEquals("REG 09170000000/ABCDEFGHIJ/alice/secret1/carol/RIGHT",
            screen.register(R.id.register_sponsor to "", R.id.register_placement to "carol"))
    }

    @Test
    fun registerNamesTheFirstShortField() {
        start()
        val screen = open(R.id.nav_register)
        // Each case makes one field too short while the helper keeps the four required ones valid,
        // so the toast must name that field.
        for ((field, message) in listOf(
                (R.id.register_number to "09010000000") to "Invalid Mobile Number",
                (R.id.register_code to "ABCDEFGHI") to "Check Code",
                (R.id.register_username to "alic") to "Minimum of 5 characters for Username",
                (R.id.register_password to "secre") to "Minimum of 6 characters for Password",
                (R.id.register_sponsor to "bob") to "Minimum of 5 characters for Sponsor",
                (R.id.register_placement to "car") to "Minimum of 5 characters for Placement")) {
            // A refused form opens no composer.
            assertNull(screen.register(field))
            assertEquals(message, toast())
            // The helper never types the sponsor, so a short sponsor from one case would still be
            // in the field for the next and must be cleared.
            screen.type(R.id.register_sponsor, "")
        }
    }

    @Test
    fun activateOtpSendsUserAndCode() {
        start()
        val screen = open(R.id.nav_activateOTP)
        // A 5-digit OTP is refused and a 6-digit one is sent after ACTIVATE and the username.
        screen.type(R.id.otp_username, "alice1")
        screen.type(R.id.otp, "12345")
        screen.press(R.id.otp_send)
        assertEquals("Minimum of 6 characters for OTP", toast())
        screen.type(R.id.otp, "123456")
        screen.press(R.id.otp_send)
        assertEquals("ACTIVATE alice1 123456", sent())
    }

    @Test
    fun editProfileSendsFieldsWithPickedBirthdate() {
        start()
        val screen = open(R.id.nav_editProfile)
        screen.type(R.id.profile_firstname, "Juan")
        screen.type(R.id.profile_middlename, "Santos")
        screen.type(R.id.profile_lastname, "Cruz")
        // Focusing the birthdate field opens a date picker.
        screen.findViewById<EditText>(R.id.profile_birthdate).requestFocus()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The latest allowed birthdate is today minus 18 years; the picker opens in that year, and
        // its max date is no later.
        val latest = Calendar.getInstance().apply { add(Calendar.YEAR, -18) }
        assertEquals(latest.get(Calendar.YEAR), picker.datePicker.year)
        assertTrue(picker.datePicker.maxDate <= latest.timeInMillis)
        // DatePicker months count from 0, so 2 is March.
        picker.updateDate(1990, 2, 7)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Opened again, the picker starts at the pick and keeps the cap; a date typed in another
        // form opens it at the cap.
        val birthdate = screen.findViewById<EditText>(R.id.profile_birthdate)
        val address = screen.findViewById<EditText>(R.id.profile_address)
        address.requestFocus()
        // Focus leaves the field and comes back so that the picker opens again.
        birthdate.requestFocus()
        val again = ShadowDialog.getLatestDialog() as DatePickerDialog
        assertEquals(1990, again.datePicker.year)
        // The cap is computed again when the picker reopens, so it is never earlier than before.
        assertTrue(again.datePicker.maxDate >= picker.datePicker.maxDate)
        // A date in words is not read as a date, so the next picker opens at the cap year.
        birthdate.setText("7 March 1990")
        address.requestFocus()
        birthdate.requestFocus()
        assertEquals(latest.get(Calendar.YEAR), (ShadowDialog.getLatestDialog() as DatePickerDialog).datePicker.year)
        // The field accepts typed text, and that text is what gets sent.
        birthdate.setText("1990-3-7")
        screen.type(R.id.profile_address, "123 Rizal St")
        val city = screen.findViewById<AutoCompleteTextView>(R.id.profile_city)
        // The city field suggests Manila from its adapter.
        assertTrue((0 until city.adapter.count).any { city.adapter.getItem(it) == "Manila" })
        screen.type(R.id.profile_city, "Manila")
        screen.press(R.id.profile_send)
        // The profile fields are joined by slashes after PROFILE, the birthdate as typed.
        assertEquals("PROFILE Juan/Santos/Cruz/1990-3-7/123 Rizal St/Manila", sent())
    }

    @Test
    fun registrationCodeTypeIsChosenOnlyWhenBuying() {
        start()
        val screen = open(R.id.nav_getRegistrationCode)
        val type = screen.findViewById<Spinner>(R.id.code_type)
        val buy = screen.findViewById<CheckBox>(R.id.code_buy)
        // The code type stays disabled until buying is ticked.
        assertFalse(type.isEnabled)
        buy.isChecked = true
        screen.choose(R.id.code_type, "Paid Dealer")
        screen.choose(R.id.code_quantity, "2")
        screen.press(R.id.code_send)
        // Buying sends BUY, the short code of the type, PD for Paid Dealer, and the quantity.
        assertEquals("BUY PD 2", sent())
        buy.isChecked = false
        // Unticking buying puts the type back to Retailer, and the body then starts with CODE RC.
        assertEquals("Retailer", type.selectedItem)
        screen.choose(R.id.code_quantity, "3")
        screen.press(R.id.code_send)
        assertEquals("CODE RC 3", sent())
    }

    @Test
    fun convertIncentivesPrefixFollowsTheChoice() {
        start()
        val screen = open(R.id.nav_convertIncentives)
        val choice = screen.findViewById<RadioGroup>(R.id.incentive)
        // The pairing choice gives CONVERTPLC and the sponsorship choice gives CONVERTSLC.
        choice.check(R.id.incentive_pairing)
        screen.type(R.id.incentive_quantity, "150")
        screen.press(R.id.incentive_send)
        assertEquals("CONVERTPLC 150", sent())
        choice.check(R.id.incentive_sponsorship)
        // The quantity is read as a number, so 0200 is sent as 200.
        screen.type(R.id.incentive_quantity, "0200")
        screen.press(R.id.incentive_send)
        assertEquals("CONVERTSLC 200", sent())
        // An 11-digit quantity is refused.
        screen.type(R.id.incentive_quantity, "99999999999")
        screen.press(R.id.incentive_send)
        assertNull(sent())
        assertEquals("Invalid Quantity", toast())
        // 99 is refused while 150 and 200 pass.
        screen.type(R.id.incentive_quantity, "99")
        screen.press(R.id.incentive_send)
        assertNull(sent())
        assertEquals("Invalid Quantity", toast())
    }

    @Test
    fun claimGiftCertificatesSendsQuantity() {
        start()
        val screen = open(R.id.nav_claimGiftCertificates)
        // Zero is refused; 007 is read as 7.
        screen.type(R.id.gc_quantity, "0")
        screen.press(R.id.gc_send)
        assertEquals("Invalid Quantity", toast())
        screen.type(R.id.gc_quantity, "007")
        screen.press(R.id.gc_send)
        assertEquals("CLAIMGC 7", sent())
    }

    @Test
    fun bankPayoutNeedsATotalOfHundred() {
        start()
        val screen = open(R.id.nav_bankPayout)
        // 60 + 39 = 99, one short of the required total of 100, so the toast gives both lines.
        screen.type(R.id.bank_pairing, "60")
        screen.type(R.id.bank_sponsorship, "39")
        screen.press(R.id.bank_send)
        assertEquals("Invalid Quantity\nMinimum total of 100", toast())
        screen.type(R.id.bank_sponsorship, "40")
        screen.press(R.id.bank_send)
        // 60 + 40 = 100 passes, and both amounts follow PAYOUT in the order pairing, sponsorship.
        assertEquals("PAYOUT 60 40", sent())
    }

    @Test
    fun helpNeedsTenCharacters() {
        start()
        val screen = open(R.id.nav_help)
        // Trimmed, the text is "too short", 9 characters, one short of the 10 required.
        screen.type(R.id.help_message, "  too short  ")
        screen.press(R.id.help_send)
        assertEquals("We need more info about your concern.", toast())
        screen.type(R.id.help_message, "My load did not arrive")
        screen.press(R.id.help_send)
        // The message follows HELP as typed.
        assertEquals("HELP My load did not arrive", sent())
    }
}
