/*
 * Asks Dagger Android to create an injector for the realtor search editor fragment, with the
 * fragment's own module installed.
 */
package com.belvelix.realtor.search.editor;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class RealtorSearchEditorFragmentDiContributor
{
   @ContributesAndroidInjector(modules = RealtorSearchEditorFragmentDiModule.class)
   abstract RealtorSearchEditorFragment contributeRealtorSearchEditorFragment();
}
