/*
 * Settings tab with a terms button and a switch that keeps the screen on. The switch state is
 * saved through SharedPref and applied as a window flag on the host activity. The saved value is
 * read back each time the view is created.
 */
package com.dalvevan.quickem.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;

import com.ValdaTo.QuickEM.R;
import com.dalvevan.quickem.activity.TermActivity;
import com.dalvevan.quickem.sharedprefernce.SharedPref;

public class SettingFragment extends Fragment {
    SwitchCompat btnSwitch;
    Button btnTerm;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout is shared with the newer settings screen; this tab wires none of these four.
        for (int id : new int[]{R.id.btnDoses, R.id.btnSection, R.id.btnUnits, R.id.btn_in_app})
            view.findViewById(id).setVisibility(View.GONE);
        btnSwitch = view.findViewById(R.id.btnSwitch);
        btnTerm=view.findViewById(R.id.btn_term);
        btnTerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               startActivity(new Intent(getActivity(), TermActivity.class));
            }
        });
        btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Calling setChecked with the value the switch already has does not fire this
                // listener again, so it does not loop.
                btnSwitch.setChecked(isChecked);
                SharedPref.saveScreenOn(getActivity(), isChecked);
                // The flag is set on the host activity's window, so it stays in effect while that
                // activity is shown, not only while this tab is.
                if(isChecked)
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                else
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
        // Runs after the listener is attached, so a saved true goes through the listener, which
        // saves true again and adds the flag. A saved false leaves the switch in its layout state
        // and calls nothing.
        if (SharedPref.readScreenOn(getActivity()))
            btnSwitch.setChecked(true);
    }
}
