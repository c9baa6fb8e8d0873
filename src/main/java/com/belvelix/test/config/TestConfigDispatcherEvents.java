/*
 * Event types that tests post for TestConfigDispatcher; each class is its own message type. The
 * five Clear messages carry no data and are told apart only by their class. The three Set messages
 * each carry one final value, fixed at construction and read through a getter.
 */
package com.belvelix.test.config;

import com.belvelix.realtor_core.settings.DisplayType;

/**
 * Messages a test posts on the default EventBus for TestConfigDispatcher to apply to the app's
 * state.
 */
public class TestConfigDispatcherEvents {

    /**
     * Empty: the class itself is the whole message.
     */
    public static class ClearRecentSearchesMessage {
    }

    public static class ClearRecentListingsMessage {
    }

    public static class ClearSavedSearchesMessage {
    }

    public static class ClearThirdPartyApiCallRecordsMessage {
    }

    public static class ClearLoginInformationMessage {
    }

    public static class SetPopupFreeModeMessage {
        private final boolean mPopupFreeMode;

        public SetPopupFreeModeMessage(boolean popupFreeMode) {
            mPopupFreeMode = popupFreeMode;
        }

        public boolean isPopupFreeMode() {
            return mPopupFreeMode;
        }
    }

    public static class SetAutoTestingMessage {
        private final boolean mInAutoTesting;

        public SetAutoTestingMessage(boolean inAutoTesting) {
            mInAutoTesting = inAutoTesting;
        }

        public boolean isInAutoTesting() {
            return mInAutoTesting;
        }
    }

    /**
     * The display type given here is returned unchanged, including null.
     */
    public static class SetSrpDisplayTypeMessage {
        private final DisplayType mDisplayType;

        public SetSrpDisplayTypeMessage(DisplayType displayType) {
            mDisplayType = displayType;
        }

        public DisplayType getDisplayType() {
            return mDisplayType;
        }
    }
}
