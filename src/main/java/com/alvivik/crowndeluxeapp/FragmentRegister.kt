/*
 * Collects registration fields, checks them in a fixed order and, when all pass, sends one
 * slash-separated REG command as an SMS through the hosting MainActivity. Each check shows a Toast
 * and stops at the first failure, so later fields are not examined. Sponsor and placement are
 * optional: left empty they are skipped, but if given they need at least five characters. The side
 * spinner is read only when a placement is given.
 */
package com.alvivik.crowndeluxeapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.fragment.app.Fragment

class FragmentRegister : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val parent = activity as MainActivity
        val rootView = inflater.inflate(R.layout.fragment_register, container, false)
        val number: EditText = rootView.findViewById(R.id.register_number)
        val code: EditText = rootView.findViewById(R.id.register_code)
        val username: EditText = rootView.findViewById(R.id.register_username)
        val password: EditText = rootView.findViewById(R.id.register_password)
        val sponsor: EditText = rootView.findViewById(R.id.register_sponsor)
        val placement: EditText = rootView.findViewById(R.id.register_placement)
        val spn: Spinner = rootView.findViewById(R.id.register_side)
        rootView.findViewById<Button>(R.id.register_send).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val num = number.text.toString()
                val cod = code.text.toString()
                val user = username.text.toString()
                val pass = password.text.toString()
                val spon = sponsor.text.toString()
                val place = placement.text.toString()
                // The number must be exactly 11 characters long, and getNetwork must not report it
                // as "unknown".
                if (num.length != 11) {
                    Toast.makeText(parent, "Invalid Mobile Number", Toast.LENGTH_LONG).show()
                } else {
                    if (parent.getNetwork(num) == "unknown") {
                        Toast.makeText(parent, "Invalid Mobile Number", Toast.LENGTH_LONG).show()
                    } else {
                        // The code needs at least 10 characters; no upper limit is checked.
                        if (cod.length < 10) {
                            Toast.makeText(parent, "Check Code", Toast.LENGTH_LONG).show()
                        } else {
                            // Username needs at least 5 characters and password at least 6.
                            if (user.length < 5) {
                                Toast.makeText(parent, "Minimum of 5 characters for Username", Toast.LENGTH_LONG).show()
                            } else{
                                if (pass.length < 6) {
                                    Toast.makeText(parent, "Minimum of 6 characters for Password", Toast.LENGTH_LONG).show()
                                } else {
                                    // Length zero means the sponsor is omitted; lengths 1 to 4 are
                                    // rejected.
                                    if (spon.length > 0 && spon.length < 5) {
                                        Toast.makeText(parent, "Minimum of 5 characters for Sponsor", Toast.LENGTH_LONG).show()
                                    } else {
                                        if (place.length > 0 && place.length < 5) {
                                            Toast.makeText(parent, "Minimum of 5 characters for Placement", Toast.LENGTH_LONG).show()
                                        } else {
                                            // For example, number 01234567890, code ABCDEFGHIJ,
                                            // user alice and pass secret1 give "REG
                                            // 01234567890/ABCDEFGHIJ/alice/secret1".
                                            var cmd = "REG $num/$cod/$user/$pass"
                                            if (spon.length > 0) cmd += "/$spon"
                                            // Placement goes after the sponsor, if one was added,
                                            // and is followed by the side spinner's selected text.
                                            // For example, with sponsor spon1 and placement plac1
                                            // the command ends "/spon1/plac1/" plus the side.
                                            if (place.length > 0) {
                                                val side = spn.selectedItem.toString()
                                                cmd += "/$place/$side"
                                            }
                                            // Reached only when every check passes, so the whole
                                            // command goes out in a single sendSMS call.
                                            parent.sendSMS(cmd)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
        return rootView
    }
}
