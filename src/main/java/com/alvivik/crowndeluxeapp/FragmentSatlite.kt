/*
 * Builds the satellite-service screen, where an account number and a plan code chosen in a spinner
 * are sent by SMS through MainActivity.sendSMS. The plan codes and their channel descriptions live
 * in satlitePromo, whose keys fill the spinner. The fragment acts as the spinner's selection
 * listener and shows the description of the chosen key in the hint. Sending needs an 8-character
 * account and produces SATLITE, the account and the code, with REP in front when repeat is ticked.
 */
package com.alvivik.crowndeluxeapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment

//Satlite services
class FragmentSatlite: Fragment(), AdapterView.OnItemSelectedListener {
    private lateinit var hintGatewayServ: TextView
    /**
     * mutableMapOf keeps insertion order, so the spinner lists SL99, SL199 and SL299 in that
     * order. Puts on a later onCreateView overwrite the same keys rather than adding entries.
     */
    private val satlitePromo = mutableMapOf<String, String>()
    private lateinit var type: Spinner
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val activity = getActivity() as MainActivity
        satlitePromo.put("SL99", "33 Channels")
        satlitePromo.put("SL199", "45 Channels")
        satlitePromo.put("SL299", "50 Channels")
        val view = inflater.inflate(R.layout.fragment_satlite, container, false)
        //properties
        val number = view.findViewById<EditText>(R.id.satlite_number)
        type = view.findViewById(R.id.satlite_type)
        val repeat = view.findViewById<CheckBox>(R.id.satlite_repeat)
        hintGatewayServ = view.findViewById<TextView>(R.id.satlite_hint)
        val send = view.findViewById<Button>(R.id.satlite_send)

        type.onItemSelectedListener = this
        val values = satlitePromo.keys.toTypedArray()
        val adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, values)
        type.setAdapter(adapter)

        send.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Only the length is checked here, so account A with SL99 selected sends "SATLITE
                // A SL99".
                if (number.text.toString().length == 8) {
                    val sms = "SATLITE " + number.text.toString() + " " + type.getSelectedItem().toString()
                    activity.sendSMS(if (repeat.isChecked) "REP $sms" else sms)
                } else {
                    Toast.makeText(activity, "Invalid Account Number", Toast.LENGTH_LONG).show()
                }
            }
        })
        return view
    }
    /**
     * Maps the selected code back to its description, so selecting SL199 shows 45 Channels.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        //show the promo description of the selected item
        hintGatewayServ.text = satlitePromo.get(parent?.selectedItem.toString())
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
