/*
 * Shows a searchable list of clinical calculators, and tapping a row opens WebviewActivity for it.
 * onCreate wires a RecyclerView to a RecyclerAdapter and calls prepareData, which builds the
 * catalogue, adding some rows only when DatabaseHandler.isPurchased() is true. It then loads
 * either the list read through SharedPref.readFavorite or the freshly built one. Typing in the
 * options-menu search box filters the adapter. For purchased users the menu also offers a
 * swipe-to-delete mode, whose result is saved through SharedPref, and a restore item that saves
 * null and rebuilds the list. The adapter, menu and ItemTouchHelper are shared fields that are set
 * in onCreate and onCreateOptionsMenu before the menu handlers use them.
 */
package com.ValdaTo.QuickEM.newactivity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ValdaTo.QuickEM.R;
import com.ValdaTo.QuickEM.activity.WebviewActivity;
import com.ValdaTo.QuickEM.adapter.DividerItemDecoration;
import com.ValdaTo.QuickEM.adapter.RecyclerAdapter;
import com.ValdaTo.QuickEM.db.DatabaseHandler;
import com.ValdaTo.QuickEM.interfaces.onItemClick;
import com.ValdaTo.QuickEM.item.AdapterBO;
import com.ValdaTo.QuickEM.sharedprefernce.SharedPref;
import com.ValdaTo.QuickEM.util.SnackBar;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity despite its name. It implements onItemClick so that the RecyclerAdapter built in
 * setAdapter can report row taps back here through ItemClick.
 */
public class CalcFragment extends AppCompatActivity implements onItemClick {
    /**
     * Created once in setAdapter. Every later step (filtering, swipe removal, saving, restoring,
     * clicks) goes through this one instance.
     */
    private RecyclerAdapter recyclerAdapter;
    private RecyclerView recyclerView;
    /**
     * Replaced with a new list on each prepareData call, so restoring never appends to an older
     * catalogue.
     */
    private List<AdapterBO> adapterBOList;
    /**
     * Stays null until onCreateOptionsMenu finds the search action view, and stays null if the
     * menu has no action_search item.
     */
    private SearchView searchView = null;
    /**
     * Kept as a field so onOptionsItemSelected can set the same listener on the SearchView again.
     */
    private SearchView.OnQueryTextListener queryTextListener;


