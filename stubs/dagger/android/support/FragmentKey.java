// Stand-in for dagger-android-support's FragmentKey in its androidx form (the served
// dagger-android-support 2.16 names android.support.v4.app.Fragment).
package dagger.android.support;

import static java.lang.annotation.ElementType.METHOD;

import androidx.fragment.app.Fragment;

import java.lang.annotation.Documented;
import java.lang.annotation.Target;

import dagger.MapKey;

@Documented
@Target(METHOD)
@MapKey
public @interface FragmentKey {
    Class<? extends Fragment> value();
}
