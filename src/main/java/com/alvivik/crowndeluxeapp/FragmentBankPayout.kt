/*
 * Requests a payout of two amounts, pairing and sponsorship, read from two number fields. On click
 * the combined total is checked, and either a PAYOUT command goes to MainActivity.sendSMS or a
 * Toast explains the minimum.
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

class FragmentBankPayout : Fragment(){

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val mActivityInstance = activity as MainActivity
        val view = inflater.inflate(R.layout.fragment_bank_payout, container, false)
        val slc = view.findViewById<EditText>(R.id.bank_sponsorship)
        val plc = view.findViewById<EditText>(R.id.bank_pairing)
        view.findViewById<Button>(R.id.bank_send).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val pairing : Int
                val sponsorship : Int
                // Empty or non-numeric input counts as 0
                pairing = plc.text.toString().toIntOrNull() ?: 0
                sponsorship = slc.text.toString().toIntOrNull() ?: 0
                // The minimum applies to the sum, not to each field: pairing 60 and sponsorship 50
                // total 110 and pass, while 0 and 99 fail.
                if(pairing + sponsorship < 100) {
                    Toast.makeText(mActivityInstance, "Invalid Quantity\nMinimum total of 100", Toast.LENGTH_LONG).show()
                }else {
                    // Pairing is written first, e.g. PAYOUT 60 50; the parsed values are sent, so
                    // an empty field goes out as 0.
                    val msg = "PAYOUT $pairing $sponsorship"
                    mActivityInstance.sendSMS(msg)
                }
            }
        })
        return view
    }
}
