/*
 * A single buy button runs buyFullVersion on the main thread. A billing code other than OK becomes
 * an IabException, and the message of its result is shown in a long toast; success shows the
 * purchased string instead. On success three stores change in order: the database gets
 * addPurchased(1), the in-app flag is set to true, and the saved favorites are cleared to null.
 * The exception is thrown before any of these writes, so a refused purchase leaves all three as
 * they were.
 */
package com.ValdaTo.QuickEM.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.ValdaTo.QuickEM.R;
import com.ValdaTo.QuickEM.billing.PlayBilling;
import com.ValdaTo.QuickEM.db.DatabaseHandler;
import com.ValdaTo.QuickEM.sharedprefernce.SharedPref;
import com.ValdaTo.QuickEM.util.IabException;

/**
 * Buys the full version through in-app billing. Only a paid answer records the purchase.
 */
public class InAppActivity extends AppCompatActivity {

    /**
     * Package-private, so other classes in this package can use the same product id that is passed
     * to PlayBilling.purchase.
     */
    static final String SKU_FULL_VERSION = "full_version";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app);
        // The up arrow enabled here arrives as android.R.id.home in onOptionsItemSelected, which
        // closes the page.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    buyFullVersion();
                    // Reached only when buyFullVersion returned without throwing, so this toast
                    // never reports a purchase that was refused.
                    Toast.makeText(InAppActivity.this, R.string.purchased, Toast.LENGTH_SHORT).show();
                } catch (IabException e) {
                    Toast.makeText(InAppActivity.this, e.getResult().getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void buyFullVersion() throws IabException {
        // Any value other than the OK code counts as a failure and stops the method before the
        // database or preferences are written.
        int response = PlayBilling.purchase(SKU_FULL_VERSION);
        if (response != PlayBilling.BILLING_RESPONSE_RESULT_OK)
            throw new IabException(response, "The full version could not be bought");
        new DatabaseHandler(this).addPurchased(1);
        SharedPref.saveInApp(this, true);
        // The calculator list stored before the purchase lacks the bought calculators.
        SharedPref.saveFavorite(this, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow; every other item falls through to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
