// Stand-in for dagger-android-support's HasSupportFragmentInjector in its androidx form (the served
// dagger-android-support 2.16 names android.support.v4.app.Fragment).
package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

public interface HasSupportFragmentInjector {
    AndroidInjector<Fragment> supportFragmentInjector();
}
