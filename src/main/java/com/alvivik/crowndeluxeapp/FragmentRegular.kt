/*
 * Builds the regular-load screen, which checks a mobile number and an amount and sends them as one
 * text through MainActivity.sendSMS. A TextWatcher on the number field asks activity.getNetwork
 * for the carrier once at least four characters are typed, and stores the result in the local
 * network variable. The send button's listener reads that same variable, so the carrier rules it
 * applies come from the last text change. Until the field changes, network stays empty and sending
 * reports an invalid number. The message is the number, a space and the amount, with REP in front
 * when the repeat box is ticked.
 */
package com.alvivik.crowndeluxeapp

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment

//Regular load: number and amount sent by SMS
class FragmentRegular: Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val activity = getActivity() as MainActivity
        val view = inflater.inflate(R.layout.fragment_regular, container, false)
        //network = carrier detected from the number, else empty
        var network = ""
        val number = view.findViewById<EditText>(R.id.regular_number)
        val amount = view.findViewById<EditText>(R.id.regular_amount)
        val repeat = view.findViewById<CheckBox>(R.id.regular_repeat)
        val hintGatewayServ = view.findViewById<TextView>(R.id.regular_hint)
        val hintGatewayServ2 = view.findViewById<TextView>(R.id.regular_hint2)
        val send = view.findViewById<Button>(R.id.regular_send)
        // At most one toast is shown per click, and isCheck becomes true only in the branches that
        // accept both the number and the amount.
        send.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // toIntOrNull gives null for blank, non-numeric or out-of-Int-range text, which
                // ends at the Invalid Amount toast below.
                val value = amount.text.toString().toIntOrNull()
                var isCheck = false
                if (value != null) {
                    //11 digits only
                    if (number.text.length == 11) {
                        //limitations
                        if (network == "smart") {
                            // Smart accepts multiples of 5 from 10 to 1000, so 25 passes while 12
                            // and 1005 fail.
                            if (value < 10 || value > 1000 || value % 5 != 0) {
                                Toast.makeText(activity, "Invalid Amount", Toast.LENGTH_LONG).show()
                            } else {
                                isCheck = true
                            }
                        } else if (network == "globe") {
                            // Because && binds tighter than ||, any amount from 10 to 150 passes
                            // with no step rule, and above 150 only the listed values pass, so 137
                            // passes, 200 fails and 350 passes.
                            if (value < 10 || value > 150 && !listOf(350,450,550,600,700,900).contains(value)) {
                                Toast.makeText(activity, "Invalid Amount", Toast.LENGTH_LONG).show()
                            } else {
                                isCheck = true
                            }
                        } else if (network != "sun") {
                            // Reached for an empty or unrecognised carrier, since after smart and
                            // globe only sun is left to check.
                            Toast.makeText(activity, "Invalid Mobile Number", Toast.LENGTH_LONG).show()
                        } else if (value < 10 || value > 500 || value % 5 != 0) {
                            // Sun accepts multiples of 5 from 10 to 500.
                            Toast.makeText(activity, "Invalid Amount", Toast.LENGTH_LONG).show()
                        } else {
                            isCheck = true
                        }
                    } else {
                        Toast.makeText(activity, "Invalid Mobile Number", Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(activity, "Invalid Amount", Toast.LENGTH_LONG).show()
                }
                if (isCheck) {
                    // value is non-null here because isCheck is only set inside the null check, so
                    // an 11-digit number N with 100 gives "N 100".
                    val sms = number.text.toString() + " " + value
                    activity.sendSMS(if (repeat.isChecked) "REP $sms" else sms)
                }
            }
        })

        number.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Below four characters the carrier and both hints are cleared, so a shortened
                // number cannot keep an old carrier.
                if (number.text.length >= 4) {
                    network = activity.getNetwork(number.text.toString())
                    when (network) {
                        "sun" -> {
                            hintGatewayServ.text = "Sun Cellular"
                            hintGatewayServ2.text = "10-500, increment by 5"
                        }
                        "smart" -> {
                            hintGatewayServ.text = "Smart/TNT"
                            hintGatewayServ2.text = "10-1000, increment by 5"
                        }
                        "globe" -> {
                            hintGatewayServ.text = "Globe/TM/Cherry"
                            hintGatewayServ2.text = "10-150, 350, 450, 550, 600, 700, 900"
                        }
                        else -> {
                            hintGatewayServ.text = "Unknown number"
                            hintGatewayServ2.text = ""
                        }
                    }
                } else {
                    hintGatewayServ.text = ""
                    hintGatewayServ2.text = ""
                    network = ""
                }
            }
        })
        return view
    }
}
