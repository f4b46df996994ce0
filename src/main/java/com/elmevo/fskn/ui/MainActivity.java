/*
 * Hosts four tab fragments in one container and switches between them from a bottom navigation
 * bar. Each fragment is added once and after that only hidden or shown, so its state survives tab
 * changes. The selected index is saved to the instance bundle and restored in preInit, and
 * initView selects that tab again. Fragments the system recreates are caught in onAttachFragment,
 * so switching reuses them instead of adding copies.
 */
package com.elmevo.fskn.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.elmevo.fskn.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.bugly.Bugly;

public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    public FirstPageFragment firstPageFragment;
    public CareForFragment careForFragment;
    public ContractFragment contractFragment;
    public MyFragment myFragment;

    /**
     * Index of the selected tab, 0 to 3, which initView also uses as a menu item index, so the
     * menu order must match the switch cases below.
     */
    public int position = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }

    @Override
    public void preInit(Bundle savedInstanceState) {
        // Runs before initView, so a saved "pos" of 2 makes initView reopen the third menu item.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("pos", 0);
        }
    }

    @Override
    public void initView() {
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // The listener must be set before the selection below, because selecting the item runs
        // onNavigationItemSelected, which adds or shows the fragment for position.
        navView.setOnNavigationItemSelectedListener(this);
        navView.setSelectedItemId(navView.getMenu().getItem(position).getItemId());
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        // Restored fragments attach before any tab switch, and caching them here lets the hide and
        // show steps reach them instead of creating new instances.
        if (fragment instanceof FirstPageFragment) {
            firstPageFragment = (FirstPageFragment) fragment;
        }
        if (fragment instanceof CareForFragment) {
            careForFragment = (CareForFragment) fragment;
        }
        if (fragment instanceof ContractFragment) {
            contractFragment = (ContractFragment) fragment;
        }
        if (fragment instanceof MyFragment) {
            myFragment = (MyFragment) fragment;
        }
        super.onAttachFragment(fragment);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("pos", position);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Every known fragment is hidden first, then only the chosen one is added or shown, so
        // after the commit just that tab is visible.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (firstPageFragment != null) {
            transaction.hide(firstPageFragment);
        }
        if (careForFragment != null) {
            transaction.hide(careForFragment);//使用hide()隐藏掉fragment
        }
        if (contractFragment != null) {
            transaction.hide(contractFragment);//使用hide()隐藏掉fragment
        }
        if (myFragment != null) {
            transaction.hide(myFragment);//使用hide()隐藏掉fragment
        }
        switch (item.getItemId()) {
            case R.id.firstPageFragment: {
                position = 0;
                // A null field means this tab was never added or restored, so it is created and
                // added; otherwise the existing instance is shown with its state kept.
                if (firstPageFragment == null) {
                    firstPageFragment = new FirstPageFragment();
                    transaction.add(R.id.home_container, firstPageFragment);
                } else {
                    transaction.show(firstPageFragment);
                }
                // Allows the commit even after state was saved, where a plain commit would throw;
                // the change may then be lost on a restart.
                transaction.commitAllowingStateLoss();
                return true;
            }

            case R.id.careForFragment: {
                position = 1;
                if (careForFragment == null) {
                    careForFragment = new CareForFragment();
                    transaction.add(R.id.home_container, careForFragment);
                } else {
                    transaction.show(careForFragment);
                }
                transaction.commitAllowingStateLoss();
                return true;
            }

            case R.id.contractFragment: {
                position = 2;
                if (contractFragment == null) {
                    contractFragment = new ContractFragment();
                    transaction.add(R.id.home_container, contractFragment);
                } else {
                    transaction.show(contractFragment);
                }
                transaction.commitAllowingStateLoss();
                return true;
            }
            case R.id.myFragment: {
                position = 3;
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    transaction.add(R.id.home_container, myFragment);
                } else {
                    transaction.show(myFragment);
                }
                transaction.commitAllowingStateLoss();
                return true;
            }

        }
        // An unknown item id commits nothing, so the hides above are dropped and the visible
        // fragment stays.
        return true;
    }
}
