/*
 * Declares a Dagger Android injector for TextLeadFormDialogFragment, whose subcomponent installs
 * TextLeadFormDialogFragmentDiModule to supply the fragment's dependencies.
 */
package com.belvelix.leadform.dialog.injection;

import com.belvelix.leadform.dialog.TextLeadFormDialogFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class TextLeadFormDialogFragmentDiContributor {

    @ContributesAndroidInjector(modules = TextLeadFormDialogFragmentDiModule.class)
    abstract TextLeadFormDialogFragment contributeTextLeadFormDialogFragment();
}
