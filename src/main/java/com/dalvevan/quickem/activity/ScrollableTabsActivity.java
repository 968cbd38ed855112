/*
 * Hosts the main screen: a toolbar over a five-page ViewPager whose tabs each get a custom
 * text-and-icon view. onCreate may first keep the screen awake. It then fills the pager with
 * fragments and links the TabLayout so that one tab is created per page. Only after that does it
 * replace each tab's view by index, and a short delayed task marks the first tab as selected. The
 * page order in setupViewPager and the tab indices in setupTabIcons must stay in step.
 */
package com.dalvevan.quickem.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ValdaTo.QuickEM.R;
import com.dalvevan.quickem.fragments.AdultFragment;
import com.dalvevan.quickem.fragments.CalcFragment;
import com.dalvevan.quickem.fragments.PedFragment;
import com.dalvevan.quickem.fragments.SettingFragment;
import com.dalvevan.quickem.fragments.TipsFragment;
import com.dalvevan.quickem.sharedprefernce.SharedPref;

import java.util.ArrayList;
import java.util.List;

public class ScrollableTabsActivity extends AppCompatActivity  {

    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private int[] tabIcons = {
            R.drawable.tadult,
            R.drawable.tpeds,
            R.drawable.tcalc,
            R.drawable.ttips,
            R.drawable.tseti
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrollable_tabs);

        // When the stored screen-on setting is true, the window keeps the display lit while this
        // activity is shown; when it is false, no flag is added.
        boolean isScreenOn = SharedPref.readScreenOn(this);

        if (isScreenOn){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        viewPager = findViewById(R.id.viewpager);
        // The adapter must be set before setupWithViewPager below, because that call builds the
        // tabs from the adapter's pages.
        setupViewPager(viewPager);


        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // This must run after the tabs exist, because getTabAt returns null for a missing tab and
        // the setCustomView call on it would then throw.
        setupTabIcons();



        //set selected color
        final Handler handler = new Handler();
        // The Handler is created on the main thread, so this task runs there after 300 ms, by
        // which time setupTabIcons has given tab 0 its custom view.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.getTabAt(0).getCustomView().setSelected(true);
            }
        }, 300);



    }

    /**
     * Pages are added in the order ADULT, PEDs, CALC, TIPS, SETTINGS, which fixes positions 0 to 4
     * used in setupTabIcons. Adding or removing a page means changing that method too.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new AdultFragment(), "ADULT");

        adapter.addFrag(new PedFragment(), "PEDs");
        adapter.addFrag(new CalcFragment(), "CALC");
        adapter.addFrag(new TipsFragment(), "TIPS");
        adapter.addFrag(new SettingFragment(), "SETTINGS");

        viewPager.setAdapter(adapter);
    }

    private void setupTabIcons() {

        // Each tab view is inflated from tab_layout with no parent and then given its own label
        // and icon. The label set here need not match the page title.
        LinearLayout tabOne =(LinearLayout)  LayoutInflater.from(this).inflate(R.layout.tab_layout,null);
        TextView tv = tabOne.findViewById(R.id.textView);
        tv.setText("ADULT");
        ImageView img = tabOne.findViewById(android.support.v4.R.id.icon);
        img.setImageResource(R.drawable.ic_tadult_selected);
        tabLayout.getTabAt(0).setCustomView(tabOne);



        LinearLayout tabTwo =(LinearLayout)  LayoutInflater.from(this).inflate(R.layout.tab_layout,null);
        TextView tv1 = tabTwo.findViewById(R.id.textView);
        tv1.setText("PEDS");
        ImageView img1 = tabTwo.findViewById(android.support.v4.R.id.icon);
        img1.setImageResource(R.drawable.ic_tpeds_selected);
        tabLayout.getTabAt(1).setCustomView(tabTwo);



        LinearLayout tabThree =(LinearLayout)  LayoutInflater.from(this).inflate(R.layout.tab_layout,null);
        TextView tv2 = tabThree.findViewById(R.id.textView);
        tv2.setText("CALC");
        ImageView img2 = tabThree.findViewById(android.support.v4.R.id.icon);
        img2.setImageResource(R.drawable.ic_tcalc_selected);
        tabLayout.getTabAt(2).setCustomView(tabThree);



        LinearLayout tabFour =(LinearLayout)  LayoutInflater.from(this).inflate(R.layout.tab_layout,null);
        TextView tv3 = tabFour.findViewById(R.id.textView);
        tv3.setText("TIPS");
        ImageView img3 = tabFour.findViewById(android.support.v4.R.id.icon);
        img3.setImageResource(R.drawable.ic_ttips_selected);
        tabLayout.getTabAt(3).setCustomView(tabFour);



        LinearLayout tabFive =(LinearLayout)  LayoutInflater.from(this).inflate(R.layout.tab_layout,null);
        TextView tv4 = tabFive.findViewById(R.id.textView);
        tv4.setText("SETTINGS");
        ImageView img4 = tabFive.findViewById(android.support.v4.R.id.icon);
        img4.setImageResource(R.drawable.ic_tseti_selected);
        tabLayout.getTabAt(4).setCustomView(tabFive);

    }

    class ViewPagerAdapter extends FragmentPagerAdapter {

        /**
         * These two parallel lists are kept the same length by addFrag, so one position indexes
         * both a fragment and its title.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment instances created in setupViewPager, with position running from
            // 0 to getCount() minus one.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }



}
