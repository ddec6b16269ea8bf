/*
 * Sends a conversion request: a radio group picks pairing or sponsorship as the source, and a
 * field gives the quantity. On click, a CONVERT-family command carrying that quantity goes to
 * MainActivity.sendSMS once the quantity reaches 100.
 */
package com.alvivik.crowndeluxeapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Toast
import androidx.fragment.app.Fragment

class FragmentConvertIncentives : Fragment(){

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val mActivityInstance = activity as MainActivity
        val view = inflater.inflate(R.layout.fragment_convert_incentives, container, false)
        val giftpacks = view.findViewById<RadioGroup>(R.id.incentive)
        val gQty = view.findViewById<EditText>(R.id.incentive_quantity)
        view.findViewById<Button>(R.id.incentive_send).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Quantities below 100, or too large for an Int, are rejected; empty input is caught
                // before parsing.
                if(gQty.text.isNotEmpty() && (gQty.text.toString().toIntOrNull() ?: 0) >= 100){
                    var msg: String
                    // The checked radio button picks the command word; with neither checked,
                    // checkedRadioButtonId is -1 and the else branch applies.
                    msg = when (giftpacks.checkedRadioButtonId) {
                        R.id.incentive_pairing -> "CONVERTPLC "
                        R.id.incentive_sponsorship -> "CONVERTSLC "
                        else -> "CONVERT"
                    }
                    // Prefixing 0 and parsing strips any leading zeros the user typed: 0250
                    // becomes 00250 and is appended as 250, giving CONVERTPLC 250.
                    msg += "0${gQty.text}".toInt()
                    mActivityInstance.sendSMS(msg)
                }else{
                    Toast.makeText(mActivityInstance, "Invalid Quantity", Toast.LENGTH_LONG).show()
                }
            }
        })
        return view
    }
}
