/*
 * Dagger module for the fragment's subcomponent; it declares no bindings.
 */
package com.belvelix.realtor.search.editor;

import dagger.Module;

@Module
public class RealtorSearchEditorFragmentDiModule {
}
