/*
 * Sends an account activation request. A button click validates a username and an OTP code from
 * two text fields. If both pass, it hands one ACTIVATE command string to the hosting
 * MainActivity's sendSMS; otherwise it shows a Toast and sends nothing.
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

class FragmentActivateOtp : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The cast requires this fragment to be hosted by MainActivity; any other host makes it
        // throw ClassCastException.
        val mActivityInstance = activity as MainActivity
        val view = inflater.inflate(R.layout.fragment_activate_otp, container, false)
        val user = view.findViewById<EditText>(R.id.otp_username)
        val otpcode = view.findViewById<EditText>(R.id.otp)

        view.findViewById<Button>(R.id.otp_send).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val username = user.text.toString()
                val code = otpcode.text.toString()
                val msg: String
                // Checks run in order, so only the first failing rule is reported; lengths count
                // raw characters, spaces included.
                if(username.length < 5){
                    Toast.makeText(mActivityInstance, "Minimum of 5 characters for Username", Toast.LENGTH_LONG).show()
                }else if(code.length < 6){
                    Toast.makeText(mActivityInstance, "Minimum of 6 characters for OTP", Toast.LENGTH_LONG).show()
                }else {
                    // For username member01 and code 123456 this builds ACTIVATE member01 123456.
                    msg = "ACTIVATE $username $code"
                    mActivityInstance.sendSMS(msg)
                }
            }
        })
        return view
    }
}
