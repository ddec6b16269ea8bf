/*
 * Lets the user fill in a profile and sends it as a single slash-separated "PROFILE" message
 * through the hosting MainActivity's sendSMS. The birthdate field opens a date picker on focus,
 * capped at 18 years before today, which writes the chosen date back into the field. Pressing send
 * trims every field and checks the minimum lengths in a fixed order. Only the first failing field
 * gets a toast, and nothing is sent until all checks pass.
 */
package com.alvivik.crowndeluxeapp

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar

class FragmentEditProfile : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // MainActivity; the same reference supplies the adapter's context, the toasts and sendSMS.
        val activity = (activity as MainActivity)

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_edit_profile, container, false)

        val etFirstname = view.findViewById<EditText>(R.id.profile_firstname)
        val etMiddlename = view.findViewById<EditText>(R.id.profile_middlename)
        val etLastname = view.findViewById<EditText>(R.id.profile_lastname)
        val etBirthdate = view.findViewById<EditText>(R.id.profile_birthdate)
        val etAddress = view.findViewById<EditText>(R.id.profile_address)
        val atCity = view.findViewById<AutoCompleteTextView>(R.id.profile_city)

        // The city field suggests entries from the cities string array, but it accepts any typed
        // text, so the value sent is not limited to that list.
        val adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, activity.resources.getStringArray(R.array.cities))
        atCity.setAdapter(adapter)

        // The picker opens on focus gain rather than on click, so it does not open again until the
        // field loses and regains focus.
        etBirthdate.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Latest selectable birthdate is 18 years ago
                val calendar = Calendar.getInstance()
                // Only the year is moved back, so the cap falls on today's month and day, 18 years
                // earlier.
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 18)
                // The cap is captured here, before calendar may be moved to the stored date, so
                // the picker's maxDate stays at the 18-year limit.
                val maxDate = calendar.time.time

                if (!etBirthdate.text.isBlank()) {
                    val sdf = SimpleDateFormat("yyyy-MM-dd")
                    // ParsePosition(0) makes parse return null instead of throwing on unparseable
                    // text; the single-letter month and day that the picker writes (e.g.
                    // "2001-3-7") still parse against "MM" and "dd".
                    val selectedDate = sdf.parse(etBirthdate.text.toString(), ParsePosition(0))
                    // A stored date that does not parse, or is later than the 18-year cap, is
                    // ignored, and the picker opens at the cap instead.
                    if (selectedDate != null && selectedDate.time <= calendar.time.time) {
                        calendar.time = selectedDate
                    }
                }

                val mDay = calendar.get(Calendar.DAY_OF_MONTH)
                val mMonth = calendar.get(Calendar.MONTH)
                val mYear = calendar.get(Calendar.YEAR)
                // Calendar months are 0-based, so the listener adds 1: picking March 7 of 2001
                // (monthOfYear 2) writes "2001-3-7", without zero padding.
                val d = DatePickerDialog(view.context,
                    DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                        etBirthdate.setText("$year-${monthOfYear + 1}-$dayOfMonth")
                    }, mYear, mMonth, mDay
                )
                d.datePicker.maxDate = maxDate
                d.show()
            }
        }

        val btnSend = view.findViewById<Button>(R.id.profile_send)
        btnSend.setOnClickListener {

            val firstname = etFirstname.text.toString().trim()
            val middlename = etMiddlename.text.toString().trim()
            val lastname = etLastname.text.toString().trim()
            val birthdate = etBirthdate.text.toString().trim()
            val address = etAddress.text.toString().trim()
            val city = atCity.text.toString().trim()

            if (firstname.length < 3) {
                Toast.makeText(activity, "Minimum of 3 characters for Firstname", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            } else if (middlename.length < 3) {
                Toast.makeText(activity, "Minimum of 3 characters for Middlename", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            } else if (lastname.length < 3) {
                Toast.makeText(activity, "Minimum of 3 characters for Lastname", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            } else if (birthdate.length < 6) {
                Toast.makeText(activity, "Minimum of 6 characters for Birthdate", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            } else if (address.length < 3) {
                Toast.makeText(activity, "Minimum of 3 characters for Address", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            } else if (city.length < 3) {
                Toast.makeText(activity, "Minimum of 3 characters for City", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            // The six fields are joined with "/", e.g. "PROFILE Ana/Maria/Cruz/2001-3-7/Main
            // St/Cebu".
            val message = "PROFILE $firstname/$middlename/$lastname/$birthdate/$address/$city"
            activity.sendSMS(message)
        }

        return view
    }
}
