/*
 * Builds a "CODE" or "BUY" request from a type spinner and a quantity spinner and sends it through
 * the hosting MainActivity's sendSMS. The type spinner is editable only while the buy checkbox is
 * checked. Unchecking the checkbox disables it and resets it to the first type.
 */
package com.alvivik.crowndeluxeapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.Spinner
import androidx.fragment.app.Fragment

class FragmentGetRegistrationCode : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val activity = (activity as MainActivity)

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_get_registration_code, container, false)

        // mutableMapOf keeps insertion order, so the spinner lists Retailer, Paid Dealer, Deluxe
        // and position 0 is Retailer; the map turns the shown label back into its code when
        // sending.
        val typeMap = mutableMapOf<String, String>()
        typeMap["Retailer"] = "RC"
        typeMap["Paid Dealer"] = "PD"
        typeMap["Deluxe"] = "AD"

        val spType = view.findViewById<Spinner>(R.id.code_type)
        spType.isEnabled = false
        val spQuantity = view.findViewById<Spinner>(R.id.code_quantity)

        val checkbox = view.findViewById<CheckBox>(R.id.code_buy)
        checkbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                spType.isEnabled = true
            } else {
                spType.isEnabled = false
                // Resetting to position 0 means a non-buy request always carries RC, e.g. "CODE RC
                // 2".
                spType.setSelection(0)
            }
        }

        val adapter1 = ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, typeMap.keys.toTypedArray())
        spType.adapter = adapter1

        val adapter2 = ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, listOf(1, 2, 3, 4, 5, 6, 7, 8, 9))
        spQuantity.adapter = adapter2

        val btnSend = view.findViewById<Button>(R.id.code_send)
        btnSend.setOnClickListener {

            val prefix = if (checkbox.isChecked) "BUY " else "CODE "
            val type = typeMap[spType.selectedItem.toString()]
            // E.g. checked, Deluxe, quantity 3 gives "BUY AD 3"; quantity can only be 1 through 9.
            val message = "$prefix$type ${spQuantity.selectedItem.toString()}"
            activity.sendSMS(message)
        }
        return view
    }
}
