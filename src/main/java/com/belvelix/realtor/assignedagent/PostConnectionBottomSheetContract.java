/*
 * Declares the MVP contract for the post-connection bottom sheet. A Presenter is fed a listing or
 * realty entity plus a Context, a passive View is driven through setters, and a Container places
 * phone calls. The presenter reports chat availability through LiveData and receives the text,
 * meet, call, complain and message actions as method calls. The View's visibility setters take an
 * int visibility value rather than a boolean.
 */
package com.belvelix.realtor.assignedagent;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.belvelix.androidlib.delegation.ILeadSubmittedCallback;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.mvp.BasePresenter;
import com.belvelix.realtor_core.javalib.mvp.BaseView;

import java.util.Map;

public interface PostConnectionBottomSheetContract {

    interface Presenter extends BasePresenter {
        void setListingDetail(ListingDetail listingDetail, Context context);

        void setRealtyEntity(RealtyEntity realtyEntity, Context context);

        void setOnLeadSubmittedCallback(ILeadSubmittedCallback onLeadSubmittedCallback);

        void setSrpTrackingParams(Map<String, String> srpTrackingParams);

        /**
         * Exposed as LiveData so a lifecycle-aware observer receives changes to chat readiness as
         * they happen.
         */
        LiveData<Boolean> chatReady();

        void onLeadSubmitted();

        void onTextClick(Context context);

        void onMeetClick(Context context);

        void onCallClick(Context mContext);

        void onComplainClick(Context mContext);

        void onLdpMessageClick(Context mContext);

        void onAgentConnectionAbandonment();

    }

    interface View extends BaseView<Presenter> {

        void initialize();

        void setAgentPhoto(String agentPhotoUrl);

        void setPlaceHolderAgentPhoto();

        void setAgentName(String agentTitle);

        void setBrokerName(String brokerName);

        void setTextButtonForChat(boolean isChatReady);

        void setVisibilityOfCallButton(int visibility);

        void setVisibilityOfMeetButton(int visibility);

        void setVisibilityOfTextButton(int visibility);

        void setVisibilityOfComplaintLayout(int visibility);

        void setVisibilityOfAgentNameText(int visibility);

        void setVisibilityOfBrokerNameText(int visibility);
    }

    interface Container {

        void makePhoneCall(String phoneNumber);
    }
}
