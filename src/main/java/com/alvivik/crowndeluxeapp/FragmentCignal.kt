/*
 * Builds an order form for Cignal prepaid promos: a spinner lists promo codes, a hint shows the
 * channel summary for the chosen code, and a send button checks the account number before passing
 * a CIGNAL command to MainActivity.sendSMS. The promo map is the single source for both the
 * spinner entries and the hint text, so adding a promo there adds it to both. The fragment itself
 * is the spinner's selection listener, which is why the spinner and hint views are kept in fields
 * rather than locals.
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

class FragmentCignal : Fragment(), AdapterView.OnItemSelectedListener {
    /**
     * Set in onCreateView and read by onItemSelected; reading them before the view is created
     * throws.
     */
    private lateinit var type : Spinner
    private lateinit var hint : TextView
    /**
     * Keys are promo codes shown in the spinner and sent in the message; values are the hint text.
     * LinkedHashMap keeps insertion order, so the spinner lists SD175 first and HD1000 last.
     */
    private val cignalPromo : MutableMap<String, String> = LinkedHashMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val mActivityInstance = activity as MainActivity
        val view = inflater.inflate(R.layout.fragment_cignal, container, false)
        // Entries are written on every onCreateView; reassigning the same keys replaces values, so
        // recreating the view adds no duplicates.
        cignalPromo["SD175"] =  "PREPAID PREMIUM SD175\n" +
                                "0 HD Channels\n" +
                                "38 SD Channels"

        cignalPromo["SD200"] =  "PREPAID PREMIUM SD200\n" +
                                "0 HD Channels\n" +
                                "43 SD Channels"

        cignalPromo["SD300"] =  "PREPAID PREMIUM SD300\n" +
                                "0 HD Channels\n" +
                                "53 SD Channels"

        cignalPromo["SD450"] =  "PREPAID PREMIUM SD450\n" +
                                "0 HD Channels\n" +
                                "59 SD Channels"

        cignalPromo["HD175"] =  "PREPAID ULTIMATE HD\n" +
                                "4 HD Channels\n" +
                                "38 SD Channels"

        cignalPromo["HD200"] =  "PREPAID ULTIMATE HD\n" +
                                "6 HD Channels\n" +
                                "43 SD Channels"

        cignalPromo["HD300"] =  "PREPAID ULTIMATE HD\n" +
                                "9 HD Channels\n" +
                                "53 SD Channels"

        cignalPromo["HD450"] =  "PREPAID ULTIMATE HD\n" +
                                "11 HD Channels\n" +
                                "59 SD Channels"

        cignalPromo["HD500"] =  "PREPAID ULTIMATE HD\n" +
                                "13 HD Channels\n" +
                                "62 SD Channels"

        cignalPromo["HD600"] =  "PREPAID ULTIMATE HD\n" +
                                "16 HD Channels\n" +
                                "68 SD Channels"

        cignalPromo["HD800"] =  "PREPAID ULTIMATE HD\n" +
                                "19 HD Channels\n" +
                                "73 SD Channels"

        cignalPromo["HD1000"] =  "PREPAID ULTIMATE HD\n" +
                                "23 HD Channels\n" +
                                "83 SD Channels"

        val number = view.findViewById<EditText>(R.id.cignal_number)
        type = view.findViewById(R.id.cignal_type)
        val repeat = view.findViewById<CheckBox>(R.id.cignal_repeat)
        hint = view.findViewById(R.id.cignal_hint)
        type.onItemSelectedListener = this

        val types = cignalPromo.keys.toTypedArray()
        type.adapter = ArrayAdapter<String>(mActivityInstance, android.R.layout.simple_spinner_dropdown_item, types)
        view.findViewById<Button>(R.id.cignal_send).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Only exactly 8 characters is accepted; 7 or 9 digits both show the error Toast.
                if(number.text.toString().length == 8) {
                    val promo = type.selectedItem.toString()
                    var msg = "CIGNAL ${number.text} $promo"
                    // The repeat box prefixes the whole command, e.g. REP CIGNAL 12345678 HD300.
                    if(repeat.isChecked) msg = "REP $msg"
                    mActivityInstance.sendSMS(msg)
                }else{
                    Toast.makeText(mActivityInstance, "Invalid Account Number", Toast.LENGTH_LONG).show()
                }
            }
        })
        return view
    }

    /**
     * The spinner's items are the map's keys, so the selected item's text is a key and the hint
     * shows that promo's channel summary.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        hint.text = cignalPromo[parent?.selectedItem.toString()]
    }

    /**
     * Leaves the hint showing the last selected promo.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
