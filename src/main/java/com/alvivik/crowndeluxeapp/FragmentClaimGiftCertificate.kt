/*
 * Submits a gift certificate claim: the send button parses a quantity from one field and passes
 * CLAIMGC with that number to MainActivity.sendSMS, or shows an Invalid Quantity Toast.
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

class FragmentClaimGiftCertificate : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val mActivityInstance = activity as MainActivity
        val view = inflater.inflate(R.layout.fragment_claim_gift_certificate, container, false)
        val gcQty = view.findViewById<EditText>(R.id.gc_quantity)
        view.findViewById<Button>(R.id.gc_send).setOnClickListener(object  : View.OnClickListener{
            override fun onClick(p0: View?) {
                val qty = gcQty.text
                val claimQty = qty.toString().toIntOrNull()
                // Empty, non-numeric, zero, negative or out-of-Int-range input fails; for example
                // 3 passes, while 0 or abc shows the Toast.
                if(qty.isNotEmpty() && claimQty != null && claimQty >= 1){
                    // The parsed number is sent, not the raw text, so 003 goes out as CLAIMGC 3.
                    val msg = "CLAIMGC $claimQty"
                    mActivityInstance.sendSMS(msg)
                }else {
                    Toast.makeText(mActivityInstance, "Invalid Quantity", Toast.LENGTH_LONG).show()
                }
            }
        })
        return view
    }
}
