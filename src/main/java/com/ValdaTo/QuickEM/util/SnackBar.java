/*
 * Shows a long-duration snackbar over the activity's content view, with white text on a red
 * background when isError is true and on black otherwise.
 */
package com.ValdaTo.QuickEM.util;

import android.app.Activity;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.ValdaTo.QuickEM.R;

public class SnackBar {

    public static void showSnackBar(Activity activity,Boolean isError){
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), "Please enter customer name", Snackbar.LENGTH_LONG)
                .setAction("Action", null);


        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.BLACK);

        // The bar's own message TextView is fetched by id so its color and text can be set
        // directly, and the text set below replaces the message given to make().
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);


        if(isError){

            snackbarView.setBackgroundColor(Color.RED);
            textView.setText("1 item deleted.");

        }else{

            snackbarView.setBackgroundColor(Color.BLACK);
            textView.setText("1 item deleted.");
        }

        snackbar.show();


    }
}
