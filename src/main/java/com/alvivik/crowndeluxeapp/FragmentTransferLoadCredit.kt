/*
 * Builds a transfer form whose button listener accepts an 11-character number that getNetwork does
 * not report as "unknown", plus an amount from 5 to 1000000. It then passes a command with
 * optional remarks to MainActivity.sendSMS, and a failed check shows a long Toast instead.
 */
package com.alvivik.crowndeluxeapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.fragment.app.Fragment

class FragmentTransferLoadCredit : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mainActivity = activity as MainActivity
        val root = inflater.inflate(R.layout.fragment_transfer_load_credit, container, false)

        val number = root.findViewById<EditText>(R.id.tlc_number)
        val amount = root.findViewById<EditText>(R.id.tlc_amount)
        val remarks = root.findViewById<EditText>(R.id.tlc_remarks)
        root.findViewById<Button>(R.id.tlc_send).setOnClickListener {
            val num = number.text.toString()
            // The amount is parsed as a Float, so input "50" appears below as "50.0" and
            // fractional amounts pass.
            val am = amount.text.toString().toFloatOrNull()
            val rm = remarks.text.toString().trim()
            if (num.length == 11 && mainActivity.getNetwork(num) != "unknown") {
                if (am != null && am >= 5 && am <= 1000000){
                    val message = "TLC $num $am $rm"
                    // With blank remarks the message ends in a space, which trim removes.
                    mainActivity.sendSMS(message.trim())
                }else Toast.makeText(mainActivity, "Invalid Amount", Toast.LENGTH_LONG).show()
            }else Toast.makeText(mainActivity, "Invalid Mobile Number", Toast.LENGTH_LONG).show()
        }
        return root
    }
}
