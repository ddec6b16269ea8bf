/*
 * Builds a send form whose button listener checks the number's length, then that getNetwork
 * reports "smart", then the amount, showing a long Toast at the first failure. Only input that
 * passes every check is formatted and passed to MainActivity.sendSMS.
 */
package com.alvivik.crowndeluxeapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast

import androidx.fragment.app.Fragment

class FragmentSmartTraditional : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Requires a MainActivity host; the cast throws if the fragment is attached to any other
        // activity.
        val mainActivity = activity as MainActivity
        val root = inflater.inflate(R.layout.fragment_smart_traditional, container, false)

        val number = root.findViewById<EditText>(R.id.smart_traditional_number)
        val amount = root.findViewById<EditText>(R.id.smart_traditional_amount)
        val repeat = root.findViewById<CheckBox>(R.id.smart_traditional_repeat)
        root.findViewById<Button>(R.id.smart_traditional_send).setOnClickListener {
            if (number.text.toString().length == 11) {
                if (mainActivity.getNetwork(number.text.toString()) == "smart") {
                    // toIntOrNull yields null for empty, decimal or out-of-Int-range text, so
                    // "2.5" is reported as an invalid amount.
                    val amt = amount.text.toString().toIntOrNull()
                    if (amt != null && amt>=1 && amt<=100000) {
                        var message = "TLCSMT ${number.text} ${amt}"
                        // The checkbox only adds a "REP " prefix, so amount 50 with it ticked
                        // sends "REP TLCSMT <number> 50".
                        if (repeat.isChecked) message = "REP $message"
                        mainActivity.sendSMS(message)
                    }else Toast.makeText(mainActivity, "Invalid Amount", Toast.LENGTH_LONG).show()
                }else Toast.makeText(mainActivity, "Mobile Number is NOT Smart", Toast.LENGTH_LONG).show()
            }else Toast.makeText(mainActivity, "Invalid Mobile Number", Toast.LENGTH_LONG).show()
        }
        return root
    }
}
