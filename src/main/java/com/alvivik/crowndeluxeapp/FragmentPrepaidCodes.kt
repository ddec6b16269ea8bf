/*
 * Lets the user pick a provider and a plan amount, then sends a text command built from them
 * through the hosting MainActivity. Choosing a provider in the type spinner triggers
 * onItemSelected. That handler sets the command prefix, refills the plan spinner with that
 * provider's amounts and shows HTML instructions. The send button later reads the stored prefix
 * and the plan spinner's current item, so a provider selection must have been handled before any
 * send.
 */
package com.alvivik.crowndeluxeapp

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment

class FragmentPrepaidCodes : Fragment(), AdapterView.OnItemSelectedListener {
    private lateinit var parent: MainActivity
    private lateinit var hint: TextView
    private lateinit var type: Spinner
    private lateinit var plan: Spinner
    /**
     * Command prefix chosen in onItemSelected and read by the send button's click handler.
     */
    private lateinit var code: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        parent = activity as MainActivity
        val rootView = inflater.inflate(R.layout.fragment_prepaid_codes, container, false)
        hint = rootView.findViewById(R.id.prepaid_hint)
        type = rootView.findViewById(R.id.prepaid_type)
        plan = rootView.findViewById(R.id.prepaid_plan)
        val repeat: CheckBox = rootView.findViewById(R.id.prepaid_repeat)
        val items = arrayOf("GSAT", "Sky Direct")
        type.adapter = ArrayAdapter(
            parent,
            android.R.layout.simple_spinner_dropdown_item,
            items
        )
        // Registering after the adapter is set lets the spinner's first selection callback fill
        // the plan spinner and set code before the user acts.
        type.onItemSelectedListener = this
        rootView.findViewById<Button>(R.id.prepaid_send).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // For example, GSAT with plan 200 gives "GSAT 200". With the repeat box checked,
                // the prefix makes it "REP GSAT 200".
                var cmd: String = code + " " + plan.selectedItem.toString()
                if (repeat.isChecked) cmd = "REP $cmd"
                parent.sendSMS(cmd)
            }
        })
        return rootView
    }

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        val name: String
        // Here parent is the spinner that fired, which shadows the field. The branches use
        // this.parent, the activity, as adapter context. Events from the plan spinner do not match
        // and are ignored.
        if (parent == type) {
            name = type.selectedItem.toString()
            when (name) {
                "GSAT" -> {
                    code = "GSAT"
                    val items = arrayOf("99", "200", "300", "500")
                    plan.adapter = ArrayAdapter(this.parent, R.layout.support_simple_spinner_dropdown_item, items)
                    hint.text = Html.fromHtml(getResources().getString(R.string.instructionGsat))
                }
                "Sky Direct" -> {
                    code = "SKY"
                    val items = arrayOf("99", "150", "250", "450")
                    plan.adapter = ArrayAdapter(this.parent, R.layout.support_simple_spinner_dropdown_item, items)
                    hint.text = Html.fromHtml(getResources().getString(R.string.instructionSkydirect))
                }
                "SatLite" -> {
                    code = "SATL"
                    val items = arrayOf("99", "199", "299")
                    plan.adapter = ArrayAdapter(this.parent, R.layout.support_simple_spinner_dropdown_item, items)
                    hint.text = Html.fromHtml(getResources().getString(R.string.instructionSatLite))
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        TODO("Not yet implemented")
    }
}
