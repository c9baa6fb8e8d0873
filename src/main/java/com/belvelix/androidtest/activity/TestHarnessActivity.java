/*
 * Hosts components under test in a plain activity. Dagger injection runs before the superclass
 * onCreate so that the fragment injector returned by supportFragmentInjector is already set when
 * fragments are restored. The layout's root container is then exposed through getRoot, and the
 * Material and FontAwesome icon modules are registered with Iconify.
 */
package com.belvelix.androidtest.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.joanzapata.iconify.fonts.MaterialModule;
import com.obdato.android.lib.R;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public class TestHarnessActivity extends AppCompatActivity implements HasSupportFragmentInjector {

    @Inject
    DispatchingAndroidInjector<Fragment> mFragmentInjector;

    ViewGroup root;

    public ViewGroup getRoot() {
        return root;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_harness);
        // root stays null until onCreate has run, so getRoot returns null before that.
        this.root = findViewById(R.id.root);

        Iconify.with(new MaterialModule()).with(new FontAwesomeModule());
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return mFragmentInjector;
    }
}
