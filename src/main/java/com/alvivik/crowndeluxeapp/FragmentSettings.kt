/*
 * Builds the settings screen, where the user picks the gateway and the SIM that is saved as own.
 * The gateway choices come from the stored gateways string set, and the current choice from the
 * gateway preference. The SIM choices are the numbers of the active subscriptions in slots 0 and
 * 1. Because own is saved as a subscription id, the fragment maps it to a number for the spinner.
 * On apply it maps the selected number back to its id and stores both preferences.
 */
package com.alvivik.crowndeluxeapp

import android.content.Context
import android.os.Bundle
import android.telephony.SubscriptionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.Toast
import androidx.fragment.app.Fragment

//Updating app settings
class FragmentSettings: Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val activity = getActivity() as MainActivity
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        //gateway selection
        val gateways = view.findViewById<Spinner>(R.id.gatewaysSpinner)
        val gatewaysSet = activity.getPreference("gateways", hashSetOf<String>()) as HashSet<String>
        val gatewaysList = gatewaysSet.toTypedArray()
        gateways.setAdapter(ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, gatewaysList))
        // indexOf returns -1 when the saved gateway is not in the stored set, for instance when no
        // gateway has been saved yet.
        gateways.setSelection(gatewaysList.indexOf(activity.getPreference("gateway", "")))

        val sManager = activity.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        // Slots 0 and 1 return null when empty or inactive, or without the optional phone state
        // permission, so the list holds only active SIMs that may be read.
        val sim1 = try { sManager.getActiveSubscriptionInfoForSimSlotIndex(0) } catch (e: SecurityException) { null }
        val sim2 = try { sManager.getActiveSubscriptionInfoForSimSlotIndex(1) } catch (e: SecurityException) { null }
        val owns = view.findViewById<Spinner>(R.id.ownsSpinner)
        // Numbers are added in slot order, so with both SIMs present index 0 holds slot 0 and
        // index 1 holds slot 1.
        val ownsList = arrayListOf<String>()
        if (sim1 != null) {
            ownsList.add(sim1.number)
        }
        if (sim2 != null) {
            ownsList.add(sim2.number)
        }
        val ownsAdapter = ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, ownsList)
        owns.setAdapter(ownsAdapter)
        // The stored id, defaulting to 0, is compared with the subscription ids of both SIMs. When
        // neither matches, no selection is set here.
        val ownId = activity.getPreference("own", 0)
        if (ownId == sim1?.subscriptionId) {
            owns.setSelection(ownsList.indexOf(sim1?.number))
        } else if (ownId == sim2?.subscriptionId)
        {
            owns.setSelection(ownsList.indexOf(sim2?.number))
        }
        //set as apply button
        val applyButton = view.findViewById<Button>(R.id.applyButton)
        applyButton.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                activity.setPreference("gateway", gateways.selectedItem.toString())
                val sim = owns.selectedItem?.toString()
                // The selected number is compared with slot 0 first, so if both SIMs report the
                // same number the slot 0 id is stored. With no match, own is left as it was.
                if (sim == sim1?.number)
                {
                    activity.setPreference("own", sim1?.subscriptionId)
                } else if (sim == sim2?.number)
                {
                    activity.setPreference("own", sim2?.subscriptionId)
                }
                Toast.makeText(activity, "Settings applied", Toast.LENGTH_LONG).show()
            }
        })
        return view
    }
}
