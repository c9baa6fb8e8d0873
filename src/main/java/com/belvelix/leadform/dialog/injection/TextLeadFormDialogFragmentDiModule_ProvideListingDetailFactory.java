/*
 * Provides the ListingDetail binding at runtime. get() resolves the fragment from its provider,
 * asks the module for that fragment's listing detail, and rejects a null result.
 */
package com.belvelix.leadform.dialog.injection;

import com.belvelix.leadform.dialog.TextLeadFormDialogFragment;
import com.belvelix.realtor_core.javalib.model.ListingDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TextLeadFormDialogFragmentDiModule_ProvideListingDetailFactory implements Factory<ListingDetail> {
    private final TextLeadFormDialogFragmentDiModule module;
    /**
     * The provider is resolved on each get(), so the fragment is looked up again on every call.
     */
    private final Provider<TextLeadFormDialogFragment> fragmentProvider;

    public TextLeadFormDialogFragmentDiModule_ProvideListingDetailFactory(TextLeadFormDialogFragmentDiModule module, Provider<TextLeadFormDialogFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public ListingDetail get() {
        return provideInstance(module, fragmentProvider);
    }

    /**
     * Static, so a caller holding the module and provider can use it without a factory instance;
     * it resolves the fragment before calling the module.
     */
    public static ListingDetail provideInstance(TextLeadFormDialogFragmentDiModule module, Provider<TextLeadFormDialogFragment> fragmentProvider) {
        return proxyProvideListingDetail(module, fragmentProvider.get());
    }

    public static TextLeadFormDialogFragmentDiModule_ProvideListingDetailFactory create(TextLeadFormDialogFragmentDiModule module, Provider<TextLeadFormDialogFragment> fragmentProvider) {
        return new TextLeadFormDialogFragmentDiModule_ProvideListingDetailFactory(module, fragmentProvider);
    }

    /**
     * checkNotNull throws a NullPointerException carrying this message when the fragment returns
     * no listing detail.
     */
    public static ListingDetail proxyProvideListingDetail(TextLeadFormDialogFragmentDiModule instance, TextLeadFormDialogFragment fragment) {
        return Preconditions.checkNotNull(instance.provideListingDetail(fragment), "Cannot return null from a non-@Nullable @Provides method");
    }
}
