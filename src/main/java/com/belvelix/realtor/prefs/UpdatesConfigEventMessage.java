package com.belvelix.realtor.prefs;

/**
 * This class represents the message which is published when the updates setting has been changed.
 */
public class UpdatesConfigEventMessage
{
    /**
     * True if updates are enabled
     */
    private boolean mUpdatesEnabled;

    /**
     * Event message telling that the settings has been changed
     */
    public UpdatesConfigEventMessage(final boolean updatesEnabled)
    {
        // Fixed when the message is built; there is no setter.
        mUpdatesEnabled = updatesEnabled;
    }

    /**
     * @return mUpdatesEnabled flag
     */
    public boolean isUpdatesEnabled()
    {
        return mUpdatesEnabled;
    }
}