    /**
     * Assigned at the end of onCreateOptionsMenu, so it is null before the menu exists; the delete
     * handler checks it before touching the restore item.
     */
    Menu menu;
    /**
     * Built in onCreate but attached to the RecyclerView only while delete mode is on, and
     * detached again when it ends.
     */
    ItemTouchHelper itemTouchHelper;
    /**
     * Drag flags are 0 and swipe flags allow both RIGHT and LEFT, so rows can be swiped away in
     * either direction but never dragged.
     */
    ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0,
            ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT) {
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Reordering is never accepted; with drag flags of 0 this path does not move anything
            // anyway.
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
            // Removes the row at the holder's current adapter position. The removal only reaches
            // storage when the user leaves delete mode, where the adapter's backup list is saved.
            recyclerAdapter.removeItem(viewHolder.getAdapterPosition());
            SnackBar.showSnackBar(CalcFragment.this, false);
        }

    };
    DatabaseHandler databaseHandler;

    /**
     * Order matters here: the view and DatabaseHandler must exist before setAdapter, because
     * prepareData reads from both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the view with id recclerView, spelled as it stands, or
        // findViewById below returns null.
        setContentView(R.layout.fragment_calc);
        // Shows the up arrow, which onOptionsItemSelected handles as android.R.id.home by
        // finishing the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.recclerView);
        // Must be created before setAdapter, since prepareData calls isPurchased() on it while
        // building the rows.
        databaseHandler = new DatabaseHandler(this);

        setAdapter();
        // The callback field is already initialised with the object, so the helper can be built
        // here; swiping stays off until delete mode attaches it.
        itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
    }

    /**
     * Sets up the search box, hides the edit items for unpurchased users, and stores the menu for
     * later enable and disable calls.
     */
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_adults_fragment, menu);
        final MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        if (myActionMenuItem != null) {
            searchView = (SearchView) myActionMenuItem.getActionView();
            // Replaces the SearchView's built-in close and search icons, looked up by the
            // SearchView's own view ids, with this app's drawables.
            ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
            closeButton.setImageResource(R.drawable.ic_clear);

            ImageView searchButton = searchView.findViewById(R.id.search_button);
            searchButton.setImageResource(R.drawable.ic_search);
        }
        if (null != searchView) {
            // Links the SearchView to the searchable configuration registered for this activity's
            // component.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            queryTextListener = new SearchView.OnQueryTextListener() {
                // Filters on every keystroke with surrounding spaces trimmed, so typing "  heart "
                // filters the adapter with "heart".
                public boolean onQueryTextChange(String newText) {
                    // this is your adapter that will be filtered
                    recyclerAdapter.getFilter().filter(newText.trim());
                    return true;
                }

                // Submitting only logs the query; the live filtering above has already applied it,
                // and returning true marks the submit as handled.
                public boolean onQueryTextSubmit(String query) {
                    Log.i("onQueryTextSubmit", query);

                    return true;
                }
            };
            searchView.setOnQueryTextListener(queryTextListener);
        }
        // Without a purchase, delete and restore are hidden, so swipe-to-delete and restore are
        // reachable only for purchased users.
        if (!databaseHandler.isPurchased()) {
            menu.findItem(R.id.menu_delete).setVisible(false);
            menu.findItem(R.id.menu_restore).setVisible(false);
        }
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Cases that return leave straight away. Home uses break and falls through to the code
        // after the switch, as does any unmatched id.
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_search:
                // Returning false lets normal menu processing go on for the search item instead of
                // handling it here.
                return false;
            case R.id.menu_restore:
                // Saves null as the stored list, then rebuilds. prepareData reads the stored list
                // again to decide whether to show it or the full catalogue.
                SharedPref.saveFavorite(this, null);
                prepareData();
                return true;
            case R.id.menu_delete:
                // The item title toggles between edit mode ("Done") and normal mode ("favorite")
                if (item.getTitle().toString().equalsIgnoreCase("favorite")) {
                    // Enters delete mode. The title becomes "Done", restore is disabled while
                    // editing, and the swipe helper is attached.
                    item.setTitle("Done");
                    Toast.makeText(this, "Swipe to delete", Toast.LENGTH_SHORT).show();
                    if (menu != null)
                        menu.findItem(R.id.menu_restore).setEnabled(false);
                    itemTouchHelper.attachToRecyclerView(recyclerView);
                } else {
                    // Leaves delete mode by setting the title back to "favorite", which is the
                    // value the check above tests for the next toggle.
                    item.setTitle("favorite");
                    // Saves the adapter's backup list, which holds the rows left after the swipes,
                    // so the next prepareData shows this reduced list.
                    SharedPref.saveFavorite(this, recyclerAdapter.getBackupAdapterBOList());
                    if (menu != null)
                        menu.findItem(R.id.menu_restore).setEnabled(true);
                    // Passing null detaches the helper, so swipes no longer remove rows.
                    itemTouchHelper.attachToRecyclerView(null);
                }
                return true;
        }


        // Reached after the home case's break and for ids the switch does not match, and sets the
        // stored query listener on the SearchView again.
        searchView.setOnQueryTextListener(queryTextListener);

        return super.onOptionsItemSelected(item);
    }

    private void setAdapter() {
        // The activity is passed both as the Context and as the onItemClick listener that receives
        // ItemClick calls.
        recyclerAdapter = new RecyclerAdapter(this, this);
        // Tells the RecyclerView that its own size does not depend on adapter contents, which
        // holds for a full-screen vertical list.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(recyclerAdapter);

        // Runs last, so the rows arrive in an adapter that is already attached and laid out.
        prepareData();

    }

    /**
     * Builds the catalogue in display order. Each row is an AdapterBO of an empty string, a title,
     * a "calc/..." path and false. Rows with a suffix also call setSubItem(true) and then
     * setSubItem with the suffix text. Rows inside isPurchased() blocks are added only for
     * purchased users, and they keep their place in the sequence, so a purchased user gets one
     * interleaved list. For example, ABC Score and ABG interpreter land between ABCD2 and
     * Acetaminophen.
     */
    private void prepareData() {

        // A fresh list each call, so a restore does not duplicate rows from an earlier build.
        adapterBOList = new ArrayList<>();

        // First row, and the model for the rest: the title, then its "calc/..." path, then a flag
        // plus the suffix " (TIA)" shown with the title.
        AdapterBO abcd2 = new AdapterBO("", "ABCD2 Score",
                "calc/abcd2", false);
        abcd2.setSubItem(true);
        abcd2.setSubItem(" (TIA)");

        adapterBOList.add(abcd2);

        // First purchase-gated block. An unpurchased user's list goes straight from ABCD2 to
        // Acetaminophen.
        if (databaseHandler.isPurchased()) {
            AdapterBO abc = new AdapterBO("", "ABC Score",
                    "calc/abc", false);
            abc.setSubItem(true);
            abc.setSubItem(" (massive transfusion in trauma)");
            adapterBOList.add(abc);

            AdapterBO abg = new AdapterBO("", "ABG interpreter",
                    "calc/acid_base", false);
            abg.setSubItem(false);

            adapterBOList.add(abg);
        }

        AdapterBO acetaminophen = new AdapterBO("", "Acetaminophen Toxicity",
                "calc/nac", false);
        acetaminophen.setSubItem(true);
        acetaminophen.setSubItem(" (Rumack-Matthew)");

        adapterBOList.add(acetaminophen);

        AdapterBO alvarado = new AdapterBO("", "Alvarado Appendicitis Score",
                "calc/alvarado", false);
        alvarado.setSubItem(false);

        adapterBOList.add(alvarado);

        AdapterBO apgar = new AdapterBO("", "Apgar Score",
                "calc/apgar", false);
        apgar.setSubItem(false);

        adapterBOList.add(apgar);

        // ASA class follows the same rule: it is added only after a purchase, slotted between
        // Apgar and bCAM.
        if (databaseHandler.isPurchased()) {
            AdapterBO asa = new AdapterBO("", "ASA class",
                    "calc/asa", false);
            asa.setSubItem(false);
            adapterBOList.add(asa);
        }

        AdapterBO bcam = new AdapterBO("", "bCAM", "calc/bcam", false);
        bcam.setSubItem(false);
        bcam.setSubItem(" (delirium)");
        adapterBOList.add(bcam);

        AdapterBO bisap = new AdapterBO("", "BISAP Score", "calc/bisap", false);
        bisap.setSubItem(true);
        bisap.setSubItem(" (pancreatitis)");

        adapterBOList.add(bisap);

        AdapterBO brugada = new AdapterBO("", "Brugada Criteria",
                "calc/brugada", false);
        brugada.setSubItem(true);
        brugada.setSubItem(" (VT v. SVT)");

        adapterBOList.add(brugada);

        AdapterBO cspine = new AdapterBO("", "Canadian Cervical Spine Rule",
                "calc/ccr", false);
        cspine.setSubItem(false);

        adapterBOList.add(cspine);

        AdapterBO cthead = new AdapterBO("", "Canadian CT Head Rule",
                "calc/canadianhead", false);
        cthead.setSubItem(false);

        adapterBOList.add(cthead);

        AdapterBO centor = new AdapterBO("", "Centor Criteria",
                "calc/centor", false);
        centor.setSubItem(true);
        centor.setSubItem(" (risk of Strep pharyngitis)");

        adapterBOList.add(centor);

        AdapterBO chads2 = new AdapterBO("", "CHADS2Vasc Score",
                "calc/chads2vasc", false);
        chads2.setSubItem(true);
        chads2.setSubItem(" (risk of stroke in A. fib)");

        adapterBOList.add(chads2);

        // Two paid rows share one check here; both are skipped or both are added together.
        if (databaseHandler.isPurchased()) {
            AdapterBO ciwa = new AdapterBO("", "CIWA-Ar",
                    "calc/ciwa-ar", false);
            ciwa.setSubItem(false);
            adapterBOList.add(ciwa);

            AdapterBO cockgault = new AdapterBO("", "Cockcroft-Gault",
                    "calc/crcl", false);
            cockgault.setSubItem(true);
            cockgault.setSubItem(" (creatinine clearance)");

            adapterBOList.add(cockgault);
        }

        AdapterBO curb65 = new AdapterBO("", "CURB-65 Score",
                "calc/curb65", false);
        curb65.setSubItem(true);
        curb65.setSubItem(" (CAP severity)");

        adapterBOList.add(curb65);

        if (databaseHandler.isPurchased()) {
            AdapterBO dic = new AdapterBO("", "DIC Score",
                    "calc/dic", false);
            dic.setSubItem(false);
            adapterBOList.add(dic);
        }

        AdapterBO duke = new AdapterBO("", "Duke Criteria",
                "calc/duke", false);
        duke.setSubItem(true);
        duke.setSubItem("  (for dx of endocarditis)");

        adapterBOList.add(duke);

        AdapterBO gcs = new AdapterBO("", "Glasgow Coma Scale",
                "calc/gcs", false);
        gcs.setSubItem(true);
        gcs.setSubItem(" (GCS)");

        adapterBOList.add(gcs);

        if (databaseHandler.isPurchased()) {
            AdapterBO gbs = new AdapterBO("", "Glasgow-Blatchford Score",
                    "calc/blatchford", false);
            gbs.setSubItem(true);
            gbs.setSubItem(" (UGIB)");

            adapterBOList.add(gbs);
        }

        if (databaseHandler.isPurchased()) {
            AdapterBO hasbled = new AdapterBO("", "HAS-BLED",
                    "calc/hasbled", false);
            hasbled.setSubItem(true);
            hasbled.setSubItem(" (anticoag. risk of bleed)");

            adapterBOList.add(hasbled);
        }

        AdapterBO heart = new AdapterBO("", "HEART Score",
                "calc/heart", false);
        heart.setSubItem(true);
        heart.setSubItem(" (low risk chest pain)");

        adapterBOList.add(heart);

        AdapterBO hestia = new AdapterBO("", "Hestia Criteria",
                "calc/hestia", false);
        hestia.setSubItem(true);
        hestia.setSubItem(" (outpatient PE)");

        adapterBOList.add(hestia);

        AdapterBO hints = new AdapterBO("", "HINTS Exam",
                "calc/hints", false);
        hints.setSubItem(true);
        hints.setSubItem(" (central v. peripheral vertigo)");

        adapterBOList.add(hints);

        AdapterBO huntandhess = new AdapterBO("", "Hunt & Hess Score",
                "calc/huntandhess", false);
        huntandhess.setSubItem(true);
        huntandhess.setSubItem(" (SAH severity)");

        adapterBOList.add(huntandhess);

        if (databaseHandler.isPurchased()) {
            AdapterBO kings = new AdapterBO("", "King's College Criteria",
                    "calc/kings_college", false);
            kings.setSubItem(true);
            kings.setSubItem(" (liver failure in acetaminophen overdose)");

            adapterBOList.add(kings);
        }

        AdapterBO kocher = new AdapterBO("", "Kocher Criteria",
                "calc/kocher", false);
        kocher.setSubItem(true);
        kocher.setSubItem(" (peds septic hip)");

        adapterBOList.add(kocher);

        AdapterBO lrinec = new AdapterBO("", "LRINEC Score",
                "calc/lrinec", false);
        lrinec.setSubItem(true);
        lrinec.setSubItem(" (necrotizing fasciitis)");

        adapterBOList.add(lrinec);

        AdapterBO map = new AdapterBO("", "MAP Calculator",
                "calc/map", false);
        map.setSubItem(false);

        adapterBOList.add(map);

        // Three paid rows, MELD, Mini Mental Status Exam and Modified Denver, are added together
        // in this one block.
        if (databaseHandler.isPurchased()) {

            AdapterBO meld = new AdapterBO("", "MELD Score",
                    "calc/meld", false);
            meld.setSubItem(false);
            adapterBOList.add(meld);

            AdapterBO mmse = new AdapterBO("", "Mini Mental Status Exam",
                    "calc/mmse", false);
            mmse.setSubItem(false);
            adapterBOList.add(mmse);

            AdapterBO denver = new AdapterBO("", "Modified Denver Criteria",
                    "calc/denver_criteria", false);
            denver.setSubItem(false);
            adapterBOList.add(denver);
        }


        AdapterBO modsgarbossa = new AdapterBO("", "Modified Sgarbossa Criteria",
                "calc/modified_sgarbossa", false);
        modsgarbossa.setSubItem(true);
        modsgarbossa.setSubItem(" (MI in LBBB)");

        adapterBOList.add(modsgarbossa);

        if (databaseHandler.isPurchased()) {
            AdapterBO neonatal = new AdapterBO("", "Neonatal Bilirubin Interpreter",
                    "calc/bili", false);
            neonatal.setSubItem(false);
            adapterBOList.add(neonatal);
        }

        AdapterBO neworleans = new AdapterBO("", "New Orleans Head CT Rule",
                "calc/neworleanshead", false);
        neworleans.setSubItem(false);

        adapterBOList.add(neworleans);

        AdapterBO nexus = new AdapterBO("", "NEXUS Cervical Spine Criteria",
                "calc/nexus", false);
        nexus.setSubItem(false);

        adapterBOList.add(nexus);

        AdapterBO nihss = new AdapterBO("", "NIH Stroke Scale",
                "calc/nihss2", false);
        nihss.setSubItem(false);

        adapterBOList.add(nihss);


        AdapterBO osmolal = new AdapterBO("", "Osmolal Gap",
                "calc/osmolar_gap", false);
        osmolal.setSubItem(false);

        adapterBOList.add(osmolal);

        AdapterBO ottawaankle = new AdapterBO("", "Ottawa Ankle Rule",
                "calc/ottawa_ankle", false);
        ottawaankle.setSubItem(false);

        adapterBOList.add(ottawaankle);

        AdapterBO ottawafoot = new AdapterBO("", "Ottawa Foot Rule",
                "calc/ottawa_foot", false);
        ottawafoot.setSubItem(false);

        adapterBOList.add(ottawafoot);

        AdapterBO ottawaknee = new AdapterBO("", "Ottawa Knee Rule",
                "calc/ottawa_knee", false);
        ottawaknee.setSubItem(false);

        adapterBOList.add(ottawaknee);

        if (databaseHandler.isPurchased()) {
            AdapterBO ottawasah = new AdapterBO("", "Ottawa SAH Rule",
                    "calc/ottawa_sah", false);
            ottawasah.setSubItem(false);

            adapterBOList.add(ottawasah);
        }

        AdapterBO parkland = new AdapterBO("", "Parkland Formula",
                "calc/parkland", false);
        parkland.setSubItem(true);
        parkland.setSubItem(" (burn resuscitation)");

        adapterBOList.add(parkland);

        AdapterBO pefr = new AdapterBO("", "Peak Expiratory Flow Rate [PEFR]",
                "calc/pefr", false);
        pefr.setSubItem(true);
        pefr.setSubItem(" (asthma)");

        adapterBOList.add(pefr);

        AdapterBO pecarn_abd = new AdapterBO("", "PECARN Abdominal Injury",
                "calc/pecarn_abd", false);
        pecarn_abd.setSubItem(true);
        pecarn_abd.setSubItem(" (peds minor trauma)");

        adapterBOList.add(pecarn_abd);

        AdapterBO pecarn = new AdapterBO("", "PECARN Head Injury",
                "calc/pecarn", false);
        pecarn.setSubItem(true);
        pecarn.setSubItem(" (peds minor trauma)");

        adapterBOList.add(pecarn);

        AdapterBO perc = new AdapterBO("", "PERC Rule",
                "calc/perc", false);
        perc.setSubItem(true);
        perc.setSubItem(" (low-risk PE)");

        adapterBOList.add(perc);

        AdapterBO port = new AdapterBO("", "PORT Score",
                "calc/port", false);
        port.setSubItem(true);
        port.setSubItem(" (CAP severity)");

        adapterBOList.add(port);

        AdapterBO pesi = new AdapterBO("", "Pulmonary Embolism Severity Index (PESI)", "calc/pesi", false);
        pesi.setSubItem(false);
        adapterBOList.add(pesi);

        AdapterBO qsofa = new AdapterBO("", "qSOFA Score",
                "calc/qsofa", false);
        qsofa.setSubItem(true);
        qsofa.setSubItem(" (sepsis screening)");

        adapterBOList.add(qsofa);

        AdapterBO qtc = new AdapterBO("", "QTc Calculator",
                "calc/qtc", false);
        qtc.setSubItem(false);

        adapterBOList.add(qtc);

        AdapterBO ranson = new AdapterBO("", "Ranson's Criteria",
                "calc/ranson", false);
        ranson.setSubItem(true);
        ranson.setSubItem("  (pancreatitis)");

        adapterBOList.add(ranson);

        // Richmond Agitation Sedation Scale is added only after a purchase; only its suffix text
        // is set.
        if (databaseHandler.isPurchased()) {
            AdapterBO rass = new AdapterBO("", "Richmond Agitation Sedation Scale",
                    "calc/rass", false);
            rass.setSubItem(" (RASS)");

            adapterBOList.add(rass);
        }

        AdapterBO respscore = new AdapterBO("", "Respiratory Score",
                "calc/respiratory", false);
        respscore.setSubItem(true);
        respscore.setSubItem(" (peds asthma / bronchiolitis)");

        adapterBOList.add(respscore);

        if (databaseHandler.isPurchased()) {
            AdapterBO ripasa = new AdapterBO("", "RIPAS Appendicitis Score",
                    "calc/ripasa", false);
            ripasa.setSubItem(false);
            adapterBOList.add(ripasa);
        }


        AdapterBO sadpersons = new AdapterBO("", "SAD PERSONS Score",
                "calc/sadpersons", false);
        sadpersons.setSubItem(true);
        sadpersons.setSubItem(" (suicidal ideation)");

        adapterBOList.add(sadpersons);


        AdapterBO sanfran = new AdapterBO("", "San Francisco Syncope Rule",
                "calc/sanfrancisco", false);
        sanfran.setSubItem(false);

        adapterBOList.add(sanfran);

        AdapterBO sirs = new AdapterBO("", "SIRS Criteria",
                "calc/sirs", false);
        sirs.setSubItem(true);
        sirs.setSubItem(" (systemic inflammatory response syndrome)");

        adapterBOList.add(sirs);


        AdapterBO sgarbossa = new AdapterBO("", "Sgarbossa Criteria",
                "calc/sgarbossa", false);
        sgarbossa.setSubItem(true);
        sgarbossa.setSubItem(" (MI in LBBB)");

        adapterBOList.add(sgarbossa);

        AdapterBO sodium = new AdapterBO("", "Sodium Correction for Hyperglycemia",
                "calc/sodium_glucose", false);
        sodium.setSubItem(false);

        adapterBOList.add(sodium);

        AdapterBO sofa = new AdapterBO("", "SOFA Score",
                "calc/sofa", false);
        sofa.setSubItem(" (sepsis screening)");

        adapterBOList.add(sofa);

        AdapterBO stepbystep = new AdapterBO("", "Step by Step",
                "calc/step-by-step", false);
        stepbystep.setSubItem(true);
        stepbystep.setSubItem(" (neonatal fever)");

        adapterBOList.add(stepbystep);

        AdapterBO subtle = new AdapterBO("", "Subtle Anterior MI Criteria",
                "calc/subtle_lad", false);
        subtle.setSubItem(true);
        subtle.setSubItem(" (Smith Formula)");

        adapterBOList.add(subtle);

        AdapterBO timi = new AdapterBO("", "TIMI Score",
                "calc/timi", false);
        timi.setSubItem(true);
        timi.setSubItem(" (risk stratification of chest pain)");

        adapterBOList.add(timi);

        AdapterBO wellsdvt = new AdapterBO("", "Well's Criteria for DVT",
                "calc/wellsdvt", false);
        wellsdvt.setSubItem(false);

        adapterBOList.add(wellsdvt);

        AdapterBO wellspe = new AdapterBO("", "Well's Criteria for PE",
                "calc/wellspe", false);
        wellspe.setSubItem(false);

        adapterBOList.add(wellspe);


        // Westley Croup Score is the last catalogue row, so appended entries go below this point.
        AdapterBO westley = new AdapterBO("", "Westley Croup Score",
                "calc/westley", false);
        westley.setSubItem(false);

        adapterBOList.add(westley);




        // Saved favorites take precedence; otherwise show and store the full list
        List<AdapterBO> favAdapterBOList = SharedPref.readFavorite(this);

        // Any non-null stored list wins, even an empty one, which shows no rows. The full list
        // built above is then ignored. Entries added to this method do not appear until restore or a
        // purchase (InAppActivity) clears the stored list.
        if (favAdapterBOList != null)
            recyclerAdapter.addAll(favAdapterBOList);
        else {
            // Reached when nothing is stored: the full catalogue is shown and then saved, so the
            // next prepareData call reads it back as the stored list.
            recyclerAdapter.addAll(adapterBOList);
            SharedPref.saveFavorite(this, adapterBOList);
        }
    }


    @Override
    public void ItemClick(View view, int position) {
        Intent webActivityIntent = new Intent(this, WebviewActivity.class);
        AdapterBO bo = recyclerAdapter.getItem(position);
        webActivityIntent.putExtra("name", bo.getItem());
        webActivityIntent.putExtra("path", bo.getPath());
        startActivity(webActivityIntent);
    }
}
