/*
 * Sends the user's free-text concern as a "HELP" message through the hosting MainActivity's
 * sendSMS. The message is trimmed and must be at least 10 characters long before it is sent.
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

class FragmentHelp : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val activity = (activity as MainActivity)

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_help, container, false)

        val etHelpMessage = view.findViewById<EditText>(R.id.help_message)
        val btnSend = view.findViewById<Button>(R.id.help_send)
        btnSend.setOnClickListener {

            val message = etHelpMessage.text.toString().trim()

            // Leading and trailing spaces are trimmed before the check, so whitespace padding does
            // not count toward the 10 characters.
            if (message.length < 10) {
                Toast.makeText(activity, "We need more info about your concern.", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            // Only the trimmed text follows the prefix, e.g. "HELP my code did not arrive".
            val sms = "HELP $message"
            activity.sendSMS(sms)
        }
        return view
    }
}
