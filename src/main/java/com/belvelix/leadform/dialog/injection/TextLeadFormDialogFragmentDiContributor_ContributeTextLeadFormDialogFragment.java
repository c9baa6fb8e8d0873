/*
 * Registers a Dagger subcomponent that injects TextLeadFormDialogFragment using
 * TextLeadFormDialogFragmentDiModule. It also binds that subcomponent's builder into the fragment
 * injector map, so Dagger Android can look it up by the fragment's class.
 */
package com.belvelix.leadform.dialog.injection;

import androidx.fragment.app.Fragment;

import com.belvelix.leadform.dialog.TextLeadFormDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = TextLeadFormDialogFragmentDiContributor_ContributeTextLeadFormDialogFragment.TextLeadFormDialogFragmentSubcomponent.class
)
public abstract class TextLeadFormDialogFragmentDiContributor_ContributeTextLeadFormDialogFragment {
    /**
     * Private, so the module is never instantiated; Dagger only reads its abstract bindings.
     */
    private TextLeadFormDialogFragmentDiContributor_ContributeTextLeadFormDialogFragment() {

    }

    /**
     * The map is keyed by the fragment class; a second binding with the same key would make the
     * map binding fail when the graph is built.
     */
    @Binds
    @IntoMap
    @FragmentKey(TextLeadFormDialogFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(TextLeadFormDialogFragmentSubcomponent.Builder builder);

    @Subcomponent(
            modules = {TextLeadFormDialogFragmentDiModule.class}
    )
    public interface TextLeadFormDialogFragmentSubcomponent extends AndroidInjector<TextLeadFormDialogFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TextLeadFormDialogFragment> {
            public Builder() {
            }
        }
    }
}
