/*
 * Supplies the dialog's presenter. The listing detail is read from the injected fragment itself,
 * then passed with the lead manager, lead history, user store and settings into a new
 * TextLeadFormDialogPresenter.
 */
package com.belvelix.leadform.dialog.injection;

import com.belvelix.leadform.dialog.TextLeadFormDialogContract;
import com.belvelix.leadform.dialog.TextLeadFormDialogFragment;
import com.belvelix.leadform.dialog.TextLeadFormDialogPresenter;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.Module;
import dagger.Provides;

@Module
public class TextLeadFormDialogFragmentDiModule {

    /**
     * The fragment must already hold its listing detail when injection runs, because a null result
     * makes the provision fail.
     */
    @Provides
    ListingDetail provideListingDetail(TextLeadFormDialogFragment fragment) {
        return fragment.getListingDetail();
    }

    /**
     * There is no scope annotation, so each request builds a fresh presenter.
     */
    @Provides
    TextLeadFormDialogContract.Presenter<TextLeadFormDialogContract.View> providePresenter(
            LeadManager leadManager,
            ISmarterLeadUserHistory smarterLeadUserHistory,
            ListingDetail listingDetail,
            IUserStore userStore,
            ISettings settings      ){

        return new TextLeadFormDialogPresenter<>(leadManager,
                smarterLeadUserHistory,
                listingDetail,
                userStore,
                settings
        );
    }
}
